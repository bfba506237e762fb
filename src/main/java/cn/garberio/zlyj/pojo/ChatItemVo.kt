/*
 * Moshi-mapped chat list entry holding ids, unread count, last message and time, participant
 * details and a nested LiveSession, all nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ChatItemVo(
        @Json(name = "chatId") val chatId: Int? = null,
        @Json(name = "unread") val unread: Int? = null,
        @Json(name = "merchantId") val merchantId: Int? = null,
        @Json(name = "lastMessage") val lastMessage: String? = null,
        @Json(name = "lastMessageTime") val lastMessageTime: Long? = null,
        @Json(name = "status") val status: Int? = null,
        @Json(name = "nickname") val nickname: String? = null,
        @Json(name = "logo") val logo: String? = null,
        @Json(name = "customerId") val customerId: Int? = null,
        @Json(name = "customerMqttId") val customerMqttId: String? = null,
        @Json(name = "liveSession") val liveSession: LiveSession? = null
)
