/*
 * Plain cart group for one merchant, holding its name, cart ids and SKU rows.
 */
package cn.garberio.zlyj.pojo

data class CartProductListData(
    var merchantId: Int,
    var merchantName: String,
    var cartIds: List<Int>,
    var productSkuList: List<CartProductSkuData>
)
