/*
 * Confirms undoing an application. It cancels a return when the return presenter is set, otherwise
 * an exchange, and always dismisses the dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.ui.presenter.ExchangeDetailPresenter
import cn.garberio.zlyj.ui.presenter.ReturnDetailPresenter

internal class UndoApplyConfirmListener(
    private val mPresenter1: ReturnDetailPresenter?,
    private val id: Long?,
    private val mPresenter2: ExchangeDetailPresenter?,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mPresenter1 != null) {
            // If both presenters are set, only the return is cancelled. A null id throws here,
            // before the dismissal.
            mPresenter1.cancelReturn(id!!)
        } else if (mPresenter2 != null) {
            mPresenter2.cancelExchange(id!!)
        }
        dialog.dismiss()
    }

}
