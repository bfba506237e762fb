/*
 * Loads two paged coupon lists and claims coupons, one at a time by id or as a holiday batch.
 * Every request is switched to the main thread with runOnMainThread before subscribeX, and every
 * transport error goes to HttpErrorHelper.ofMsg. The list loads hand the raw response straight to
 * the view. The two claim calls wrap the request in onPost and onPostEnd and report the result
 * with a toast. The view is nullable, so each callback is skipped when no view is attached.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.CouponCenterMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class CouponCenterPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CouponCenterMvpView>() {


    fun getShopCoupons(page: Int) {
        // Page size is fixed at 20 for both coupon lists; the offset is the page's first row.
        api.getMerchantCoupons(page * 20, 20)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.getShopCouponSuccess(it)
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getPlatCoupons(page: Int) {
        // This uses the same paging as the shop list, so page 3 asks for rows 60 to 79.
        api.getPlatCoupons(page * 20, 20)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.getPlatCouponSuccess(it)

                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun getCoupon(couponId: Int) {
        mvpView?.onPost()
        api.getCoupon(couponId)
                .runOnMainThread()
                .subscribeX({
                    // The success callback is only reached on a code of 200. The server message is
                    // toasted either way, and onPostEnd runs after the toast.
                    if (it.code == 200) {
                        mvpView?.getCouponSuccess()
                    }
                    ToastUtil.showShort(it.message!!)
                    mvpView?.onPostEnd()
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 领取节日优惠券
     */
    fun getCoupons() {
        mvpView?.onPost()
        api.getCoupons()
                .runOnMainThread()
                .subscribeX({
                    // Progress ends here before the response is checked, whereas getCoupon ends it
                    // only after the toast.
                    mvpView?.onPostEnd()
                    val code = it.code
                    val data = it.data

                    // The branches are checked in order. A missing or non-200 code, or missing
                    // data, shows the server message. A 200 response with an empty list shows the
                    // fixed text. With a list of three coupons, only data[0] reaches the view.
                    when {
                        code == null || code != 200 || data == null -> ToastUtil.showShort(it.message!!)
                        data.isNotEmpty() -> mvpView?.getCouponSuccess(data[0])
                        else -> ToastUtil.showShort("暂时不可领取")
                    }

                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
