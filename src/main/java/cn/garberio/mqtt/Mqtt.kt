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

    /** Connects once per client id; a guest, who has no MQTT user, is not connected. */
    fun connectAction(context: Context) {
        val connections = Connections.getInstance(context)
        if (userName.isEmpty() || connections.connections.containsKey(clientId)) return
        val client = MqttAndroidClient(context.applicationContext, serverUri, clientId)
        connections.addConnection(Connection(clientId, client))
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
        client.connect(options, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                client.subscribe(topic, 1)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {}
        })
    }

    /** Sends [msg] on [topic] over the connection of this client id, connecting first if there is none. */
    fun publish(context: Context, topic: String, msg: String) {
        val client = Connections.getInstance(context).connections[clientId]?.client
        if (client == null || !client.isConnected) {
            connectAction(context)
            return
        }
        client.publish(topic, msg.toByteArray(Charsets.UTF_8), 1, false)
    }
}
