/*
 * Opens the merchant's ShopActivity from an order awaiting delivery, starting it from the anchor's
 * context with fixed position 0, pagePosition 4 and the merchant id.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.View
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.ShopActivity

internal class OrderAllUnreceiveLogisticsShopClickListener(private val anchorView: View, private val bean: OrderListData) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(anchorView.context, ShopActivity::class.java)
        intent.putExtra("position", 0)
        intent.putExtra("pagePosition", 4)
        intent.putExtra("merchantId", bean.merchantId)
        anchorView.context.startActivity(intent)
    }
}
