/*
 * Reacts to a click on a group-list item by unpacking the stored group data, passing it and the
 * clicked join id to ShowDialogIntegration.showJoinGroupDialog, and then dismissing this dialog,
 * so the next dialog is requested before this one closes.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context

import cn.garberio.zlyj.pojo.GroupSpecData
import cn.garberio.zlyj.ui.adapter.GroupListAdapter

class GroupItemClickListener(var context: Context,
                             var groupLinkData: GroupSpecData,
                             var dialog: Dialog) : GroupListAdapter.OnItemClickListener {

    override fun onItemClick(groupUserJoinId: Int) {
        //添加拼团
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
                1, groupUserJoinId, groupLinkData.buyLimitNum)
        dialog.dismiss()
    }
}
