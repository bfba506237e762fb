package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.PlatCouponItem

import kotlin.jvm.internal.Ref

/**
 * position must lie in 0..size of platCoupons, and platCoupons must not be null, since the !!
 * throws.
 */
internal class PlatformCouponConfirmClickListener(private val position: Ref.IntRef, private val platCoupons: List<PlatCouponItem>?, private val textView: TextView, private val activity: Activity, private val onCouponSelected: (couponId: Int, couponMoney: Double) -> Unit, private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        // A position equal to the list size means "no coupon"
        if (position.element != platCoupons!!.size) {
            textView.setTextColor(ofColor(activity, R.color.black_333))
            textView.text = "减${platCoupons[position.element].reduceMoney}元"
            // A platform coupon is identified by its userCouponId, as in the order screens'
            // automatic choice; it and reduceMoney must be non-null, or the !! throws.
            onCouponSelected(platCoupons[position.element].userCouponId!!, platCoupons[position.element].reduceMoney!!.toDouble())
        } else {
            textView.text = ""
            // 0 and 0.0 tell the caller that no platform coupon is applied.
            onCouponSelected(0, 0.0)
        }
        dialog.dismiss()
    }
}
