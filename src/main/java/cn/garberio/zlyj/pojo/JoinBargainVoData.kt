package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 参与砍价数据
 */
data class JoinBargainVoData(
    /**
     * 砍价活动id
     */
    @Json(name = "id") val id: Int? = null,
    /**
     * 别名
     */
    var aliasId: String? = null,
    /**
     * 商品图片
     */
    @Json(name = "imgUrl") val imgUrl: String? = null,
    /**
     * 砍价原价
     */
    @Json(name = "bargainedOriginPrice") val bargainedOriginPrice: Double? = null,
    /**
     * 砍价后价格
     */
    @Json(name = "bargainedPrice") val bargainedPrice: Double? = null,
    /**
     * 砍价目标价格
     */
    @Json(name = "bargainTargetPrice") val bargainTargetPrice: Double? = null,
    /**
     * 活动结束时间:时间戳
     */
    @Json(name = "endTime") val endTime: Long? = null,
    /**
     * 砍价商品详情
     */
    var bargainProductDetail: BargainSuccessData? = null,
)
