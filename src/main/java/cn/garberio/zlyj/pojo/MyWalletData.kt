/*
 * Holds one wallet record parsed by Moshi, with each JSON key bound through @Json and every field
 * nullable and defaulting to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * The three amounts use BigDecimal, so decimal values keep their exact digits without the binary
 * rounding a Double would bring.
 */
data class MyWalletData (@Json(name = "id") val id : Int? = null,
                         @Json(name = "userId") val userId : Int? = null,
                         @Json(name = "money") val money : BigDecimal? = null,
                         @Json(name = "enableMoney") val enableMoney : BigDecimal? = null,
                         @Json(name = "unableMoney") val unableMoney : BigDecimal? = null,
                         @Json(name = "createAt") val createAt : Long? = null,
                         @Json(name = "updatedAt") val updatedAt : Long? = null,
                         @Json(name = "deleted") val deleted : Boolean? = null
)
