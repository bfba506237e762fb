package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

/**
 * 创建订单接口返回数据取回类
 */
data class PrepareOrderVo(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val data: PrepareOrderData? = null,
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null
)
