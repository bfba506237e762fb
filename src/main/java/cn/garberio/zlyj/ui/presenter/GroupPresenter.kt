/*
 * Loads one page of the groups the user has joined and reports the result to the bound
 * GroupMvpView, showing a loading state first and then either a success, empty or error state.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.QueryGroupBody
import cn.garberio.zlyj.ui.mvpview.GroupMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

class GroupPresenter @Inject constructor(var api: HttpApi): BasePresenter<GroupMvpView>() {
    fun queryListOfJoinGroup(page: Int) {
        mvpView?.onLoading()
        // Pages hold 20 items, so the body gets offset page * 20 and limit 20; page 2 asks for
        // items 40 to 59. Results come back on the main thread because the callbacks touch the
        // view.
        subscribeX(api.queryListOfJoinGroup(QueryGroupBody(page * 20, 20))
            .runOnMainThread(), { it ->

            if(it.code == 200){
                mvpView?.onPageSuccess()
                mvpView?.getGroupListSuccess(it)

            }else{
                // Any code other than 200 is shown as an empty page, not as an error.
                mvpView?.onPageEmpty()
                mvpView?.getGroupListFailed()
            }

        },{
            HttpErrorHelper.ofMsg(it)
            mvpView?.onDataError("")
            mvpView?.getGroupListFailed()
        })
    }
}
