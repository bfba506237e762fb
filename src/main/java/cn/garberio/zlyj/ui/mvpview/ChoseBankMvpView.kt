/*
 * Extends MvpView and adds no callbacks of its own.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface ChoseBankMvpView: MvpView {
}
