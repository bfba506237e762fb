/*
 * Moshi-mapped group record payload carrying ids, an order id, a status code, two Boolean flags
 * and two timestamps.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AddGroupData(
    @Json(name = "role")
    val role: Boolean? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null,
    @Json(name = "groupUserJoinId")
    val groupUserJoinId: Int? = null,
    @Json(name = "orderId")
    val orderId: String? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "userId")
    val userId: Int? = null,
    @Json(name = "skuId")
    val skuId: Int? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "status")
    val status: Int? = null
)
