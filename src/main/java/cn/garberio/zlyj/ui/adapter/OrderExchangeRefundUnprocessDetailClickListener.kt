/*
 * Click handler that opens ReturnDetailActivity for an unprocessed refund: it fills a bundle with
 * refund_id, merchant_Id and merchant_name from the order and launches through the appcore
 * startActivity extension with the clicked view.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View

import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ReturnDetailActivity

internal class OrderExchangeRefundUnprocessDetailClickListener(private val itemView: View, private val holder: OrderExchangeAdapter.RecyclerViewHolder, private val bean: ExchangeOrderdata) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        // The !! here and on merchantId below throw NullPointerException before the launch when
        // the order lacks either value.
        bundle.putLong(
            "refund_id",
            bean.id!!
        )
        bundle.putInt(
            "merchant_Id",
            bean.merchantId!!
        )
        bundle.putString("merchant_name", bean.merchantName)
        // The cast throws ClassCastException if itemView lives in a context that is not an
        // Activity.
        val activity = itemView.context as Activity
        activity.startActivity(
            v,
            ReturnDetailActivity::class.java,
            bundle
        )
    }
}
