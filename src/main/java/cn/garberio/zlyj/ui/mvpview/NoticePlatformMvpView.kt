/*
 * Extends MvpView with one callback taking NoticeListVo, the same type NoticeLogisticMvpView
 * receives.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.NoticeListVo

interface NoticePlatformMvpView:MvpView{
    fun getPlatNoticeSuccess(it:NoticeListVo)
}
