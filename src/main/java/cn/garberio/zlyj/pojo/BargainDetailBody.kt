/*
 * Request body naming a bargain product by alias and numeric id, both optional.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class BargainDetailBody(
    @Json(name = "productAliasId")
    val productAliasId: String? = null,
    @Json(name = "bargainProductId")
    val bargainProductId: Int? = null
)
