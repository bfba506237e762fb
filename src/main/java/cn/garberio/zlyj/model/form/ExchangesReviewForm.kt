package cn.garberio.zlyj.model.form

data class ExchangesReviewForm(
    //退货id
    var exchangeId: Long? = null,
    //商品id
    var productAliasId: String? = null,
    //skuId
    var skuId: Int? = null,
    //图片
    var imgUrl: List<String>? = null,
    //描述
    var des: String? = null,
    //评分
    var skuScore: Float? = null,
    //是否匿名
    var anonymous: Boolean? = null
)
