package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * One helper's cut in a bargain's record list.
 */
data class BargainSuccessRecordData(
    @Json(name = "bargainUserAvatar") val bargainUserAvatar: String? = null,
    @Json(name = "bargainUserNickname") val bargainUserNickname: String? = null,
    @Json(name = "bargainedPrice") val bargainedPrice: Double? = null
)
