/*
 * Holds the inviter's avatar, nickname and points, the total number of users invited, and the
 * invited users as InviteUserSubVo rows.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class InviteData(
    @Json(name = "avatar")
    val avatar: String? = null,
    @Json(name = "nickname")
    val nickname: String? = null,
    @Json(name = "points")
    val points: Int? = null,
    @Json(name = "totalInviteNumber")
    val totalInviteNumber: Int? = null,
    @Json(name = "inviteUsers")
    val inviteUsers: List<InviteUserSubVo>? = null
)
