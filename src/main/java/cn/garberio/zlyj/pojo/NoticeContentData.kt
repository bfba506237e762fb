/*
 * Carries product and logistics details for one notice, mapped by Moshi from the JSON key in each
 * @Json annotation.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * All five fields are nullable Strings that default to null.
 */
data class NoticeContentData (@Json(name = "skuAttrsName") val skuAttrsName : String? = null,
                              @Json(name = "productLogo") val productLogo : String? = null,
                              @Json(name = "productName") val productName : String? = null,
                              @Json(name = "logisticsNumber") val logisticsNumber : String? = null,
                              @Json(name = "productAlias") val productAlias : String? = null
)
