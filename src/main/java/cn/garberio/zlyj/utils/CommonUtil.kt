package cn.garberio.zlyj.utils

import kotlin.random.Random

/** Small input checks and helpers shared by several screens. */
object CommonUtil {
    private val PHONE = Regex("^1[3-9]\\d{9}$")
    private val DIGITS = Regex("^\\d+$")

    /** Mainland mobile number: 11 digits starting with 13..19. */
    fun isPhoneNumber(phone: String?): Boolean = phone != null && PHONE.matches(phone)

    /** True for a non-empty string of decimal digits only. */
    fun isNumeric(str: String?): Boolean = str != null && DIGITS.matches(str)

    /** A random 8-digit number, used to make the MQTT client id unique. */
    fun fetchRandomNum(): String = Random.nextInt(10_000_000, 100_000_000).toString()

    /** Wraps an HTML fragment so that a WebView shows it at screen width with images scaled down. */
    fun getNewContent(htmlText: String?): String =
        "<html><head>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
            "<style>body{margin:0;padding:0;word-wrap:break-word;}" +
            "img{max-width:100%;width:100%;height:auto;display:block;}</style>" +
            "</head><body>" + (htmlText ?: "") + "</body></html>"
}
