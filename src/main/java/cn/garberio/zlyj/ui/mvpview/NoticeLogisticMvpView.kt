/*
 * Extends MvpView with one callback that is handed a NoticeListVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.NoticeListVo

interface NoticeLogisticMvpView:MvpView{
    fun getNoticeLogistic(it:NoticeListVo)
}
