/*
 * Updates the user's profile and uploads a local file, reporting to SettingInformationMvpView.
 * Upload takes two steps: it first fetches a token from HttpApi, then hands that token response,
 * the path and a listener to AliossUploader. The busy state opened by onPost is closed at
 * whichever end point runs: the token error, upload success or upload failure.
 */
package cn.garberio.zlyj.ui.presenter

import android.util.Log
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.EditInfoBody
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.SettingInformationMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class SettingInformationPresenter @Inject constructor(var api: HttpApi) : BasePresenter<SettingInformationMvpView>() {

    fun editUserInfo(nickname: String, avatar: String, gender: String, birthday: Long) {
        mvpView?.onPost()
        // EditInfoBody takes the values in a different order from this method: birthday, gender,
        // nickname, avatar.
        api.updateUserInfo(App.UID,EditInfoBody(birthday,gender,nickname,avatar))
                .runOnMainThread()
                .subscribeX(Consumer {
                    mvpView?.onPostEnd()
                    // No response code is checked here; the server message is toasted whatever it
                    // says.
                    ToastUtil.showShort(it.message!!)
                },Consumer{
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }

    fun upload(path: String?) {
        // A null or empty path returns before onPost, so there is no busy state to close.
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("文件路径错误")
            return
        }
        mvpView?.onPost()
        api.uploadToken(UploadTokenBody(0))
                .runOnMainThread()
                .subscribeX(Consumer {
                    // path!! holds because the check above already returned on null or empty; the
                    // application instance from GenApp is passed in as the context.
                    AliossUploader.of().upload(GenApp.getInstance(), it, path!!, object : AliossUploader.OnAliUploadListener {
                        override fun onSuccess(url: String) {
                            mvpView?.onPostEnd()
                            // The view receives the uploaded file's URL, which is also logged
                            // under the tag upload.
                            mvpView?.onUploadSucceed(url)
                            Log.d("upload", url)

                        }

                        override fun onFailed(error: String) {
                            mvpView?.onPostEnd()
                            // On failure, the uploader's error text is shown as a toast and the
                            // view gets no callback beyond onPostEnd.
                            ToastUtil.showShort(error)
                        }
                    })
                }, Consumer {
                    mvpView?.onPostEnd()
                    HttpErrorHelper.ofMsg(it)
                })
    }
}
