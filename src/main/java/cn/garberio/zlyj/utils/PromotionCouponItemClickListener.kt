package cn.garberio.zlyj.utils

import android.app.Dialog

import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.ui.adapter.PromotionTitleAdapter
import cn.garberio.zlyj.ui.presenter.ProductDetailPresenter

class PromotionCouponItemClickListener(
    private val presenter: ProductDetailPresenter?,
    private val couponList: List<CouponsItem>,
    private val dialog: Dialog
) : PromotionTitleAdapter.OnItemItemClickListener {
    /**
     * Claims the tapped coupon, then closes the promotion dialog. position indexes couponList, and
     * that coupon must have a non-null couponId when a presenter is set. With no presenter only the
     * dialog closes.
     */
    override fun onClick(position: Int) {
        presenter?.getCoupon(couponList[position].couponId!!)
        dialog.dismiss()
    }
}
