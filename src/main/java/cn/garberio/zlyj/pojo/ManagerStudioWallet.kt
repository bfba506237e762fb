/*
 * Moshi reads a response envelope here too, with code, message, success flag and a nested wallet
 * data object.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ManagerStudioWallet(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "data")
    val `data`: ManagerStudioWalletData? = null,
    @Json(name = "success")
    val success: Boolean? = null
)
