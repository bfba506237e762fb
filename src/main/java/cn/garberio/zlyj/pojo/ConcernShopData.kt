/*
 * Holds one shop entry whose properties map to JSON keys through Moshi @Json names; every property
 * is nullable with a null default, so a key absent from the payload leaves that property null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ConcernShopData(
    @Json(name = "area")
    val area: String? = null,
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "addressStr")
    val addressStr: String? = null,
    @Json(name = "province")
    val province: String? = null,
    @Json(name = "bricksAndMortar")
    val bricksAndMortar: Boolean? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "logoUrl")
    val logoUrl: String? = null,
    @Json(name = "name")
    val name: String? = null
)
