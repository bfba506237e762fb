/*
 * Drives the exit-manager screen's network work: submitting the exit form, and uploading or
 * deleting files in Alibaba Cloud OSS. Upload and delete first request a token from HttpApi, then
 * hand the returned AliOssVo to AliossUploader, so the OSS call starts only after the token call
 * succeeds. Both of these open the view's progress state with onPost, and every completion path
 * closes it with onPostEnd.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.model.form.ExitManagerForm
import cn.garberio.zlyj.pojo.AliOssVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.UploadTokenBody
import cn.garberio.zlyj.ui.mvpview.ManagerExitMvpView
import cn.garberio.zlyj.utils.AliossUploader
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ManagerExitPresenter @Inject constructor(var api: HttpApi) : BasePresenter<ManagerExitMvpView>() {

    fun exitManager(form: ExitManagerForm) {

        // A response with code 200 counts as success. Any other code shows the server's message as
        // a toast and does not notify the view.
        subscribeX(api.exitManager(form).runOnMainThread(), Consumer<PostVo> {
            if (it.code != 200) {
                ToastUtil.showShort(it.message!!)
            } else {
                mvpView?.exitManagerSuccess(it)
            }
        }, Consumer {
            HttpErrorHelper.ofMsg(it)
        })
    }


    fun upload(path: String?) {
        // A null or empty path is rejected before onPost, so no progress state is opened that
        // would need closing.
        if (path.isNullOrEmpty()) {
            ToastUtil.showShort("文件路径错误")
            return
        }
        mvpView?.onPost()
        // deleteOss sends the same UploadTokenBody(0) request to get its credentials.
        subscribeX(api.uploadToken(UploadTokenBody(0)).runOnMainThread(), Consumer<AliOssVo> {
            AliossUploader.of().upload(

                GenApp.instance, it, path!!,
                object : AliossUploader.OnAliUploadListener {
                    override fun onSuccess(url: String) {

                        mvpView?.onPostEnd()
                        mvpView?.onUploadSucceed(url)
                    }

                    override fun onFailed(error: String) {
                        mvpView?.onPostEnd()
                        ToastUtil.showShort(error)
                    }
                }
            )
        },
            Consumer {
                // Closes the progress state when the token request itself fails, in the same way
                // the onFailed callback does.
                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
    }

    fun deleteOss(pickey: String?, position: Int?) {
        mvpView?.onPost()
        subscribeX(api.uploadToken(UploadTokenBody(0)).runOnMainThread(), Consumer<AliOssVo> {
            AliossUploader.of().delete(
                GenApp.instance, it, pickey!!,
                object : AliossUploader.OnAliDeleteListener {
                    override fun onSuccess(url: String) {

                        mvpView?.onPostEnd()
                        // The position the caller passed in is returned unchanged so the view can
                        // remove the matching item. The url argument is not used.
                        mvpView?.onDeleteSucceed(position!!)
                    }

                    override fun onFailed(error: String) {
                        mvpView?.onPostEnd()
                        ToastUtil.showShort(error)
                    }
                }
            )
        }, Consumer {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }


}
