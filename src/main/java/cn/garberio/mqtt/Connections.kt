package cn.garberio.mqtt

import android.content.Context

/**
 * The MQTT clients of the app, keyed by [Connection.clientHandle]. One instance per process.
 *
 * Activities that show MQTT traffic register each client's resources while they live
 * (MqttAndroidClient.registerResources / unregisterResources).
 */
class Connections private constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    private val connectionMap: MutableMap<String, Connection> = LinkedHashMap()

    val connections: Map<String, Connection>
        get() = connectionMap

    fun getConnection(handle: String): Connection? {
        return connectionMap[handle]
    }

    fun addConnection(connection: Connection) {
        connectionMap[connection.clientHandle] = connection
    }

    fun removeConnection(connection: Connection) {
        connectionMap.remove(connection.clientHandle)
    }

    companion object {
        @Volatile
        private var sInstance: Connections? = null

        @JvmStatic
        fun getInstance(context: Context): Connections {
            return sInstance ?: synchronized(this) {
                sInstance ?: Connections(context).also { sInstance = it }
            }
        }
    }
}
