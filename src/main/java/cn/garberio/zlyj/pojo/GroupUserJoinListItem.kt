/*
 * Models one JSON object for Moshi, mapping each JSON key to a property of the same name and
 * nesting a list of GroupRecordListItem objects under groupRecordList.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class GroupUserJoinListItem(
    @Json(name = "requiredNumber")
    val requiredNumber: Int? = null, // Required number in the group
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "avatar")
    val avatar: String? = null,
    @Json(name = "userId")
    val userId: Int? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "limitTime")
    val limitTime: Int? = null,
    @Json(name = "groupSpuId")
    val groupSpuId: Int? = null,
    @Json(name = "memberNumber")
    val memberNumber: Int? = null,
    @Json(name = "groupPrice")
    val groupPrice: Double? = null,
    @Json(name = "nickname")
    val nickname: String? = null,
    @Json(name = "groupRecordList")
    val groupRecordList: List<GroupRecordListItem>? = null,
    @Json(name = "startTime")
    val startTime: Long? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "endTime")
    val endTime: Long? = null,
    @Json(name = "restrictedQuantity")
    val restrictedQuantity: Int? = null,
    @Json(name = "enterTime")
    val enterTime: Long? = null
)
