/*
 * Nullable envelope mapping JSON code, message and success flag, with a LoginRD nested under data.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class LoginVo(@Json(name = "code") val code: Int? = null,
                   @Json(name = "message") val message: String? = null,
                   @Json(name = "data") val data: LoginRD? = null,
                   @Json(name = "success") val success: Boolean? = null)
