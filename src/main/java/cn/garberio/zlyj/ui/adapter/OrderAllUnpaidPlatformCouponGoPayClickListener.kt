/*
 * Opens OrderDetailActivity for an unpaid order, passing the order status, order id and pay id in
 * a Bundle. A null or empty id on either side makes the click a no-op.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.OrderDetailActivity

internal class OrderAllUnpaidPlatformCouponGoPayClickListener(
    private val anchorView: View,
    private val bean: OrderListData
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only open the detail page when both ids are present
        if (!TextUtils.isEmpty(bean.orderId) && !TextUtils.isEmpty(bean.payId)) {
            val bundle1 = Bundle()
            // A null status throws here because of the force-unwrap, which runs only after both
            // ids have passed the check.
            bundle1.putInt("orderStatus", bean.status!!)
            bundle1.putString("orderId", bean.orderId)
            bundle1.putString("payId", bean.payId)
            (anchorView.context as Activity).startActivity(v, OrderDetailActivity::class.java, bundle1)
        }
    }
}
