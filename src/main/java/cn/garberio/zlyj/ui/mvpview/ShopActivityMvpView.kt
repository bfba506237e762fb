/*
 * Extends MvpView with two callbacks, taking a SnapListVo and a GroupListVo respectively.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.GroupListVo
import cn.garberio.zlyj.pojo.SnapListVo

interface ShopActivityMvpView:MvpView{
    fun querySnapListSuccess(it: SnapListVo)
    fun queryGroupListSuccess(it: GroupListVo)
}
