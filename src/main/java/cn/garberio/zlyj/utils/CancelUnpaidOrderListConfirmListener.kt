/*
 * Confirm handler for cancelling an unpaid order in a list: reads the OrderListData at position,
 * prints its type to standard output, routes the cancel to UnpaidOrderPresenter, then closes the
 * dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.presenter.UnpaidOrderPresenter

class CancelUnpaidOrderListConfirmListener(
    private val unpaidOrderList: List<Any>,
    private val position: Int,
    private val mPresenter: UnpaidOrderPresenter,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        println((unpaidOrderList[position] as OrderListData).type)
        // Only type 1 needs orderId together with payId; every other type, including 0, cancels by
        // payId alone.
        when ((unpaidOrderList[position] as OrderListData).type) {
            1 -> {
                mPresenter.cancalSnapOrder(
                    (unpaidOrderList[position] as OrderListData).orderId!!,
                    (unpaidOrderList[position] as OrderListData).payId!!
                )
            }
            else -> {
                mPresenter.cancelOrder((unpaidOrderList[position] as OrderListData).payId!!)
            }
        }
        dialog.dismiss()
    }
}
