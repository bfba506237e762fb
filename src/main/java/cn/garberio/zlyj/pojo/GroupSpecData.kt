/*
 * Every property defaults to null, so an instance can start empty and be filled field by field;
 * five maps share ArrayList<Int> keys, each mapping a key list to a price, image, quantity, SKU id
 * or discount id.
 */
package cn.garberio.zlyj.pojo

import java.util.ArrayList
import java.util.HashMap

/**
 * HashMap compares ArrayList keys by content, so changing a key list after insertion changes its
 * hash and its entry can no longer be found.
 */
data class GroupSpecData(
    var productSkus: ArrayList<ProductSkusItem>? = null,
    var productDetail: JoinGroupGoodsDetailData? = null,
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
    var buyLimitNum: Int? = null
)
