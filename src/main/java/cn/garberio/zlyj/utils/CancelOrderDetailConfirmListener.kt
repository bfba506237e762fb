/*
 * Confirm handler for cancelling an order from its detail screen: passes the stored payId to
 * OrderDetailPresenter.cancelOrder, then closes the dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.ui.presenter.OrderDetailPresenter

class CancelOrderDetailConfirmListener(
    private val mPresenter: OrderDetailPresenter,
    private val payId: String,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        mPresenter.cancelOrder(payId)
        dialog.dismiss()
    }
}
