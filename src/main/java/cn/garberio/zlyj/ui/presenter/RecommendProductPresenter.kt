/*
 * Submits product recommendations and manages the images attached to them. Form submission
 * succeeds only on code 200. Upload and delete each fetch a token from HttpApi first, then hand
 * the token response to AliossUploader, whose listener reports back to the view. Both open a
 * progress state with onPost, and each listener callback and token error closes it with onPostEnd
 * before a result or error is shown.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.RecommendProductForm
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.RecommendProductMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

class RecommendProductPresenter @Inject constructor(
        var api: HttpApi
) : BasePresenter<RecommendProductMvpView>() {

    fun recommendProduct(form: RecommendProductForm) {
        api.recommendProduct(form)
                .runOnMainThread()
                .subscribeX({
                    // A null code and any code other than 200 both take the else branch and show
                    // the server message instead.
                    if (null != it.code && 200 == it.code) {
                        mvpView?.recommendProductSuccess(it)
                    } else {
                        ToastUtil.showShort(it.message!!)
                    }
                }, {
                    HttpErrorHelper.ofMsg(it)
                })
    }


    fun upload(path: String?) {
        // A null or empty path returns before onPost, so no progress state is opened and no token
        // is requested.
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("文件路径错误")
            return
        }
        mvpView?.onPost()
        // A token is requested again for every upload; its response is passed unchanged to the
        // uploader.
        api.uploadToken(UploadTokenBody(0))
                .runOnMainThread()
                .subscribeX({
                    // The earlier isNullOrEmpty check ensures that path is non-null here.
                    AliossUploader.of().upload(GenApp.instance, it, path!!, object : AliossUploader.OnAliUploadListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            mvpView?.onUploadSucceed(url)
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
     * Deletes the stored object named by pickey, then reports the caller's position to the view on
     * success.
     */
    fun deleteOss(pickey: String?, position: Int?) {
        mvpView?.onPost()
        api.uploadToken(UploadTokenBody(0))
                .runOnMainThread()
                .subscribeX({
                    AliossUploader.of().delete(GenApp.instance, it, pickey!!, object : AliossUploader.OnAliDeleteListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            // The url given to onSuccess is ignored; only the position passed in
                            // is forwarded.
                            mvpView?.onDeleteSucceed(position!!)
                        }

                        override fun onFailed(error: String) {
                            mvpView?.onPostEnd()
                            ToastUtil.showShort(error)
                        }

                    })
                }, {
                    // If the token request fails, the progress state is closed before
                    // HttpErrorHelper reports the error.
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }


}
