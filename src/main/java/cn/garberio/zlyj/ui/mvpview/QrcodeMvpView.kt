/*
 * Declares no members of its own, so implementers need only satisfy MvpView.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface QrcodeMvpView:MvpView{
}
