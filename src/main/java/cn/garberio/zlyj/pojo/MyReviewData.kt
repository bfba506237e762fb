/*
 * Holds one review record decoded from JSON by Moshi, with each property bound to the key named in
 * its @Json annotation. Every property is nullable and defaults to null, so a JSON null or an
 * object built with only some fields still works.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * The Long timestamps and the Int ids and scores are stored as given, with no range or unit checks
 * here.
 */
data class MyReviewData (@Json(name = "uavater") val uavater : String? = null,
                         @Json(name = "uname") val uname : String? = null,
                         @Json(name = "orderId") val orderId : String? = null,
                         @Json(name = "updateAt") val updateAt : Long? = null,
                         @Json(name = "createAt") val createAt : Long? = null,
                         @Json(name = "imgUrl") val imgUrl : String? = null,
                         @Json(name = "uid") val uid : Int? = null,
                         @Json(name = "des") val des : String? = null,
                         @Json(name = "logisticsScore") val logisticsScore : Int? = null,
                         @Json(name = "id") val id : Int? = null,
                         @Json(name = "skuScore") val skuScore : Int? = null,
                         @Json(name = "reply") val reply : String? = null,
                         @Json(name = "skuId") val skuId : Int? = null,
                         @Json(name = "productAliasId") val productAliasId : String? = null
)
