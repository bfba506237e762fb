/*
 * Serves the flagship store screen by fetching the store's column info and paging through its
 * products 20 at a time. Each response is forwarded to the view only when its code is 200.
 */
package cn.garberio.zlyj.ui.presenter

import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.ui.base.BasePresenter
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.model.api.HttpApi
import cn.garberio.zlyj.pojo.ColumnInfoVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.mvpview.BaiheFlagShipMvpView
import cn.garberio.zlyj.utils.net.HttpErrorHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class BaiheFlagShipPresenter @Inject constructor(
    var api: HttpApi
) : BasePresenter<BaiheFlagShipMvpView>() {

    /**
     * @desc 白鹤 查询运营旗舰店
     */
    fun queryFlagship() {
        api.queryFlagship()
            .runOnMainThread()
            .subscribeX(
                Consumer<ColumnInfoVo> {
                    // A code other than 200 is ignored without a message, unlike the product list
                    // below.
                    if (it.code == 200) {
                        mvpView?.queryFlagshipSuccess(it)
                    }
                },
                Consumer {
                    HttpErrorHelper.ofMsg(it)
                }
            )
    }

    /**
     * @desc 白鹤 获取运营旗舰店里的商品列表
     */
    fun getFlagshipList(virtualId: Int, page: Int) {
        // The page number is turned into the second argument as page * 20, with a fixed size of
        // 20, so page 2 sends 40 and 20.
        api.getFlagshipList(virtualId, page * 20, 20)
            .runOnMainThread()
            .subscribeX(
                Consumer<VirtualProductVo> {
                    if (it.code == 200) {
                        // Only page 0 calls onPageSuccess or onDataError; later pages report only
                        // through getFlagshipListSuccess or the toast.
                        if (page == 0) mvpView?.onPageSuccess()
                        mvpView?.getFlagshipListSuccess(it)
                    } else {
                        if (page == 0) mvpView?.onDataError()
                        ToastUtil.showShort(it.message!!)
                    }
                }
            )
    }
}
