/*
 * Shows one flash-sale product and lets the user share, follow, chat about, or buy it. initViews
 * reads the alias id, flash-sale product id and sale status from the launching Intent and wires up
 * the views. resumeViews asks the presenter for the snap detail and the newest review. The
 * presenter answers through the MvpView callbacks, which fill the banner, price, stock progress,
 * guarantees, delivery, SKU lookup tables, parameters, HTML description, follow state and share
 * payload, and also request the shop's data. Click handlers read that stored state later, so
 * several of them depend on the detail and shop callbacks having run first. An Rx ticker drives
 * the countdown and switches a not-yet-started sale to running when its start time passes.
 * onDestroy stops the ticker and records a footprint.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.event.PageEvent
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.pojo.GuaranteesItem
import cn.garberio.zlyj.pojo.LogisticsServicesItem
import cn.garberio.zlyj.pojo.ParameterMapData
import cn.garberio.zlyj.pojo.ProductDetailData
import cn.garberio.zlyj.pojo.ProductDetailVo
import cn.garberio.zlyj.pojo.ProductMsgVo
import cn.garberio.zlyj.pojo.ProductReviewsItem
import cn.garberio.zlyj.pojo.ProductSkusItem
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.pojo.AttrsItem
import cn.garberio.zlyj.ui.adapter.ParameterAdapter
import cn.garberio.zlyj.ui.adapter.ProductDetailShopAdapter
import cn.garberio.zlyj.ui.fragment.VideoFragment
import cn.garberio.zlyj.ui.mvpview.SnapProductDetailMvpView
import cn.garberio.zlyj.ui.presenter.SnapProductDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_snap_product_detail.*

import timber.log.Timber

class SnapProductDetailActivity : BaseActivity(),SnapProductDetailMvpView, NestedScrollView.OnScrollChangeListener {

    /**
     * The returned code is cached in code, so later share taps copy it without a new request. If
     * the response carries no str, a code cached earlier is still used. The share dialog opens
     * only when copying to the clipboard reports success. Otherwise a failure toast is shown.
     */
    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        if (it.data?.str != null) {
            code = it.data!!.str!!

        }
        if (code.isNotEmpty()) {
            val i = ClipboardUtil.CopyClipboard(this, code)
            if (i) {
                ShowDialogIntegration.showShareWxDialog(
                        this, code, api!!,
                        "商品分享码已复制，快去发送给小伙伴吧")
                return
            }
        }
        ToastUtil.showShort("商品分享码获取失败！")
    }

    /**
     * Shows the presenter's message and closes the page, so an off-shelf product is never left on
     * screen.
     */
    override fun onOffShelf(err: String) {
        ToastUtil.showShort(err)
        finish()
    }

    /**
     * Resetting isCollection makes the next ll_concern tap call concernProduct instead of
     * cancelConcern.
     */
    override fun cancelConcernSuccess(it: ConcernPostVo) {
        ToastUtil.showShort("取消成功")
        isCollection = false
        iv_concern.setImageResource(R.mipmap.shop_icon_attion)
    }

    /**
     * data and productReviews are asserted non-null, so a response without them throws. Only the
     * first review is rendered. The count label caps at "99+": 150 reviews show "99+" and 5 show
     * "5". An empty list hides the review block, shows the placeholder and sets the count to "0".
     */
    override fun getProductReviewsSuccess(it: ProductsReviewsVo) {
        reviewsList.clear()
        if (it.data!!.productReviews!!.size > 0) {
            rl_evaluate_content.visibility = View.VISIBLE
            tv_no_evaluate.visibility = View.GONE
            reviewsList.addAll(it.data!!.productReviews!!)
            if (reviewsList.size > 99) {
                tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), "99+")
            } else {
                tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), reviewsList.size.toString())
            }
            Glide.with(this@SnapProductDetailActivity)
                    .load(reviewsList[0].uavater)
                    .placeholder(R.mipmap.user_head)
                    .into(iv_evaluate)
            tv_evaluate_name.text = reviewsList[0].uname
            tv_evaluate_context.text = reviewsList[0].des
        }
        else {
            rl_evaluate_content.visibility = View.GONE
            tv_no_evaluate.visibility = View.VISIBLE
            tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), "0")
        }
    }

    /**
     * Reloads the snap detail after a follow so that getProductDetailSuccess stores the new
     * collectionId. cancelConcern is only called when collectionId is non-null, so without this
     * reload an immediate unfollow tap would do nothing.
     */
    override fun concernSuccess() {
        ToastUtil.setGravity(Gravity.CENTER, 0, 0)
        ToastUtil.showCustomShort(R.layout.item_concern_success)
        isCollection = true
        iv_concern.setImageResource(R.mipmap.shop_icon_attion_success)
        mPresenter.getSnapDetail(aliasId, flashSaleProductId)
    }

    /**
     * Clears and refills the list instead of replacing it, because the adapter built in initViews
     * holds this same list instance. The "look all" label shows how many items this response
     * returned.
     */
    override fun queryShopProductSuccess(it: ProductsRecommendVo) {
        shopProductList.clear()
        shopProductList.addAll(it.data!!)
        tv_look_all_num.text = shopProductList.size.toString()
        shopProductAdapter.notifyDataSetChanged()
    }

    /**
     * shopData is lateinit. The chat, message and buy handlers read it, so tapping them before
     * this callback arrives throws UninitializedPropertyAccessException.
     */
    override fun getShopInfoSuccess(it: ShopVo) {
        tv_shop_name.text = it.data!!.name
        shopData = it.data!!
    }

    /**
     * Taken from the product detail. It feeds the shop requests and the shop and chat intents, and
     * it stays 0 until the detail arrives.
     */
    var merchantId :Int =0
    lateinit var productDetail: ProductDetailData
    /**
     * The main detail callback. It resets the scrolled header, fills the banner, price, stock and
     * countdown, and rebuilds the guarantee, delivery and SKU state. It then triggers the shop
     * requests, parses the parameter JSON, loads the HTML description and stores the follow state
     * and the share payload. Every use of it.data!! and of the inner !! fields throws if the field
     * is missing.
     */
    override fun getProductDetailSuccess(it: ProductDetailVo) {
        // The header starts hidden. onScrollChange fades it in once the user scrolls past the
        // banner.
        ll_hide.visibility = View.INVISIBLE
        productId = it.data!!.productId!!
        imageList.clear()
        videoList.clear()
        // The banner uses bannerUrls when present and otherwise the single cover image. Both
        // branches then configure the banner the same way, with autoplay off.
        if (it.data!!.bannerUrls != null) {
            imageList.addAll(it.data!!.bannerUrls!!)
            val fragment = VideoFragment.newInstance(videoList)
            // A video page is added only when videoUrls is non-empty and its first entry contains
            // "http". Otherwise the banner shows images alone.
            if (!it.data!!.videoUrls.isNullOrEmpty() && it.data!!.videoUrls!![0].contains("http")) {
                videoList.addAll(it.data!!.videoUrls!!)
                banner.setSupportFragmentManager(supportFragmentManager)
                banner.setFragment(fragment)
            }
            banner.setImageLoader(GlideUrlImageLoader)
            banner.setImages(imageList)
            banner.isAutoPlay(false)
            banner.start()
        } else {
            imageList.add(it.data!!.cover!!)
            val fragment = VideoFragment.newInstance(videoList)
            if (!it.data!!.videoUrls.isNullOrEmpty() && it.data!!.videoUrls!![0].contains("http")) {

                videoList.addAll(it.data!!.videoUrls!!)
                banner.setSupportFragmentManager(supportFragmentManager)
                banner.setFragment(fragment)
            }
            banner.setImageLoader(GlideUrlImageLoader)
            banner.setImages(imageList)
            banner.isAutoPlay(false)
            banner.start()
        }
       productDetail = it.data!!
        // When buyLimitNum is null, the field keeps its current value, which starts at 1. The buy
        // dialog receives this value.
        if (it.data!!.buyLimitNum != null) {
            buyLimitNum = it.data!!.buyLimitNum!!
        }
        tv_price.text = String.format("￥%s", it.data!!.priceStr!!)
        tv_product_name.text = it.data!!.name
        // The percentage is sold divided by full stock, times 100, truncated to an int. For
        // example, 37 sold of 120 gives 30.83, which becomes 30. If either count is null, p keeps
        // the value from an earlier load, or 0. With a full stock of 0, the double division gives
        // Infinity, or NaN when sold is also 0, and toInt turns these into Int.MAX_VALUE or 0.
        if (it.data!!.flashSaleStockSoldNum != null && it.data!!.flashSaleFullStockNum != null) {
            p = (it.data!!.flashSaleStockSoldNum!!.toDouble() / it.data!!.flashSaleFullStockNum!!.toDouble() * 100).toInt()
        }
        progressbar.progress = p
        tv_progress.text = String.format("%d%%", p)
        tv_already_rob_num.text = String.format(getString(R.string.already_rob_value), it.data!!.flashSaleStockSoldNum)
        if (it.data!!.min != null) {
            // The sold-out label shows when the remaining flash stock is at or below min.
            // flashSaleStockNum is asserted non-null whenever min is present.
            if (it.data!!.flashSaleStockNum!! <= it.data!!.min!!) {
                tv_sold_out.visibility = View.VISIBLE
            } else {
                tv_sold_out.visibility = View.INVISIBLE
            }
        } else {
            tv_sold_out.visibility = View.INVISIBLE
        }


        // The countdown target depends on the status from the Intent. Status 0 counts down to the
        // end time. Status 2 counts down to the start time and stores the end time in mEndTime, so
        // interval can switch to it when the sale begins. Any other status starts no timer.
        if (snapUpStatus == 0) {
            interval(it.data!!.endTime!!)
        }
        if (snapUpStatus == 2) {
            interval(it.data!!.startTime!!)
            mEndTime = it.data!!.endTime!!
        }

        //保证
        if (!it.data?.guarantees.isNullOrEmpty()) {
            guaranteeList.clear()
            guaranteeList.addAll(it.data?.guarantees!!)
            // Only the first two guarantee titles get their own view. The full list is kept for
            // the guarantee dialog.
            guaranteeList.forEachIndexed { index, item ->
                if (index == 0) {
                    img_guarantee1.visibility = View.VISIBLE
                    tv_guarantee1.text = item.title
                } else if (index == 1) {
                    img_guarantee2.visibility = View.VISIBLE
                    tv_guarantee2.text = item.title

                }
            }
        } else {
            tv_guarantee1.text = "暂无保障服务"
        }
        //配送
        if (!it.data?.logisticsServices.isNullOrEmpty()) {
            logisticsServiceList.clear()
            logisticsServiceList.addAll(it.data?.logisticsServices!!)
            val sb = StringBuilder()
            // Joins the titles with "、", so A, B, C becomes "A、B、C". The full list is kept for the
            // delivery dialog.
            logisticsServiceList.forEachIndexed { index, item ->
                if (index == 0) {
                    sb.append(item.title.toString())
                } else {
                    sb.append("、${item.title}")
                }
            }
            txt_delivery_tip.text = sb.toString()
        } else {
            txt_delivery_tip.text = "暂无配送服务"
        }

        // Missing SKUs or missing attributes set isSkuRight to false, which makes tv_btn_rob show
        // the missing-SKU toast instead of the buy dialog.
        if (it.data?.productSkus.isNullOrEmpty()) {
            isSkuRight = false
        } else if (it.data?.attrs.isNullOrEmpty()) {
            isSkuRight = false
        } else {
            productSkus.clear()
            attrs.clear()
            result.clear()
            priceMap.clear()
            imageMap.clear()
            quantityMap.clear()
            add.clear()
            productSkus.addAll(it.data?.productSkus!!)
            attrs.addAll(it.data?.attrs!!)
            // result holds, for each attribute in order, the ids of all of its values, with one
            // inner list per attribute.
            for (i in attrs.indices) {
                val list = ArrayList<Int>()
                for (j in attrs[i].attrValues!!.indices) {
                    list.add(attrs[i].attrValues!![j].attrValueId!!)
                }
                result.add(list)
            }
            // Each SKU with stock above 0 gets a key made of its distinct attribute value ids,
            // sorted. For example, skuAttrs with ids 12 and 5 give the key [5, 12]. ArrayList
            // compares and hashes by content, and sorting makes the key independent of the order
            // the ids arrive in. SKUs with zero stock are left out of every map and of add. A
            // later SKU with the same key overwrites the map entries but adds another entry to
            // add.
            for (i in productSkus.indices) {
                if (productSkus[i].stockQuantity!! > 0) {
                    val list = ArrayList<Int>()
                    for (k in productSkus[i].skuAttrs!!.indices) {
                        if (!list.contains(productSkus[i].skuAttrs!![k].attrValueId!!)) {
                            list.add(productSkus[i].skuAttrs!![k].attrValueId!!)
                        }
                    }
                    list.sort()
                    priceMap[list] = productSkus[i].price!!
                    imageMap[list] = productSkus[i].imgUrl!!
                    quantityMap[list] = productSkus[i].stockQuantity!!
                    skuIdMap[list] = productSkus[i].id!!
                    discountIdMap[list] = productSkus[i].discountId!!
                    add.add(list)
                }
            }
        }


        //-------------商铺信息----------
        merchantId = it.data!!.merchantId!!
        // Both requests use the merchant id. Their callbacks fill shopProductList and shopData.
        mPresenter.queryShopProductList(merchantId)
        mPresenter.getShopInfo(it.data!!.merchantId!!)
        //----------参数---------------------
        parameterMap.clear()
        // paramterMap is a JSON array string. The Elvis operator turns a null parse result, as
        // Gson returns for null input, into an empty list. Malformed JSON throws from fromJson.
        // The list is cleared and refilled because parameterAdapter holds this instance.
        parameterMap.addAll(Gson().fromJson<MutableList<ParameterMapData>>(it.data!!.paramterMap, object : TypeToken<MutableList<ParameterMapData>>() {

        }.type) ?: ArrayList())
        parameterAdapter.notifyDataSetChanged()

        //--------------商品详情----------------------------
        webView.webViewClient = WebViewClient()
        webView.isHorizontalScrollBarEnabled = false//水平不显示
        webView.settings.javaScriptEnabled = true // 设置支持javascript脚本
        webView.settings.domStorageEnabled = true
        webView.settings.setAppCacheEnabled(false)
        webView.settings.useWideViewPort = true
        webView.settings.allowFileAccess = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE //关闭webview中缓存
        webView.setInitialScale(25)
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH) //提高渲染的优先级
        webView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小     页面自适应手机屏幕
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = false //隐藏原生的缩放控件
        webView.settings.defaultTextEncodingName = "utf-8"//设置编码格式
        // The description is an HTML fragment loaded with a null base URL. The initial scale of 25
        // and overview mode shrink wide content to fit the screen.
        webView.loadDataWithBaseURL(null, it.data!!.desc, "text/html", "utf-8", null)

        // collection is asserted non-null. collectionId may stay null, in which case an unfollow
        // tap does nothing.
        isCollection = it.data!!.collection!!
        collectionId = it.data!!.collectionId
        if (!isCollection) {
            iv_concern.setImageResource(R.mipmap.shop_icon_attion)
        } else if (isCollection) {
            iv_concern.setImageResource(R.mipmap.shop_icon_attion_success)
        }
        // The share price is the part of priceStr before the first "-", so the range "59.9-99"
        // gives 59.9. A non-numeric part throws NumberFormatException. Share taps request a code
        // only after this payload exists.
        shareCodeData = ShareCodeData(
                flashSaleProductId.toString(),
                it.data!!.name!!, it.data!!.cover!!, 2,
                it.data!!.priceStr!!.split("-")[0].toBigDecimal()
        )
    }

    /**
     * ad records whether the header is shown: 0 means hidden and 1 means shown. Each fade
     * therefore runs once per crossing of the banner height, not on every scroll event. Both
     * directions reapply the transparent, light-mode status bar.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        val alphaAnimation2 = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 500
        alphaAnimation2.duration = 500
        if (scrollY >= banner.height && ad == 0) {
            ad = 1
            ll_hide.startAnimation(alphaAnimation)
            ll_hide.visibility = View.VISIBLE
            StatusBarViewUtil.setStatusTransparent(this@SnapProductDetailActivity)
            StatusBarUtil.setLightMode(this)
        } else if (scrollY < banner.height && ad == 1) {
            ad = 0
            ll_hide.startAnimation(alphaAnimation2)
            ll_hide.visibility = View.INVISIBLE
            StatusBarViewUtil.setStatusTransparent(this@SnapProductDetailActivity)
            StatusBarUtil.setLightMode(this)
        }
    }

    /**
     * Both requests are answered asynchronously, through getProductDetailSuccess and
     * getProductReviewsSuccess.
     */
    override fun resumeViews() {
        mPresenter.getSnapDetail(aliasId, flashSaleProductId)
        mPresenter.getNewestProductReview(aliasId)
    }


    var aliasId: String = ""
    /**
     * Turned false by getProductDetailSuccess when SKUs or attributes are missing. tv_btn_rob
     * checks it before opening the buy dialog.
     */
    private var isSkuRight = true
    private val contentViewId: Int = R.layout.activity_snap_product_detail

    override fun getContentViewId(): Int {
        return contentViewId
    }

    @Inject
    lateinit var mPresenter: SnapProductDetailPresenter
    override fun onActivityInject() {
        // Injection has to run before attachView, because mPresenter is lateinit and is only
        // assigned by inject.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this@SnapProductDetailActivity)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(ll_content)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // extras is asserted non-null. A missing alias becomes the text "null" through toString.
        // Missing ints read as 0, so a missing snapUpStatus is handled as status 0.
        aliasId = intent.extras!!.getString("productAliasId").toString()
        flashSaleProductId = intent.extras!!.getInt("flashSaleProductId")
        snapUpStatus = intent.extras!!.getInt("snapUpStatus")
        // Sets the countdown label and button style from the Intent status before any data has
        // loaded.
        displayView(snapUpStatus,startOrEnd,tv_btn_rob)
        iv_back.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        iv_back2.setOnClickListener(this)
        iv_share2.setOnClickListener(this)
        rl_promotion.setOnClickListener(this)
        rl_guarantee.setOnClickListener(this)
        rl_delivery.setOnClickListener(this)
        ll_concern.setOnClickListener(this)
        ll_service.setOnClickListener(this)
        tv_title_cart.setOnClickListener(this)
        tv_title_cart2.setOnClickListener(this)
        ll_shop.setOnClickListener(this)
        iv_enter_shop.setOnClickListener(this)
        rl_look_all.setOnClickListener(this)
        ll_evaluate.setOnClickListener(this)
        tv_btn_rob.setOnClickListener(this)
        iv_enter_message.setOnClickListener(this)
        // Both adapters are given the activity's own lists. The callbacks later mutate those lists
        // in place and notify the adapters.
        rv_shop_product.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        shopProductAdapter = ProductDetailShopAdapter(shopProductList, 0)
        rv_shop_product.adapter = shopProductAdapter
        rv_paramter.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        parameterAdapter = ParameterAdapter(parameterMap)
        rv_paramter.adapter = parameterAdapter
        scrollView.setOnScrollChangeListener(this)
    }

    /**
     * Status 0 pairs the end label with the active button style. Status 2 pairs the start label
     * with a grey button. Any other status leaves both views as they are. interval calls this
     * again when a status-2 sale starts.
     */
    fun displayView(status: Int,text1:TextView,text2:TextView) :Unit {
        when (status) {
            0 -> {
                text1.setText("后结束")
                text2.setBackgroundResource(R.mipmap.btn_rob)
                text2.setTextColor(ofColor(this, R.color.white))
            }
            2 -> {
                text1.setText("后开始")
                text2.setBackgroundResource(R.drawable.btn_grey_round)
                text2.setTextColor(ofColor(this, R.color.red_AAAAAA))
            }
        }
    }

    /**
     * Pads to two digits: "" becomes "00" and "7" becomes "07". Strings of two or more characters
     * are returned unchanged.
     */
    private fun getTime(temp: String): String {
        var t: String = temp
        if (t.length == 0) {
            t = "00"
        } else if (t.length == 1) {
            t = "0$t"
        }
        return t
    }

    /**
     * A null view throws through v!!. Actions that need an account check App.UID == 0 first and
     * send the user to LoginActivity. Some of these branches also close this page.
     */
    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
                GenApp.setPosition(0)

            }
            iv_share -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v, LoginActivity::class.java)
                    return
                }
                // The first tap, with no cached code and a loaded payload, requests a code, and
                // getShareCodeSuccess handles the result. Later taps reuse the cached code. Before
                // the detail loads, shareCodeData is null and the tap shows the failure toast.
                if (code.isEmpty() && shareCodeData != null) {
                    mPresenter.getShareCode(shareCodeData!!)
                } else {
                    if (code.isNotEmpty()) {
                        val i = ClipboardUtil.CopyClipboard(this, code)
                        if (i) {
                            ShowDialogIntegration.showShareWxDialog(
                                    this@SnapProductDetailActivity, code, api!!,
                                    "商品分享码已复制，快去发送给小伙伴吧")
                            return
                        }
                    }
                    ToastUtil.showShort("商品分享码获取失败！")

                }

            }
            iv_back2 -> {
                finish()
                GenApp.setPosition(0)
            }
            iv_share2 -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v, LoginActivity::class.java)

                    return
                }

                if (code.isEmpty() && shareCodeData != null) {
                    mPresenter.getShareCode(shareCodeData!!)
                } else {
                    if (code.isNotEmpty()) {
                        val i = ClipboardUtil.CopyClipboard(this, code)
                        if (i) {
                            ShowDialogIntegration.showShareWxDialog(
                                    this@SnapProductDetailActivity, code, api!!,
                                    "商品分享码已复制，快去发送给小伙伴吧")
                            return
                        }
                    }
                    ToastUtil.showShort("商品分享码获取失败！")

                }

            }
            rl_promotion -> {
                // Passes the day text last written by the countdown ticker.
                ShowDialogIntegration.showPromotionDialog(this@SnapProductDetailActivity, null, null, day)
            }
            rl_guarantee -> {
                ShowDialogIntegration.showGuaranteeDialog(
                        this@SnapProductDetailActivity,
                        guaranteeList)
            }
            rl_delivery -> {
                ShowDialogIntegration.showDeliveryDialog(
                        this@SnapProductDetailActivity,
                        logisticsServiceList)
            }
            ll_concern -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v, LoginActivity::class.java)

                    return
                }
                // Follows the product when not yet followed. Otherwise it unfollows using
                // collectionId, and only when collectionId is non-null.
                if (!isCollection) {
                    mPresenter.concernProduct(productId)
                } else {
                    collectionId?.let { mPresenter.cancelConcern(productId, it.toInt()) }
                }
            }
            ll_service -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@SnapProductDetailActivity, LoginActivity::class.java))
                    finish()

                } else {
                    // Reads shopData and productDetail, both lateinit, so this throws if the shop
                    // or detail callback has not run yet. The product summary goes to ChatActivity
                    // as a Parcelable.
                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", merchantId)
                    bundle.putString("merchant_name",shopData.name)
                    bundle.putString("merchant_avatar",shopData.logoUrl)
                    val vo = ProductMsgVo()
                    vo.aliasId = aliasId
                    vo.productId = productId.toString()
                    vo.title = productDetail.name
                    vo.name = productDetail.name
                    vo.price = productDetail.priceStr
                    vo.cover = productDetail.cover
                    vo.type = 0
                    bundle.putParcelable("product_data", vo)
                    startActivity(iv_enter_message, ChatActivity::class.java, bundle)

                }
            }
            iv_enter_message -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@SnapProductDetailActivity, LoginActivity::class.java))
                    finish()
                } else {
                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", merchantId)
                    bundle.putString("merchant_name",shopData.name)
                    bundle.putString("merchant_avatar",shopData.logoUrl)
                    val vo = ProductMsgVo()
                    vo.aliasId = aliasId
                    vo.productId = productId.toString()
                    vo.title = productDetail.name
                    vo.name = productDetail.name
                    vo.price = productDetail.priceStr
                    vo.cover = productDetail.cover
                    vo.type = 0
                    bundle.putParcelable("product_data", vo)
                    startActivity(iv_enter_message, ChatActivity::class.java, bundle)

                }
            }
            tv_title_cart -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@SnapProductDetailActivity, LoginActivity::class.java))
                    finish()

                } else {
                    // Posts PageEvent(3) on the app bus before opening MainActivity and closing
                    // this page.
                    GenApp.bus.post(PageEvent(3))
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            tv_title_cart2 -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@SnapProductDetailActivity, LoginActivity::class.java))
                    finish()

                } else {
                    GenApp.bus.post(PageEvent(3))
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            ll_shop -> {
                val intent = Intent(this@SnapProductDetailActivity, ShopActivity::class.java)
                intent.putExtra("pagePosition", 0)
                intent.putExtra("position", 0)
                intent.putExtra("merchantId", merchantId)
                startActivity(intent)
            }
            iv_enter_shop -> {
                val intent = Intent(this@SnapProductDetailActivity, ShopActivity::class.java)
                intent.putExtra("pagePosition", 0)
                intent.putExtra("position", 0)
                intent.putExtra("merchantId", merchantId)
                startActivity(intent)
            }
            rl_look_all -> {
                val intent = Intent(this@SnapProductDetailActivity, ShopActivity::class.java)
                intent.putExtra("pagePosition", 0)
                // Same ShopActivity launch as the shop entries, except that position is 1 instead
                // of 0.
                intent.putExtra("position", 1)
                intent.putExtra("merchantId", merchantId)
                startActivity(intent)

            }
            ll_evaluate -> {
                val intent = Intent(this@SnapProductDetailActivity, EvaluateDetailActivity::class.java)
                intent.putExtra("aliasId", aliasId)
                startActivity(intent)
            }

            tv_btn_rob -> {

                // The checks run in order: sale status, then SKU availability, then login. So a
                // sale that has not started is rejected before anything else.
                if(snapUpStatus!=0){
                    ToastUtil.showShort("该商品还未开始抢购")
                    return
                }
                if (!isSkuRight) {
                    ToastUtil.showShort("该商品SKU不存在")
                    return
                }

                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@SnapProductDetailActivity, LoginActivity::class.java))
                } else {
                    // Hands over the lookup tables built in getProductDetailSuccess, along with
                    // shopData and productDetail, which must both be initialized by then.
                    ShowDialogIntegration.showBuyDialog(
                            this@SnapProductDetailActivity, productSkus,
                            attrs, result, add, priceMap, imageMap, quantityMap, skuIdMap, showPrice,
                            shopData, productDetail, 1, flashSaleProductId, discountIdMap, buyLimitNum)
                }
            }
        }
    }

    var ad = 0

    /**
     * The sale end time, stored only for status 2. interval switches to it when the start time
     * passes.
     */
    private var mEndTime: Long = 0
    /**
     * The running countdown subscription. It is cancelled before any new one starts, and in
     * onDestroy.
     */
    var mDisposable: Disposable? = null
    /**
     * Day text such as "2天" that the ticker writes and the promotion dialog shows.
     */
    var day: String = ""
    var flashSaleProductId: Int = 0
    var isCollection: Boolean = false
    var reviewsList: MutableList<ProductReviewsItem> = ArrayList()
    var shopProductList: MutableList<ProductsData> = ArrayList()
    lateinit var shopProductAdapter: ProductDetailShopAdapter
    var couponList: MutableList<CouponsItem> = ArrayList()
    var guaranteeList: MutableList<GuaranteesItem> = ArrayList()

    var shareCodeData: ShareCodeData? = null
    //配送信息
    var logisticsServiceList: MutableList<LogisticsServicesItem> = ArrayList()
    var productSkus: ArrayList<ProductSkusItem> = ArrayList()
    lateinit var shopData: ShopData
    var productId: Long = 0
    var collectionId: Int? = null

    var attrs: ArrayList<AttrsItem> = ArrayList()
    var imageList: MutableList<String> = ArrayList()
    var videoList: ArrayList<String> = ArrayList()
    private var api: IWXAPI? = null

    //---------------参数----------------
    var parameterMap: MutableList<ParameterMapData> = ArrayList()

    lateinit var parameterAdapter: ParameterAdapter


    var showPrice: String = ""

    /**
     * Lookup tables for the buy dialog, filled in getProductDetailSuccess. The maps are keyed by
     * sorted attribute value id lists, and add holds the key of each in-stock SKU.
     */
    var result: ArrayList<ArrayList<Int>> = ArrayList()
    var priceMap: HashMap<ArrayList<Int>, Double> = HashMap()
    var imageMap: HashMap<ArrayList<Int>, String> = HashMap()
    var quantityMap: HashMap<ArrayList<Int>, Int> = HashMap()
    var skuIdMap: HashMap<ArrayList<Int>, Int> = HashMap()
    var discountIdMap: HashMap<ArrayList<Int>, Int> = HashMap()
    var add: ArrayList<ArrayList<Int>> = ArrayList()

    /**
     * Last computed sold percentage, used for the progress bar and its label.
     */
    var p: Int = 0

    /**
     * Cached share code. It stays empty until getShareCodeSuccess receives one.
     */
    var code: String = ""


    var buyLimitNum: Int = 1

    /**
     * Starts at -1 and is replaced from the Intent in initViews. interval changes 2 to 0 when the
     * start time passes.
     */
    var snapUpStatus:Int=-1
    /**
     * A target of 0 only stops the current ticker. Otherwise the old ticker is cancelled so that
     * only one runs, and a new one fires every 100 ms on the main thread. The error handler
     * restarts the ticker with the same target.
     */
    fun interval(offerEndTime:Long) {
        if(offerEndTime==0L) {
            cancel()
            return
        }
        cancel()
        mDisposable = Observable.interval(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { t ->
                    if (offerEndTime - System.currentTimeMillis() <= 0L) {
                        cancel()
                        if(snapUpStatus==0) {
                            finish()
                        }
                        if (snapUpStatus==2) {
                            snapUpStatus=0
                            interval(mEndTime)
                            displayView(snapUpStatus,startOrEnd,tv_btn_rob)
                        }
                    }
                    // 剩余时长形如 "X时X分X秒"，小时数再拆成天和小时
                    val hourStringByTime =  DateFormatter.getHourStringByTime(offerEndTime)
                    // Example: "50时7分3秒" gives 50 hours, which becomes day "2" and hour "2", then
                    // min "7" and sec "3". getTime then displays these as 02, 02, 07, 03.
                    val hours = hourStringByTime.split("时")[0].toInt()
                    val day = (hours/24).toString()
                    val hour = (hours%24).toString()
                    val min = hourStringByTime.split("时")[1].split("分")[0]
                    val sec = hourStringByTime.split("分")[1].split("秒")[0]
                    tv_day.text=getTime(day)
                    tv_hour.text=getTime(hour)
                    tv_min.text=getTime(min)
                    tv_sec.text=getTime(sec)
                    if(snapUpStatus==0) {
                        this.day = day + "天"
                    }
                    if (snapUpStatus==2) {
                        // Before the start, the promotion day count comes from the end time's
                        // hours divided by 24, not from the start countdown.
                        val hourStringByTime = DateFormatter.getHourStringByTime(mEndTime)
                        this.day = (hourStringByTime.split("时")[0].toInt()/24).toString()+"天"
                    }
                    tv_promotion_context.text="限时秒杀价秒完恢复原价"
                }

        ) { t ->
            //2.获取失败调用
            interval(offerEndTime)
        }
    }


    fun cancel(){
        // Disposes only a subscription that is still live. The reference itself is kept.
        mDisposable?.apply{
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                Timber.e("mDisposable:--定时器取消---")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the ticker keeps it from updating views after destroy. The footprint uses
        // productId, which is 0 if the detail never arrived, and the current follow state.
        cancel()
        mPresenter.insertFootPrint(productId, isCollection)
    }

}
