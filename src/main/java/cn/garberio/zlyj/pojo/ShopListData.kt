package cn.garberio.zlyj.pojo

/**
 * One merchant block of a confirm-order screen; travels as Gson JSON between activities.
 */
data class ShopListData(
    var shopId: Int,
    var shopName: String,
    var shopPhone: String,
    var goodList: List<ProductListData>
) {
    val merchantId: Int
        get() = shopId

    val merchantName: String
        get() = shopName

    val productList: List<ProductListData>
        get() = goodList
}
