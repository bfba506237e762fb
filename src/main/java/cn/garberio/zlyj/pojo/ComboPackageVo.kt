/*
 * Moshi-mapped pair of one payId string and a list of order ID strings.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ComboPackageVo(
    @Json(name = "payId")
    val payId: String? = null,
    @Json(name = "orderIds")
    val orderIds: List<String>? = null
)
