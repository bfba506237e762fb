/*
 * Moshi maps one trace entry; acceptTime stays a raw string and is not parsed.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class LogisticsTraces(
  @Json(name = "acceptTime")
  val acceptTime: String? = null,
  @Json(name = "acceptStation")
  val acceptStation: String? = null,
)
