/*
 * Holds the JSON envelope for one bargain product's detail: a numeric code, a success flag and a
 * message around a single BargainProductDetailData payload, mapped by Moshi through the @Json
 * keys.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so callers must null-check data and success
 * before use.
 */
data class BargainProductDetailVo(@Json(name = "code")
                                  val code: Int? = null,
                                  @Json(name = "data")
                                  val data: BargainProductDetailData? = null,
                                  @Json(name = "success")
                                  val success: Boolean? = null,
                                  @Json(name = "message")
                                  val message: String? = null)
