/*
 * Holds one bargain record read from JSON through Moshi. Every field is nullable and defaults to
 * null, so a record missing any key still builds, with that field left null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainRecordData(
    @Json(name = "bargainUserAvatar") val bargainUserAvatar: String? = null,
    @Json(name = "bargainedPrice") val bargainedPrice: Double? = null,
    @Json(name = "bargainUserImg") val bargainUserImg: String? = null,
    @Json(name = "bargainSource") val bargainSource: Int? = null,
    @Json(name = "bargainUserName") val bargainUserName: String? = null,
    @Json(name = "updateAt") val updateAt: Long? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "bargainUserId") val bargainUserId: Int? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "userJoinId") val userJoinId: Int? = null
)
