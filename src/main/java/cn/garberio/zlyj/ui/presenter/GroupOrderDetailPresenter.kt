package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.GroupSuccessRequest
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.mvpview.GroupOrderDetailMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

/**
 * ClassName:      GroupOrderDetailPresenter
 * Description:    拼团订单详情 / 拼团结果
 */
class GroupOrderDetailPresenter @Inject constructor(var api: HttpApi) : BasePresenter<GroupOrderDetailMvpView>() {

    /**
     * 成团详情
     *
     * Uses the progress dialog rather than the page loading state, because one of the two screens
     * has no loading area.
     */
    fun getJoinGroupSuccessDetail(request: GroupSuccessRequest) {
        mvpView?.onPost()
        api.getJoinGroupSuccess(request)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        mvpView?.getJoinGroupDetailSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message.toString())
                    }
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * 获取拼团分享口令; every ShareCodeData field must be set, or the !! throws before the request.
     */
    fun getShareCode(it: ShareCodeData) {
        api.getProductShareCode(it.targetId!!, it.targetTitle!!, it.targetImg!!, it.type!!, it.price!!)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.getShareCodeSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message + " 获取验证码失败！")
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
