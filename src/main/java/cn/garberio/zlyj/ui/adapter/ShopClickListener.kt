/*
 * Opens ShopActivity on the merchant of a tapped order, with one listener for order list rows and
 * one for exchange list rows. Both start at position 0 with pagePosition 4, where the order-detail
 * shop header uses 0. Each passes merchantId through the Serializable overload of putExtra, so a
 * null id travels as a null extra.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.View
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.ShopActivity
import java.io.Serializable

internal class ShopClickListener(private val itemView: View, private val bean: OrderListData) :
    View.OnClickListener {

    override fun onClick(v: View) {

        val intent = Intent(itemView.context, ShopActivity::class.java).apply {
            putExtra("position", 0)
            putExtra("pagePosition", 4)
            putExtra("merchantId", bean.merchantId as Serializable?)
        }
        // Starts through the view's context directly, so no Activity cast is needed here.
        itemView.context.startActivity(intent)

    }

}

/**
 * Exchange-list variant (formerly a second ShopClickListener declaration in ShopClickListener.2.kt):
 * takes the row's holder and an ExchangeOrderdata, and opens the same shop page.
 */
internal class ExchangeShopClickListener(private val itemView: View, private val holder: OrderExchangeAdapter.RecyclerViewHolder, private val bean: ExchangeOrderdata) :
    View.OnClickListener {
    /**
     * Builds the same three extras as ShopClickListener, but reads merchantId from an
     * ExchangeOrderdata.
     */
    override fun onClick(v: View) {
        val intent = Intent(itemView.context, ShopActivity::class.java)
        intent.putExtra("position", 0)
        intent.putExtra("pagePosition", 4)
        intent.putExtra(
            "merchantId",
            bean.merchantId as Serializable?
        )
        itemView.context.startActivity(intent)
    }
}
