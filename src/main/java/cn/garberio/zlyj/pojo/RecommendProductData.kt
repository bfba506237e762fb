/*
 * Holds one record decoded by Moshi from JSON, with each property read from the key named in its
 * @Json annotation.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a key that is missing from the JSON, or sent
 * as null, leaves that property null instead of failing; callers must null-check each one.
 */
data class RecommendProductData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "companyName") val companyName: String? = null,
    @Json(name = "contactName") val contactName: String? = null,
    @Json(name = "contactPhone") val contactPhone: String? = null,
    @Json(name = "businessScope") val businessScope: String? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "userId") val userId: Int? = null,
    @Json(name = "userName") val userName: String? = null,
    @Json(name = "userPhone") val userPhone: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "systemAdminName") val systemAdminName: String? = null,
    @Json(name = "systemAdminAvatar") val systemAdminAvatar: String? = null,
    @Json(name = "systemAdminId") val systemAdminId: String? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "updateAt") val updateAt: Long? = null,
    @Json(name = "deleted") val deleted: Boolean? = null
)
