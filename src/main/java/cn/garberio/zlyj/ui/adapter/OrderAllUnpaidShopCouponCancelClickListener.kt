/*
 * Opens the cancel-order dialog for the row, passing the anchor's context, the adapter's
 * presenter, the row's captured position and the adapter's allOrderList.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.View
import cn.garberio.zlyj.utils.ShowDialogIntegration

internal class OrderAllUnpaidShopCouponCancelClickListener(
    private val anchorView: View,
    private val holder: OrderAllAdapter.RecyclerViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        ShowDialogIntegration.showCancelAllOrderListDialog(
            anchorView.context,
            holder.adapter.mPresenter,
            position,
            holder.adapter.allOrderList
        )
    }
}
