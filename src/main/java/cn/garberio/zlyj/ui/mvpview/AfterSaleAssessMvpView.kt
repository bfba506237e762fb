/*
 * Declares two success callbacks, one for refund review and one for exchange review, each passing
 * a PostVo plus an Int type.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.PostVo

interface AfterSaleAssessMvpView: MvpView {
    /**
     * 退款审核成功
     */
    fun refundsReviewSuccess(it: PostVo, type: Int)

    /**
     * 换货审核成功
     */
    fun exchangesReviewSuccess(it: PostVo, type: Int)
}
