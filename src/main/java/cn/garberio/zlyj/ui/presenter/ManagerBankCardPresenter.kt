/*
 * Lists and deletes bank cards for the manager and for the studio, and reports the results to
 * ManagerBankCardMvpView. Both list calls use a page size of 20 with an offset of page * 20, so
 * page 0 starts at 0 and page 2 at 40. Both list calls report through onPageSuccess and then
 * queryManagerBankCardSuccess. Both delete calls report through deleteManagerBankCardSuccess. A
 * code other than 200 sends the fixed text "数据错误" to onDataError for lists and shows the server
 * message in a toast for deletes. Transport errors go to HttpErrorHelper.ofMsg.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.DeleteBankForm
import cn.garberio.zlyj.model.form.ManagerStudioBankListForm
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.pojo.BankCardMsgVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.mvpview.ManagerBankCardMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * 管理员银行卡
 */
class ManagerBankCardPresenter @Inject constructor(api: HttpApi) : BasePresenter<ManagerBankCardMvpView>() {
    var api: HttpApi = api

    fun queryManagerBankCard(page: Int) {
        // This list call adds the manager UID from App to the offset and size, while the studio
        // list form gets only the offset and size.
        subscribeX(api.queryManagerBankCard(ManagerUidForm(App.UID.toLong(), page * 20, 20)).runOnMainThread(), Consumer<BankCardMsgVo>{
            if (it.code == 200) {
                // The page is marked successful before the cards are delivered.
                mvpView?.onPageSuccess()
                mvpView?.queryManagerBankCardSuccess(it)
            } else {
                mvpView?.onDataError("数据错误")
            }
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }

    fun deleteManagerBankCard(form: DeleteBankForm){
        subscribeX(api.deleteManagerBankCard(form).runOnMainThread(), Consumer<PostVo> {
            if (it.code == 200) {
                mvpView?.deleteManagerBankCardSuccess(it)
            } else {
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }

    fun getManagerStudioBankList(page: Int) {
        subscribeX(api.getManagerStudioBankList(ManagerStudioBankListForm(page * 20, 20)).runOnMainThread(), Consumer<BankCardMsgVo> {
            if (it.code == 200) {
                mvpView?.onPageSuccess()
                mvpView?.queryManagerBankCardSuccess(it)
            } else {
                mvpView?.onDataError("数据错误")
            }
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }

    fun deleteManagetStudioBank(form: DeleteBankForm){
        // A studio delete reports through the same success callback as a manager delete.
        subscribeX(api.deleteManagetStudioBank(form).runOnMainThread(), Consumer<PostVo> {
            if (it.code == 200) {
                mvpView?.deleteManagerBankCardSuccess(it)
            } else {
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer { HttpErrorHelper.ofMsg(it) })
    }
}
