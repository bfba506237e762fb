/*
 * Shows the confirm-product dialog for this order on click, passing the anchor's context, the
 * holder's adapter presenter and the order id.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.View
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.utils.ShowDialogIntegration

internal class OrderAllConfirmPickupClickListener(
    private val anchorView: View,
    private val bean: OrderListData,
    private val holder: OrderAllAdapter.RecyclerViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // orderId is force-unwrapped, so a null id throws before any dialog appears.
        ShowDialogIntegration.showConfirmProductAllOrderDialog(
            anchorView.context,
            holder.adapter.mPresenter,
            bean.orderId!!
        )
    }
}
