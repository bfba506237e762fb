/*
 * Moshi-mapped response envelope: code, message and success status wrapping an optional
 * GroupProductDetailData payload.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class GroupProductDetailVo(
    @Json(name ="code") val code:Int? = null,
    @Json(name ="message") val message:String? = null,
    @Json(name ="data") val data:GroupProductDetailData? = null,
    @Json(name ="success") val success:Boolean? = null
)
