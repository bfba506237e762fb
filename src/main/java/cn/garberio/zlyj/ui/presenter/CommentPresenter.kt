/*
 * Runs the order-review screen's network work and reports results to the attached CommentMvpView,
 * with callbacks delivered on the main thread through runOnMainThread and subscribeX. Reviewing is
 * a single request. Upload and delete take two steps: first a storage token is fetched with
 * uploadToken, then that token is handed to AliossUploader, whose listener reports the outcome.
 * Each callback that follows onPost calls onPostEnd, whether it succeeds, fails or errors, so the
 * view's busy state is closed. When mvpView is null, the ?. calls are skipped and results are
 * dropped.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.CommentData
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.CommentMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CommentPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CommentMvpView>() {


    /**
     * 评论订单信息
     */
    fun getReviewOrderInfo(orderId: String) {
        // The fetched review info goes straight to the view. No busy state is shown, and errors go
        // only to HttpErrorHelper.
        api.toReviewOrder(orderId).runOnMainThread().subscribeX(Consumer {
            mvpView?.getReviewOrderInfoSuccess(it)
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 订单评价
     */
    fun reviewOrder(commentBody: List<CommentData>) {
        // The busy state starts before the request and is ended in both consumers below.
        mvpView?.onPost()
        api.reviewOrder(commentBody).runOnMainThread().subscribeX(Consumer {
            mvpView?.onPostEnd()
            // A reply whose code is not 200 counts as a failure even though the request itself
            // succeeded. Its message is toasted and reviewOrderSuccess is not called.
            if (it.code != 200) ToastUtil.showShort(it.message!!) else mvpView?.reviewOrderSuccess()

        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }


    /**
     * 上传文件
     */
    fun upload(path: String?, position: Int?) {
        // A null or empty path is rejected before onPost, so no busy state is left open and no
        // token is requested.
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("\u6587\u4ef6\u8def\u5f84\u9519\u8bef")
            return
        }

        mvpView?.onPost()

        // The token received here, passed as it, is given to AliossUploader together with
        // GenApp.instance for the actual upload of the file at path.
        api.uploadToken(UploadTokenBody(0)).runOnMainThread().subscribeX(
            Consumer {
                AliossUploader.of().upload(
                    GenApp.instance,
                    it,
                    path!!,
                    object : AliossUploader.OnAliUploadListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            // position is forwarded unchanged so the view can match the returned
                            // url to the slot that started the upload.
                            mvpView?.onUploadSucceed(url, position!!)
                        }

                        override fun onFailed(error: String) {
                            mvpView?.onPostEnd()
                            ToastUtil.showShort(error)
                        }
                    })
            }, Consumer {
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }


    /**
     * 删除已上传的文件
     */
    fun deleteOss(pickey: String?, position: Int?, Iposition: Int?) {
        // Uses the same token request as upload, then deletes the object named by pickey. position
        // and Iposition are used only to be handed back to onDelteSucceed.
        mvpView?.onPost()
        api.uploadToken(UploadTokenBody(0)).runOnMainThread().subscribeX(
            Consumer {
                AliossUploader.of().delete(
                    GenApp.instance,
                    it,
                    pickey!!,
                    object : AliossUploader.OnAliDeleteListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            mvpView?.onDelteSucceed(position!!, Iposition!!)
                        }

                        override fun onFailed(error: String) {
                            mvpView?.onPostEnd()
                            ToastUtil.showShort(error)
                        }
                    })
            }, Consumer {
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

}
