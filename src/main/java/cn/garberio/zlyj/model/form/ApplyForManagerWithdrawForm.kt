/*
 * Mutable holder of a user id, an exact BigDecimal amount and a bank id.
 */
package cn.garberio.zlyj.model.form

import java.math.BigDecimal

data class ApplyForManagerWithdrawForm(
    var userId: Long? = null,

    var money: BigDecimal? = null,

    var bankId: Int? = null
)
