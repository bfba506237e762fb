/*
 * Nullable payment fields that Moshi reads from the payload. Absent keys stay null, and WxPayUtil
 * copies all but appId into PayReq.
 */
package cn.garberio.carwash.wxapi

import com.squareup.moshi.Json

data class WxPayVo(
    @Json(name = "timeStamp")val timeStamp: String? = null,
    @Json(name = "packageValue")
    val packageValue: String? = null,
    @Json(name = "appId")val appId: String? = null,
    @Json(name = "sign")val sign: String? = null,
    @Json(name = "prepayId")val prepayId: String? = null,
    @Json(name = "partnerId")val partnerId: String? = null,
    @Json(name = "nonceStr")val nonceStr: String? = null
)
