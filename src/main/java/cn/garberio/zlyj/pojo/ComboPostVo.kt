/*
 * Moshi-mapped envelope carrying code, success and message, with a ComboPackageVo nested under
 * data; any absent key stays null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ComboPostVo(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "success")
    val success: Boolean? = null,
    @Json(name = "data")
    val data: ComboPackageVo? = null,
    @Json(name = "message")
    val message: String? = null
)
