package cn.garberio.mqtt

import android.content.Context
import android.util.Log

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.greenrobot.eventbus.EventBus

/**
 * MQTT chat channel.
 *
 * userName, password, topic and clientId are filled in after login / at launch from the account's
 * MQTT settings. [connectAction] connects with them and subscribes to [topic]; every message that
 * arrives is posted as its text (String) on EventBus.getDefault(), where ChatActivity receives it.
 * [publish] sends a text on a topic over the same connection.
 *
 * The broker is [serverUri]: the system property "mqtt.server" when set, otherwise
 * [DEFAULT_SERVER_URI]. Connection problems are only logged.
 */
object Mqtt {

    private const val TAG = "Mqtt"

    const val DEFAULT_SERVER_URI = "tcp://127.0.0.1:1883"

    private const val QOS = 1

    val serverUri: String
        get() {
            val property = System.getProperty("mqtt.server")
            return if (property.isNullOrBlank()) DEFAULT_SERVER_URI else property
        }

    var userName: String = ""
    var password: String = ""
    var topic: String = ""
    var clientId: String = ""

    /**
     * Connects (or reuses the live connection for the current server and client id) and
     * subscribes to [topic]. Without a user name or client id, as for a guest, nothing happens.
     */
    fun connectAction(context: Context) {
        if (userName.isBlank() || clientId.isBlank()) {
            Log.d(TAG, "no MQTT account, not connecting")
            return
        }
        try {
            val appContext = context.applicationContext ?: context
            val connections = Connections.getInstance(appContext)
            val handle = serverUri + clientId
            val existing = connections.getConnection(handle)
            if (existing != null && existing.client.isConnected) {
                subscribe(existing.client)
                return
            }
            val client = existing?.client ?: MqttAndroidClient(appContext, serverUri, clientId).also {
                connections.addConnection(Connection(handle, it))
            }
            client.setCallback(object : MqttCallbackExtended {
                override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    // A clean session loses its subscriptions when the client reconnects by
                    // itself.
                    if (reconnect) {
                        subscribe(client)
                    }
                }

                override fun connectionLost(cause: Throwable?) {
                    Log.w(TAG, "connection lost", cause)
                }

                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    val payload = message?.payload ?: return
                    EventBus.getDefault().post(String(payload, Charsets.UTF_8))
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                }
            })
            val options = MqttConnectOptions()
            options.isCleanSession = true
            options.isAutomaticReconnect = true
            options.connectionTimeout = 10
            options.keepAliveInterval = 20
            options.userName = userName
            options.password = password.toCharArray()
            client.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.d(TAG, "connected to $serverUri as $clientId")
                    subscribe(client)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.w(TAG, "connecting to $serverUri failed", exception)
                }
            })
        } catch (e: Throwable) {
            // Also covers a missing MQTT service or support class: the chat then only works
            // through the HTTP fallback.
            Log.w(TAG, "connecting to $serverUri failed", e)
        }
    }

    /**
     * Sends msg on topic. Without a live connection the message is dropped (and logged) and a
     * new connection is started for the next one.
     */
    fun publish(context: Context, topic: String, msg: String) {
        try {
            val client = Connections.getInstance(context).getConnection(serverUri + clientId)?.client
            if (client == null || !client.isConnected) {
                Log.w(TAG, "not connected, message on $topic dropped")
                connectAction(context)
                return
            }
            client.publish(topic, msg.toByteArray(Charsets.UTF_8), QOS, false)
        } catch (e: Throwable) {
            Log.w(TAG, "publishing on $topic failed", e)
        }
    }

    private fun subscribe(client: MqttAndroidClient) {
        val subscribeTopic = topic
        if (subscribeTopic.isBlank()) {
            return
        }
        try {
            client.subscribe(subscribeTopic, QOS, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.d(TAG, "subscribed to $subscribeTopic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.w(TAG, "subscribing to $subscribeTopic failed", exception)
                }
            })
        } catch (e: Throwable) {
            Log.w(TAG, "subscribing to $subscribeTopic failed", e)
        }
    }
}
