package cn.garberio.zlyj.utils

import android.content.Context
import android.view.View

import cn.garberio.zlyj.pojo.GroupLinkData
import cn.garberio.zlyj.pojo.GroupUserJoinItem
import cn.garberio.zlyj.ui.presenter.GroupProductDetailPresenter

//参与拼团监听
class NormalGroupJoinClickListener(var context: Context,
                             var groupLinkData: GroupLinkData,
                             var mPresenter: GroupProductDetailPresenter,
                             var groupId: Int,
                             var groupUserJoin: GroupUserJoinItem) : View.OnClickListener {

    /**
     * Opens the group sku dialog to join groupUserJoin's group: type 3, flag 1 (加入拼团) and the
     * group's id as userJoinId. Each !! throws if groupLinkData lacks that field. The normal-group
     * dialog itself is not passed in, so it stays open underneath.
     */
    override fun onClick(v: View?) {
        //参与拼团
        val productSkus = groupLinkData.productSkus!!
        val productDetail = groupLinkData.productDetail!!
        val shopData = groupLinkData.shopData!!
        val attrs = groupLinkData.attrs!!
        val result = groupLinkData.result!!
        val add = groupLinkData.add!!
        //设置map值
        val groupPriceMap = groupLinkData.groupPriceMap!!
        val imageMap = groupLinkData.imageMap!!
        val quantityMap = groupLinkData.quantityMap!!
        val skuIdMap = groupLinkData.skuIdMap!!
        //map值设置结束
        val showPrice = groupLinkData.showPrice!!
        ShowDialogIntegration.showJoinGroupDialog(context, productSkus, productDetail, shopData, attrs, result, add, groupPriceMap, imageMap, quantityMap, skuIdMap, showPrice, groupLinkData.discountIdMap,
                3, 1, mPresenter, groupId, groupUserJoin.id, productDetail.buyLimitNum)
    }
}
