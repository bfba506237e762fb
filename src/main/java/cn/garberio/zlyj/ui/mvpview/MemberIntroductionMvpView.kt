package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

/**
 * Marker contract with no members beyond MvpView.
 */
interface MemberIntroductionMvpView:MvpView
