/*
 * Declares callbacks with no data that signal an address update or deletion succeeded.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface EditAddressMvpView: MvpView {
    /**
     * 更新成功
     */
    fun updateSuccess()

    /**
     * 删除成功
     */
    fun deleteSuccess()
}
