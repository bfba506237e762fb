package cn.garberio.mqtt

import android.content.Context

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.greenrobot.eventbus.EventBus

/**
 * The chat's MQTT channel, with the account's MQTT settings. connectAction connects and subscribes
 * to [topic]; each message that arrives is posted as its text on EventBus, where ChatActivity
 * receives it. The broker is the system property "mqtt.server", else [DEFAULT_SERVER_URI].
 */
object Mqtt {
    const val DEFAULT_SERVER_URI = "tcp://127.0.0.1:1883"

    var userName: String = ""
    var password: String = ""
    var topic: String = ""
    var clientId: String = ""

    private val serverUri: String
        get() = System.getProperty("mqtt.server") ?: DEFAULT_SERVER_URI

    private var connecting = false
    private val pending = mutableListOf<Pair<String, String>>()

    /** Connects the client of this client id unless it is connected; a guest, who has no MQTT user, is not connected. */
    fun connectAction(context: Context) {
        val connections = Connections.getInstance(context)
        val existing = connections.connections[clientId]?.client
        if (userName.isEmpty() || connecting || existing?.isConnected == true) return
        val client = existing ?: MqttAndroidClient(context.applicationContext, serverUri, clientId)
        if (existing == null) connections.addConnection(Connection(clientId, client))
        client.setCallback(object : MqttCallback {
            override fun messageArrived(topic: String?, message: MqttMessage) {
                EventBus.getDefault().post(String(message.payload, Charsets.UTF_8))
            }

            override fun connectionLost(cause: Throwable?) {}

            override fun deliveryComplete(token: IMqttDeliveryToken?) {}
        })
        val options = MqttConnectOptions()
        options.userName = userName
        options.password = password.toCharArray()
        connecting = true
        client.connect(options, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                connecting = false
                client.subscribe(topic, 1)
                pending.forEach { (t, m) -> client.publish(t, m.toByteArray(Charsets.UTF_8), 1, false) }
                pending.clear()
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                connecting = false
            }
        })
    }

    /** Sends [msg] on [topic] over the connection of this client id, connecting first if there is none. */
    fun publish(context: Context, topic: String, msg: String) {
        val client = Connections.getInstance(context).connections[clientId]?.client
        if (client == null || !client.isConnected) {
            if (userName.isNotEmpty()) pending.add(topic to msg)
            connectAction(context)
            return
        }
        client.publish(topic, msg.toByteArray(Charsets.UTF_8), 1, false)
    }
}
