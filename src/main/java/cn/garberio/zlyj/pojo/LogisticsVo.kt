/*
 * Moshi maps the response envelope: code, success and message surround a LogisticsData payload,
 * and any field missing from the JSON stays null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class LogisticsVo(
  @Json(name = "code")
  val code: Int? = null,
  @Json(name = "data")
  val data: LogisticsData? = null,
  @Json(name = "success")
  val success: Boolean? = null,
  @Json(name = "message")
  val message: String? = null,
)
