/*
 * On confirm, applies the coupon index held in the shared position reference. A valid index shows
 * that coupon's reduction in the label and reports its id and amount. An index equal to the list
 * size clears the label and reports 0 and 0.0. The dialog is dismissed either way, and a null
 * coupon list throws at the size check.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.MerchantCouponItem

import kotlin.jvm.internal.Ref

internal class ShopCouponConfirmClickListener(private val position: Ref.IntRef, private val shopCoupons: List<MerchantCouponItem>?, private val textView: TextView, private val context : Context, private val onCouponSelected: (userCouponId: Int, reduceMoney: Double) -> Unit, private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        // A position equal to the list size means "no coupon"
        if (position.element != shopCoupons!!.size) {
            textView.setTextColor(ofColor(context, R.color.black_333))
            textView.text = "减${shopCoupons[position.element].reduceMoney}元"
            onCouponSelected(shopCoupons[position.element].userCouponId!!, shopCoupons[position.element].reduceMoney!!.toDouble())
        } else {
            textView.text = ""
            onCouponSelected(0, 0.0)
        }
        dialog.dismiss()
    }
}
