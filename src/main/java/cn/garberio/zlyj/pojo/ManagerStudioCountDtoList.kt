/*
 * Moshi-mapped entry in ManagerStudioCountData's manager list, holding the manager's identity and
 * contact fields plus today's and total money.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Every property defaults to null, so a key absent from the JSON leaves that property null.
 */
data class ManagerStudioCountDtoList constructor(

    @Json(name = "managerId")
    val managerId: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "avatar")
    val avatar: String? = null,

    @Json(name = "phone")
    val phone: String? = null,

    @Json(name = "todayMoney")
    val todayMoney: BigDecimal? = null,

    @Json(name = "totalMoney")
    val totalMoney: BigDecimal? = null
)
