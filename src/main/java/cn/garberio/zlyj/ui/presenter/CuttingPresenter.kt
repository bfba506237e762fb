/*
 * Backs the bargain hall screen. Each method issues one HttpApi call through runOnMainThread and
 * subscribeX, forwards the result to CuttingMvpView and sends stream errors to
 * HttpErrorHelper.ofMsg. Most methods treat only code 200 as success and toast the server message
 * otherwise. getShopInfo and getBargainOrderDetail pass the response on unchecked. Values such as
 * the bargain item, list position or startBargain's aliasId1 are not sent to the server. They are
 * handed back to the view with the result.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.BargainDetailBody
import cn.garberio.zlyj.pojo.JoinBargainVoData
import cn.garberio.zlyj.pojo.startBargainBody
import cn.garberio.zlyj.ui.mvpview.CuttingMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import javax.inject.Inject

/**
 *  砍价大厅P
 */
class CuttingPresenter @Inject constructor(
    var api: HttpApi
) :
    BasePresenter<CuttingMvpView>() {

    /**
     * 查询发起订单列表
     */
    fun queryJoinBargainList() {
        api.queryUserJoinBargainList().runOnMainThread().subscribeX ({
            if (it?.code == 200) {
                mvpView?.queryJoinBargainListSuccess(it)
            } else {
                ToastUtil.showShort(it?.message!!)
            }
        },{
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 查询发起砍价详情
     */
    fun queryJoinBargainDetails(id: Int, bargain: JoinBargainVoData) {
        // This uses the same endpoint as getBargainOrderDetail below. Here the response is checked
        // for code 200 and paired with the given bargain item.
        api.queryUserJoinBargainDetails(id).runOnMainThread().subscribeX({
            if (it?.code == 200) {
                mvpView?.queryJoinBargainDetailsSuccess(it, bargain)
            } else {
                ToastUtil.showShort(it?.message!!)
            }
        },{
                HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 砍价商品详情
     */
    fun getCutDetail(aliasId: String, bargainId:Int, position:Int) {
        // position is not part of the request body. It only travels back to
        // getProdcutDetailSuccess with the response.
        api.getCutDetail(BargainDetailBody(aliasId, bargainId)).runOnMainThread().subscribeX({
            if (it?.code == 200) {
                mvpView?.getProdcutDetailSuccess(it, position)
            } else {
                ToastUtil.showShort(it?.message!!)
            }
        }, {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 发起砍价
     */
    fun startBargain(discountId: String, quantity: Int, aliasId1: String) {
        mvpView?.onPost()
        // The body carries only discountId and quantity. aliasId1 is held by the closure and
        // returned with a 200 response through startBargainSuccess.
        val body = startBargainBody(
            discountId = discountId,
            quantity = quantity
        )
        
        api.startBargain(body).runOnMainThread().subscribeX({
            // onPostEnd runs first in both branches, so the posting state set by onPost ends
            // whatever the response code is.
            mvpView?.onPostEnd()
            if (it?.code == 200) {
                mvpView?.startBargainSuccess(it, aliasId1)
            } else {
                ToastUtil.showShort(it?.message!!)
            }

        }, {
            mvpView?.onPostEnd()
            HttpErrorHelper.ofMsg(it)
        })
    }

    fun getShopInfo(merchantId: Int) {
        api.getShopInfo(merchantId).runOnMainThread().subscribeX({
            mvpView?.getShopInfoSuccess(it)
        },{
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * Unlike queryJoinBargainDetails, this method passes the response to the view together with
     * bean whatever its code is.
     */
    fun getBargainOrderDetail(userJoinId: Int, bean: JoinBargainVoData) {
        api.queryUserJoinBargainDetails(userJoinId).runOnMainThread()
            .subscribeX({ bargainSuccessVo ->

                mvpView?.getBargainOrderDetailSuccess(bargainSuccessVo, bean)

            }, { throwable ->
                HttpErrorHelper.ofMsg(throwable)
            })
    }

}
