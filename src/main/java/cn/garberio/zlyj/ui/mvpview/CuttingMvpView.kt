/*
 * Declares the bargain callbacks for product detail with a list position, starting a bargain with
 * its aliasId, joined bargain details paired with a JoinBargainVoData, the joined list and shop
 * information.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BargainProductDetailVo
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.JoinBargainVo
import cn.garberio.zlyj.pojo.JoinBargainVoData
import cn.garberio.zlyj.pojo.ShopVo

/**
 * Each of its six methods matches a signature in CutMvpView, which adds the bargain list and help
 * callbacks on top, so a class implementing both needs only one body per shared method.
 */
interface CuttingMvpView: MvpView {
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
     * 店铺信息
     */
    fun getShopInfoSuccess(it: ShopVo)
}
