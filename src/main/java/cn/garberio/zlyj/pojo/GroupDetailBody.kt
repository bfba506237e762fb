/*
 * Moshi-mapped body carrying a product alias and group product id, both nullable.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class GroupDetailBody(

	@Json(name = "productAliasId")
	val productAliasId: String? = null,

	@Json(name = "groupProductId")
	val groupProductId: Int? = null
)
