package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * A merchant where a platform coupon can be used.
 */
data class CanUseMerchantItem(

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "logoUrl")
    val logoUrl: String? = null
)
