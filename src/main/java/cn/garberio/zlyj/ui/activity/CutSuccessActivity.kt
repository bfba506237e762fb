/*
 * Shows the progress of one bargain, in which friends each cut the price of a product, and drives
 * its actions through CutSuccessPresenter. initViews reads the intent extras and requests the
 * bargain detail and the first page of the snap list. The presenter answers through the MvpView
 * callbacks, which fill the views and cache the state that onClick later reads: bargaindata,
 * canBuy, shareCodeData, code and progress1. The main button buys, shares or helps, depending on
 * isMyBargain and canBuy. A countdown to the bargain's end time runs on an Rx interval and is
 * cancelled in onDestroy.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.BargainSuccessData
import cn.garberio.zlyj.pojo.BargainSuccessRecordData
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.pojo.SnapListData
import cn.garberio.zlyj.pojo.SnapListVo
import cn.garberio.zlyj.ui.adapter.CutHistoryAdapter
import cn.garberio.zlyj.ui.adapter.SnappingAdapter
import cn.garberio.zlyj.ui.mvpview.CutSuccessMvpView
import cn.garberio.zlyj.ui.presenter.CutSuccessPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.JsonUtil
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cut_success.*

/**
 * Desc: 砍价成功
 */
class CutSuccessActivity : BaseActivity(), CutSuccessMvpView {

    // Injected in onActivityInject; it must be in place before initViews calls it.
    @Inject
    lateinit var mPresenter: CutSuccessPresenter

    // The running countdown subscription; interval and cancel replace or dispose it.
    var mDisposable: Disposable? = null

    override fun getContentViewId(): Int = R.layout.activity_cut_success


    // Read from the "cutAd" extra in onResume; only 0 loads the two price extras.
    var ad: Int = -1

    // Sold percentage, from 0 to 100 when sold never exceeds total. The invite-other click opens
    // the detail screen only while it is below 100.
    var progress1: Int = 0

    // Join id from the "bargainUserJoinId" extra, default 0. It is used for the detail request,
    // help cuts, the share code and the order screen.
    var bargainId: Int = 0


    var bargainProductId: Int = 0

    var bargainProductSkuId: Int = 0

    var bargainTargetPrice = 0.0

    var bargainedPrice = 0.0

    private var api: IWXAPI? = null


    // Zero-based page of the snap list; load-more increments it and page 0 replaces the list.
    var page: Int = 0

    // Built by getBargainOrderDetailSuccess; while it is null, a share click shows the failure
    // toast.
    var shareCodeData: ShareCodeData? = null

    // Set only when the detail shows that the cut price has reached the target on the user's own
    // bargain.
    var canBuy: Boolean = false

    // Cached share code; once it is non-empty, share clicks reuse it without another request.
    var code: String = ""

    // Set only by the detail or help callbacks. Clicks read it only once it has been set.
    lateinit var bargaindata: BargainSuccessData
    lateinit var shopData: ShopData

    lateinit var snappingAdapter: SnappingAdapter

    lateinit var cutHistoryAdapter: CutHistoryAdapter
    // Backing lists are passed to the adapters, so they are changed in place and followed by
    // notifyDataSetChanged.
    var snappingList: MutableList<SnapListData> = mutableListOf()
    var cutHistoryList: MutableList<BargainSuccessRecordData> = mutableListOf()

    // Reads the extras, which must not be null, starts both requests and wires the lists,
    // load-more and clicks.
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(ll_content)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")

        aliasId = intent.extras!!.getString("productAliasId") + ""

        bargainProductId = intent.extras!!.getInt("bargainProductId")
        bargainProductSkuId = intent.extras!!.getInt("bargainProductSkuId")

        bargainId = intent.extras!!.getInt("bargainUserJoinId", 0)

        // Another user's bargain: switch the button to "help cut"
        val uid = intent.extras!!.getInt("uid", 0)
        // A uid of 0, which is the default when the extra is missing, keeps the screen in
        // own-bargain mode.
        if (uid != 0 && uid != App.UID) {
            isMyBargain = false
            tv_btn_invite_friend.text = "帮好友砍一刀"

            tv_btn_invite_other.visibility = View.VISIBLE
        }

        mPresenter.getBargainOrderDetail(bargainId)
        mPresenter.queryBargainList(page)


        rv_cut_history.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        cutHistoryAdapter = CutHistoryAdapter(cutHistoryList)
        rv_cut_history.adapter = cutHistoryAdapter
        rv_cutting.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        snappingAdapter = SnappingAdapter(snappingList)
        rv_cutting.adapter = snappingAdapter

        // Pull-to-refresh is off; only load-more pages the snap list.
        refresh.setEnableRefresh(false)
        refresh.setOnLoadMoreListener {
            page += 1
            mPresenter.queryBargainList(page)
        }



        iv_back.setOnClickListener(this)
        tv_btn_invite_friend.setOnClickListener(this)
        tv_btn_invite_other.setOnClickListener(this)
    }

    override fun onActivityInject() {
        // Builds the component, fills the @Inject fields, then registers this activity so the
        // presenter can call back.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }


    // The main button has three paths: buy, when the target is reached; share, when the bargain is
    // the user's own; and help-cut for anyone else's bargain.
    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                GenApp.setPosition(0)
                finish()
            }
            tv_btn_invite_friend -> {
                if (isMyBargain) {
                    if (canBuy) {

                        // Buying first fetches the merchant's shop; getShopInfoSuccess then opens
                        // the order screen.
                        mPresenter.getShopInfo(bargaindata.merchantId!!)
                    } else {
                        // A UID of 0 is treated as not logged in.
                        if (App.UID == 0) {
                            ToastUtil.showShort("请先进行登录操作")
                            startActivity(v, LoginActivity::class.java)
                        } else {
                            // The first share click requests a code; getShareCodeSuccess copies it
                            // and shows the dialog.
                            if (code.isEmpty() && shareCodeData != null) {
                                mPresenter.getShareCode(shareCodeData!!)
                            } else {
                                if (code.isNotEmpty() && ClipboardUtil.CopyClipboard(this, code)) {
                                    ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
                                } else {
                                    ToastUtil.showShort("商品分享码获取失败！")
                                }
                            }
                        }
                    }
                } else {
                    mPresenter.helpBargain(bargainId)
                }
            }
            tv_btn_invite_other -> {

                // Ignores clicks until a detail or help response has filled bargaindata.
                if (!::bargaindata.isInitialized) return
                if (progress1 < 100) {
                    val intent = Intent(this, CutProductDetailActivity::class.java)
                    intent.putExtra("productAliasId", aliasId)
                    intent.putExtra("progress", progress1)
                    intent.putExtra("bargainId", bargainProductId)
                    // Passes the price range as "target-origin", for example "40.0-100.0".
                    intent.putExtra("showPrice", "${bargaindata.bargainTargetPrice}-${bargaindata.bargainedOriginPrice}")
                    startActivity(intent)
                    finish()
                } else {
                    ToastUtil.showShort("该商品已被抢光")
                }
            }

        }
    }

    // Runs on every resume, so the extras are read again each time.
    override fun onResume() {
        super.onResume()
        ad = intent.extras!!.getInt("cutAd")
        if (ad == 0) {
            bargainTargetPrice = intent.extras!!.getDouble("bargainTargetPrice")
            bargainedPrice = intent.extras!!.getDouble("bargainedPrice")
        }
    }

    // Ticks every 10 ms on the main thread and redraws the remaining time. An end time of 0 only
    // stops the old timer. Any existing timer is cancelled first, so only one runs at a time.
    fun interval(offerEndTime: Long) {
        if (offerEndTime == 0L) {
            cancel()
        } else {
            cancel()
            mDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { aLong ->
                        if (offerEndTime - System.currentTimeMillis() <= 0) {
                            // After the end time it disposes the timer, but this tick still writes
                            // the label once.
                            cancel()
                        }
                        // Keeps the formatted time only up to its first "秒" and appends "秒" again.
                        tv_left_time_expired.text = String.format(getString(R.string.left_time_expired), DateFormatter.getHourTime(offerEndTime - System.currentTimeMillis()).split("秒")[0] + "秒")
                    }, Consumer { throwable -> interval(offerEndTime) })
        }
    }

    // Safe to call repeatedly; it disposes only a live subscription.
    fun cancel() {
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                Log.e("mDisposable", "---定时器取消---")
            }
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    var isMyBargain = true
    var aliasId = ""

    // Refreshes the same views as the detail callback after a help cut. It does not change
    // aliasId, canBuy or shareCodeData. On failure it only shows the server message, if there is
    // one.
    override fun helpBargainSuccess(it: BargainSuccessVo) {
        if (it.success!!) {
            bargaindata = it.data!!
            interval(it.data!!.endTime!!)
            val list = it.data!!.productImgUrl!!.split(",")
            Glide.with(this).load(list[0]).into(iv_goods_logo)


            // For example, 3 sold of 8 gives 300.0 / 8 = 37.5, which is truncated to 37.
            progress1 = ((it.data!!.bargainSoldNum!! * 100).toDouble() / it.data!!.bargainTotalNum!!).toInt()

            tv_goods_title.text = "【" + it.data!!.bargainTitle + "】 " + it.data!!.productName
            // Share of the possible cut already made. For example, origin 100, price 70 and target
            // 40 give 30 * 100 / 60 = 50.
            progressbar2.progress = ((it.data!!.bargainedOriginPrice!! - it.data!!.bargainedPrice!!) * 100 / (it.data!!.bargainedOriginPrice!! - it.data!!.bargainTargetPrice!!)).toInt()

            progressbar.progress = progress1
            tv_progress.text = progress1.toString() + "%"

            tv_already_sold_num.text = String.format(getString(R.string.already_cut_num), it.data!!.bargainedNum)
            tv_cut_to_get_num.text = String.format(getString(R.string.cut_to_get_num), it.data!!.bargainTargetPrice)

            var price = it.data!!.bargainedOriginPrice!! - it.data!!.bargainedPrice!!
            val cutNum = String.format("%.2f", price)
            tv_cut_num.text = "$cutNum 元"
            // The amount still to cut is the total cut room minus the cut so far. With the numbers
            // above, that is 60 - 30 = 30.
            tv_left_money_to_cut.text = String.format(getString(R.string.left_money_to_cut), it.data!!.bargainedOriginPrice!! - it.data!!.bargainTargetPrice!! - (it.data!!.bargainedOriginPrice!! - it.data!!.bargainedPrice!!))



            cutHistoryList.clear()
            cutHistoryList.addAll(it.data!!.recordList!!)
            cutHistoryAdapter.notifyDataSetChanged()
            progress1 = 0
            if (it.data!!.bargainTotalNum != null && it.data!!.bargainSoldNum != null) {
                // Recomputes the sold percentage with the same truncation; it stays 0 if either
                // count is missing.
                progress1 = (it.data!!.bargainSoldNum!!.toDouble() / it.data!!.bargainTotalNum!! * 100).toInt()
            }
        } else {
            if (it.message != null) {
                ToastUtil.showShort(it.message!!)
            }
        }
    }


    // Fills every view from the bargain detail and caches the data that later clicks need:
    // aliasId, bargainProductId, canBuy and shareCodeData.
    override fun getBargainOrderDetailSuccess(it: BargainSuccessVo) {
        bargaindata = it.data!!
        aliasId = bargaindata.productAliasId!!
        interval(it.data!!.endTime!!)
        // productImgUrl is a comma-separated list; only the first URL is shown and shared.
        val list = it.data!!.productImgUrl!!.split(",")
        Glide.with(this).load(list[0]).into(iv_goods_logo)


        progress1 = ((it.data!!.bargainSoldNum!! * 100).toDouble() / it.data!!.bargainTotalNum!!).toInt()

        tv_goods_title.text = "【" + it.data!!.bargainTitle + "】 " + it.data!!.productName



        progressbar2.progress = ((it.data!!.bargainedOriginPrice!! - it.data!!.bargainedPrice!!) * 100 / (it.data!!.bargainedOriginPrice!! - it.data!!.bargainTargetPrice!!)).toInt()

        progressbar.progress = progress1
        tv_progress.text = progress1.toString() + "%"

        tv_already_sold_num.text = String.format(getString(R.string.already_cut_num), it.data!!.bargainedNum)
        tv_cut_to_get_num.text = String.format(getString(R.string.cut_to_get_num), it.data!!.bargainTargetPrice)

        var price = it.data!!.bargainedOriginPrice!! - it.data!!.bargainedPrice!!
        val cutNum = String.format("%.2f", price)
        tv_cut_num.text = "$cutNum 元"
        tv_left_money_to_cut.text = String.format(getString(R.string.left_money_to_cut), it.data!!.bargainedOriginPrice!! - it.data!!.bargainTargetPrice!! - (it.data!!.bargainedOriginPrice!! - it.data!!.bargainedPrice!!))

        // Target price reached: the owner can buy now
        if (isMyBargain) {
            // Reduces to price <= target. For example, origin 100, target 40 and price 40 give 60
            // <= 60, which is true.
            if (it.data!!.bargainedOriginPrice!! - it.data!!.bargainTargetPrice!! <= it.data!!.bargainedOriginPrice!! - it.data!!.bargainedPrice!!) {
                tv_btn_invite_friend.text = getString(R.string.buy_now)
                canBuy = true
            }
        }

        cutHistoryList.clear()
        cutHistoryList.addAll(it.data!!.recordList!!)
        cutHistoryAdapter.notifyDataSetChanged()
        bargainProductId = it.data!!.bargainProductId!!
        // The price is passed through its string form into BigDecimal, so the share data carries
        // the decimal as the Double prints it.
        shareCodeData = ShareCodeData(bargainId.toString(), it.data!!.bargainTitle!!, list[0], 4, BigDecimal(it.data!!.bargainedPrice!!.toString()))
    }


    // Page 0 replaces the list and ends any refresh; later pages append and end the load-more.
    override fun querySnapListSuccess(it: SnapListVo) {
        if (page == 0) {
            snappingList.clear()
            if (refresh.state == RefreshState.Refreshing) {
                refresh.finishRefresh()
            }
        } else {
            if (refresh.state == RefreshState.Loading) {
                refresh.finishLoadMore()
            }
        }
        snappingList.addAll(it.data!!)
        snappingAdapter.notifyDataSetChanged()
        // The "more" section is hidden only when no snap items have been loaded at all.
        ll_more.visibility = View.VISIBLE
        if (snappingList.isEmpty()) {
            ll_more.visibility = View.GONE
        }
    }

    // Builds a one-shop, one-product order at the bargained price with quantity 1, serializes it
    // to formatted JSON and hands it to ConfirmOrderActivity. It needs bargaindata from an earlier
    // detail or help response.
    override fun getShopInfoSuccess(it: ShopVo) {
        shopData = it.data!!
        val shopList = ArrayList<ShopListData>()
        val list = ArrayList<ProductListData>()
        list.add(ProductListData(bargaindata.bargainProductSkuId!!, "", 1, bargaindata.bargainedPrice!!, bargaindata.productName!!, bargaindata.productImgUrl!!, aliasId,
                bargaindata.bargainStockNum!!))
        shopList.add(ShopListData(shopData.id!!, shopData.name!!, shopData.addressStr!!, list))
        val mConfirmOrderData = ConfirmOrderData(shopList)


        val json = Gson().toJson(mConfirmOrderData)
        val format = JsonUtil.formatJson(json)

        val intent = Intent(this, ConfirmOrderActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("confirmAd", 0)
        bundle.putString("confirmOrderData", format)
        bundle.putInt("bargainUserJoinId", bargainId)
        bundle.putInt("confirm_order_type", 2)
        intent.putExtras(bundle)
        startActivity(intent, bundle)
    }


    // Keeps any previously cached code when the response has no string. A failed clipboard copy
    // and an empty code both show the failure toast.
    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        if (it.data?.str != null) {
            code = it.data!!.str!!
        }
        if (code.isNotEmpty()) {
            if (ClipboardUtil.CopyClipboard(this, code)) {
                ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
            } else {
                ToastUtil.showShort("商品分享码获取失败！")
            }
        } else {
            ToastUtil.showShort("商品分享码获取失败！")
        }
    }
}
