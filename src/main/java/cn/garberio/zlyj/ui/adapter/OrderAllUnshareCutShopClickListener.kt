/*
 * Starts the merchant's ShopActivity from this order row, passing fixed position 0 and
 * pagePosition 4 extras with the order's merchant id.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.View
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.ShopActivity

class OrderAllUnshareCutShopClickListener(
    private val anchor: View,
    private val bean: OrderListData
) :View.OnClickListener{
    override fun onClick(v: View) {
        val intent = Intent(anchor.context, ShopActivity::class.java)
        intent.putExtra("position",0)
        intent.putExtra("pagePosition",4)
        intent.putExtra("merchantId",bean.merchantId)
        anchor.context.startActivity(intent)
    }
}
