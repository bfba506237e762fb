/*
 * Moshi-mapped wrapper for a single optional integer type.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class UploadTokenBody (
    @Json(name = "type")
    val type: Int? = null
    )
