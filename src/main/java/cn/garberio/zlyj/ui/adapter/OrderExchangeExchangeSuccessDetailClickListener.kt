/*
 * Opens ExchangeDetailActivity for a successful exchange record, passing the record id as
 * refund_id together with the merchant id and merchant name.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ExchangeDetailActivity

internal class OrderExchangeExchangeSuccessDetailClickListener(
	val thisWith: View,
	val holder: OrderExchangeAdapter.RecyclerViewHolder,
	val bean: ExchangeOrderdata
) : View.OnClickListener {
	override fun onClick(it: View) {
		val bundle = Bundle()
		// id and merchantId are force-unwrapped, so either being null throws before the screen
		// opens.
		bundle.putLong("refund_id", bean.id!!)
		bundle.putInt("merchant_Id", bean.merchantId!!)
		bundle.putString("merchant_name", bean.merchantName)
		(thisWith.context as Activity).startActivity(
			it,
			ExchangeDetailActivity::class.java,
			bundle
		)
	}
}
