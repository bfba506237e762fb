/*
 * Moshi-mapped order message body carrying a list of MsgOrderItem.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Keys order_num and orderNum fill the separate fields orderNum and orderNum2; status is non-null
 * and stays 0 when absent.
 */
data class MsgOrderBody(
    @Json(name = "order_num")
    var orderNum: String? = null,
    @Json(name = "orderNum")
    var orderNum2: String? = null,
    @Json(name = "time")
    var time: String? = null,
    @Json(name = "items")
    var items: List<MsgOrderItem>? = null,
    @Json(name = "msg")
    val msg: String? = "",
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "price")
    var price: String? = null
)
