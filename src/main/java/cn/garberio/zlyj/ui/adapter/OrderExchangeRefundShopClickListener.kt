/*
 * Opens ShopActivity for a refund row's merchant, with position 0 and pagePosition 4 fixed for
 * every row and only merchantId taken from the order.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.View

import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ShopActivity

import java.io.Serializable

internal class OrderExchangeRefundShopClickListener(private val itemView: View, private val holder: OrderExchangeAdapter.RecyclerViewHolder, private val bean: ExchangeOrderdata) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(itemView.context, ShopActivity::class.java)
        intent.putExtra("position", 0)
        intent.putExtra("pagePosition", 4)
        // The cast selects the Serializable overload, so a null merchantId is passed as a null
        // extra.
        intent.putExtra(
            "merchantId",
            bean.merchantId as Serializable?
        )
        // Starting from the item view's context needs no Activity cast, unlike the detail clicks,
        // so a non-Activity context does not throw here.
        itemView.context.startActivity(intent)
    }
}
