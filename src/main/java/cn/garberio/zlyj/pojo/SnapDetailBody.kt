/*
 * Request body that names a flash-sale product by its alias id and numeric product id.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class SnapDetailBody(
    @Json(name = "productAliasId")
    val productAliasId: String? = null,
    @Json(name = "flashSaleProductId")
    val flashSaleProductId: Int? = null
)
