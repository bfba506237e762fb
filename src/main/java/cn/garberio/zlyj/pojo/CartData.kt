package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * One merchant's group in the cart; the flags are local selection state, shopSelect is isShopSelect.
 */
data class CartData(
    var isSelectAll: Boolean = false,
    var isShopSelect: Boolean = false,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "merchantName") val merchantName: String? = null,
    @Json(name = "products") val products: MutableList<CartProducts>? = null
) {
    var shopSelect: Boolean
        get() = isShopSelect
        @JvmName("setShopSelectFlag")
        set(value) {
            isShopSelect = value
        }
}
