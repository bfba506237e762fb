/*
 * Adds no members, so its whole contract comes from MvpView.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface RefundDetailMvpView:MvpView{
}
