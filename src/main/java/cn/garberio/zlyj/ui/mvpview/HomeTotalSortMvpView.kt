/*
 * Sorted home screen contract. It receives three ColumnInfoVo column results, several
 * VirtualProductVo lists, entrances and two kinds of banner. Same-typed results are told apart
 * only by which callback is called.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.ColumnInfoVo
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.HomeEntranceVo
import cn.garberio.zlyj.pojo.HomeMiddleBannerVo
import cn.garberio.zlyj.pojo.VirtualProductVo

interface HomeTotalSortMvpView : MvpView {
    /**
     * This callback and the next two share the ColumnInfoVo type, so an implementer must route
     * each result by method, not by payload.
     */
    fun queryTopGoodsSuccess(it: ColumnInfoVo)
    fun queryFlagshipSuccess(it: ColumnInfoVo)
    fun queryHotSuccess(it: ColumnInfoVo)
    /**
     * Carries its id as virtualId; the three list callbacks below carry no id at all.
     */
    fun getTopGoodsListSuccess(it: VirtualProductVo, virtualId: Int)
    fun getZoneOfMemberProductSuccess(it: VirtualProductVo)
    fun getHotListSuccess(it: VirtualProductVo)
    fun getFlagshipListSuccess(it: VirtualProductVo)
    fun getHomeEntrancesSuccess(it: HomeEntranceVo)
    fun getHomeBannerSuccess(it: HomeBannerVo)
    fun getHomeMiddleBannerSuccess(it: HomeMiddleBannerVo)
    fun getVirtualProductSuccess(it: VirtualProductVo, id: Int)
}
