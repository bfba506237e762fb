/*
 * Click handler that calls OrderDetailPresenter.confirmProduct with the captured order id, then
 * dismisses the dialog that holds the button.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.ui.presenter.OrderDetailPresenter

internal class ConfirmProductOrderDetailClickListener(
    private val presenter: OrderDetailPresenter,
    private val orderId: String,
    private val dialog: Dialog
) :View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.confirmProduct(orderId)
        dialog.dismiss()
    }
}
