/*
 * Moshi-mapped order item whose nullable fields stay null when their JSON key is absent; price
 * arrives as text.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class MsgOrderItem(
    @Json(name = "cover")
    var cover: String? = null,
    @Json(name = "price")
    var price: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "spu_id")
    var spuId: String? = null,
    @Json(name = "status")
    var status: Int? = null
)
