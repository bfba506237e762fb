package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * ids is a comma-separated list of product ids, e.g. "3,7".
 */
data class BrandData(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "ids")
    val ids: String? = null
)
