/*
 * Describes one user's bargaining entry for a single product SKU, read from JSON by Moshi with
 * each @Json key equal to its property name.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Progress sits beside its goal in two pairs: bargainedPrice against bargainTargetPrice and
 * bargainedNum against bargainTargetNum. joinTime, startTime and endTime are Long values kept
 * exactly as received, and status is a plain Int code. orderId is a String while every other
 * identifier is an Int. Every field is nullable with a null default, so any part of the entry may
 * be absent. As a data class it gets equals, hashCode and copy over all fifteen fields.
 */
data class BargainProductSkusItem(@Json(name = "productId")
                                  val productId: Int? = null,
                                  @Json(name = "orderId")
                                  val orderId: String? = null,
                                  @Json(name = "joinTime")
                                  val joinTime: Long? = null,
                                  @Json(name = "bargainTargetPrice")
                                  val bargainTargetPrice: Double? = null,
                                  @Json(name = "bargainedNum")
                                  val bargainedNum: Int? = null,
                                  @Json(name = "userId")
                                  val userId: Int? = null,
                                  @Json(name = "bargainProductSkuId")
                                  val bargainProductSkuId: Int? = null,
                                  @Json(name = "bargainedPrice")
                                  val bargainedPrice: Double? = null,
                                  @Json(name = "bargainTargetNum")
                                  val bargainTargetNum: Int? = null,
                                  @Json(name = "bargainProductId")
                                  val bargainProductId: Int? = null,
                                  @Json(name = "startTime")
                                  val startTime: Long? = null,
                                  @Json(name = "id")
                                  val id: Int? = null,
                                  @Json(name = "endTime")
                                  val endTime: Long? = null,
                                  @Json(name = "skuId")
                                  val skuId: Int? = null,
                                  @Json(name = "status")
                                  val status: Int? = null)
