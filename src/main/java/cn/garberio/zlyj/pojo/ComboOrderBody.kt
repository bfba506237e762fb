/*
 * Moshi-mapped order payload built from a package ID and a list of ComboPrepareSkuItems. Only
 * skuItems is fixed at construction; the other fields are var, so they can be filled in later.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ComboOrderBody(
    @Json(name = "packageId")
    var packageId: Int? = null,
    @Json(name = "skuItems")
    val skuItems: List<ComboPrepareSkuItems>? = null,
    @Json(name = "addressId")
    var addressId: Int? = null,
    @Json(name = "payType")
    var payType: Int? = null,
    @Json(name = "logisticsType")
    var logisticsType: Int? = null,
    @Json(name = "buyerMessage")
    var buyerMessage: String? = null
)
