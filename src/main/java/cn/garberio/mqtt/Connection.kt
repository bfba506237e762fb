package cn.garberio.mqtt

import org.eclipse.paho.android.service.MqttAndroidClient

/**
 * One MQTT client and the key it is stored under in [Connections] (its client id).
 */
class Connection(val clientHandle: String, val client: MqttAndroidClient)
