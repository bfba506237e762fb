/*
 * Opens the merchant's ShopActivity from a failed exchange row, starting it from the bound view's
 * context with fixed position 0, pagePosition 4 and the merchant id.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.View
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ShopActivity

internal class OrderExchangeExchangeFailShopClickListener(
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
