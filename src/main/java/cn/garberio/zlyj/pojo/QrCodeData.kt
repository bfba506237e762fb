/*
 * Holds a QR code's url, from, scheme and invalidTime; every field is required and non-null.
 */
package cn.garberio.zlyj.pojo

data class QrCodeData(
        val url: String,
        val from: Int,
        val scheme: String,
        val invalidTime: Long
)
