/*
 * Opens OrderDetailActivity for a tapped order list row, passing its status, order id and pay id
 * in a Bundle.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.OrderDetailActivity

internal class OrderDetailClickListener(private val itemView: View, private val bean: OrderListData) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Missing or empty ids make the tap do nothing rather than open a detail screen without
        // them.
        if (bean.orderId.isNullOrEmpty()) {
            return
        }
        if (bean.payId.isNullOrEmpty()) {
            return
        }
        val bundle = Bundle().apply {
            // Only status is forced non-null, so a null status throws even after both id checks
            // pass.
            putInt("orderStatus", bean.status!!)
            putString("orderId", bean.orderId)
            putString("payId", bean.payId)
        }
        // Throws ClassCastException if the row's context is not an Activity.
        val activity = itemView.context as Activity
        activity.startActivity(
            v,
            OrderDetailActivity::class.java,
            bundle
        )
    }

}
