/*
 * Order body Moshi maps to JSON: a list of BargainPrepareSkuItems plus uid, merchantId and type.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainPrepareOrderBody(
	@Json(name = "skuItems")val skuItems: List<BargainPrepareSkuItems>? = null,

	@Json(name = "uid")val uid: Int? = null,

	@Json(name = "merchantId")val merchantId: Int? = null,

	@Json(name = "type")val type: Int? = null
)
