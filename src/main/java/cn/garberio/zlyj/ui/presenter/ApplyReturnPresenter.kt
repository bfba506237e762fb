/*
 * Drives the return and refund application screen: it loads the refund reasons, submits a new
 * refund request, updates an existing one, and uploads or deletes images. Every call goes through
 * the injected HttpApi and is subscribed with runOnMainThread and subscribeX, which take a success
 * consumer and an error consumer. Results reach the screen through the mvpView from BasePresenter.
 * The four methods that call onPost pair it with onPostEnd on every outcome: server success,
 * server failure, transport error, and the upload or delete callbacks. Image upload and delete
 * each request an AliOssVo through uploadToken first, and only then call AliossUploader.
 */
package cn.garberio.zlyj.ui.presenter

import android.content.Context
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.AliOssVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.RefundBody
import cn.garberio.zlyj.pojo.RefundReasonResponseVo
import cn.garberio.zlyj.pojo.ReturnDetailVo
import cn.garberio.zlyj.pojo.UpdateRefundBody
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.ApplyReturnMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * The view is read through mvpView with safe calls, so a result that arrives while mvpView is null
 * is dropped without error.
 */
class ApplyReturnPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<ApplyReturnMvpView>() {


    /**
     * @desc 获取退货原因
     */
    fun getReasons() {
        api.getReasons()
            .runOnMainThread()
            .subscribeX(
                Consumer<RefundReasonResponseVo> {
                    // Copies the reason list into a new ArrayList before passing it to the view;
                    // this call shows no busy state, unlike the other requests.
                    mvpView?.getReasonSuccess(ArrayList(it.data!!))
                },
                Consumer {
                    HttpErrorHelper.ofMsg(it)
                }
            )
    }


    /**
     * @desc 提交申请退货
     */
    fun postReturn(
        payId: String,
        orderId: String,
        orderItemId: String,
        reason: String,
        refundedPrice: String,//退款金额
        buyerMessage: String,//备注
        imgs: ArrayList<String>
    ) {
        // Starts the busy state before the request; both consumers below end it.
        mvpView?.onPost()
        // The RefundBody arguments are in a different order from this method's parameters: reason,
        // price, images, message, order id, order item id, pay id.
        api.postRefund(
            RefundBody(
                reason,
                refundedPrice,
                imgs,
                buyerMessage,
                orderId,
                orderItemId,
                payId
            )
        )
            .runOnMainThread()
            .subscribeX(
                Consumer<ReturnDetailVo> {
                    mvpView?.onPostEnd()
                    // A reply can reach the success consumer with a code other than 200; in that
                    // case only the server message is shown and postRefundSuccess is skipped.
                    if (it.code == 200) {
                        mvpView?.postRefundSuccess()
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                }
            )
    }


    /**
     * @desc 更新退货申请的信息
     */
    fun updateReturn(
        refundId: Long,
        reason: String,
        refundedPrice: Double,
        buyerMessage: String,
        imgs: List<String>) {

        mvpView?.onPost()
        // The numeric id and price are sent as their Kotlin string forms, so refundId 42 becomes
        // "42" and refundedPrice 10.0 becomes "10.0".
        api.updateReturnInfo(
            UpdateRefundBody(
                refundId.toString(),
                reason,
                refundedPrice.toString(),
                buyerMessage,
                imgs
            )
        )
            .runOnMainThread()
            .subscribeX(
                Consumer<PostVo> {
                    mvpView?.onPostEnd()
                    if (it.code == 200) {
                        mvpView?.updateRefundSuccess()
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                },
                Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                }
            )
    }


    /**
     * Uploads a local file in two steps: first it fetches an AliOssVo from uploadToken, then it
     * passes that value and the path to AliossUploader, which reports the resulting URL or an
     * error string.
     */
    fun upload(path: String?) {
        // A null or empty path is rejected before onPost, so no onPostEnd is needed on this
        // branch.
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("文件路径错误")
            return
        }
        mvpView?.onPost()
        api.uploadToken(
            UploadTokenBody(0)
        ).runOnMainThread()
            .subscribeX(
                Consumer<AliOssVo> {
                    // The path is non-null here because of the check at the top of the method; the
                    // application instance is passed as the Context.
                    AliossUploader.of().upload(GenApp.instance as Context ,
                        it,
                        path!!,
                        object : AliossUploader.OnAliUploadListener {
                            // The busy state ends before the URL is handed to the view.
                            override fun onSuccess(url: String) {
                                mvpView?.onPostEnd()
                                mvpView?.onUploadSucceed(url)
                            }

                            override fun onFailed(error: String) {
                                mvpView?.onPostEnd()
                                ToastUtil.showShort(error)
                            }
                        })

                },
                Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }


    /**
     * Uses the same token-first sequence as upload, but deletes by pickey and returns position to
     * onDelteSucceed; neither argument is checked before the request.
     */
    fun deleteOss(pickey: String?, position: Int?) {
        mvpView?.onPost()
        api.uploadToken(
            UploadTokenBody(0)
        ).runOnMainThread()
            .subscribeX(
                Consumer<AliOssVo> {
                    AliossUploader.of()
                        .delete(
                            GenApp.instance as Context,
                            it,
                            pickey!!,
                            object : AliossUploader.OnAliDeleteListener {
                                override fun onSuccess(url: String) {
                                    mvpView?.onPostEnd()
                                    mvpView?.onDelteSucceed(position!!)
                                }

                                override fun onFailed(error: String) {
                                    mvpView?.onPostEnd()
                                    ToastUtil.showShort(error)
                                }
                            })
                },
                Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
