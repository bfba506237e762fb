/*
 * Holds one bargain entry as Moshi decodes it from JSON: product, order, user, price, quantity and
 * time fields in one flat data class, plus a nested list of record items. It has no logic of its
 * own, so callers read its properties once decoding is done.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainedResultData(
    @Json(name = "cutStatus") val cutStatus: Int? = null,
    @Json(name = "productImgUrl") val productImgUrl: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "recordList") val recordList: List<RecordListItem>? = null,
    @Json(name = "userAvatar") val userAvatar: String? = null,
    @Json(name = "updateAt") val updateAt: Long? = null,
    @Json(name = "bargainTitle") val bargainTitle: String? = null,
    @Json(name = "bargainedNum") val bargainedNum: Int? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "productName") val productName: String? = null,
    @Json(name = "bargainProductSkuId") val bargainProductSkuId: Int? = null,
    @Json(name = "merchantId") val merchantId: Int? = null,
    @Json(name = "bargainProductId") val bargainProductId: Int? = null,
    @Json(name = "startTime") val startTime: Long? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "productAliasId") val productAliasId: String? = null,
    @Json(name = "bargainSoldNum") val bargainSoldNum: Int? = null,
    @Json(name = "productSkuId") val productSkuId: Int? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "productId") val productId: Int? = null,
    @Json(name = "bargainTargetPrice") val bargainTargetPrice: Double? = null,
    @Json(name = "joinTime") val joinTime: Long? = null,
    @Json(name = "userNickname") val userNickname: String? = null,
    @Json(name = "userId") val userId: Int? = null,
    @Json(name = "bargainStockNum") val bargainStockNum: Int? = null,
    @Json(name = "bargainTotalNum") val bargainTotalNum: Int? = null,
    @Json(name = "bargainedPrice") val bargainedPrice: Double? = null,
    @Json(name = "bargainTargetNum") val bargainTargetNum: Int? = null,
    @Json(name = "self") val self: Boolean? = null,
    @Json(name = "endTime") val endTime: Long? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "bargainedOriginPrice") val bargainedOriginPrice: Double? = null
)
