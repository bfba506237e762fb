/*
 * Request body linking a product to a user's collection, with a deleted flag alongside.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class InsertCollectionBody(
    @Json(name = "productId")
    val productId: Long? = null,
    @Json(name = "userId")
    val userId: Int? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null
)
