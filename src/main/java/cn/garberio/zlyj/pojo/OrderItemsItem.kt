/*
 * Holds one line item of an order as read from or written to JSON with Moshi, where each property
 * maps to a JSON key of the same spelling through its @Json annotation. Every property is nullable
 * and defaults to null, so a payload that lacks a key yields null rather than failing. Product,
 * bargain, group-buy and after-sale data share one flat object, and the coupon is the only nested
 * type, OrderCouponDto.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * The bargain properties are var and can change after parsing, while the rest are val. Because all
 * properties sit in the primary constructor, changing a bargain field changes equals and hashCode,
 * so an item should not be mutated while it is a key in a hash-based collection. Money amounts are
 * BigDecimal, except perPayPrice, which is Double.
 */
data class OrderItemsItem(

    @Json(name = "orderItemId")
    val orderItemId: String? = null,

    @Json(name = "productAliasId")
    val productAliasId: String? = null,

    @Json(name = "productName")
    val productName: String? = null,

    @Json(name = "productCover")
    val productCover: String? = null,

    @Json(name = "skuId")
    val skuId: Int? = null,

    @Json(name = "skuAttrsName")
    val skuAttrsName: String? = null,

    @Json(name = "platformDiscountPrice")
    val platformDiscountPrice: BigDecimal? = null,

    @Json(name = "merchantDiscountPrice")
    val merchantDiscountPrice: BigDecimal? = null,

    @Json(name = "pointPrice")
    val pointPrice: BigDecimal? = null,

    @Json(name = "quantity")
    val quantity: Int? = null,

    @Json(name = "bargainProductId")
    var bargainProductId: Int? = null,

    @Json(name = "bargainUserJoinId")
    var bargainUserJoinId: Int? = null,

    @Json(name = "bargainProductSkuId")
    var bargainProductSkuId: Int? = null,

    @Json(name = "bargainedNum")
    var bargainedNum: Int? = null,

    @Json(name = "bargainedPrice")
    var bargainedPrice: BigDecimal? = null,

    @Json(name = "bargainTargetPrice")
    var bargainTargetPrice: BigDecimal? = null,

    @Json(name = "bargainStartTime")
    var bargainStartTime: Long? = null,

    @Json(name = "bargainEndTime")
    var bargainEndTime: Long? = null,

    @Json(name = "bargainRemainTime")
    var bargainRemainTime: Long? = null,

    @Json(name = "bargainStatus")
    var bargainStatus: Int? = null,

    @Json(name = "groupProductId")
    val groupProductId: Int? = null,

    @Json(name = "groupUserJoinId")
    val groupUserJoinId: Int? = null,

    @Json(name = "groupStartTime")
    val groupStartTime: Long? = null,

    @Json(name = "groupEndTime")
    val groupEndTime: Long? = null,

    @Json(name = "groupRemainTime")
    val groupRemainTime: Long? = null,

    @Json(name = "groupRequiredNumber")
    val groupRequiredNumber: Int? = null,

    @Json(name = "groupMemberNumber")
    val groupMemberNumber: Int? = null,

    @Json(name = "groupStatus")
    val groupStatus: Int? = null,

    @Json(name = "groupRole")
    val groupRole: Int? = null,

    @Json(name = "refundId")
    val refundId: Long? = null,

    @Json(name = "exchangeId")
    val exchangeId: Long? = null,

    @Json(name = "status")
    val status: Int? = null,

    @Json(name = "afterSaleStatus")
    val afterSaleStatus: Int? = null,

    @Json(name = "orderId")
    val orderId: String? = null,

    @Json(name = "couponDto")
    val couponDto: OrderCouponDto? = null,

    @Json(name = "perPayPrice")
    val perPayPrice: Double? = null

)
