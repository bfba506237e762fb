/*
 * Runs the exchange-application screen. Each method starts one HttpApi request through subscribeX
 * and passes the result to ApplyExchangeMvpView; those view calls are skipped while no view is
 * attached. Submit, update, upload and delete call onPost first and onPostEnd on both success and
 * failure, so the view's busy state is always closed. Upload and delete share one path: they
 * request a token, call AliossUploader with it, and get the answer through a listener.
 */
package cn.garberio.zlyj.ui.presenter

import android.content.Context
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ExchangeForm
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.ApplyExchangeMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * The HttpApi comes from injection. The view is attached through BasePresenter and is read here as
 * the nullable mvpView.
 */
class ApplyExchangePresenter@Inject constructor(var api: HttpApi) : BasePresenter<ApplyExchangeMvpView>() {


    /**
     * Sends the reasons to the view as a new ArrayList built from the response's data list, which
     * is asserted non-null.
     */
    fun getReasons(){
        subscribeX(
                api.getReasons().runOnMainThread(),
                Consumer { t ->
                    mvpView?.getReasonSuccess(ArrayList(t.data!!))
                },
                Consumer { t ->
                    HttpErrorHelper.ofMsg(t)
                }
        )
    }

    fun getDefaultAddress(){
        subscribeX(
                api.getDefaultAddress().runOnMainThread(),
                Consumer { t ->
                    mvpView?.getDefaultAddressSuccess(t)
                },
                Consumer { t ->
                    HttpErrorHelper.ofMsg(t)
                }
        )
    }

    fun postExchange(exchangeForm: ExchangeForm){
        mvpView?.onPost()
        subscribeX(
                api.postExchange(exchangeForm).runOnMainThread(),
                Consumer {
                    // onPostEnd runs before the code check, so the busy state closes whatever the
                    // server answered.
                    mvpView?.onPostEnd()
                    // A response that reaches this consumer can still be a failure. Any code other
                    // than 200, such as 400, shows the server message as a toast and skips
                    // postExchangeSuccess.
                    if (it.code != 200){
                        ToastUtil.showShort(it.message!!)
                    }else{
                        mvpView?.postExchangeSuccess(it)
                    }
                },
                Consumer {t ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(t)
                }
        )
    }

    fun updateExchange(exchangeForm: ExchangeForm){
        mvpView?.onPost()
        subscribeX(
                api.updateExchange(exchangeForm).runOnMainThread(),
                Consumer {
                    mvpView?.onPostEnd()
                    // Uses the same code check as postExchange, but success here passes no
                    // response on to the view.
                    if (it.code != 200){
                        ToastUtil.showShort(it.message!!)
                    }else{
                        mvpView?.updateExchangeSuccess()
                    }
                },
                Consumer {t ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(t)
                }
        )
    }





    fun upload(path: String?){
        // A null or empty path stops here with a toast, before onPost, so no busy state is opened;
        // the later path!! relies on this check.
        if (path.isNullOrEmpty()){
            ToastUtil.showShort("文件路径错误")
            return
        }
        mvpView?.onPost()
        // an OSS token is fetched first, then the file is uploaded with it
        subscribeX(
                api.uploadToken(UploadTokenBody(0)).runOnMainThread(),
                Consumer { t ->
                    AliossUploader.of().upload(GenApp.instance as Context, t, path!!, object :AliossUploader.OnAliUploadListener{
                        override fun onSuccess(url: String) {
                            // onPostEnd waits until the uploader reports back, so the busy state
                            // covers both the token request and the file transfer.
                            mvpView?.onPostEnd()
                            mvpView?.onUploadSucceed(url)

                        }

                        override fun onFailed(error: String) {
                            mvpView?.onPostEnd()
                            ToastUtil.showShort(error)
                        }
                    })
                },
                Consumer { t ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(t)
                }
        )
    }

    /**
     * Removes an object by key using a newly requested token, then gives the caller's position
     * back through onDeleteSucceed. Both arguments are asserted non-null only after the token
     * arrives.
     */
    fun deleteOss(pickey: String?,position: Int?){
        mvpView?.onPost()
        subscribeX(
                api.uploadToken(UploadTokenBody(0)).runOnMainThread(),
                Consumer { t ->
                    AliossUploader.of().delete(GenApp.instance as Context, t, pickey!!, object :AliossUploader.OnAliDeleteListener{
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            mvpView?.onDeleteSucceed(position!!)

                        }

                        override fun onFailed(error: String) {
                            mvpView?.onPostEnd()
                            ToastUtil.showShort(error)
                        }
                    })
                },
                Consumer { t ->
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(t)
                }
        )
    }











}
