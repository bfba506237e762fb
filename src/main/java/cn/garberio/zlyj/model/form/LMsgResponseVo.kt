/*
 * Wraps a response envelope whose data key is parsed into the nested LMsgResponseData, and any
 * missing key reads as null.
 */
package cn.garberio.zlyj.model.form

import com.squareup.moshi.Json

data class LMsgResponseVo (
    @Json(name =  "code" ) val code: Int? = null,
    @Json(name =  "data" ) val data: LMsgResponseData? = null,
    @Json(name =  "success" ) val success :Boolean? = null,
    @Json(name =  "message" ) val message : String? = null
)
