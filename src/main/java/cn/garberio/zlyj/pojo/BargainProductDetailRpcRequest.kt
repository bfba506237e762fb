/*
 * Moshi-mapped pair of nullable product identifiers, each defaulting to null when omitted.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

class BargainProductDetailRpcRequest(

	@Json(name="productAliasId")
	val productAliasId: String? = null,

	@Json(name="bargainProductId")
	val bargainProductId: Long? = null,
)
