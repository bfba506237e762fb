package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Request body of saveAddress and updateAddress; callers pass the fields by position.
 */
data class AddressBody(
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "area")
    val area: String? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "defaultIn")
    val defaultIn: Boolean? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "province")
    val province: String? = null,
    @Json(name = "tag")
    val tag: Int? = null
)
