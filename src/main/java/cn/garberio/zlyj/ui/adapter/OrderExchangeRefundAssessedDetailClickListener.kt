/*
 * Click handler that opens ReturnDetailActivity, passing the order id as refund_id, the merchant
 * id and the merchant name in a bundle through the appcore startActivity extension.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.ReturnDetailActivity

internal class OrderExchangeRefundAssessedDetailClickListener(
	val thisWith: View,
	val holder: OrderExchangeAdapter.RecyclerViewHolder,
	val bean: ExchangeOrderdata
) : View.OnClickListener {
	override fun onClick(it: View) {
		val bundle = Bundle()
		// The !! on id and merchantId throws before the launch when either is null; the cast below
		// throws if the view's context is not an Activity.
		bundle.putLong("refund_id", bean.id!!)
		bundle.putInt("merchant_Id", bean.merchantId!!)
		bundle.putString("merchant_name", bean.merchantName)
		(thisWith.context as Activity).startActivity(
			it,
			ReturnDetailActivity::class.java,
			bundle
		)
	}
}
