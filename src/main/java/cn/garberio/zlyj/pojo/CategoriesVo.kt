/*
 * Response envelope pairing code, success flag and message with a list of CategoriesChildren;
 * every field may be null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class CategoriesVo(
        @Json(name = "code") val code: Int? = null,
        @Json(name = "data") val data: List<CategoriesChildren>? = null,
        @Json(name = "success") val success: Boolean? = null,
        @Json(name = "message") val message: String? = null
)
