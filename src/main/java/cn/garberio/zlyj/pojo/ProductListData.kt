package cn.garberio.zlyj.pojo

/**
 * 商品列表数据类
 */
data class ProductListData(
    var skuId: Int,
    var skuName: String,
    var amount: Int,
    var price: Double,
    var productName: String,
    var productImg: String,
    var productAliasId: String,
    var stock: Int?,
)
