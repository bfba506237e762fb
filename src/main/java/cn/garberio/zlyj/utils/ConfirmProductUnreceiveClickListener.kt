/*
 * Click handler that hands the captured order id to UnreceiveOrderPresenter.confirmProduct and
 * afterwards dismisses the dialog passed in.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.ui.presenter.UnreceiveOrderPresenter

internal class ConfirmProductUnreceiveClickListener(
    private val presenter: UnreceiveOrderPresenter,
    private val orderId: String,
    private val dialog: Dialog
) :View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.confirmProduct(orderId)
        dialog.dismiss()
    }
}
