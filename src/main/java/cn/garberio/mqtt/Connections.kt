package cn.garberio.mqtt

import android.content.Context

/** The app's MQTT clients by client id, one set per process. */
class Connections private constructor() {

    private val connectionMap = LinkedHashMap<String, Connection>()

    val connections: Map<String, Connection>
        get() = connectionMap

    fun addConnection(connection: Connection) {
        connectionMap[connection.clientHandle] = connection
    }

    companion object {
        private val instance = Connections()

        @JvmStatic
        fun getInstance(context: Context): Connections = instance
    }
}
