/*
 * Declares the callbacks of a bargain order detail screen: BargainedResultData for the order
 * query, BargainedResultVo after a help cut, ShareCodePostVo for sharing and ShopVo for shop
 * information.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BargainedResultData
import cn.garberio.zlyj.pojo.BargainedResultVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopVo

interface CutDetailMvpView: MvpView {
    /**
     * 查询砍价订单详情成功
     */
    fun queryCutOrderSuccess(it: BargainedResultData)

    /**
     * 帮我砍一刀
     */
    fun helpCutOrderSuccess(it: BargainedResultVo)

    /**
     * 获取分享
     */
    fun getShareCodeSuccess(it: ShareCodePostVo)

    /**
     * 获取店铺信息
     */
    fun getShopInfoSuccess(it: ShopVo)
}
