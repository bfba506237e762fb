package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ManagerStudioCountVo
import cn.garberio.zlyj.pojo.ManagerStudioWallet

/**
 * Studio contact contract with three callbacks, for the studio content, the studio wallet and the
 * studio count.
 */
interface ManagerContactMvpView : MvpView {
    fun getManagerStudioByIdSuccess(it: ManagerStudioContent)
    fun getManagerStudioWalletSuccess(it: ManagerStudioWallet)
    fun getManagerStudioCountByIdSuccess(it: ManagerStudioCountVo)
}
