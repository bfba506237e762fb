package cn.garberio.mqtt

import org.eclipse.paho.android.service.MqttAndroidClient

/**
 * One MQTT client and the key it is stored under in [Connections] (server uri + client id).
 */
class Connection(val clientHandle: String, val client: MqttAndroidClient)
