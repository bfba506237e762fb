/*
 * Moshi-bound list entry with the same twelve JSON keys as GroupRecordItem in a different order.
 * Each property binds by its @Json name, so the order of declaration does not change the mapping.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * groupSpuId, groupUserJoinId, id, userId and groupSkuId are Int, so Moshi rejects a JSON number
 * above 2147483647 for them. createAt and updateAt are Long.
 */
data class GroupRecordListItem(
    @Json(name ="groupSpuId") val groupSpuId:Int? = null,
    @Json(name ="role") val role:Int? = null,
    @Json(name ="groupUserJoinId") val groupUserJoinId:Int? = null,//拼团id
    @Json(name ="orderId") val orderId:String? = null,
    @Json(name ="nickname") val nickname:String? = null,
    @Json(name ="updateAt") val updateAt:Long? = null,
    @Json(name ="id") val id:Int? = null,
    @Json(name ="avatar") val avatar:String? = null,
    @Json(name ="userId") val userId:Int? = null,
    @Json(name ="groupSkuId") val groupSkuId:Int? = null,
    @Json(name ="createAt") val createAt:Long? = null,
    @Json(name ="status") val status:Int? = null
)
