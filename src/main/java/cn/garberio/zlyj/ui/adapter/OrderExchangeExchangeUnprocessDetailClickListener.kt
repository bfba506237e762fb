/*
 * Opens ExchangeDetailActivity for one exchange row, handing over its refund id, merchant id and
 * merchant name in a Bundle.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ExchangeDetailActivity

internal class OrderExchangeExchangeUnprocessDetailClickListener(
	val thisWith: View,
	val holder: OrderExchangeAdapter.RecyclerViewHolder,
	val bean: ExchangeOrderdata
) : View.OnClickListener {
	/**
	 * Needs an Activity context, because the launch below casts to Activity.
	 */
	override fun onClick(it: View) {
		val bundle = Bundle()
		// A null id or merchantId throws here, before anything launches; the name may be null.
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
