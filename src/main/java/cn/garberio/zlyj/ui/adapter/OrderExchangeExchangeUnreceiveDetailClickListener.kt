/*
 * Click handler that opens ExchangeDetailActivity for one exchange order: it packs the order id,
 * merchant id and merchant name into a bundle and passes that bundle, with the clicked view, to
 * the appcore startActivity extension.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ExchangeDetailActivity

class OrderExchangeExchangeUnreceiveDetailClickListener(
    private val boundView: View,
    private val holder: OrderExchangeAdapter.RecyclerViewHolder,
    private val bean: ExchangeOrderdata
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Each !! throws NullPointerException before anything launches if the order has no id or
        // no merchant id; a null merchantName is stored as is.
        bundle.putLong("refund_id", bean.id!!)
        bundle.putInt("merchant_Id", bean.merchantId!!)
        bundle.putString("merchant_name", bean.merchantName)

        (boundView.context as Activity).startActivity(v!!, ExchangeDetailActivity::class.java,bundle)
    }
}
