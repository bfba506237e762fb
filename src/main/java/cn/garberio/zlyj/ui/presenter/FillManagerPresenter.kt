/*
 * Drives a screen where a user applies for a manager role: it loads the current user's profile,
 * submits the application form, and uploads or deletes ID-card and face photos in object storage.
 * Each storage action first requests a token from the API, then passes that token to
 * AliossUploader. Results go back to the view through its callbacks. Upload and delete calls wrap
 * the work in onPost and onPostEnd so the view can show and hide progress, and each of their
 * failure paths calls onPostEnd before reporting. Most callbacks use a nullable view, so they are
 * skipped once no view is attached.
 */
package cn.garberio.zlyj.ui.presenter

import android.content.Context
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ApplyForManagerForm
import cn.garberio.zlyj.model.form.ApplyForManagerStatusForm
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.FillManagerMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class FillManagerPresenter @Inject constructor(var api: HttpApi) :
    BasePresenter<FillManagerMvpView>() {

    /**
     * Loads the profile for App.UID and hands it to the view. Errors go to HttpErrorHelper, and no
     * progress indicator is shown.
     */
    fun getUserInfo() {
        subscribeX(api.getUserInfo(App.UID).runOnMainThread(),
            Consumer {
                mvpView?.getUserInfoSuccess(it)
            },
            Consumer {
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun applyForManager(applyManagerData: ApplyForManagerForm) {
        // Every form field is unwrapped with !!, so a single null field throws
        // NullPointerException while the request is being built, before anything is sent.
        subscribeX(api.applyForManager(
            ApplyForManagerStatusForm(
                applyManagerData.userId!!,
                applyManagerData.name!!,
                applyManagerData.gender!!,
                applyManagerData.birthday!!,
                applyManagerData.phone!!,
                applyManagerData.idCard!!,
                applyManagerData.wechatId!!,
                applyManagerData.idCardPicture!!,
                applyManagerData.facePicture!!
            )
        ).runOnMainThread(),
            Consumer {
                // Success is judged by the code in the response body. Only 200 reaches the view;
                // any other code, such as 400, only shows the server's message as a toast.
                when (it.code) {
                    200 -> {
                        mvpView!!.applyForManagerSuccess(it)
                    }
                    else -> {
                        ToastUtil.showShort(it.message.toString())
                    }
                }
            },
            Consumer {
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun uploadIdcard(path: String?) {
        // A null or empty path shows an error toast and returns before onPost, so there is no
        // progress state to clear.
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("文件路径错误")
            return
        }
        mvpView?.onPost()
        // The token object emitted by this call is what AliossUploader receives as its second
        // argument.
        subscribeX(api.uploadToken(UploadTokenBody(0)).runOnMainThread(),
            Consumer {
                // The application instance is cast to Context and used instead of the view.
                AliossUploader.of().upload(GenApp.instance as Context, it, path,
                    object : AliossUploader.OnAliUploadListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            mvpView?.onUploadIdcardSucceed(url)
                        }

                        override fun onFailed(error: String) {
                            mvpView?.onPostEnd()
                            ToastUtil.showShort(error)
                        }
                    })
            },
            Consumer {
                // Covers a failed token request: it hides the progress shown by onPost and then
                // reports the error.
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

    /**
     * Follows the same path as uploadIdcard, but reports the stored URL through
     * onUploadFaceSucceed.
     */
    fun uploadFace(path: String?) {
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("文件路径错误")
            return
        }
        mvpView?.onPost()
        subscribeX(api.uploadToken(UploadTokenBody(0)).runOnMainThread(),
            Consumer {
                AliossUploader.of().upload(GenApp.instance as Context, it, path,
                    object : AliossUploader.OnAliUploadListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            mvpView?.onUploadFaceSucceed(url)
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
     * Deletes the stored object named by pickey using a fresh token. position is passed back to
     * onDeleteIdcardSucceed unchanged. Both values are unwrapped with !! inside callbacks, so a
     * null pickey throws only after the token arrives, and a null position throws only after the
     * deletion succeeds.
     */
    fun deleteIdcardOss(pickey: String?,position: Int?) {
        mvpView?.onPost()
        subscribeX(api.uploadToken(UploadTokenBody(0)).runOnMainThread(),
            Consumer {
                AliossUploader.of().delete(GenApp.instance as Context, it, pickey!!,
                    object : AliossUploader.OnAliDeleteListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            mvpView?.onDeleteIdcardSucceed(position!!)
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
     * Works like deleteIdcardOss, but reports through onDeleteFaceSucceed.
     */
    fun deleteFaceOss(pickey: String?,position:Int?) {
        mvpView?.onPost()
        subscribeX(api.uploadToken(UploadTokenBody(0)).runOnMainThread(),
            Consumer {
                AliossUploader.of().delete(GenApp.instance as Context, it, pickey!!,
                    object : AliossUploader.OnAliDeleteListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            mvpView?.onDeleteFaceSucceed(position!!)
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
