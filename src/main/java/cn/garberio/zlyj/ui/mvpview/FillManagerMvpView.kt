/*
 * Declares the callbacks of the manager application form. ID card and face images each have their
 * own upload signal carrying a URL and delete signal carrying a position. It also receives the
 * user's LoginVo and the application's resulting PostVo.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PostVo

interface FillManagerMvpView: MvpView {
    /**
     * 上传身份证图片
     */
    fun onUploadIdcardSucceed(url: String)
    /**
     * 删除身份证图片
     */
    fun onDeleteIdcardSucceed(position: Int)
    /**
     * 上传人脸图片
     */
    fun onUploadFaceSucceed(url: String)
    /**
     * 删除人脸图片
     */
    fun onDeleteFaceSucceed(position: Int)
    /**
     * 获取用户信息
     */
    fun getUserInfoSuccess(it: LoginVo)
    /**
     * 申请成功
     */
    fun applyForManagerSuccess(it: PostVo)
}
