package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface SettingInformationMvpView:MvpView {
    /**
     * Called with the address of the uploaded file.
     */
    fun onUploadSucceed(url: String)
}
