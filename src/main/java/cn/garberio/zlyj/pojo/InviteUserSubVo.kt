package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * One invited user; level and managerStatus pick the status tabs shown on the row.
 */
data class InviteUserSubVo(
    @Json(name = "avatar")
    val avatar: String? = null,
    @Json(name = "nickname")
    val nickname: String? = null,
    @Json(name = "phone")
    val phone: Long? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "level")
    val level: Int? = null,
    @Json(name = "managerStatus")
    val managerStatus: Int? = null
)
