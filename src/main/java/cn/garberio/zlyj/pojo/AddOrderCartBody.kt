package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * add order message
 */
data class AddOrderCartBody(
    @Json(name = "buyerMessage")
    val buyerMessage: String? = null,

    @Json(name = "cartIds")
    val cartIds: List<Int?>? = null,

    @Json(name = "payType")
    val payType: Int? = null,

    @Json(name = "quantity")
    val quantity: Int? = null,

    @Json(name = "productItems")
    val productItems: List<CartProductItemsItem>? = null,

    @Json(name = "merchantId")
    val merchantId: String? = null,

    @Json(name = "type")
    val type: Int? = null,

    @Json(name = "skuId")
    val skuId: Int? = null,

    @Json(name = "addressId")
    val addressId: Int? = null,

    @Json(name = "platformUserCouponId")
    val platformUserCouponId: Int? = null,

    @Json(name = "usePoint")
    var usePoint: Boolean = false,

    @Json(name = "canUsePoint")
    var canUsePoint: Boolean = false
)
