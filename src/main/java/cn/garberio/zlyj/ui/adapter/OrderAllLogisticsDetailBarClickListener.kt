/*
 * Opens LogicsticsDetailActivity for the order, passing its logistic code and order id under the
 * logistics_code and order_id keys.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.LogicsticsDetailActivity

class OrderAllLogisticsDetailBarClickListener(
    private val anchor: View,
    private val bean: OrderListData
) :View.OnClickListener{
    override fun onClick(v: View) {
        // The anchor's context is cast to Activity, so a non-Activity context makes the click
        // throw ClassCastException.
        val bundle = Bundle()
        bundle.putString("logistics_code",bean.logisticCode)
        bundle.putString("order_id",bean.orderId)
        (anchor.context as Activity).startActivity(
            v,
            LogicsticsDetailActivity::class.java,
            bundle
        )
    }
}
