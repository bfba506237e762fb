/*
 * Coupon-list item handler that looks up the clicked position in couponList, sends that coupon's
 * id to ProductDetailPresenter.getCoupon, then closes the dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog

import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.ui.adapter.ProductDetailCouponAdapter
import cn.garberio.zlyj.ui.presenter.ProductDetailPresenter

class CouponItemClickListener(
    private val presenter: ProductDetailPresenter,
    private val couponList: List<*>,
    private val dialog: Dialog
) : ProductDetailCouponAdapter.OnItemItemClickListener {
    override fun onClick(position: Int) {
        // Throws if position is out of range, the element isn't a CouponsItem, or its couponId is
        // null.
        presenter.getCoupon((couponList[position] as CouponsItem).couponId!!)
        dialog.dismiss()
    }
}
