/*
 * Moshi-serialized point order request body; both fields are nullable strings defaulting to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AddPointOrderBody(

    @Json(name = "cooperativeConfigId")
    val cooperativeConfigId: String? = null,

    @Json(name = "payType")
    val payType: String? = null
)
