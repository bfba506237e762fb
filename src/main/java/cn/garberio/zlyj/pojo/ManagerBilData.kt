/*
 * Holds one billing record that Moshi decodes from JSON. Each key maps by @Json to the property of
 * the same name, and ManagerBilPostVo carries a list of these records.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves null;
 * amounts are BigDecimal.
 */
data class ManagerBilData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "userId") val userId: Int? = null,
    @Json(name = "des") val des: String? = null,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "money") val money: BigDecimal? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "orderPrice") val orderPrice: BigDecimal? = null,
    @Json(name = "taxRate") val taxRate: Int? = null,
    @Json(name = "withdrawId") val withdrawId: Int? = null,
    @Json(name = "afterMoney") val afterMoney: BigDecimal? = null,
    @Json(name = "afterEnableMoney") val afterEnableMoney: BigDecimal? = null,
    @Json(name = "afterUnableMoney") val afterUnableMoney: BigDecimal? = null,
    @Json(name = "createAt") val createAt: Long? = null,
    @Json(name = "updateAt") val updateAt: Long? = null,
    @Json(name = "deleted") val deleted: Boolean? = null
)
