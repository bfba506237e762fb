package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.PostVo

/**
 * Contract that receives an uploaded URL, an exit result, and the list position of a deleted item.
 */
interface ManagerExitMvpView : MvpView {
    fun onUploadSucceed(url: String)
    fun exitManagerSuccess(it: PostVo)
    fun onDeleteSucceed(position: Int)
}
