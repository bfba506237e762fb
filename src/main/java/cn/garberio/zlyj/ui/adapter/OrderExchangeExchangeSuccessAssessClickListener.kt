/*
 * Opens AfterSaleAssessActivity for a successful exchange, sending the holder's current view type
 * as type and the record as a Parcelable.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.activity.AfterSaleAssessActivity

internal class OrderExchangeExchangeSuccessAssessClickListener(
	val thisWith: View,
	val holder: OrderExchangeAdapter.RecyclerViewHolder,
	val bean: ExchangeOrderdata
) : View.OnClickListener {
	override fun onClick(it: View) {
		val bundle = Bundle()
		bundle.putInt("type", holder.itemViewType)
		// The record is cast to Parcelable, so the click throws ClassCastException if
		// ExchangeOrderdata does not implement it.
		bundle.putParcelable("orderData", bean as Parcelable)
		(thisWith.context as Activity).startActivity(
			it,
			AfterSaleAssessActivity::class.java,
			bundle
		)
	}
}
