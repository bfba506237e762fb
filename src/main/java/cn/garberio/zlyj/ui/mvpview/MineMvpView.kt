package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ManagerStudioCountVo
import cn.garberio.zlyj.pojo.ManagerStudioWallet
import cn.garberio.zlyj.pojo.OrderNumVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.WalletPostVo

/**
 * "Mine" screen contract with eight callbacks, each typed to a different result. They cover user
 * info, order counts, the manager wallet, recommended products, and the studio's wallet, status,
 * content and counts. No two callbacks share a payload type, so the payload alone identifies its
 * source.
 */
interface MineMvpView : MvpView {
    fun getUserInfoSuccess(it: LoginVo)
    fun getUserOrderSuccess(it: OrderNumVo)
    /**
     * The manager wallet arrives as a WalletPostVo here, while the studio wallet below uses a
     * separate ManagerStudioWallet type.
     */
    fun getManagerWalletSuccess(it: WalletPostVo)
    fun getHomeProductsRecommandSuccess(it: ProductsRecommendVo)
    fun getManagerStudioWalletSuccess(it: ManagerStudioWallet)
    fun getManagerStatusSuccess(it: ManagerStatusPostVo)
    fun getManagerStudioByIdSuccess(it: ManagerStudioContent)
    fun getManagerStudioCountByIdSuccess(it: ManagerStudioCountVo)
}
