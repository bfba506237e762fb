/*
 * Confirm handler for the shopping-card prompt: it closes the tip dialog, then pays payId using
 * the activity's payType and orderType, read at click time.
 */
package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface

import cn.garberio.appcore.util.alert.AlertHelper

internal class OrderDetailPayConfirmListener(private val handler: OrderDetailPayTypeChosenHandler, private val payId: String) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        AlertHelper.dismissTipDialog()
        handler.activity.mPresenter.toPay(payId,handler.activity.payType,handler.activity.orderType)
    }
}
