/*
 * Declares one callback with no data that signals a complaint or suggestion was submitted.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface FeedBackMvpView: MvpView {
    /**
     * 投诉建议成功
     */
    fun feedBackSuccess()
}
