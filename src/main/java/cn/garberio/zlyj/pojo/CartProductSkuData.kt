/*
 * One cart SKU row with display fields, quantity, price and stock, all required and mutable.
 */
package cn.garberio.zlyj.pojo

data class CartProductSkuData(
    var productAliasId: String,
    var skuId: Int,
    var skuName: String,
    var quantity: Int,
    var price: Double,
    var productImg: String,
    var productName: String,
    var stock: Int
)
