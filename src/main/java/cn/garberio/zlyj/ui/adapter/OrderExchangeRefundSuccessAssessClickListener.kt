/*
 * Click handler that opens AfterSaleAssessActivity, passing the holder's item view type under
 * "type" and the whole order as a Parcelable under "orderData".
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.AfterSaleAssessActivity

class OrderExchangeRefundSuccessAssessClickListener(
    private val boundView: View,
    private val holder: OrderExchangeAdapter.RecyclerViewHolder,
    private val bean: ExchangeOrderdata
) : View.OnClickListener {
    override fun onClick(v: View?) {

        // v!! and the Activity cast below throw if the click delivers no view or the bound view's
        // context is not an Activity.
        val bundle = Bundle()
        // itemViewType is read when the click happens, so it reflects the row the holder is bound
        // to at that moment.
        bundle.putInt(
            "type",
            holder.itemViewType
        )
        bundle.putParcelable(
                "orderData",
                bean
            )
        (boundView.context as Activity).startActivity(v!!, AfterSaleAssessActivity::class.java,bundle)

    }
}
