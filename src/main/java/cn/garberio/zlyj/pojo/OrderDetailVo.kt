/*
 * Response wrapper whose code, success and message fields accompany an OrderDetailData payload,
 * all nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class OrderDetailVo (

    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val data: OrderDetailData? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null


)
