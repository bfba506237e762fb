/*
 * Moshi-mapped session details pairing a chat session number with MQTT identifiers and status;
 * absent keys decode to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class LiveSession(
	@Json(name = "mqttId")
	val mqttId: String? = null,
	@Json(name = "chatSessionId")
	val chatSessionId: Int? = null,
	@Json(name = "mqttTopic")
	val mqttTopic: String? = null,
	@Json(name = "mqttStatus")
	val mqttStatus: Boolean? = null
)
