/*
 * Submits shipping details for a return or an exchange: whichever presenter is non-null receives
 * the id, logistics company and logistics number, and the dialog then closes.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.ui.presenter.ExchangeDetailPresenter
import cn.garberio.zlyj.ui.presenter.ReturnDetailPresenter

class ConfirmDeliverSubmitListener(
    private val mPresenter1: ReturnDetailPresenter?,
    private val id: Long?,
    private val logisticsCompany: String?,
    private val logisticsNo: String?,
    private val mPresenter2: ExchangeDetailPresenter?,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {

        // mPresenter1 wins if both presenters are set; if neither is, nothing is sent but the
        // dialog still closes.
        if (mPresenter1 != null) {
            mPresenter1.addReturnLogistic(id!!, logisticsCompany!!, logisticsNo!!)
        } else if (mPresenter2 != null) {
            mPresenter2.addExchangeLogistic(id!!, logisticsCompany!!, logisticsNo!!)
        }
        dialog.dismiss()
    }
}
