/*
 * Same envelope shape as AboutUsVo, but its data field holds an AddressData parsed by Moshi.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AddAddressVo(

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "data")
    val data: AddressData? = null,

    @Json(name = "success")
    val success: Boolean? = null,

    @Json(name = "message")
    val message: String? = null
)
