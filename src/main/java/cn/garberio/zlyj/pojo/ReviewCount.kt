/*
 * Nullable common, best and bad counts that Moshi maps from same-named JSON keys.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ReviewCount(
        @Json(name = "commonNumber") val commonNumber: Int? = null,
        @Json(name = "bestNumber") val bestNumber: Int? = null,
        @Json(name = "badNumber") val badNumber: Int? = null
)
