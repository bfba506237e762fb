/*
 * Confirm handler that asks ExchangeDetailPresenter to confirm the exchange with the stored
 * exchangeId, then dismisses the dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.ui.presenter.ExchangeDetailPresenter

class ConfirmExchangeSubmitListener(
    private val mPresenter: ExchangeDetailPresenter,
    private val exchangeId: Long,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        mPresenter.confirmExchange(exchangeId)
        dialog.dismiss()
    }
}
