/*
 * Group order detail contract: one callback carries the GroupSuccessVo detail, and the other
 * carries a ShareCodePostVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.GroupSuccessVo
import cn.garberio.zlyj.pojo.ShareCodePostVo

interface GroupOrderDetailMvpView : MvpView {
    fun getJoinGroupDetailSuccess(it: GroupSuccessVo)
    fun getShareCodeSuccess(it: ShareCodePostVo)
}
