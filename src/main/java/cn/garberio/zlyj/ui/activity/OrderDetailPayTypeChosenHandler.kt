/*
 * Receives a pay id and the chosen pay type, and stores that type on the OrderDetailActivity. If
 * the type is 0 and mUserMoney covers payPrice, it asks for confirmation first. Otherwise it sends
 * the payment request at once.
 */
package cn.garberio.zlyj.ui.activity

import cn.garberio.appcore.util.alert.AlertHelper

import kotlin.jvm.functions.Function2

internal class OrderDetailPayTypeChosenHandler(val activity: OrderDetailActivity) : Function2<String, Int, Unit> {
    override fun invoke(payId: String, payType: Int) {
        activity.payType=payType
        if (activity.mUserMoney>=activity.payPrice && activity.payType==0){
            AlertHelper.showTipDialog(activity, "确认使用购物卡支付?", OrderDetailPayConfirmListener(this,payId),OrderDetailPayCancelListener)
        }else{
            activity.mPresenter.toPay(payId,activity.payType,activity.orderType)
        }

    }
}
