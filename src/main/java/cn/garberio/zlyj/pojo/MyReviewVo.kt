/*
 * Wraps a response whose data key carries a list of MyReviewData entries, next to the code,
 * success and message status fields.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class MyReviewVo (@Json(name = "code") val code : Int? = null,
                       @Json(name = "data") val data : List<MyReviewData>? = null,
                       @Json(name = "success") val success : Boolean? = null,
                       @Json(name = "message") val message : String? = null
)
