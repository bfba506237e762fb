/*
 * Shows one bargain order, either the current user's own or another user's, and lets the viewer
 * pay, share a code or help cut the price. initViews reads the intent extras, decides whose
 * bargain it is, wires the click handlers and asks the presenter for the order detail. The
 * presenter answers through the CutDetailMvpView callbacks here; both detail callbacks store the
 * result in bargaindata and pass it through fullData. fullData fills the views, sets canBuy,
 * builds shareCodeData and restarts the countdown held in mDisposable. onClick reads those fields,
 * so it depends on a detail callback having already set bargaindata.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.BargainedResultData
import cn.garberio.zlyj.pojo.BargainedResultVo
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.pojo.RecordListItem
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.ui.adapter.HelpListAdapter
import cn.garberio.zlyj.ui.mvpview.CutDetailMvpView
import cn.garberio.zlyj.ui.presenter.CutDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.utils.JsonUtil
import cn.garberio.zlyj.utils.MySpannableString
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cut_order_detail.*

class CutOrderDetailsActivity : BaseActivity(), CutDetailMvpView {

    // Copied from the loaded detail in fullData.
    var bargainProductId: Int = 0
    var bargainUserJoinId: Long = 0 //砍价单id
    // Read from the intent with a default of 0; a value of 1 on the user's own bargain makes
    // fullData open the enter-name success dialog.
    var cutStatus: Int = 0
    // A value of 0 or App.UID marks the bargain as the current user's own.
    var uid: Int = 0
    lateinit var helpListAdapter: HelpListAdapter
    var recordList: MutableList<RecordListItem> = ArrayList()
    // Starts true and is cleared in initViews for another user's bargain; it decides what tv_right
    // does and which result text fullData shows.
    var isMyBargain: Boolean = true
    // Set by queryCutOrderSuccess or helpCutOrderSuccess; getShopInfoSuccess and onClick read it
    // and fail if no detail has arrived yet.
    lateinit var bargaindata: BargainedResultData

    lateinit var shopData: ShopData
    var aliasId: String = ""

    // Countdown subscription from interval, disposed through cancel.
    var mDisposable: Disposable? = null
    // Set true by fullData once the user's own bargain reaches the floor price; it turns tv_right
    // into payment and switches the countdown text resource.
    var canBuy = false
    // Set after a successful help cut, so fullData hides tv_right and reports the first record's
    // amount.
    var isHelpCutSuc = false
    // Cached share code; while it is empty, tapping tv_right requests a new one instead of reusing
    // it.
    var code: String = ""
    private var api: IWXAPI? = null
    // Rebuilt on every fullData call and used as the request for getShareCode.
    var shareCodeData: ShareCodeData? = null

    @Inject
    lateinit var mPresenter: CutDetailPresenter

    // mPresenter exists only after this injection, and attachView lets the presenter deliver the
    // callbacks below to this activity.
    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)

        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        ofLoadingArea(scrollView)

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        // The intent must carry extras or the !! throws; a missing cutStatus becomes 0.
        cutStatus = intent.extras!!.getInt("cutStatus",0)

        // Without a uid extra, the page is treated as the current user's own bargain. A server
        // link (RouterUtil.ofPathRouter2) hands its values on as text.
        uid = intent.extras!!.getString("uid")?.toInt() ?: intent.extras!!.getInt("uid", App.UID)
        // A missing extra turns into the text "null" through the string template; the value is
        // later sent as the product's alias in getShopInfoSuccess.
        aliasId = "${intent.extras!!.getString("productAliasId")}"
        // A text extra is parsed as a Long and wins over a long extra, which defaults to 0; text
        // that is not a number throws.
        bargainUserJoinId = intent.extras!!.getString("bargainUserJoinId")?.toLong() ?: intent.getLongExtra("bargainUserJoinId", 0)

        // The user's own bargain keeps the default texts and flags.
        if (uid == 0 || uid == App.UID) {
        } else {
            isMyBargain = false
            tv_hint.text = "我发现了一件好货，一起来砍价拿"
            tv_left.text = "我也参加"
            tv_right.text = "帮忙砍价"
            ruleOfActivity.visibility = View.GONE
        }

        rvHelpList.layoutManager = LinearLayoutManager(this)
        // The adapter holds this same list object, which fullData changes in place before
        // notifying, so recordList must not be reassigned.
        helpListAdapter = HelpListAdapter(this, recordList, false)
        rvHelpList.adapter = helpListAdapter
        // Every listener is this activity, so all taps go through onClick.
        tv_left.setOnClickListener(this)
        tv_right.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        tv_view_all.setOnClickListener(this)
        rl_cut_order_goods.setOnClickListener(this)

        // The answer arrives in queryCutOrderSuccess.
        mPresenter.queryCutOrderDetail(bargainUserJoinId, uid)
    }

    // Reached after tv_right is tapped while canBuy is set. It wraps the single product, at its
    // bargained price and quantity 1, in one shop entry, serializes it to JSON for
    // ConfirmOrderActivity and closes this page. Every !! field must be present.
    override fun getShopInfoSuccess(it: ShopVo) {
        shopData = it.data!!
        val shopLists: MutableList<ShopListData> = ArrayList<ShopListData>()
        val productList: MutableList<ProductListData> = ArrayList<ProductListData>()
        productList.add(ProductListData(
                bargaindata.bargainProductSkuId!!,
                "",
                1,
                bargaindata.bargainedPrice!!,
                bargaindata.productName!!,
                bargaindata.productImgUrl!!,
                aliasId,
                bargaindata.bargainStockNum!!
        ))
        shopLists.add(ShopListData(
                shopData.id!!,
                shopData.name!!,
                shopData.addressStr!!,
                productList
        ))
        val confirmOrderData = ConfirmOrderData(shopLists)
        val jsonParams = JsonUtil.formatJson(Gson().toJson(confirmOrderData))
        val intent = Intent(this, ConfirmOrderActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("confirmAd", 0)
        bundle.putString("confirmOrderData", jsonParams)
        bundle.putInt("bargainUserJoinId", bargainUserJoinId.toInt())
        bundle.putInt("buyLimitNum", 1)
        bundle.putInt("confirm_order_type", 2)
        intent.putExtras(bundle)
        // The same bundle goes in as the extras and as the second argument of startActivity.
        startActivity(intent, bundle)
        finish()
    }

    override fun helpCutOrderSuccess(it: BargainedResultVo) {
        bargaindata = it.data!!
        isHelpCutSuc = true
        // Example: origin 100, bargained 70, floor 50 gives a difference of 30 and a schedule of
        // 30 / 50 * 100 = 60.
        val different = bargaindata.bargainedOriginPrice!! - bargaindata.bargainedPrice!!
        val schedule = different / (bargaindata.bargainedOriginPrice!! - bargaindata.bargainTargetPrice!!) * 100
        if (!isMyBargain) {
            // Only a helper sees this dialog; it shows the amount in the first entry of the
            // returned recordList, which must not be empty.
            ShowDialogIntegration.showHelpCutSuccess(this, bargaindata.recordList!![0].bargainedPrice!!.toString(), schedule.toInt())
        }
        // Because isHelpCutSuc is now set, fullData hides tv_right and shows the help result.
        fullData(bargaindata)
    }

    override fun queryCutOrderSuccess(it: BargainedResultData) {
        bargaindata = it
        fullData(it)
    }

    fun fullData(it: BargainedResultData) {
        GlideUtils.loadImage(this, it.userAvatar, iv_user_head)
        tv_nick_name.text = it.userNickname
        // productImgUrl is a comma-separated list, and only its first entry is used, here and for
        // the share image.
        GlideUtils.loadImage(this, it.productImgUrl!!.split(",")[0], iv_goods_cover)
        tv_goods_name.text = it.productName
        onlyQuantityLeft.text = String.format(getString(R.string.only_quantity_left), it.bargainStockNum)
        tv_floor_price.text = String.format(getString(R.string.bargain_floor_price), it.bargainTargetPrice)
        val originPrice = "￥%.2f".format(it.bargainedOriginPrice)
        tv_original_price.text = MySpannableString(this, originPrice).strikethrough()
        // Subtracting BigDecimals built from the text keeps the digits exact: 0.3 minus 0.1 gives
        // 0.2, where the same subtraction on doubles gives 0.19999999999999998.
        val discountPrice = "${BigDecimal(it.bargainedOriginPrice!!.toString()).subtract(BigDecimal(it.bargainedPrice!!.toString()))}"
        val different = it.bargainedPrice!! - it.bargainTargetPrice!!
        val lastPrice = String.format(getString(R.string.bargaining_situation), BigDecimal(discountPrice), BigDecimal(different.toString()))
        // The two ranges are character offsets into the formatted text and depend on the layout of
        // R.string.bargaining_situation: the first runs from index 2 to discountPrice.length + 4,
        // the second from discountPrice.length + 7 to the end.
        bargainingSituation.text = MySpannableString(this, lastPrice)
                .ranges(
                        mutableListOf(
                                Pair(2, discountPrice.length + 4),
                                Pair(discountPrice.length + 7, lastPrice.length)
                        )
                )
                .textColor(R.color.red_F72343)
        //已经砍掉的金额/（原价-底价）*100
        val schedule =   (it.bargainedOriginPrice!!-it.bargainedPrice!!)/(it.bargainedOriginPrice!!-it.bargainTargetPrice!!)*100
        // The bar takes the truncated value, so 59.9 becomes 59.
        bargainProgress.progress = schedule.toInt()
        if (isMyBargain) {
            // At or below the floor, the user's own bargain switches to the payment state, and the
            // text set above is replaced.
            if (it.bargainedPrice!! <= it.bargainTargetPrice!!) {
                canBuy = true
                tv_left.visibility = View.GONE
                tv_right.text = "立即支付"
                bargainingSituation.text = "砍价成功,请在活动结束之前完成付款"
            }
        } else {
            if (isHelpCutSuc) {
                tv_right.visibility = View.GONE
                bargainingSituation.text = "帮砍成功，已为好友砍掉${it.recordList!![0].bargainedPrice}元"
            }
        }
        // Each call restarts the countdown because interval cancels any earlier timer first;
        // endTime must be present.
        interval(it.endTime!!)
        // Clearing before refilling keeps repeated loads from duplicating rows; a null list leaves
        // the section hidden.
        recordList.clear()
        if (it.recordList != null) {
            recordList.addAll(it.recordList)
        }
        if (recordList.size > 0) {
            ll_help_bargain.visibility = View.VISIBLE
            helpListAdapter.notifyDataSetChanged()
        } else {
            ll_help_bargain.visibility = View.GONE
        }
        bargainProductId = it.bargainProductId!!
        // The code id, title, first image and origin price all come from the detail just loaded.
        shareCodeData = ShareCodeData(it.id.toString(), it.bargainTitle, it.productImgUrl!!.split(",")[0], 4, BigDecimal(it.bargainedOriginPrice.toString()))
        if (isMyBargain && cutStatus == 1 && shareCodeData!=null) {
            // The dialog receives the presenter and shareCodeData, along with the amount already
            // cut and the progress.
            ShowDialogIntegration.showEnterNameSuccess(this, "${(it.bargainedOriginPrice!! - it.bargainedPrice!!)}", schedule.toInt(), mPresenter, shareCodeData!!)
        }
    }

    // A missing code in the reply keeps any earlier code. A non-empty code is copied and the
    // WeChat share dialog opens; otherwise a failure toast shows. api is set in initViews.
    override fun getShareCodeSuccess(it: ShareCodePostVo) {
         it.data?.str?.let {
           code=it
         }
        if(code?.isNotEmpty()!!){
            if (ClipboardUtil.CopyClipboard(this, code)) {
                ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
                return
            }
        }
        ToastUtil.showShort("商品分享码获取失败！")
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_view_all -> {
                // With more than two records the full list opens in a dialog; with two or fewer, a
                // toast says everything is already shown.
                if (recordList.size > 2) {
                    ShowDialogIntegration.showHelpCutList(this,recordList)
                } else {
                    ToastUtil.showShort("已展示全部！")
                }
            }
            R.id.iv_back -> finish()
            // Both open the goods bargain route with the alias and product id from bargaindata,
            // then close this page.
            R.id.rl_cut_order_goods,R.id.tv_left -> { //跳转商品砍价详情
                ARouter.getInstance()
                        .build("/marketing/cutOrderGoodsDetails")
                        .withString("productAliasId", bargaindata.productAliasId)
                        .withLong("bargainProductId", bargaindata.bargainProductId!!.toLong())
                        .navigation()
                finish()
            }
            // For the user's own bargain, canBuy leads to getShopInfo and then getShopInfoSuccess.
            // Otherwise a logged-in user fetches a share code once and reuses the cached code
            // after that. A helper triggers a help cut.
            R.id.tv_right -> {
                if (isMyBargain) {
                    if (canBuy) {
                        mPresenter.getShopInfo(bargaindata.merchantId!!)
                    } else {
                        // An App.UID of 0 means nobody is logged in, so the login page opens
                        // instead.
                        if (App.UID == 0) {
                            ToastUtil.showShort("请先进行登录操作")
                            startActivity(v, LoginActivity::class.java)
                            return
                        }
                        val dataVo=shareCodeData
                        if(code.isEmpty()&&dataVo!=null){
                            mPresenter.getShareCode(shareCodeData!!)
                        }else{
                            if(code?.isNotEmpty()!!){
                                if (ClipboardUtil.CopyClipboard(this, code)) {
                                    ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
                                    return
                                }
                            }
                            ToastUtil.showShort("商品分享码获取失败！")
                        }
                    }
                } else {
                    // Only an exact match with the floor price blocks the request; anything else
                    // goes to helpCutOrder, whose answer arrives in helpCutOrderSuccess.
                    if (bargaindata.bargainedPrice == bargaindata.bargainTargetPrice) {
                        ToastUtil.showShort("来晚了~,砍单已完成")
                    } else {
                        mPresenter.helpCutOrder(bargainUserJoinId)
                    }
                }
            }
        }
    }

    // Ticks every 10 ms on the main thread and redraws the remaining time. An end time of 0 only
    // stops any running timer.
    fun interval(offerEndTime: Long) {
        if (offerEndTime == 0L) {
            cancel()
            return
        } else {
            cancel()
            mDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // The timer stops once the deadline passes, and this tick leaves the text
                        // as it was.
                        if (offerEndTime - System.currentTimeMillis() <= 0) {
                            cancel()
                            return@Consumer
                        }
                        if (canBuy) {
                            // Splitting at the seconds unit and adding it back keeps the text up
                            // to the seconds and drops anything after it; canBuy picks the
                            // payment-deadline wording.
                            tv_expiration.text = String.format(getString(R.string.left_time_expired2), DateFormatter.getHourTime(offerEndTime - System.currentTimeMillis()).split("秒").get(0) + "秒")
                        } else {
                            tv_expiration.text = String.format(getString(R.string.left_time_expired), DateFormatter.getHourTime(offerEndTime - System.currentTimeMillis()).split("秒").get(0) + "秒")
                        }
                    }, Consumer {
                        // On an error the countdown starts again, and interval cancels the failed
                        // subscription first.
                        interval(offerEndTime)
                    })
        }
    }

    // Calling this again does nothing when the timer is null or already disposed.
    fun cancel() {
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                Log.e("mDisposable", "---定时器取消---")
            }
        }
    }

    // The timer is stopped first so that no tick writes to the views after the page is destroyed.
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    // BaseActivity takes the page layout from here.
    override fun getContentViewId(): Int = R.layout.activity_cut_order_detail
}
