/*
 * Opens ShopActivity for the merchant of an exchange record on click, started from the bound
 * view's context with fixed position 0, pagePosition 4 and the record's merchant id.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.View
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ShopActivity

class OrderExchangeExchangeCheckShopClickListener(
    private val boundView: View,
    private val holder: OrderExchangeAdapter.RecyclerViewHolder,
    private val bean: ExchangeOrderdata
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(boundView.context, ShopActivity::class.java)
        intent.putExtra("position", 0)

        intent.putExtra("pagePosition", 4)
        intent.putExtra("merchantId", bean.merchantId)
        boundView.context.startActivity(intent)
    }
}
