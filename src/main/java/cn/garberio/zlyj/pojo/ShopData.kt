/*
 * Holds one shop's JSON fields for Moshi, with every property nullable and defaulting to null when
 * its key is absent.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Only name and id are declared var, so they can be reassigned after decoding; all other
 * properties stay read-only.
 */
data class ShopData(
    @Json(name = "area") val area: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "addressStr") val addressStr: String? = null,
    @Json(name = "province") val province: String? = null,
    @Json(name = "bricksAndMortar") val bricksAndMortar: Boolean? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "id") var id: Int? = null,
    @Json(name = "isSubscribe") val isSubscribe: Boolean? = null,
    @Json(name = "logoUrl") val logoUrl: String? = null
) {
}
