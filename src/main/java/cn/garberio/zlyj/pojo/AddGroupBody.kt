/*
 * Moshi-mapped request body holding user, sku, group spu and group sku ids; every field may be
 * null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class AddGroupBody(
    @Json(name = "userId")
    val userId: Int? = null,
    @Json(name = "skuId")
    val skuId: Int? = null,
    @Json(name = "groupSpuId")
    val groupSpuId: Int? = null,
    @Json(name = "groupSkuId")
    val groupSkuId: Int? = null
)
