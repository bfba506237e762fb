package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

/**
 * Empty contract that adds nothing to MvpView.
 */
interface ManagerSettingMvpView:MvpView {

}
