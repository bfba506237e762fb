/*
 * Describes one configuration entry decoded through Moshi @Json names, with price and point
 * amounts held as BigDecimal; every JSON-mapped property is nullable and defaults to null.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

data class CooperativeConfigData(

    @Json(name = "level") val level: Int? = null,

    @Json(name = "price") val price: BigDecimal? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "point") val point: BigDecimal? = null,
    @Json(name = "upgradePoint") val upgradePoint: BigDecimal? = null,

    /**
     * 充值积点
     */
    @Json(name = "rechargePoint") var rechargePoint:BigDecimal?=null,

    /**
     * 可消费积点
     */
    @Json(name = "consumePoint") var consumePoint:BigDecimal?=null,

    var isChecked:Boolean = false
)
