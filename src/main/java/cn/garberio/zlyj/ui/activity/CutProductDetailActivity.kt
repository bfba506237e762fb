/*
 * Shows the detail page of a bargain product and starts the bargain flow for it. Initialization
 * reads the alias id, bargain id, price and progress from the intent and asks the presenter for
 * the bargain detail and the newest reviews. The detail callback then fills the banner, the sold
 * progress, the countdown, the guarantee and logistics lists, the SKU lookup maps, the parameter
 * list and the HTML description, and requests the shop's products and info. Clicks read that
 * shared state to share a code, toggle the follow state, open the shop or reviews, or open the SKU
 * dialog. A 100 ms RxJava timer drives the countdown, and scrolling past the banner fades the
 * hidden title bar in and out.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.event.PageEvent
import cn.garberio.zlyj.pojo.BargainProductDetailData
import cn.garberio.zlyj.pojo.BargainProductDetailVo
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.pojo.GuaranteesItem
import cn.garberio.zlyj.pojo.LogisticsServicesItem
import cn.garberio.zlyj.pojo.ParameterMapData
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
import cn.garberio.zlyj.ui.mvpview.CutProductDetailMvpView
import cn.garberio.zlyj.ui.presenter.CutProductDetailPresenter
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

import kotlinx.android.synthetic.main.activity_cut_product_detail.*

class CutProductDetailActivity : BaseActivity(), CutProductDetailMvpView, NestedScrollView.OnScrollChangeListener {

    // Bargain id read from the intent; it is sent with every getCutDetail request and becomes the
    // id string inside shareCodeData.
    var bargainId = 0
    // Banner image URLs: the detail's bannerUrls, or only the cover when bannerUrls is null.
    var imageList: MutableList<String> = arrayListOf()
    // Video URLs given to VideoFragment; the fragment is built from this same list before it is
    // filled, so it sees the URLs added right after.
    var videoList: ArrayList<String> = arrayListOf()
    // Called when the presenter reports the product as off the shelf; the error text is shown and
    // the page closes.
    override fun onOffShelf(err: String) {
        ToastUtil.showShort(err)
        this.finish()
    }

    // Keeps the returned share string in code, so later share clicks reuse it and make no new
    // request; a null data or str leaves code as it was.
    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        it.data?.str?.let {
            code = it
        }

        // The WeChat share dialog opens only if there is a code and the clipboard copy reports
        // success; otherwise the failure toast is shown.
        if (code.isNotEmpty()) {
            val b = ClipboardUtil.CopyClipboard(this@CutProductDetailActivity, code)
            if (b) {
                ShowDialogIntegration.showShareWxDialog(this@CutProductDetailActivity, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
                return
            }
        }
        ToastUtil.showShort("商品分享码获取失败！")
    }


    // Stores the ids and target price of the started bargain, then opens CutSuccessActivity with
    // the join id, alias id and bargain product id; a missing bargainProductId,
    // bargainProductSkuId or bargainTargetPrice throws through the !!.
    override fun startBargainSuccess(it: BargainSuccessVo, aliasId1: String) {
        this.aliasId = aliasId1
        bargainProductId = it.data!!.bargainProductId!!
        bargainProductSkuId = it.data.bargainProductSkuId!!
        bargainTargetPrice = it.data.bargainTargetPrice!!
        intent = Intent(this, CutSuccessActivity::class.java)
        intent.putExtra("bargainUserJoinId", it.data.id)
        intent.putExtra("productAliasId", aliasId)
        intent.putExtra("bargainProductId", it.data.bargainProductId)
        startActivity(intent)
    }

    // Rebuilds reviewsList from the response and shows the count and the first review; a null data
    // or productReviews throws through the !!.
    override fun getProductReviewsSuccess(it: ProductsReviewsVo) {
        reviewsList.clear()
        if (it.data!!.productReviews!!.size > 0) {
            reviewsList.addAll(it.data.productReviews!!)
            // Counts above 99 are capped, e.g. 150 reviews show "99+" and 42 reviews show "42".
            if (reviewsList.size > 99) {
                tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), "99+")
            } else {
                tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), reviewsList.size.toString())
            }
            // The first review supplies the avatar, name and text of the preview row.
            Glide.with(this@CutProductDetailActivity).load(reviewsList[0].uavater).into(iv_evaluate)
            tv_evaluate_name.text = reviewsList[0].uname
            tv_evaluate_context.text = reviewsList[0].des
        } else {
            rl_evaluate_content.visibility = View.GONE
            tv_no_evaluate.visibility = View.VISIBLE
            tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), "0")
        }
    }

    // After a successful unfollow the follow flag is cleared and the plain icon is shown again.
    override fun cancelConcernSuccess(it: ConcernPostVo) {
        ToastUtil.showShort("取消成功")
        isCollection = false
        iv_concern.setImageResource(R.mipmap.shop_icon_attion)
    }

    // After following, the detail is reloaded so that collectionId is set from the server, which
    // the unfollow branch of onClick needs.
    override fun concernSuccess() {
        ToastUtil.setGravity(Gravity.CENTER, 0, 0)
        ToastUtil.showCustomShort(R.layout.item_concern_success)
        isCollection = true
        iv_concern.setImageResource(R.mipmap.shop_icon_attion_success)
        // The reload runs getProductDetailSuccess again, which clears and rebuilds every list and
        // map it fills.
        mPresenter.getCutDetail(aliasId, bargainId)
    }

    // Replaces the shop product row with the response and shows how many items it holds; a null
    // data throws through the !!.
    override fun queryShopProductSuccess(it: ProductsRecommendVo) {
        shopProductList.clear()
        shopProductList.addAll(it.data!!)
        tv_look_all_num.text = shopProductList.size.toString()
        shopProductAdapter.notifyDataSetChanged()
    }

    // shopData is lateinit and is set only here, so any read of it before this callback throws.
    override fun getShopInfoSuccess(it: ShopVo) {
        tv_shop_name.text = it.data!!.name
        shopData = it.data
    }

    // Main detail callback; every !! below throws if the server leaves that field null, and this
    // one response fills the state that the click handlers, the SKU dialog and the share request
    // read.
    override fun getProductDetailSuccess(it: BargainProductDetailVo) {
        // Resets the title bar that fades in on scroll to hidden, in step with ad going back to 0
        // only through onScrollChange.
        ll_hide.visibility = View.INVISIBLE
        productId = it.data!!.productId!!
        aliasId = it.data.aliasId!!
        buyLimitNum = it.data.buyLimitNum!!
        // The server price string replaces the price passed in the intent.
        showPrice = it.data.priceStr!!
        tv_price.text = showPrice
        imageList.clear()
        videoList.clear()
        val bannerUrls = it.data.bannerUrls
        val videoUrls = it.data.videoUrls

        // Both branches set up the banner the same way and differ only in the image list: all
        // banner URLs, or only the cover.
        if (bannerUrls != null) {
            imageList.addAll(bannerUrls)
            val videoFragment = VideoFragment.newInstance(videoList)
            // Video is added only when the list is non-empty and the first video URL contains
            // "http".
            if (videoUrls != null && videoUrls.isNotEmpty() && videoUrls[0].contains("http")) {
                videoList.addAll(videoUrls)
                banner.setSupportFragmentManager(supportFragmentManager)
                banner.setFragment(videoFragment)
            }
            banner.setImageLoader(GlideUrlImageLoader)
            banner.setImages(imageList)
            banner.isAutoPlay(false)
            banner.start()
        } else {
            // With no banner URLs the cover alone is shown, and a null cover throws.
            imageList.add(it.data.cover!!)
            val videoFragment = VideoFragment.newInstance(videoList)
            if (videoUrls != null && videoUrls.isNotEmpty() && videoUrls[0].contains("http")) {
                videoList.addAll(videoUrls)
                banner.setSupportFragmentManager(supportFragmentManager)
                banner.setFragment(videoFragment)
            }
            banner.setImageLoader(GlideUrlImageLoader)
            banner.setImages(imageList)
            banner.isAutoPlay(false)
            banner.start()
        }

        productDetail = it.data
        tv_product_name.text = it.data.name
        tv_already_rob_num.text =
                String.format(getString(R.string.already_rob_value), it.data.soldNumber)

        // Both counts are nullable; when either is null p keeps its earlier value, which is the
        // progress from the intent on the first load.
        var soldNum = it.data.bargainStockSoldNum//已售
        var fullStockNum = it.data.bargainFullStockNum//库存数量
        if (fullStockNum != null && soldNum != null) {
            // Sold share as a whole percent, e.g. 30 sold of 120 in stock gives 30 / 120.0 * 100 =
            // 25, shown as "25%"; the fraction is cut off, not rounded.
            p = (soldNum / fullStockNum.toDouble() * 100).toInt()
        }
        progressbar.progress = p
        tv_progress.text = "$p%"

        //倒计时
        interval(it.data.endTime!!)

        //商品保障
        val guarantees = it.data.guarantees!!
        // A non-empty guarantee list fills the first label, and the second label when it holds
        // two or more items.
        if (guarantees.isNotEmpty()) {
            guaranteeList.clear()
            guaranteeList.addAll(it.data.guarantees)
            tv_guarantee1.text = guaranteeList[0].title
            if (guaranteeList.size > 1) {
                tv_guarantee2.text = guaranteeList[1].title
            }
        }
        //物流服务
        val logisticsServices = it.data.logisticsServices!!
        // An empty logistics list leaves logisticsServiceList as it was, and the same holds for
        // guaranteeList above.
        if (logisticsServices.isNotEmpty()) {
            logisticsServiceList.clear()
            logisticsServiceList.addAll(it.data.logisticsServices)
        }

        // The SKU structures are cleared before rebuilding so that a reload does not append to the
        // old ones.
        productSkus.clear()
        attrs.clear()
        result.clear()
        priceMap.clear()
        imageMap.clear()
        quantityMap.clear()
        add.clear()

        // Without both SKUs and attributes isSkuRight is set to false, which blocks the bargain
        // button.
        if (!it.data.productSkus.isNullOrEmpty()) {
            if (!it.data.attrs.isNullOrEmpty()) {
                productSkus.addAll(it.data.productSkus)
                attrs.addAll(it.data.attrs)

                // result holds one list per attribute with that attribute's value ids in order,
                // e.g. colour with values 3 and 4 and size with value 7 give [[3, 4], [7]].
                for (i in attrs.indices) {
                    val list = arrayListOf<Int>()
                    for (k in attrs[i].attrValues!!.indices) {
                        val id = attrs[i].attrValues!![k].attrValueId!!
                        list.add(id)
                    }
                    result.add(list)
                }

                // Each in-stock SKU gets a key made of its attribute value ids, and that key maps
                // it to discount id, price, image, stock and SKU id.
                for (j in productSkus.indices) {
                    val quantity = productSkus[j].stockQuantity!!
                    // SKUs with zero or negative stock get no key, so they never appear in add or
                    // in the maps.
                    if (quantity > 0) {
                        val addList = arrayListOf<Int>()
                        val attrIdList = arrayListOf<Int>()
                        //遍历一个sku里的属性值id并保存在addList中
                        for (l in productSkus[j].skuAttrs!!.indices) {
                            // A value id that repeats within one SKU is added to the key only
                            // once.
                            if (!addList.contains(productSkus[j].skuAttrs!![l].attrValueId!!)) {
                                addList.add(productSkus[j].skuAttrs!![l].attrValueId!!)
                                attrIdList.add(productSkus[j].skuAttrs!![l].attrId!!)
                            }
                        }
                        // Sorting makes the key independent of the order of skuAttrs, e.g. values
                        // 12 and 5 both give [5, 12]; the maps then find a SKU by the sorted ids
                        // of the chosen values, because ArrayList equality and hash depend on
                        // order and content.
                        addList.sort()

                        val discountId = productSkus[j].discountId!!
                        // discountIdMap and skuIdMap are not cleared with the other maps above, so
                        // a key already present is simply overwritten.
                        discountIdMap[addList] = discountId

                        val price = productSkus[j].price!!
                        priceMap[addList] = price//设置商品sku映射价格

                        val imgUrl = productSkus[j].imgUrl!!
                        imageMap[addList] = imgUrl//设置sku映射图片

                        val stockQuantity = productSkus[j].stockQuantity!!
                        quantityMap[addList] = stockQuantity//设置sku映射库存

                        val id = productSkus[j].id!!
                        skuIdMap[addList] = id //设置sku的id

                        add.add(addList)
                    }
                }
            } else {
                // Either branch marks the SKU data as unusable for the rest of this activity's
                // life, since isSkuRight is never set back to true.
                isSkuRight = false
            }
        } else {
            isSkuRight = false
        }

        // merchantId is also what the three shop click branches pass to ShopActivity.
        merchantId = it.data.merchantId!!
        mPresenter.queryShopProductList(merchantId)
        mPresenter.getShopInfo(it.data.merchantId)


        parameterMap.clear()
        // paramterMap is a JSON array string parsed with Gson into ParameterMapData items; a null
        // result from fromJson falls back to an empty list, so the adapter shows no rows.
        parameterMap.addAll(Gson().fromJson<List<ParameterMapData>>(
                it.data.paramterMap,
                object : TypeToken<List<ParameterMapData>>() {}.type
        ) ?: ArrayList())
        parameterAdapter.notifyDataSetChanged()

        // The description is HTML shown in a WebView with JavaScript and DOM storage on, no cache
        // and a wide viewport.
        webView.webViewClient = WebViewClient()
        webView.isHorizontalScrollBarEnabled = false
        val ws: WebSettings = webView.settings
        ws.javaScriptEnabled = true
        ws.domStorageEnabled = true
        webView.settings.setAppCacheEnabled(false)
        webView.settings.useWideViewPort = true
        webView.settings.allowFileAccess = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // An initial scale of 25 percent together with loadWithOverviewMode fits wide HTML to the
        // screen width.
        webView.setInitialScale(25)
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = false
        webView.settings.defaultTextEncodingName = "utf-8"
        // A null base URL loads the description HTML as a string, not from an address.
        webView.loadDataWithBaseURL(
                null,
                it.data.desc,
                "text/html", "utf-8", null
        )

        // The follow flag and icon come from the server, and so does collectionId, which the
        // unfollow request needs.
        isCollection = it.data.collection!!
        if (!isCollection) {
            iv_concern.setImageResource(R.mipmap.shop_icon_attion)
        } else if (isCollection) {
            iv_concern.setImageResource(R.mipmap.shop_icon_attion_success)
        }
        collectionId = it.data.collectionId
        // Share data used by the share buttons; the price is the part before the first "-", e.g.
        // "19.90-29.90" gives 19.90, and a price string that is not a number throws.
        shareCodeData = ShareCodeData(
                bargainId.toString(),
                it.data.bargainTitle!!,
                it.data.cover!!,
                1,
                it.data.priceStr!!.split("-")[0].toBigDecimal()
        )
    }


    override fun getContentViewId(): Int = R.layout.activity_cut_product_detail

    // Builds the Dagger view component to fill mPresenter and then attaches the view; mPresenter
    // is lateinit, so the injection has to come before attachView.
    override fun onActivityInject() {
        DaggerViewComponent
                .builder()
                .appComponent(App.appComponent)
                .build().inject(this)
        mPresenter.attachView(this)
    }

    // Presenter that runs the network calls and reports back through the CutProductDetailMvpView
    // callbacks above.
    @Inject
    lateinit var mPresenter: CutProductDetailPresenter
    // lateinit, set only by getProductDetailSuccess.
    lateinit var productDetail: BargainProductDetailData
    var aliasId = ""
    // False when the detail has no SKUs or no attributes; the bargain button then only shows a
    // toast.
    private var isSkuRight = true
    var productId: Long = 0
    var isCollection: Boolean = false
    // Null until the detail response supplies it; unfollow is skipped while it is null.
    var collectionId: Int? = null
    var merchantId = 0
    var bargainProductId = 0
    var bargainProductSkuId = 0
    var bargainTargetPrice = 0.0
    var showPrice = ""
    var day = ""

    var reviewsList: MutableList<ProductReviewsItem> = arrayListOf()
    var shopProductList: MutableList<ProductsData> = arrayListOf()
    lateinit var shopProductAdapter: ProductDetailShopAdapter
    lateinit var parameterAdapter: ParameterAdapter
    lateinit var shopData: ShopData
    var couponList: MutableList<CouponsItem> = arrayListOf()
    var guaranteeList: MutableList<GuaranteesItem> = arrayListOf()
    var logisticsServiceList: MutableList<LogisticsServicesItem> = arrayListOf()
    var productSkus: ArrayList<ProductSkusItem> = arrayListOf()
    var attrs: ArrayList<AttrsItem> = arrayListOf()
    var parameterMap: MutableList<ParameterMapData> = arrayListOf()
    // All SKU maps are keyed by the sorted list of attribute value ids built in
    // getProductDetailSuccess.
    var discountIdMap = HashMap<ArrayList<Int>, Int>()
    // Value ids per attribute, in the order of attrs.
    var result: ArrayList<ArrayList<Int>> = arrayListOf()
    var priceMap: HashMap<ArrayList<Int>, Double> = hashMapOf()
    var imageMap: HashMap<ArrayList<Int>, String> = hashMapOf()
    var quantityMap: HashMap<ArrayList<Int>, Int> = hashMapOf()
    var skuIdMap: HashMap<ArrayList<Int>, Int> = hashMapOf()
    // Keys of the in-stock SKUs, in the order of productSkus.
    var add: ArrayList<ArrayList<Int>> = arrayListOf()
    private var api: IWXAPI? = null
    var shareCodeData: ShareCodeData? = null

    // Sets up the window, reads the intent, starts the two first requests, wires the clicks and
    // builds both lists; the adapters wrap the same list objects that the callbacks later fill and
    // notify.
    override fun initViews() {
        //设置状态栏全透明
        StatusBarViewUtil.setStatusTransparent(this)
        //设置状态栏文字颜色及图标为深色
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(ll_content)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")//初始化微信工具
        // These extras must be present or the !! throws, but for the price, which a server link or
        // a share card leaves out. The price and progress from the intent are shown until the
        // detail response replaces them.
        aliasId = intent.extras!!.getString("productAliasId").toString()
        p = intent.extras!!.getInt("progress")
        bargainId = intent.extras!!.getInt("bargainId")
        showPrice = intent.extras!!.getString("showPrice") ?: ""
        tv_price.text = showPrice

        progressbar.progress = p
        tv_progress.text = "$p%"

        // The detail and the newest review are requested at the same time, and their callbacks may
        // arrive in either order.
        mPresenter.getCutDetail(aliasId, bargainId)
        mPresenter.getNewestProductReview(aliasId)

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


        // A one-row horizontal staggered grid shows the shop products side by side; the parameter
        // list below uses a one-column vertical one.
        rv_shop_product.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
        shopProductAdapter = ProductDetailShopAdapter(shopProductList, 0)
        rv_shop_product.adapter = shopProductAdapter
        rv_paramter.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        parameterAdapter = ParameterAdapter(parameterMap)
        rv_paramter.adapter = parameterAdapter
        scrollView.setOnScrollChangeListener(this)
    }

    // Every clickable view set up in initViews is handled here by comparing v with each view; v
    // must not be null, or the !! on the first branch throws.
    override fun onClick(v: View?) {
        when {
            // Both back buttons close the page and call GenApp.setPosition(0).
            v!! == iv_back -> {
                finish()
                GenApp.setPosition(0)
            }
            v == iv_share -> {
                // Sharing needs a login; App.UID of 0 sends the user to LoginActivity first.
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v, LoginActivity::class.java)
                    return
                }
                // The first share with no code yet asks the presenter for one, and the dialog then
                // opens from getShareCodeSuccess; before the detail has loaded shareCodeData is
                // null and the failure toast is shown.
                if (code.isEmpty() && shareCodeData != null) {
                    mPresenter.getShareCode(shareCodeData!!)
                } else {
                    if (code.isNotEmpty()) {
                        val b = ClipboardUtil.CopyClipboard(this@CutProductDetailActivity, code)
                        if (b) {
                            ShowDialogIntegration.showShareWxDialog(this@CutProductDetailActivity, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
                            return
                        }
                    }
                    ToastUtil.showShort("商品分享码获取失败！")
                }

            }
            v == iv_back2 -> {
                finish()
                GenApp.setPosition(0)
            }
            v == iv_share2 -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v, LoginActivity::class.java)
                    return
                }
                if (code.isEmpty() && shareCodeData != null) {
                    mPresenter.getShareCode(shareCodeData!!)
                } else {
                    if (code.isNotEmpty()) {
                        val b = ClipboardUtil.CopyClipboard(this@CutProductDetailActivity, code)
                        if (b) {
                            ShowDialogIntegration.showShareWxDialog(this@CutProductDetailActivity, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
                            return
                        }
                    }
                    ToastUtil.showShort("商品分享码获取失败！")
                }

            }
            // Both promotion dialog arguments are null and 0, so no coupon data from this page is
            // passed.
            v == rl_promotion -> {
                ShowDialogIntegration.showPromotionDialog(this, null, null, null, 0)
            }
            v == rl_guarantee -> {
                ShowDialogIntegration.showGuaranteeDialog(this, guaranteeList)
            }

            v == rl_delivery -> {
                ShowDialogIntegration.showDeliveryDialog(this, logisticsServiceList)
            }
            // Follows when not yet followed; unfollows only when collectionId is known, otherwise
            // the click does nothing.
            v == ll_concern -> {
                if (!isCollection) {
                    mPresenter.concernProduct(productId)
                } else if (collectionId != null) {
                    mPresenter.cancelConcern(productId, collectionId!!)
                }
            }
            // Without a login the page closes after LoginActivity opens; with one a chat opens
            // with merchant_Id -1.
            v == ll_service -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                } else {
                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", -1)
                    startActivity(v, ChatActivity::class.java, bundle)
                }
            }
            // Both cart buttons post PageEvent(3) on the app bus, open MainActivity and close this
            // page, or send the user to log in.
            v == tv_title_cart -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this, LoginActivity::class.java))
                    this.finish()
                } else {
                    GenApp.bus.post(PageEvent(3))
                    startActivity(Intent(this, MainActivity::class.java))
                    this.finish()
                }
            }
            v == tv_title_cart2 -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this, LoginActivity::class.java))
                    this.finish()
                } else {
                    GenApp.bus.post(PageEvent(3))
                    startActivity(Intent(this, MainActivity::class.java))
                    this.finish()
                }
            }
            // The shop row and the enter button open ShopActivity at position 0; look-all opens it
            // at position 1, all with the same merchantId.
            v == ll_shop -> {
                val intent = Intent(this, ShopActivity::class.java)
                intent.putExtra("pagePosition", 0)
                intent.putExtra("position", 0)
                intent.putExtra("merchantId", merchantId)
                startActivity(intent)
            }
            v == iv_enter_shop -> {
                val intent = Intent(this, ShopActivity::class.java)
                intent.putExtra("pagePosition", 0)
                intent.putExtra("position", 0)
                intent.putExtra("merchantId", merchantId)
                startActivity(intent)
            }
            v == rl_look_all -> {
                val intent = Intent(this, ShopActivity::class.java)
                intent.putExtra("pagePosition", 0)
                intent.putExtra("position", 1)
                intent.putExtra("merchantId", merchantId)
                startActivity(intent)
            }
            // Reviews are opened by alias id, the same key used to load the newest review.
            v == ll_evaluate -> {
                val intent = Intent(this, EvaluateDetailActivity::class.java)
                intent.putExtra("aliasId", aliasId)
                startActivity(intent)
            }
            // The bargain button needs usable SKU data and a sold progress below 100 percent.
            v == tv_btn_rob -> {
                if (!isSkuRight) {
                    ToastUtil.showShort("该商品SKU不存在")
                    return
                }
                // The dialog gets the SKU lists and lookup maps built from the detail, the shown
                // price, the buy limit and the presenter; at p of 100 or more only the sold-out
                // toast is shown.
                if (p < 100) {
                    ShowDialogIntegration.showStartCutDialog(
                            this,
                            productSkus,
                            attrs,
                            result,
                            add,
                            priceMap,
                            imageMap,
                            quantityMap,
                            skuIdMap,
                            showPrice,
                            discountIdMap,
                            null,
                            mPresenter,
                            null,
                            aliasId,
                            buyLimitNum
                    )
                } else {
                    ToastUtil.showShort("该商品已被抢光")
                }
            }
        }
    }

    // Subscription of the countdown timer; cancel disposes it and interval replaces it.
    var mDisposable: Disposable? = null
    // Runs the countdown to offerEndTime, a time in milliseconds compared with
    // System.currentTimeMillis; any earlier timer is disposed first so that only one is running.
    fun interval(offerEndTime: Long) {
        // An end time of 0 stops the countdown and starts no new one.
        if (offerEndTime == 0L) {
            cancel()
            return
        }
        cancel()
        // Ticks every 100 ms and handles each tick on the main thread, where the views can be
        // updated.
        mDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aLong ->
                    if (offerEndTime - System.currentTimeMillis() <= 0) {
                        cancel()
                        finish()
                        ToastUtil.showShort("该砍价已结束")
                    }
                    // The formatter's string is cut at its hour, minute and second markers; the
                    // text before the first hour marker has to be a whole number or toInt throws.
                    val hourStringByTime = DateFormatter.getHourStringByTime(offerEndTime)
                    val hour = hourStringByTime.split("时")[0].toInt()
                    // Whole hours become days plus leftover hours, e.g. 50 hours give day 2 and
                    // hour 2, shown as "02" and "02".
                    val day = hour / 24
                    val dayS = day.toString()
                    val hourS = (hour % 24).toString()
                    val min = hourStringByTime.split("时")[1].split("分")[0]
                    val sec = hourStringByTime.split("分")[1].split("秒")[0]
                    tv_day.text = getTime(dayS)
                    tv_hour.text = getTime(hourS)
                    tv_min.text = getTime(min)
                    tv_sec.text = getTime(sec)
                    this.day = "" + day + "天"
                    tv_promotion_context.text = "砍价商品低价拿，邀请好友一起砍"

                }) { throwable -> interval(offerEndTime) }
    }

    // Leaving the page stops the countdown and records a footprint with the product id and follow
    // state; productId is still 0 if the detail never loaded.
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        mPresenter.insertFootPrint(productId, isCollection)
    }

    // Pads a time part to two digits: "" becomes "00" and "7" becomes "07", while "15" or any
    // longer text stays as it is.
    private fun getTime(temp: String): String {
        var temp = temp
        if (temp.isEmpty()) {
            temp = "00"
        } else {
            if (temp.length == 1) {
                temp = "0$temp"
            }
        }
        return temp
    }


    //取消定时： 当不需要定时器的时候，取消定时器
    fun cancel() {
        // Disposes only a timer that exists and is still live, so repeated calls do nothing.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            Log.e("mDisposable", "---定时器取消---")
        }
    }

    // Sold progress in percent; it comes from the intent and is replaced when the detail holds
    // both stock counts, and it decides whether the bargain button opens the dialog.
    var p = 0
    // Purchase limit passed to the SKU dialog; it stays 1 until the detail supplies buyLimitNum.
    var buyLimitNum = 1
    // Share code from the server; empty until getShareCodeSuccess sets it, and then reused by the
    // share buttons.
    var code: String = ""

    //轮播图和导航栏渐变
    var ad: Int = 0
    // ad records whether the title bar is showing (1) or hidden (0), so each fade runs once per
    // crossing of the banner's bottom edge, not on every scroll event.
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val alpha = AlphaAnimation(0f, 1f)
        val alpha2 = AlphaAnimation(1f, 0f)
        alpha.duration = 500
        alpha2.duration = 500
        // E.g. with a banner 600 px high, scrolling to 650 while hidden fades the bar in, and
        // going back to 500 while shown fades it out.
        if (scrollY >= banner.height && ad == 0) {
            ad = 1
            ll_hide.startAnimation(alpha)
            ll_hide.visibility = View.VISIBLE
        } else if (scrollY < banner.height && ad == 1) {
            ad = 0
            ll_hide.startAnimation(alpha2)
            ll_hide.visibility = View.INVISIBLE
        }
    }
}
