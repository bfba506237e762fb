/*
 * Moshi maps one audit record: a user's ID card number and picture, face picture, phone and
 * wechatId, the system admin's id, name and avatar, a reason and an Int status, with birthday,
 * createAt and updateAt held as Long values.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every property is a nullable String, Int, Long or Boolean, and each of those types is
 * serializable, so the whole record can go through Java serialization.
 */
data class ManagerAuditRecord(
  @Json(name = "birthday")
  val birthday: Long? = null,
  @Json(name = "reason")
  val reason: String? = null,
  @Json(name = "gender")
  val gender: String? = null,
  @Json(name = "idCard")
  val idCard: String? = null,
  @Json(name = "facePicture")
  val facePicture: String? = null,
  @Json(name = "updateAt")
  val updateAt: Long? = null,
  @Json(name = "userId")
  val userId: Int? = null,
  @Json(name = "createAt")
  val createAt: Long? = null,
  @Json(name = "systemAdminAvatar")
  val systemAdminAvatar: String? = null,
  @Json(name = "deleted")
  val deleted: Boolean? = null,
  @Json(name = "phone")
  val phone: String? = null,
  @Json(name = "systemAdminName")
  val systemAdminName: String? = null,
  @Json(name = "name")
  val name: String? = null,
  @Json(name = "wechatId")
  val wechatId: String? = null,
  @Json(name = "systemAdminId")
  val systemAdminId: Int? = null,
  @Json(name = "id")
  val id: Int? = null,
  @Json(name = "idCardPicture")
  val idCardPicture: String? = null,
  @Json(name = "status")
  val status: Int? = null,
) : Serializable
