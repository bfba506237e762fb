/*
 * Holds one entry decoded by Moshi from JSON; every property is nullable with a null default, so
 * missing keys stay null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class RecordListItem(
    @Json(name = "bargainedPrice") val bargainedPrice: Double? = null,
    @Json(name = "bargainUserNickname") val bargainUserNickname: String? = null,
    @Json(name = "extra") val extra: String? = null,
    @Json(name = "updateAt") val updateAt: Long? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "bargainUserAvatar") val bargainUserAvatar: String? = null
)
