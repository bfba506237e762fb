/*
 * Loads one page of the hot list for a view. The request's result is switched to the main thread.
 * A response code of 200 is handed to the view, any other code is shown as a short toast, and
 * thrown errors go to HotSpringGetHotListErrorConsumer.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.ui.mvpview.HotSpringMvpView
import io.reactivex.functions.Consumer
import javax.inject.Inject

class HotSpringPresenter @Inject constructor(var api: HttpApi): BasePresenter<HotSpringMvpView>(){
    fun getHotList(virtualId: Int,offset: Int,limit: Int){
        api.getHotList(virtualId,offset,limit)
            .runOnMainThread()
            .subscribeX(Consumer {
                if(it.code == 200){
                    // The safe call skips the view update when no view is attached.
                    mvpView?.getHotListSuccess(it)
                }else{
                    ToastUtil.showShort(it.message!!)
                }
            },HotSpringGetHotListErrorConsumer)
    }
}
