/*
 * Moshi-bound record tying a user, shown by avatar and nickname, to a group join, its SPU and SKU,
 * and an order. Every field is nullable with a null default, so a JSON key absent from the payload
 * leaves that property null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Ids here are Long, while GroupRecordListItem maps the same keys to Int, so only this class
 * accepts id values beyond Int range.
 */
data class GroupRecordItem(
    @Json(name ="id") val id:Long? = null,
    @Json(name ="userId") val userId:Long? = null,
    @Json(name ="groupUserJoinId") val groupUserJoinId:Long? = null,//拼团id
    @Json(name ="groupSpuId") val groupSpuId:Long? = null,
    @Json(name ="groupSkuId") val groupSkuId:Long? = null,
    @Json(name ="orderId") val orderId:String? = null,
    @Json(name ="status") val status:Int? = null,
    @Json(name ="role") val role:Int? = null,
    @Json(name ="createAt") val createAt:Long? = null,
    @Json(name ="updateAt") val updateAt:Long? = null,
    @Json(name ="avatar") val avatar:String? = null,
    @Json(name ="nickname") val nickname:String? = null
)
