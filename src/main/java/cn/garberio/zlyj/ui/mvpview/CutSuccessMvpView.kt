/*
 * Declares the callbacks of a bargain result screen: order detail and help results as
 * BargainSuccessVo, shop information, recommended products as a SnapListVo and a share link.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.pojo.SnapListVo

interface CutSuccessMvpView: MvpView {
    /**
     * Unlike the method of the same name in CutMvpView, this one takes only the BargainSuccessVo,
     * with no JoinBargainVoData.
     */
    fun getBargainOrderDetailSuccess(it: BargainSuccessVo)

    /**
     * 帮助砍价
     */
    fun helpBargainSuccess(it: BargainSuccessVo)

    /**
     * 获取店铺信息
     */
    fun getShopInfoSuccess(it: ShopVo)

    /**
     * 查询推荐商品
     */
    fun querySnapListSuccess(it: SnapListVo)

    /**
     * 查询分享短连接
     */
    fun getShareCodeSuccess(it: ShareCodePostVo)
}
