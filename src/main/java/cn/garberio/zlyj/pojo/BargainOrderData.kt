/*
 * Moshi model of a bargain product's detail view. It carries the product's ids, name, prices as
 * preformatted strings, sold count and banner images. Nested SKU items, bargain records and a
 * BargainProductBackDto are parsed in the same pass.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainOrderData(
    /**
     * 商品默认规则值
     */
    @Json(name = "paramterMap")
    val paramterMap: String? = null,
    /**
     * 商品id number
     */
    @Json(name = "productId")
    val productId: Int? = null,
    /**
     * 已售
     */
    @Json(name = "soldNumber")
    val soldNumber: Int? = null,
    /**
     * 封面
     */
    @Json(name = "cover")
    val cover: String? = null,
    /**
     * 商品价格str
     */
    @Json(name = "priceStr")
    val priceStr: String? = null,
    /**
     * 商品表头图列表
     */
    @Json(name = "bannerUrls")
    val bannerUrls: List<String>? = null,
    /**
     * 商品规格列表
     */
    @Json(name = "productSkus")
    val productSkus: List<BargainProductSkusItem>? = null,
    /**
     * 最低拼团价格
     */
    @Json(name = "showPriceStr")
    val showPriceStr: String? = null,
    /**
     * 货主id
     */
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    /**
     * 商品id
     */
    @Json(name = "aliasId")
    val aliasId: String? = null,
    /**
     * 商品名称
     */
    @Json(name = "name")
    val name: String? = null,
    /**
     * 砍价记录
     */
    @Json(name = "bargainRecordVos")
    val bargainRecordVos: List<BargainRecordData>? = null,
    /**
     * 砍价商品信息
     */
    @Json(name = "bargainProductBackDto")
    val bargainProductBackDto: BargainProductBackDto? = null
)
