/*
 * Confirm handler for cancelling one order in a list: casts the entry at position to OrderListData
 * and calls AllOrderPresenter.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.presenter.AllOrderPresenter

class CancelAllOrderListConfirmListener(
    private val unpaidOrderList: List<Any>,
    private val position: Int,
    private val mPresenter: AllOrderPresenter,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 cancels by payId, type 1 by orderId and payId; any other type calls nothing, but
        // the dialog still closes.
        when ((unpaidOrderList[position] as OrderListData).type) {
            0 -> {
                mPresenter.cancelOrder((unpaidOrderList[position] as OrderListData).payId!!)
            }
            1 -> {
                mPresenter.cancalSnapOrder((unpaidOrderList[position] as OrderListData).orderId!!,(unpaidOrderList[position] as OrderListData).payId!!)
            }
        }
        dialog.dismiss()
    }
}
