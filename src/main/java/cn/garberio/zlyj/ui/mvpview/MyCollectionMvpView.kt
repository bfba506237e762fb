/*
 * Extends MvpView with four callbacks: two receive CollectionVo and ConcernShopVo results, and two
 * take no arguments at all.
 */
package cn.garberio.zlyj.ui.mvpview

import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.pojo.CollectionVo
import cn.garberio.zlyj.pojo.ConcernShopVo

interface MyCollectionMvpView:MvpView{
    fun queryGoodsCollectionSuccess(it:CollectionVo)
    fun deleteGoodsCollectionSuccess()
    fun getMerchantListSuccess(it: ConcernShopVo)
    fun cancelShopCollectionSuccess()
}
