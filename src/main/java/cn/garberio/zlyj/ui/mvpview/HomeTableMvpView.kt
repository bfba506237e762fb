/*
 * Screen contract with one callback that delivers the ManagerStatusPostVo result.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ManagerStatusPostVo

interface HomeTableMvpView : MvpView {
    fun getManagerStatusSuccess(it: ManagerStatusPostVo)
}
