/*
 * Moshi maps a title and desc pair of strings, each defaulting to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class LogisticsServicesItem(
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "desc")
  val desc: String? = null,
)
