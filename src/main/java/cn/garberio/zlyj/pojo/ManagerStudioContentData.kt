/*
 * Moshi-mapped record of one studio, carried as the data payload of ManagerStudioContent; every
 * property is nullable and defaults to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * isOffice is typed as Int while deleted is a Boolean, and createAt and updateAt are plain Long
 * numbers with no date conversion here.
 */
data class ManagerStudioContentData constructor(

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "studioName")
    val studioName: String? = null,

    @Json(name = "idCard")
    val idCard: String? = null,

    @Json(name = "phone")
    val phone: String? = null,

    @Json(name = "certificate")
    val certificate: String? = null,

    @Json(name = "address")
    val address: String? = null,

    @Json(name = "remarks")
    val remarks: String? = null,

    @Json(name = "userId")
    val userId: Int? = null,

    @Json(name = "isOffice")
    val isOffice: Int? = null,

    @Json(name = "createAt")
    val createAt: Long? = null,

    @Json(name = "updateAt")
    val updateAt: Long? = null,

    @Json(name = "deleted")
    val deleted: Boolean? = null
)
