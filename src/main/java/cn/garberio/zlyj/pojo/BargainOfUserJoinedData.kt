/*
 * Moshi model of one bargain activity the user has joined, carrying its images, title, product
 * alias id, stock counts, end time and three prices as BigDecimal. Every property is nullable with
 * a null default, so a key missing from the JSON leaves that value null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

data class BargainOfUserJoinedData(
    /**
     * 砍价商品主图
     */
    @Json(name = "imgUrl")
    val imgUrl: String? = null,
    /**
     * 已砍价格
     */
    @Json(name = "bargainedPrice")
    val bargainedPrice: BigDecimal? = null,
    @Json(name = "bargainFullStockNum")
    val bargainFullStockNum: Long? = null,
    /**
     * 砍价目标价
     */
    @Json(name = "bargainTargetPrice")
    val bargainTargetPrice: BigDecimal? = null,
    /**
     * 原价格
     */
    @Json(name = "bargainedOriginPrice")
    val bargainedOriginPrice: BigDecimal? = null,
    @Json(name = "id")
    val id: Long? = null,
    /**
     * 结束时间
     */
    @Json(name = "endTime")
    val endTime: Long? = null,
    /**
     * 砍价库存
     */
    @Json(name = "bargainStockNum")
    val bargainStockNum: Long? = null,
    /**
     * 商品id
     */
    @Json(name = "productAliasId")
    val productAliasId: String? = null,
    /**
     * 砍价名称
     */
    @Json(name = "bargainTitle")
    val bargainTitle: String? = null,
    /**
     * 封面
     */
    @Json(name = "cover")
    val cover: String? = null
)
