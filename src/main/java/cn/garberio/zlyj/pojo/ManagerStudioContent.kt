/*
 * Moshi-mapped JSON response envelope holding code, message and success around one
 * ManagerStudioContentData payload; missing keys stay null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ManagerStudioContent constructor(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "data")
    val data: ManagerStudioContentData? = null,

    @Json(name = "success")
    val success: Boolean? = null
)
