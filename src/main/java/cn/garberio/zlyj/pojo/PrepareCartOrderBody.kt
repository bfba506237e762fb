/*
 * Request body for preparing a cart order, serialized by Moshi, carrying uid, merchantId, type and
 * logisticsType codes with a list of SKU items.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class PrepareCartOrderBody(
    @Json(name = "skuItems")
    val skuItems: List<PrepareCartSkuItems?>? = null,
    @Json(name = "uid")
    val uid: Int? = null,
    @Json(name = "merchantId")
    val merchantId: Int? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "logisticsType")
    val logisticsType: Int? = null
)
