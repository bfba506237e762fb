/*
 * Fetches the studio counts for the given id for the invite-team screen. It switches the view
 * between its page state and its error state depending on the result.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ManagerStudioCountVo
import cn.garberio.zlyj.ui.mvpview.ManagerInviteTeamMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ManagerInviteTeamPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ManagerInviteTeamMvpView>() {

    fun getManagerStudioCountById(id:Int) {
        subscribeX(
            api.getManagerStudioCountById(id).runOnMainThread(), Consumer<ManagerStudioCountVo> {
                // A non-200 code puts the view in its error state with the message text and also
                // shows that message as a toast. On success, onPageSuccess runs before the data is
                // handed over.
                if (it.code != 200) {
                    mvpView?.onDataError(it.message.toString())
                    ToastUtil.showShort(it.message!!)
                } else {
                    mvpView?.onPageSuccess()
                    mvpView?.getManagerStudioCountByIdSuccess(it)
                }
            },
            Consumer {
                mvpView?.onDataError()
                HttpErrorHelper.ofMsg(it)
            }
        )
    }
}
