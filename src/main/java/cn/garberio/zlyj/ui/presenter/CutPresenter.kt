/*
 * Presenter that sends bargain-related HttpApi requests and passes each response to the attached
 * CutMvpView. Each method builds a request body or passes an id, calls api, chains
 * runOnMainThread, then subscribeX with a success consumer and an error consumer. Most success
 * consumers branch on the response code: 200 goes to view callbacks, and any other code shows the
 * server message as a toast. getShopInfo and getBargainOrderDetail forward the response without
 * checking its code, and every error consumer hands the throwable to HttpErrorHelper.ofMsg.
 * mvpView is read with safe calls, so a callback is skipped when no view is attached at that
 * moment.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.BargainDetailBody
import cn.garberio.zlyj.pojo.BargainProductDetailVo
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.BargainVo
import cn.garberio.zlyj.pojo.JoinBargainVo
import cn.garberio.zlyj.pojo.JoinBargainVoData
import cn.garberio.zlyj.pojo.QueryBargainBody
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.pojo.startBargainBody
import cn.garberio.zlyj.ui.mvpview.CutMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CutPresenter @Inject constructor(var api: HttpApi) : BasePresenter<CutMvpView>(){


    /**
     * Fetches the bargain list with a QueryBargainBody built from a fixed 0; on code 200 the view
     * gets onPageSuccess first, then the list.
     */
    fun queryBarginList(){
        QueryBargainBody(0).let {
            api.queryBargainList(it)
                .runOnMainThread()
                .subscribeX(Consumer<BargainVo> {
                    when(it.code){
                        200 -> {
                            mvpView?.onPageSuccess()
                            mvpView?.queryBarginListSuccess(it)
                        }

                        else -> {
                            ToastUtil.showShort(it.message!!)
                        }
                    }

            }, Consumer<Throwable> {
                    HttpErrorHelper.ofMsg(it)
                })
        }

    }

    /**
     * Same flow as queryBarginList, but with no request body, and it delivers the user's joined
     * bargains.
     */
    fun queryJoinBargainList(){

            api.queryUserJoinBargainList()
                .runOnMainThread()
                .subscribeX(Consumer<JoinBargainVo> {
                    when(it.code){
                        200 -> {
                            mvpView?.onPageSuccess()
                            mvpView?.queryJoinBargainListSuccess(it)
                        }

                        else -> {
                            ToastUtil.showShort(it.message!!)
                        }
                    }

                }, Consumer<Throwable> {
                    HttpErrorHelper.ofMsg(it)
                })


    }

    /**
     * The bargain argument is not sent; it is passed through unchanged so the view receives it
     * with the response.
     */
    fun queryJoinBargainDetails(id:Int,bargain:JoinBargainVoData){

        api.queryUserJoinBargainDetails(id)
            .runOnMainThread()
            .subscribeX(Consumer<BargainSuccessVo> {
                when(it.code){
                    200 -> {
                        mvpView?.onPageSuccess()
                        mvpView?.queryJoinBargainDetailsSuccess(it,bargain)
                    }

                    else -> {
                        ToastUtil.showShort(it.message!!)
                    }
                }

            }, Consumer<Throwable> {
                HttpErrorHelper.ofMsg(it)
            })
    }

    /**
     * position is only echoed back to getProdcutDetailSuccess so the view can match the detail to
     * the item that asked for it; unlike the list queries, onPageSuccess is not called here.
     */
    fun getCutDetail(aliasId:String,bargainId: Int,position: Int){
        BargainDetailBody(aliasId, bargainId).let {
            api.getCutDetail(it)
                .runOnMainThread()
                .subscribeX(Consumer<BargainProductDetailVo> {

                    when(it.code){
                        200 -> {
                            mvpView?.getProdcutDetailSuccess(it,position)
                        }

                        else -> {
                            ToastUtil.showShort(it.message!!)
                        }
                    }
            }, Consumer<Throwable> {
                    HttpErrorHelper.ofMsg(it)
                })
        }
    }

    fun startBargain(discountId: String,quantity:Int,aliasId1:String){
        // onPost is paired with onPostEnd in both consumers below, so the view's posting state
        // ends on success, on a non-200 code or on failure.
        mvpView?.onPost()
        startBargainBody(discountId = discountId, quantity = quantity).let {
            api.startBargain(it).runOnMainThread().subscribeX(Consumer<BargainSuccessVo> {
                mvpView?.onPostEnd()
                when(it.code){
                    200 -> {
                        mvpView?.onPageSuccess()
                        // aliasId1 is not part of the request body and only travels back to the
                        // view.
                        mvpView?.startBargainSuccess(it,aliasId1)
                    }
                    else ->{
                        ToastUtil.showShort(it.message!!)
                    }
                }
            }, Consumer<Throwable> {

                mvpView?.onPostEnd()
                HttpErrorHelper.ofMsg(it)
            })
        }
    }

    fun getShopInfo(merchantId:Int){
        api.getShopInfo(merchantId).runOnMainThread().subscribeX(Consumer<ShopVo> {
            mvpView?.getShopInfoSuccess(it)
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * Calls the same endpoint as queryJoinBargainDetails but uses a different view callback and
     * forwards the result whatever its code.
     */
    fun getBargainOrderDetail(userJoinId: Int, bean: JoinBargainVoData) {
        api.queryUserJoinBargainDetails(userJoinId).runOnMainThread().subscribeX(Consumer<BargainSuccessVo> {
            mvpView?.getBargainOrderDetailSuccess(it,bean)
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })
    }
}
