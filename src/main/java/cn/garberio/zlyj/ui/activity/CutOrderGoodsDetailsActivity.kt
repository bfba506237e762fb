/*
 * Shows a bargain product's detail page and lets the user start a bargain, share the product or
 * contact the shop. Each resumeViews asks the presenter for the bargain detail.
 * queryCutGoodsDetailSuccess then fills the banner, prices, countdown, guarantees, delivery text,
 * SKU lookup maps, parameter list and HTML description, and stores bargainGoodsDetailData for the
 * click handlers. onClick sends requests through the presenter, whose callbacks (share code, shop
 * info, reviews, bargain result) update shared fields such as code, shopData and isDoCutOrder. An
 * RxJava interval drives the countdown and closes the page when the end time passes. onDestroy
 * disposes that timer, records a footprint and unregisters from the event bus.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.AttrsItem
import cn.garberio.zlyj.pojo.BargainGoodsDetailData
import cn.garberio.zlyj.pojo.BargainGoodsDetailDataVo
import cn.garberio.zlyj.pojo.BargainProductDetailRpcRequest
import cn.garberio.zlyj.pojo.BargainStartRequest
import cn.garberio.zlyj.pojo.BargainedResultVo
import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.pojo.GuaranteesItem
import cn.garberio.zlyj.pojo.LogisticsServicesItem
import cn.garberio.zlyj.pojo.ParameterMapData
import cn.garberio.zlyj.pojo.ProductDetailData
import cn.garberio.zlyj.pojo.ProductMsgVo
import cn.garberio.zlyj.pojo.ProductReviewsItem
import cn.garberio.zlyj.pojo.ProductSkusItem
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.ui.adapter.ParameterAdapter
import cn.garberio.zlyj.ui.mvpview.CutGoodsDetailMvpView
import cn.garberio.zlyj.ui.presenter.CutGoodsDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import cn.garberio.zlyj.utils.LogUtil
import cn.garberio.zlyj.utils.MySpannableString
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.utils.net.MessageEvent

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_cut_order_goods_detail.*

import org.greenrobot.eventbus.Subscribe

class CutOrderGoodsDetailsActivity : BaseActivity() , CutGoodsDetailMvpView, NestedScrollView.OnScrollChangeListener {


    /**
     * Filled by Dagger in onActivityInject, which also attaches this activity as the presenter's
     * view.
     */
    @Inject
    lateinit var mPresenter: CutGoodsDetailPresenter

    /**
     * Assigned only in queryCutGoodsDetailSuccess; the tvEnterName branch checks isInitialized
     * before sending a bargain request.
     */
    private lateinit var bargainGoodsDetailData: BargainGoodsDetailData

    var collectionId: Int? = null

    /**
     * Built at the end of the detail callback with type 1; the share click sends it to the
     * presenter when no share code is cached yet.
     */
    var shareCodeData: ShareCodeData? = null

    var bargainProductId = 0L

    /**
     * Holds 0 while the floating bar ll_hide is hidden and 1 once it is shown, so onScrollChange
     * runs each fade animation only once per crossing instead of on every scroll event.
     */
    var ad = 0

    var p = 0

    private var productDetail: ProductDetailData? = null

    lateinit var shopData: ShopData

    lateinit var parameterAdapter: ParameterAdapter

    var merchantId = 0
    /**
     * Built from the bargain result in doCutOrderSuccess with type 4 and the bargain target price.
     */
    private var mShareCodeData: ShareCodeData? = null

    private var api: IWXAPI? = null

    private var userId = 0
    /**
     * Returns the id cached by onResume; the click handlers treat 0 as not logged in.
     */
    override fun getUserId(): Int {
        return userId
    }



     fun setUserId(userId: Int) {
        this.userId = userId
     }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so returning from LoginActivity picks up the new id.
        userId = GenApp.preferencesHelper.getIntConfig("user_id")

    }






    /**
     * True while a bargain request may be sent; tvEnterName clears it when sending, and both
     * doCutOrderSuccess and doCutOrderFail set it back, so repeated taps send only one request at
     * a time.
     */
    var isDoCutOrder = true
    /**
     * Set to false when the detail has no SKUs or no attrs; tvEnterName then shows a toast instead
     * of starting a bargain.
     */
    private var isSkuRight = true


    var mDisposable: Disposable? = null

    var showPrice: String = ""
    /**
     * Keyed by the sorted attribute value ids of an in-stock SKU. ArrayList keys hash and compare
     * by content, so a lookup list must hold the same ids in the same sorted order, and a key list
     * must not be changed after insertion.
     */
    var discountIdMap = HashMap<ArrayList<Int>, Int>()

    var productId = 0L
    var reviewsList = mutableListOf<ProductReviewsItem>()
    var couponList = mutableListOf<CouponsItem>()
    var guaranteeList = mutableListOf<GuaranteesItem>()
    var logisticsServiceList = mutableListOf<LogisticsServicesItem>()
    var productSkus = arrayListOf<ProductSkusItem>()
    var attrs = arrayListOf<AttrsItem>()
    var imageList = mutableListOf<String>()
    var parameterMap = mutableListOf<ParameterMapData>()

    var aliasId = ""

    var bargainProductSkuId = 0

    var bargainTargetPrice = 0.0

    /**
     * Routes every listed view's clicks to onClick, registers on the event bus (matched by
     * unregister in onDestroy) and requests the newest review. The parameter adapter is bound to
     * the parameterMap list itself, so the detail callback refills that list and calls
     * notifyDataSetChanged.
     */
    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        GenApp.bus.register(this)
        ofLoadingArea(ll_content)
        api =  WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Throws if the intent has no extras at all.
        aliasId = intent.extras!!.getString("productAliasId").toString()
        bargainProductId = intent.getLongExtra("bargainProductId", 0)

        iv_back.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        iv_back2.setOnClickListener(this)
        iv_share2.setOnClickListener(this)
        rl_promotion.setOnClickListener(this)
        rl_guarantee.setOnClickListener(this)
        rl_delivery.setOnClickListener(this)
        ll_evaluate.setOnClickListener(this)
        tvDirectPurchase.setOnClickListener(this)
        tvEnterName.setOnClickListener(this)
        sl_service.setOnClickListener(this)
        mPresenter.getNewestProductReview(aliasId)

        // One span in vertical orientation makes the staggered grid a single-column list.
        rv_paramter.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        parameterAdapter = ParameterAdapter(parameterMap)
        rv_paramter.adapter = parameterAdapter

        scrollView.setOnScrollChangeListener(this)




    }


    /**
     * Runs on every resume, so the detail callback can fire more than once; that is why it clears
     * its lists and maps before refilling them.
     */
    override fun resumeViews() {
        super.resumeViews()
        mPresenter.queryCutGoodsDetail(BargainProductDetailRpcRequest(aliasId, bargainProductId))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_cut_order_goods_detail
    }

    /**
     * Compares the scroll offset with the banner height. With a 600 px banner, scrolling to 650
     * while ad is 0 fades the bar in and sets ad to 1; scrolling back to 590 fades it out. An
     * offset of exactly 600 counts as past the banner.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val showAnimation = AlphaAnimation(0.0f, 1.0f)
        val goneAnimation = AlphaAnimation(1.0f, 0.0f)
        showAnimation.duration = 500
        goneAnimation.duration = 500

        if (scrollY >= vp_banner.height && ad == 0) {
            ad = 1
            ll_hide.startAnimation(showAnimation)
            ll_hide.visibility = View.VISIBLE
        } else if (scrollY < vp_banner.height && ad == 1) {
            ad = 0
            ll_hide.startAnimation(goneAnimation)
            ll_hide.visibility = View.INVISIBLE
        }
    }

    var code = ""


    /**
     * Caches the returned string in code so later share taps reuse it without another request; the
     * WeChat dialog opens only if the code is non-empty and copying it to the clipboard succeeded.
     */
    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        it.data?.let {
            it.str?.let { str ->
                code = str
            }
        }
        val b = code.isNotEmpty() && ClipboardUtil.CopyClipboard(this, code)
        if (b) {
            ShowDialogIntegration.showShareWxDialog(this, code,api!!,"商品分享码已复制，快去发送给小伙伴吧")
        } else {
            ToastUtil.showShort("商品分享码获取失败！")
        }
    }

    /**
     * The chat branch of onClick returns without action until this has run.
     */
    override fun getShopInfoSuccess(it: ShopVo) {
        shopData = it.data!!

    }

    /**
     * Returns at once when the response has no data.
     */
    override fun queryCutGoodsDetailSuccess(it: BargainGoodsDetailDataVo) {
        val data = it.data ?: return
        val name = data.name
        val cover = data.cover
        productDetail = ProductDetailData(aliasId = data.aliasId, name = name, cover = cover)
        ll_hide.visibility = View.INVISIBLE

        // Uses the banner URLs when present; otherwise the cover becomes the single banner image.
        imageList.clear()
        if (data.bannerUrls != null) {
            imageList.addAll(data.bannerUrls!!)
            vp_banner.setImageLoader(GlideUrlImageLoader)
            vp_banner.setImages(imageList)
            vp_banner.isAutoPlay(false)
            vp_banner.start()
        } else {
            imageList.add(data.cover!!)
            vp_banner.setImageLoader(GlideUrlImageLoader)
            vp_banner.setImages(imageList)
            vp_banner.isAutoPlay(false)
            vp_banner.start()
        }
        bargainGoodsDetailData = data
        this.productId = data.productId!!
        // Formats the bargain price to two decimals; for example 9.9 is shown as 9.90.
        tv_lowest_price.text = String.format("最低价%.2f元", BigDecimal(bargainGoodsDetailData!!.bargainPrice!!.toString()))
        tv_original_price.text = MySpannableString(this, String.format(getString(R.string.goods_original_price), bargainGoodsDetailData!!.showPriceStr.toString())).strikethrough()
         // Calling interval again below first cancels this subscription, so only one countdown
         // keeps running.
         interval(bargainGoodsDetailData!!.endTime!!)
        tv_product_name.text = bargainGoodsDetailData!!.name
        tv_purchase_limit.text = String.format(getString(R.string.purchase_limit),bargainGoodsDetailData!!.buyLimitNum.toString())
        // Takes the price from the first SKU; an empty SKU list throws here, before the SKU checks
        // further down.
        showPrice = bargainGoodsDetailData!!.productSkus!![0].showPrice.toString()
        val mSpan =MySpannableString(this,"直接购买\n￥$showPrice")
        // Scaling starts at index 4, just after the four-character label, so the price line is
        // drawn at 75% size.
        mSpan.range(4, "直接购买\n￥$showPrice".length -1).scaleSize(0.75f)
        tvDirectPurchase.text =mSpan
        interval(data.endTime!!)

        // Only the first two guarantee titles are shown; getOrNull leaves the second line empty
        // when there is just one.
        if (data.guarantees!!.isNotEmpty()) {
            guaranteeList.clear()
            guaranteeList.addAll(data.guarantees!!)
            tv_guarantee1.text = guaranteeList[0].title
            tv_guarantee2.text = guaranteeList.getOrNull(1)?.title
        }

        if (data.logisticsServices!!.isNotEmpty()) {
            logisticsServiceList.clear()
            logisticsServiceList.addAll(data.logisticsServices!!)

            val content = StringBuilder()
            // Joins titles with "、"; for example titles A and B give "A、B".
            logisticsServiceList.forEachIndexed { index, item ->
                if (index == 0)
                    content.append(item.title.toString())
                else
                    content.append("、${item.title}")
            }
            txt_delivery_tip.text = content.toString()

        }

        //sku 属性转换
        productSkus.clear()
        // The lookup maps are cleared so that a repeated detail callback does not keep keys from
        // the previous response.
        attrs.clear()
        result.clear()
        priceMap.clear()
        imageMap.clear()
        quantityMap.clear()
        add.clear()
        if (data.productSkus != null && data.productSkus!!.isNotEmpty()) {
            if (data.attrs != null && data.attrs!!.isNotEmpty()) {
                productSkus.addAll(data.productSkus!!)
                attrs.addAll(data.attrs!!)
                val attrsSize = attrs.size

                // Collects each attribute's value ids in attribute order; for example colour
                // {11,12} and size {21,22} give [[11,12],[21,22]].
                for (a in 0 until attrsSize) {
                    val arrayList = ArrayList<Int>()
                    for (b in 0 until attrs[a].attrValues!!.size) {
                        arrayList.add(attrs[a].attrValues!![b].attrValueId!!)
                    }
                    result.add(arrayList)
                }
                // Only SKUs with stock above zero get a key. Duplicate value ids are dropped, then
                // the list is sorted, so skuAttrs with values 21 and 11 give the key [11,21].
                // Discount, price, image, quantity and SKU id are stored under that key, and the
                // key is added to add.
                for (n in 0 until productSkus.size) {
                    val quantity = productSkus[n].stockQuantity!!
                    if (quantity > 0) {
                        val arrayList = ArrayList<Int>()
                        val arrayList2 = ArrayList<Int>()
                        for (m in 0 until productSkus[n].skuAttrs!!.size) {
                            if (!arrayList.contains(productSkus[n].skuAttrs!![m].attrValueId!!)) {
                                arrayList.add(productSkus[n].skuAttrs!![m].attrValueId!!)
                                arrayList2.add(productSkus[n].skuAttrs!![m].attrId!!)
                            }
                        }
                        arrayList.sort()
                        discountIdMap.put(arrayList, productSkus[n].discountId!!)
                        priceMap[arrayList] = productSkus[n].showPrice!!
                        imageMap[arrayList] = productSkus[n].imgUrl!!
                        quantityMap[arrayList] = quantity
                        skuIdMap[arrayList] = productSkus[n].id!!
                        add.add(arrayList)
                    }
                }

            } else {
                isSkuRight = false
            }
        } else {
            isSkuRight = false
        }

        merchantId = data.merchantId!!
        mPresenter.getShopInfo(data.merchantId!!)
        // The anonymous TypeToken subclass keeps the generic List<ParameterMapData> type, so Gson
        // builds ParameterMapData elements instead of plain maps.
        val type = object : TypeToken<List<ParameterMapData>>() {

        }.type
        val parameterDataList = Gson().fromJson<List<ParameterMapData>>(data.paramterMap, type)
        parameterMap.clear()
        parameterMap.addAll(parameterDataList)
        parameterAdapter.notifyDataSetChanged()
        webView.webViewClient = WebViewClient()//跳网页事件代理
        webView.isHorizontalScrollBarEnabled = false//不显示水平滚动条
        webView.settings.javaScriptEnabled = true//支持js
        webView.settings.domStorageEnabled = true//本地存储的模式
        webView.settings.setAppCacheEnabled(false)//不应用的缓存
        webView.settings.useWideViewPort = true //调整到适合webview的大小
        //屏幕适配
        webView.setInitialScale(25)
        //设置webView是否可以访问文件
        webView.settings.setAllowFileAccess(true)
        // 设置 缓存模式
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true//进行网页的缩放，宽度匹配到屏幕中
        webView.settings.builtInZoomControls = false//屏幕是否带缩放工具
        webView.settings.defaultTextEncodingName = "utf-8"
        // The description HTML goes through CommonUtil.getNewContent and is loaded with a null
        // base URL.
        webView.loadDataWithBaseURL(null, CommonUtil.getNewContent(data.desc), "text/html", "utf-8", null)

        collectionId = data.collectionId


        // Uses the part of priceStr before the first "-", so "59.00-89.00" gives 59.00; a
        // non-numeric part makes toBigDecimal throw NumberFormatException.
        shareCodeData = ShareCodeData(bargainProductId.toString(),data.bargainTitle!!, data.cover!!,1,data.priceStr!!.split("-")[0].toBigDecimal())


    }


    /**
     * Re-enables the bargain button, then opens the cut order details route with the alias id,
     * cutStatus 1 and the new join id.
     */
    override fun doCutOrderSuccess(it: BargainedResultVo) {
        isDoCutOrder = true
        mShareCodeData = ShareCodeData(it.data!!.bargainProductId.toString(),it.data!!.bargainTitle!!, it.data!!.productImgUrl!!,4,it.data!!.bargainTargetPrice!!.toBigDecimal())
        ARouter.getInstance().build("/marketing/cutOrderDetails").withString(
            "productAliasId",
            it.data!!.productAliasId
        ).withInt("cutStatus", 1).withLong("bargainUserJoinId", it.data!!.id!!.toLong()).navigation()

    }


    /**
     * Only re-enables the bargain button so the user can try again.
     */
    override fun doCutOrderFail(it: Throwable?) {
        LogUtil.d("enter name failed")
        isDoCutOrder = true

    }

    /**
     * The count label shows "99+" when more than 99 reviews are returned, and the first review
     * fills the preview. An empty list hides the preview, shows the empty text and a count of 0.
     */
    override fun getProductReviewsSuccess(it: ProductsReviewsVo) {
        reviewsList.clear()
        val list = it.data!!.productReviews!!
        if (list.isNotEmpty()) {
            reviewsList.addAll(list)
            if (reviewsList.size > 99) {
                tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), "99+")
            } else {
                tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), reviewsList.size.toString())
            }
            Glide.with(this).load(reviewsList[0].uavater).into(iv_evaluate)
            tv_evaluate_name.text = reviewsList[0].uname
            tv_evaluate_context.text = reviewsList[0].des
        } else {
            rl_evaluate_content.visibility = View.GONE
            tv_no_evaluate.visibility = View.VISIBLE
            tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), "0")
        }
    }




    /**
     * Branches are tested in order and only the first match runs.
     */
    override fun onClick(v: View?) {
        when {
            v== iv_back || v== iv_back2 -> {
                finish()
                GenApp.position = 0
            }
            // The login check here uses App.UID, not userId. A cached code is copied and shown at
            // once. With no code and the detail loaded, the code is requested and shown later by
            // getShareCodeSuccess. Any other case, such as a failed copy or a detail not yet
            // loaded, ends in a toast.
            v==iv_share || v==iv_share2 -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(this,v!!,LoginActivity::class.java)
                } else {
                    if (code.isNotEmpty() && ClipboardUtil.CopyClipboard(this, code)) {
                        ShowDialogIntegration.showShareWxDialog(this, code,api!!,"商品分享码已复制，快去发送给小伙伴吧")

                    } else if (code.isEmpty() && null != shareCodeData){
                        mPresenter.getShareCode(shareCodeData!!)
                    } else {
                        ToastUtil.showShort("商品分享码获取失败！")
                    }

                }

            }
            // Needs a logged-in user and shop info from getShopInfoSuccess. It bundles the
            // merchant and a product summary of type 0 for ChatActivity.
            v== sl_service -> {
                if (userId == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                } else {
                    // Returns from onClick with no feedback while the shop info has not arrived
                    // yet.
                    if (!::shopData.isInitialized) return
                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", merchantId)
                    bundle.putString("merchant_name", shopData.name)
                    bundle.putString("merchant_avatar", shopData.logoUrl)

                    val productMsg = ProductMsgVo()
                    productMsg.aliasId = aliasId
                    productMsg.productId = productId.toString()
                    productMsg.title = bargainGoodsDetailData!!.name
                    productMsg.name = bargainGoodsDetailData!!.name
                    productMsg.price = bargainGoodsDetailData!!.priceStr
                    productMsg.cover = bargainGoodsDetailData!!.cover
                    productMsg.type = 0

                    bundle.putParcelable("product_data", productMsg)
                    startActivity(this, sl_service, ChatActivity::class.java, bundle)
                }

            }
            v== rl_promotion -> {
                ShowDialogIntegration.showPromotionDialog(this, null, null, null, 0)

            }
            v== rl_guarantee -> {
                ShowDialogIntegration.showGuaranteeDialog(this, guaranteeList)

            }
            v== rl_delivery -> {
                ShowDialogIntegration.showDeliveryDialog(this, logisticsServiceList)

            }
            v== sl_service -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                } else {

                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", -1)
                    startActivity(this, v!!, ChatActivity::class.java, bundle)
                }
            }
            v== ll_evaluate -> {
                val intent = Intent(this, EvaluateDetailActivity::class.java)
                intent.putExtra("aliasId", aliasId)
                startActivity(intent)
            }
            v== tvDirectPurchase -> {
                val intent = Intent(this, ProductDetailActivity::class.java)
                intent.putExtra("aliasId", aliasId)
                intent.putExtra("merchantId", merchantId)
                startActivity(intent)
            }
            // Checks in this order: valid SKUs, login, then that no request is pending and the
            // detail has loaded. The request carries the detail's bargainProductSkuId and the
            // value 1.
            v==tvEnterName  -> {
                if (!isSkuRight) {
                    ToastUtil.showShort("该商品SKU不存在")
                    return
                }
                if (userId == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this, LoginActivity::class.java))
                } else {
                    if (isDoCutOrder && ::bargainGoodsDetailData.isInitialized) {
                        mPresenter.doCutOrder(BargainStartRequest(bargainGoodsDetailData!!.bargainProductSkuId, 1))
                        isDoCutOrder = false
                    }

                }
            }
        }
    }


    /**
     * Per-attribute value id lists, filled in queryCutGoodsDetailSuccess.
     */
    var result = arrayListOf<ArrayList<Int>>()
    var priceMap = HashMap<ArrayList<Int>, Double>()
    var imageMap = HashMap<ArrayList<Int>, String>()
    var quantityMap = HashMap<ArrayList<Int>, Int>()
    var skuIdMap = HashMap<ArrayList<Int>, Int>()
    /**
     * The in-stock SKU keys, in SKU order.
     */
    var add = arrayListOf<ArrayList<Int>>()
    var buyLimitNum = 1


    /**
     * Handles a "login" message by clearing the stored token and opening the login screen.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        if (event.msg == "login") {
            GenApp.preferencesHelper.saveConfig("user_token", "")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * Builds the view component on the app component, injects the presenter, then attaches this
     * activity as its view.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * An end time of 0 only stops any running timer. Otherwise the old timer is cancelled and a
     * new one ticks every 100 ms on the main thread.
     */
    fun interval(offerEndTime: Long) {
        if (offerEndTime == 0L) {
            cancel()
            return
        }
        cancel()
        mDisposable = Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(aLong: Long?) {
                // After the end time passes, the page is closed and a toast shown, yet the display
                // code below still runs for this tick.
                if ((offerEndTime - System.currentTimeMillis()) <= 0) {
                    cancel()
                    finish()
                    ToastUtil.showShort("该砍价已结束")
                }
                // Parses text shaped like "50时5分9秒": total hours become days and leftover hours,
                // so 50 hours gives 2 days and 2 hours, and minutes and seconds are padded to "05"
                // and "09".
                val mTime = DateFormatter.getHourStringByTime(offerEndTime)
                val days = mTime.split("时")[0].toInt() / 24
                val hours = mTime.split("时")[0].toInt() % 24
                val minutes = mTime.split("时")[1].split("分")[0]
                val seconds = mTime.split("分")[1].split("秒")[0]
                tv_timer_day.text = getTime(days.toString())
                tv_timer_hour.text = getTime(hours.toString())
                tv_timer_minute.text = getTime(minutes)
                tv_timer_seconds.text = getTime(seconds)
                tv_promotion_context.text = "砍价商品低价拿，邀请好友一起砍"
            }
        }, object : Consumer<Throwable> {
            // Restarts the countdown with the same end time; interval cancels the failed
            // subscription first.
            override fun accept(throwable: Throwable) {
                interval(offerEndTime)
            }
        })
    }

    /**
     * Pads to two digits: "" gives "00", "7" gives "07", and longer strings such as "123" stay
     * unchanged.
     */
    private fun getTime(temp: String): String {
        var timeTemp = temp
        when {
            timeTemp.isEmpty() -> {
                timeTemp = "00"
            }
            timeTemp.length == 1 -> {
                timeTemp = "0$timeTemp"
            }
        }
        return timeTemp
    }

    /**
     * 倒计时时间结束关闭倒计时
     */
    fun cancel() {
        // Called by interval, by the tick after the end time and by onDestroy; the isDisposed
        // check means a subscription is disposed and logged at most once.
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                Log.e("mDisposable", "---定时器取消---")
            }
        }
    }

    /**
     * Stops the countdown, records a footprint for productId (still 0 if no detail arrived) with
     * false, and unregisters from the bus registered in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        mPresenter.insertFootPrint(productId,false)
        GenApp.bus.unregister(this)
    }
}
