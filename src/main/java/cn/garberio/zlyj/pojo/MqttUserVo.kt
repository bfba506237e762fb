/*
 * Moshi-mapped MQTT username, password and topic; absent JSON keys leave fields null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class MqttUserVo (
    @Json(name = "password")
    val password: String? = null,
    @Json(name = "topic")
    val topic: String? = null,
    @Json(name = "username")
    val username: String? = null
)
