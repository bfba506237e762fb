/*
 * Click handler that passes the stored order id to AllOrderPresenter.confirmProduct and then
 * closes the dialog it was built with.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.ui.presenter.AllOrderPresenter

internal class ConfirmProductAllOrderClickListener(
    private val presenter: AllOrderPresenter,
    private val orderId: String,
    private val dialog: Dialog
) :View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.confirmProduct(orderId)
        dialog.dismiss()
    }
}
