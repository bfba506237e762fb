/*
 * Declares the callbacks of a bargain screen, covering product detail, starting a bargain, joined
 * bargain details, joined and available bargain lists, help results and shop information.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BargainHelpVo
import cn.garberio.zlyj.pojo.BargainProductDetailVo
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.BargainVo
import cn.garberio.zlyj.pojo.JoinBargainVo
import cn.garberio.zlyj.pojo.JoinBargainVoData
import cn.garberio.zlyj.pojo.ShopVo

/**
 * getProdcutDetailSuccess also passes a list position and startBargainSuccess passes the aliasId,
 * while the two detail callbacks each pair a BargainSuccessVo with a JoinBargainVoData item.
 * CuttingMvpView repeats six of these signatures exactly.
 */
interface CutMvpView: MvpView {
    /**
     * 获取商品详情
     */
    fun getProdcutDetailSuccess(it: BargainProductDetailVo, postion: Int)

    /**
     * 开启一次砍价
     */
    fun startBargainSuccess(it: BargainSuccessVo, aliasId: String)

    /**
     * 获取砍价详情
     */
    fun queryJoinBargainDetailsSuccess(it: BargainSuccessVo, bargain: JoinBargainVoData)

    /**
     * 获取砍价详情
     */
    fun getBargainOrderDetailSuccess(it: BargainSuccessVo, bean: JoinBargainVoData)

    /**
     * 查询参与的砍价列表
     */
    fun queryJoinBargainListSuccess(it: JoinBargainVo)

    /**
     * 查询砍价列表
     */
    fun queryBarginListSuccess(it: BargainVo)

    /**
     * 帮助砍价
     */
    fun helpBargainSuccess(it: BargainHelpVo)

    /**
     * 店铺信息
     */
    fun getShopInfoSuccess(it: ShopVo)
}
