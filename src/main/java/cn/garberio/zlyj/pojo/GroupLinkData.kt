/*
 * Holds a product's SKUs, detail, shop data and attributes, plus group price, image, quantity, SKU
 * id and discount id maps keyed by ArrayList<Int>.
 */
package cn.garberio.zlyj.pojo

/**
 * ArrayList keys hash and compare by contents, so a list used as a key must not change after
 * insertion.
 */
data class GroupLinkData(
    var productSkus: ArrayList<ProductSkusItem>? = null,
    var productDetail: GroupProductDetailData? = null,
    var shopData: ShopData? = null,
    var attrs: ArrayList<AttrsItem>? = null,
    var result: ArrayList<ArrayList<Int>>? = null,
    var add: ArrayList<ArrayList<Int>>? = null,
    var groupPriceMap: HashMap<ArrayList<Int>, Double>? = null,
    var imageMap: HashMap<ArrayList<Int>, String>? = null,
    var quantityMap: HashMap<ArrayList<Int>, Int>? = null,
    var skuIdMap: HashMap<ArrayList<Int>, Int>? = null,
    var showPrice: String? = null,
    var discountIdMap: HashMap<ArrayList<Int>, Int>? = null,
)
