/*
 * Carries a refund review's ids, image URLs, text, float score and anonymity flag, each nullable
 * and mutable.
 */
package cn.garberio.zlyj.model.form

data class RefundsReviewForm(
    var source: Int? = null,
    var refundId: Long? = null,
    var productAliasId: String? = null,
    var skuId: Int? = null,
    var imgUrl: MutableList<String>? = null,
    var des: String? = null,
    var skuScore: Float? = null,
    var anonymous: Boolean? = null,
)
