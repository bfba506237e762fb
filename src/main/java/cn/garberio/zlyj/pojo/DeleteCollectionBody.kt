/*
 * Holds two nullable id lists. The property productCollectionIds is read and written under the
 * JSON key "productCollectionId".
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class DeleteCollectionBody(
    @Json(name = "productIds")
    val productIds:List<Long>?=null,
    @Json(name = "productCollectionId")
    val productCollectionIds:List<Int>?=null
)
