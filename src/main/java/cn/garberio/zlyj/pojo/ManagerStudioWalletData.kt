/*
 * Moshi decodes one studio wallet record: three money amounts, creation and update timestamps and
 * a deleted flag.
 */
package cn.garberio.zlyj.pojo

import com.squareup.moshi.Json

data class ManagerStudioWalletData(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "studioId")
    val studioId: Int? = null,
    @Json(name = "money")
    val money: java.math.BigDecimal? = null,
    @Json(name = "enableMoney")
    val enableMoney: java.math.BigDecimal? = null,
    @Json(name = "unableMoney")
    val unableMoney: java.math.BigDecimal? = null,
    @Json(name = "createAt")
    val createAt: Long? = null,
    @Json(name = "updateAt")
    val updateAt: Long? = null,
    @Json(name = "deleted")
    val deleted: Boolean? = null
)
