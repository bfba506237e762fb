/*
 * Envelope whose "data" string holds a second JSON document with the payment fields.
 */
package cn.garberio.carwash.wxapi

import com.squareup.moshi.Json

data class WxPayStringDataWrapper(
            @Json(name = "data")val data: String? = null
)
