/*
 * Click handler that calls `remainDelivery` on the presenter of the view holder's adapter with
 * this order's id; the `!!` throws if `orderId` is null.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.View
import cn.garberio.zlyj.pojo.OrderListData

internal class RemainDeliveryClickListener(
    private val bean: OrderListData,
    private val holder: OrderAllAdapter.RecyclerViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.mPresenter.remainDelivery(bean.orderId!!)
    }
}
