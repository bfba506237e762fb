package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Order card of the chat; also sent as the body of a left message, with the keys of MsgOrderBody.
 */
data class OrderMsgBody(
    @Json(name = "order_num")
    var orderNum: String? = null,
    @Json(name = "time")
    var time: String? = null,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "items")
    var items: List<MsgOrderItem>? = null,
    @Json(name = "price")
    var price: String? = null
) : MsgBody()
