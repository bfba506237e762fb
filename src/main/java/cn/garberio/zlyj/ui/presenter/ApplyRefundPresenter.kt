/*
 * Drives the refund application screen: loading refund reasons, submitting new or updated refund
 * requests, fetching pre-refund details, and uploading or deleting images through AliossUploader.
 * Each request goes through runOnMainThread before subscribeX, so its callbacks reach the view on
 * the main thread. Most calls wrap the request in onPost/onPostEnd on the attached view, and
 * mvpView is null-checked at every use, so results that arrive after the view detaches are
 * dropped. Request errors go to HttpErrorHelper.ofMsg, while responses whose code is not 200 show
 * the server message as a short toast. Uploading and deleting both need a token, so the storage
 * step runs only inside the token request's success callback.
 */
package cn.garberio.zlyj.ui.presenter

import android.util.Log

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.RefundBody
import cn.garberio.zlyj.pojo.UpdateRefundBody
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.ApplyRefundMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import javax.inject.Inject

/**
 * The API is injected through the constructor, and the view is attached through BasePresenter.
 */
class ApplyRefundPresenter @Inject constructor(
        var api: HttpApi
) : BasePresenter<ApplyRefundMvpView>() {

    fun fetchRefundReason() {
        mvpView?.onPost()

        api.fetchRefundReason()
                .runOnMainThread()
                .subscribeX({

                    mvpView?.onPostEnd()
                    // Copies the returned list into a new ArrayList for the view, and the !!
                    // requires the response data to be present.
                    mvpView?.initRefundReason(ArrayList(it.data!!))
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })

    }

    fun postRefund(form: RefundBody) {
        mvpView?.onPost()
        api.postRefund(form)
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()
                    // Only code 200 counts as success; any other code shows the response message,
                    // which must then be non-null.
                    if (it.code == 200) {
                        mvpView?.onRefundSucceed(it)
                    } else ToastUtil.showShort(it.message!!)
                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }


    fun updateRefund(refundId: Long, reason: String, refundedPrice: String, buyerMessage: String, imgs: MutableList<String>) {
        mvpView?.onPost()

        // The numeric refund id is sent as a string inside the update body.
        api.updateReturnInfo(UpdateRefundBody(refundId = refundId.toString(), buyerMessage = buyerMessage, reason = reason, refundedPrice = refundedPrice, imgs = imgs))
                .runOnMainThread()
                .subscribeX({
                    mvpView?.onPostEnd()

                    if (it.code == 200) {
                        mvpView?.updateRefundSuccess(it)
                    } else ToastUtil.showShort(it.message!!)
                })
                {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                }
    }

    fun upload(path: String?) {
        // Stops before any network call, so a null or empty path never requests a token.
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("文件路径错误")
            return
        }
        api.uploadToken(UploadTokenBody(0))
                .runOnMainThread()
                .subscribeX({
                    val aliossUploader = AliossUploader.of()
                    // The !! on path holds, because the earlier check already returned on null.
                    aliossUploader.upload(GenApp.instance, it, path!!, object : AliossUploader.OnAliUploadListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onUploadSucceed(url)
                            Log.d("uploaded url", url)
                        }

                        override fun onFailed(error: String) {
                            ToastUtil.showShort(error)
                        }
                    })

                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * position is used only after a successful delete, to tell the view which item to remove.
     */
    fun deleteOss(pickey: String?, position: Int?) {
        mvpView?.onPost()

        api.uploadToken(UploadTokenBody(0))
                .runOnMainThread()
                .subscribeX({
                    val uploader = AliossUploader.of()
                    uploader.delete(GenApp.instance, it, pickey!!, object : AliossUploader.OnAliDeleteListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            mvpView?.onDeleteSucceed(position!!)
                        }

                        override fun onFailed(error: String) {
                            mvpView?.onPostEnd()
                            ToastUtil.showShort(error)
                        }

                    })


                }, {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    /**
     * Unlike the other requests, this one calls neither onPost nor onPostEnd, so no progress state
     * is shown.
     */
    fun preRefunds(orderItemId: String) {
        api.preRefunds(orderItemId)
                .runOnMainThread()
                .subscribeX({
                    if (it.code == 200) {
                        mvpView?.getPreRefundsSucceed(it)
                    } else ToastUtil.showShort(it.message!!)
                },{
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
