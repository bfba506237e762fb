/*
 * Declares the callbacks for a list of bargain products and for the user's joined bargains.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.BargainProductVo
import cn.garberio.zlyj.pojo.BargainUserJoinVo

interface CutOrderMvpView: MvpView {
    /**
     * 获取砍价商品列表
     */
    fun queryCutOrderListSuccess(bargainProductVo: BargainProductVo)

    /**
     * Signals a failure with no details, while its success counterpart below passes a
     * BargainUserJoinVo.
     */
    fun queryCutListthatEnterNameFailed()

    fun queryCutListthatEnterNameSuccess(bargainUserJoinVo: BargainUserJoinVo)
}
