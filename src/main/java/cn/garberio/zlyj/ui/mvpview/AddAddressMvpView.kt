/*
 * Declares one callback with no arguments, extending MvpView, that signals an address was added.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface AddAddressMvpView: MvpView {

    fun addSuccess()
}
