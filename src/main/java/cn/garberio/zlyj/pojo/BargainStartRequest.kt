/*
 * Request body naming a discount and quantity; either may be null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

class BargainStartRequest(
    @Json(name = "discountId") val discountId: Int? = null,
    /**发起砍价的商品数量 */
    @Json(name = "quantity") val quantity: Int? = null
)
