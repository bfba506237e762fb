/*
 * Click handler that opens ShopActivity for the order's merchant, with fixed extras position 0 and
 * pagePosition 4 plus bean.merchantId, from thisWith's context.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.View
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ShopActivity

internal class OrderExchangeRefundCheckedShopClickListener(
	val thisWith: View,
	val holder: OrderExchangeAdapter.RecyclerViewHolder,
	val bean: ExchangeOrderdata
) : View.OnClickListener {
	override fun onClick(it: View) {
		val intent = Intent(thisWith.context, ShopActivity::class.java)
		intent.putExtra("position", 0)
		intent.putExtra("pagePosition", 4)
		intent.putExtra("merchantId", bean.merchantId)
		thisWith.context.startActivity(intent)
	}
}
