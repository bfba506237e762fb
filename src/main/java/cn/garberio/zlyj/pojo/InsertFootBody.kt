/*
 * Request body that records a product for a user, with flags for deletion and for whether it is
 * collected.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class InsertFootBody(
    @Json(name = "deleted")
    val deleted: Boolean? = null,
    @Json(name = "productId")
    val productId: Long? = null,
    @Json(name = "isCollection")
    val isCollection: Boolean? = null,
    @Json(name = "userId")
    val userId: Int? = null
)
