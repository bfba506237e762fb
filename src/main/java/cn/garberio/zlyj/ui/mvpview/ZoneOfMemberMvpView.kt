/*
 * View contract receiving the virtual product result of a successful query by product name.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.VirtualProductVo

interface ZoneOfMemberMvpView:MvpView {

    fun queryProductByNameSuccess(it: VirtualProductVo)

}
