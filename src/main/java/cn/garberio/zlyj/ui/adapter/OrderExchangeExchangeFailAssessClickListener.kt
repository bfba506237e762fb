/*
 * Opens AfterSaleAssessActivity for a failed exchange, passing the holder's view type as type and
 * the record itself as a Parcelable.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.AfterSaleAssessActivity

internal class OrderExchangeExchangeFailAssessClickListener(
	val thisWith: View,
	val holder: OrderExchangeAdapter.RecyclerViewHolder,
	val bean: ExchangeOrderdata
) : View.OnClickListener {
	override fun onClick(it: View) {
		val bundle = Bundle()
		// itemViewType is read from the holder at click time, not when the listener is created.
		bundle.putInt("type", holder.itemViewType)
		// The cast requires ExchangeOrderdata to implement Parcelable; if it does not, the click
		// throws ClassCastException.
		bundle.putParcelable("orderData", bean as Parcelable)
		(thisWith.context as Activity).startActivity(
			it,
			AfterSaleAssessActivity::class.java,
			bundle
		)
	}
}
