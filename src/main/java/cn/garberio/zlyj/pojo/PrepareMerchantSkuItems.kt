/*
 * Groups one merchant's share of a prepared order (address, prices, SKUs, coupons and logistics
 * options) and maps it to JSON with Moshi through the @Json names. Every field is nullable and
 * defaults to null, so any key missing from the JSON stays null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * The pay and product totals use BigDecimal, while the two logistics prices use Double.
 */
data class PrepareMerchantSkuItems(
	@Json(name="merchantId")
	val merchantId: Int? = null,
	@Json(name="merchantName")
	val merchantName: String? = null,
	@Json(name="merchantProvince")
	val merchantProvince: String? = null,
	@Json(name="merchantCity")
	val merchantCity: String? = null,
	@Json(name="merchantArea")
	val merchantArea: String? = null,
	@Json(name="merchantAddress")
	val merchantAddress: String? = null,
	@Json(name="logisticsPrice")
	val logisticsPrice: Double? = null,
	@Json(name="fullLogisticsPrice")
	val fullLogisticsPrice: Double? = null,
	@Json(name="payPrice")
	val payPrice: BigDecimal? = null,
	@Json(name="productTotalPrice")
	val productTotalPrice: BigDecimal? = null,
	@Json(name="selfLifting")
	val selfLifting: Boolean? = null,
	@Json(name="productSkus")
	val productSkus: List<ComboproductSkus>? = null,
	@Json(name="merchantCoupons")
	val merchantCoupons: List<MerchantCouponItem>? = null,
	@Json(name="logisticsOptions")
	val logisticsOptions: List<Int>? = null
)
