package cn.garberio.zlyj.model.form

import java.math.BigDecimal

/**
 * @description:
 - studioId 工作室id
 - money 提现金额
 - bankId 银行卡id
 */
data class ManagerStudioWithdrawForm(
        var studioId: Int? = null,
        var money: BigDecimal? = null,
        var bankId: Int? = null
)
