package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView

interface SettingInformationMvpView:MvpView {
    /**
     * url is nullable, so implementations must handle a null upload address.
     */
    fun onUploadSucceed(url: String?)
}
