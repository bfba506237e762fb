/*
 * Moshi decodes a manager's user profile, with contact, role, status and invite fields, into this
 * class, which Java serialization can also write.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Java serialization needs every property type to be serializable; here all are String or boxed
 * Int, Long and Boolean.
 */
data class ManagerUserInformation(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "userId")
    val userId: Int? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "nickname")
    val nickname: String? = null,
    @Json(name = "avatar")
    val avatar: String? = null,
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "role")
    val role: Int? = null,
    @Json(name = "managerStatus")
    val managerStatus: Int? = null,
    @Json(name = "inviteCode")
    val inviteCode: String? = null,
    @Json(name = "birthday")
    val birthday: Long? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "ban")
    val ban: Boolean? = null
) : Serializable
