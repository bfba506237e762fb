/*
 * Presenter for a home screen: each public method starts one HttpApi request, moves its result to
 * the main thread and passes it to the attached HomeTotalSortMvpView. The methods share no state
 * apart from the injected api and the view held by BasePresenter, so they can be called in any
 * order and run on their own. Most success handlers check that the response code is 200 before
 * they call the matching view method, and otherwise show a toast. Stream failures always go to
 * HttpErrorHelper.ofMsg and never reach the view.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ColumnInfoVo
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.HomeEntranceVo
import cn.garberio.zlyj.pojo.HomeMiddleBannerVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.mvpview.HomeTotalSortMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * The api is injected through the constructor. Every view call uses mvpView?, so a result that
 * arrives while no view is set is silently dropped.
 */
class HomeTotalSortPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<HomeTotalSortMvpView>() {

    /**
     * 查询会员专区商品
     */
    fun queryProductByName() {
        // The offset is fixed at 0 and the limit at 2, so only the first two member-zone products
        // are ever asked for. Unlike the other handlers, this one does not check the response
        // code.
        subscribeX(api.queryProductByName(offset = 0, limit = 2).runOnMainThread(),
                Consumer<VirtualProductVo> {
                    // onPageSuccess is signalled before the product data is handed over, so the
                    // view learns the page loaded before it gets the content.
                    mvpView?.onPageSuccess()
                    mvpView?.getZoneOfMemberProductSuccess(it)
                }, Consumer<Throwable> {
            // Network or parsing failures are handled only by HttpErrorHelper; the view gets no
            // callback and keeps whatever state it had.
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 查询置顶
     */
    fun queryTopGoods() {
        subscribeX(api.QueryTopGoods().runOnMainThread(), Consumer<ColumnInfoVo> {
            // A non-200 code is ignored here: no toast and no view callback, unlike queryHot and
            // queryFlagship.
            if(it.code==200) {
                mvpView?.queryTopGoodsSuccess(it)
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })
    }


    /**
     * 查询热门
     */
    fun queryHot() {
        subscribeX(api.queryHot().runOnMainThread(), Consumer<ColumnInfoVo> {
            if(it.code==200) {
                mvpView?.queryHotSuccess(it)
            }else{
                // A fixed generic message is shown here instead of the server's own message.
                ToastUtil.showShort("服务异常")
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 查询旗舰
     */
    fun queryFlagship() {
        subscribeX(api.queryFlagship().runOnMainThread(), Consumer<ColumnInfoVo> {
            if(it.code==200) {
               mvpView?. queryFlagshipSuccess(it)
            }else{
                ToastUtil.showShort("服务异常")
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })
    }

    /**
     * 置顶商品
     * @param virtualId Int
     * @param offset Int
     * @param limit Int
     */
    fun getTipGoodsList(
        virtualId: Int,
        offset: Int,
        limit: Int
    ) {
        subscribeX(api.getTipGoodsList(virtualId,offset,limit).runOnMainThread(), Consumer<VirtualProductVo> {
            if(it.code==200) {
                // virtualId is passed back with the result so the view can tell which column the
                // loaded page belongs to.
                mvpView?.getTopGoodsListSuccess(it,virtualId)
            }else{
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })

    }


    /**
     * 获取热门列表
     *
     * @param virtualId Int
     * @param offset Int
     * @param limit Int
     */
    fun getHotList(
        virtualId: Int,
        offset: Int,
        limit: Int
    ) {
        subscribeX(api.getHotList(virtualId,offset,limit).runOnMainThread(), Consumer<VirtualProductVo> {
            if(it.code==200) {
                // Unlike the top and selected lists, this callback gets no virtualId, so the view
                // cannot tell which request produced the result.
                mvpView?.getHotListSuccess(it)
            }else{
                ToastUtil.showShort("服务异常")
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })

    }

    /**
     * 旗舰
     * @param virtualId Int
     * @param offset Int
     * @param limit Int
     */
    fun getFlagshipList(
        virtualId: Int,
        offset: Int,
        limit: Int
    ) {
        subscribeX(api.getFlagshipList(virtualId,offset,limit).runOnMainThread(), Consumer<VirtualProductVo> {
            if(it.code==200) {
                mvpView?.getFlagshipListSuccess(it)
            } else{
                // The server's message is shown as it is, while the hot list shows a fixed message
                // in the same situation.
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })

    }

    /**
     * 获取首页banner
     */
    fun getHomeBanner(){
        subscribeX(api.getHomeBanner().runOnMainThread(), Consumer<HomeBannerVo> {
            if(it.code!! == 200) {
                mvpView?.getHomeBannerSuccess(it)
            }else{
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })

    }

    /**
     * 快捷入口
     */
    fun getHomeEntrance(){
        subscribeX(api.getHomeEntrances().runOnMainThread(), Consumer<HomeEntranceVo> {
            if(it.code!! == 200) {
                mvpView?.getHomeEntrancesSuccess(it)
            }else{
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })

    }
    /**
     * 首页 中部banner
     *
     */
    fun getHomeMiddleBanner(){
        subscribeX(api.getHomeMiddleBanner().runOnMainThread(), Consumer<HomeMiddleBannerVo> {
            if(it.code==200) {
                mvpView?.getHomeMiddleBannerSuccess(it)
            } else{
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })
    }



    /**
     * 获取精选
     *
     * @param virtualId Int
     * @param page Int
     */
    fun getVirtualProduct(
        virtualId: Int,
        page: Int
    ) {
        // The page is zero-based with a fixed page size of 20; for example, page 2 becomes offset
        // 40 and limit 20, which asks for items 40 to 59.
        subscribeX(api.getVirtualProduct(virtualId,page*20,20).runOnMainThread(), Consumer<VirtualProductVo> {
            if(it.code==200) {
                mvpView?.getVirtualProductSuccess(it,virtualId)
            } else{
                ToastUtil.showShort(it.message!!)
            }
        }, Consumer<Throwable> {
            HttpErrorHelper.ofMsg(it)
        })

    }
}
