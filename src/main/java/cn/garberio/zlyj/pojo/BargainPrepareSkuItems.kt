/*
 * One entry of BargainPrepareOrderBody.skuItems; its fields are var, so they can change after
 * construction.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainPrepareSkuItems(

	@Json(name = "quantity") var quantity: Int? = null,

	@Json(name = "bargainUserJoinId") var bargainUserJoinId: Int? = null,

	@Json(name = "skuId") var skuId: Int? = null
)
