/*
 * Shows a group-buy product page. It reads the group id, join mode and target group from the
 * launching Intent, then asks the injected presenter for the product detail on every resume and
 * fills the banner, prices, countdown, open groups, guarantees, delivery, parameters and HTML
 * description from the callback. The detail callback builds lookup tables keyed by sorted lists of
 * attribute-value ids, and ShowDialogIntegration dialogs receive these tables together with
 * shopData. Shop info is requested only after the detail arrives, so the join actions need both to
 * be set. A 100 ms RxJava timer drives the countdown and closes the page once the end time has
 * passed.
 */
package cn.garberio.zlyj.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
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
import cn.garberio.zlyj.pojo.GroupSpecData
import cn.garberio.zlyj.pojo.GroupUserJoinListItem
import cn.garberio.zlyj.pojo.GuaranteesItem
import cn.garberio.zlyj.pojo.JoinGroupGoodsDetailData
import cn.garberio.zlyj.pojo.LogisticsServicesItem
import cn.garberio.zlyj.pojo.ParameterMapData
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
import cn.garberio.zlyj.ui.adapter.GroupListAdapter
import cn.garberio.zlyj.ui.adapter.ParameterAdapter
import cn.garberio.zlyj.ui.mvpview.GroupGoodsDetailMvpView
import cn.garberio.zlyj.ui.presenter.GroupGoodsDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import cn.garberio.zlyj.utils.MySpannableString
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

import kotlinx.android.synthetic.main.activity_join_group_goods_detail.*

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Receives the presenter's view callbacks and the scroll view's scroll events, and handles clicks
 * on every view registered with setOnClickListener(this).
 */
class JoinGroupGoodsDetailActivity : BaseActivity(), GroupGoodsDetailMvpView, NestedScrollView.OnScrollChangeListener {
    @Inject
    lateinit var mPresenter: GroupGoodsDetailPresenter
    /**
     * Created in initViews and dereferenced with !! by the share dialogs, so those dialogs need
     * initViews to have run first.
     */
    private var api: IWXAPI? = null
    /**
     * Re-read from preferences on every resume; 0 sends join taps to the login screen instead of
     * the dialog.
     */
    private var userId = 0
    /**
     * Set from the detail and passed to insertFootPrint in onDestroy; it stays 0 if no detail ever
     * arrived.
     */
    var productId = 0L
    var groupId = 0
    /**
     * Starts as the Intent value and is replaced by the detail's aliasId; the reviews request, the
     * evaluate page and direct purchase use it.
     */
    var aliasId = ""
    /**
     * 0 while the second toolbar ll_hide is hidden and 1 while it is shown, so onScrollChange only
     * animates when the state flips.
     */
    var ad: Int = 0
    var imageList: MutableList<String> = arrayListOf()
    var reviewsList: MutableList<ProductReviewsItem> = arrayListOf()
    var groupList: MutableList<GroupUserJoinListItem> = arrayListOf()
    var guaranteeList: MutableList<GuaranteesItem> = arrayListOf()
    var logisticsServiceList: MutableList<LogisticsServicesItem> = arrayListOf()
    var productSkus = ArrayList<ProductSkusItem>()
    var attrs = ArrayList<AttrsItem>()
    var parameterMap: MutableList<ParameterMapData> = ArrayList()
    /**
     * One sorted list of attribute-value ids for each SKU that has stock.
     */
    var add = arrayListOf<ArrayList<Int>>()
    /**
     * For each attribute, in order, the ids of all its values.
     */
    var result = arrayListOf<ArrayList<Int>>()
    /**
     * These maps are keyed by the same sorted id lists stored in add. ArrayList equality compares
     * contents, so any list holding the same ids in the same order finds the entry; a SKU with
     * values 12 and 5 is stored under [5, 12].
     */
    var priceMap = HashMap<ArrayList<Int>, Double>()
    var groupPriceMap = HashMap<ArrayList<Int>, Double>()
    var imageMap = HashMap<ArrayList<Int>, String>()
    var quantityMap = HashMap<ArrayList<Int>, Int>()
    var skuIdMap = HashMap<ArrayList<Int>, Int>()
    var discountIdMap = HashMap<ArrayList<Int>, Int>()
    /**
     * The running countdown subscription; cancel disposes it before a new one starts and when the
     * page is destroyed.
     */
    var mDisposable: Disposable? = null
    /**
     * Passed to insertFootPrint on destroy; nothing in this class changes it from false.
     */
    var isCollection = false
    /**
     * 1 changes the join button text, opens the join dialog as soon as shop info arrives, and is
     * passed to the dialog as its mode.
     */
    var flag = 0
    var groupUserJoinId = 0
    /**
     * Holds priceStr, which may be a range; the share data uses only the part before the first
     * "-".
     */
    var showPrice = ""
    var groupPrice = ""
    var merchantId = 0
    /**
     * Per-person purchase limit from the detail; 0 hides the limit label.
     */
    var buyLimitNum = 1
    lateinit var groupListAdapter: GroupListAdapter
    lateinit var productDetail: JoinGroupGoodsDetailData
    lateinit var shopData: ShopData
    lateinit var parameterAdapter: ParameterAdapter
    /**
     * Stays null until the detail arrives; until then a share tap with no code ends in the failure
     * toast.
     */
    var shareCodeData: ShareCodeData? = null
    /**
     * False when the detail lacks SKUs or attributes; join actions then show a toast instead of
     * opening the dialog.
     */
    private var isSkuRight = true
    /**
     * Share code cached after the first successful request, so later share taps copy it again
     * without a new request.
     */
    var code = ""
    var shopProductList: MutableList<ProductsData> = ArrayList()

    override fun initViews() {
        //设置透明状态栏
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")

        ofLoadingArea(ll_content)
        // The activity must be started with extras, otherwise this !! throws.
        val bundle = intent.extras!!
        // the framework's getString is nullable: a group from the centre names no alias ("null")
        aliasId = (bundle.getString("productAliasId") as String?).toString()
        groupId = bundle.getInt("groupProductId", 0)
        flag = bundle.getInt("flag", 0)
        groupUserJoinId = bundle.getInt("groupUserJoinId", 0)

        // Mode 1 means joining an existing group (groupUserJoinId), so only the button label
        // changes here; the dialog opens later in getShopInfoSuccess.
        if (flag == 1) {
            tvJoinGroup.text = "立即参团"
        }

        rv_participants.layoutManager = LinearLayoutManager(this)
        groupListAdapter = GroupListAdapter(this, groupList, false)

        rv_participants.adapter = groupListAdapter
        // A tap on a row of open groups opens the join dialog for that row's group, always in mode
        // 1, whatever flag came from the Intent.
        groupListAdapter.onItemClickListener = object : GroupListAdapter.OnItemClickListener {
            override fun onItemClick(groupUserJoinId: Int) {
                if (productDetail == null) {
                    return
                } else if (!isSkuRight) {
                    ToastUtil.showShort("该商品SKU不存在")
                    return
                }
                // userId comes from the most recent resumeViews, so a user who logs in and returns
                // is seen as logged in.
                if (userId == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@JoinGroupGoodsDetailActivity, LoginActivity::class.java))
                } else
                    ShowDialogIntegration.showJoinGroupDialog(
                        this@JoinGroupGoodsDetailActivity, productSkus, productDetail, shopData,
                        attrs, result, add, groupPriceMap, imageMap, quantityMap, skuIdMap,
                        groupPrice, discountIdMap, 1, groupUserJoinId, buyLimitNum
                    )
            }
        }
        scrollView.setOnScrollChangeListener(this)

        rl_promotion.setOnClickListener(this)
        rl_guarantee.setOnClickListener(this)
        rl_delivery.setOnClickListener(this)
        tv_view_all.setOnClickListener(this)
        tvDirectPurchase.setOnClickListener(this)
        tvJoinGroup.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        iv_back2.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        iv_share2.setOnClickListener(this)
        ll_evaluate.setOnClickListener(this)


        // Reviews are requested once with the Intent alias, while the detail is requested on every
        // resume.
        mPresenter.getNewestProductReview(aliasId)
        // A staggered grid with one span is a single vertical column of parameter rows.
        rv_paramter.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        parameterAdapter = ParameterAdapter(parameterMap)
        rv_paramter.adapter = parameterAdapter
    }

    @SuppressLint("SetTextI18n")
    override fun resumeViews() {
        super.resumeViews()
        userId = GenApp.preferencesHelper.getIntConfig("user_id")

        // Running on every resume means returning from login or checkout refreshes the page; each
        // success rebuilds the lists and tables and restarts the timer.
        mPresenter.queryGroupGoodsDetail(groupId)
    }

    override fun getProductReviewsSuccess(it: ProductsReviewsVo) {
        reviewsList.clear()

        // Expects data and productReviews to be present. More than 99 reviews show "99+", e.g. 150
        // reviews; otherwise the exact count shows, and only the first review is displayed.
        if (it.data!!.productReviews!!.size > 0) {
            reviewsList.addAll(it.data!!.productReviews!!)

            if (reviewsList.size > 99) {
                tv_evaluate_num.text = java.lang.String.format(getString(R.string.evaluate_num), "99+")
            } else
                tv_evaluate_num.text = java.lang.String.format(getString(R.string.evaluate_num), reviewsList.size.toString())

            Glide.with(this).load(reviewsList[0].uavater).into(iv_evaluate)
            tv_evaluate_name.text = reviewsList[0].uname
            tv_evaluate_context.text = reviewsList[0].des
        } else {
            // With no reviews the review block is replaced by the empty label and the count reads
            // 0.
            rl_evaluate_content.visibility = View.GONE
            tv_no_evaluate.visibility = View.VISIBLE
            tv_evaluate_num.text = java.lang.String.format(getString(R.string.evaluate_num), "0")
        }
    }

    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        // A missing str keeps any earlier code; the dialog opens only when a non-empty code was
        // also copied to the clipboard.
        if (it.data?.str != null) {
            code = it.data!!.str!!
        }

        if (!code.isNullOrEmpty() && ClipboardUtil.CopyClipboard(this, code)) {
            ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
        } else {
            ToastUtil.showShort("商品分享码获取失败！")
        }
    }

    override fun queryShopProductSuccess(it: ProductsRecommendVo) {
        shopProductList.clear()
        shopProductList.addAll(it.data!!)
    }

    /**
     * getShopInfo is only called from the detail callback, so here both productDetail and shopData
     * are known. Because the detail is re-queried on each resume, with flag 1 the join dialog
     * opens again after every resume.
     */
    override fun getShopInfoSuccess(it: ShopVo, data: JoinGroupGoodsDetailData) {
        shopData = it.data!!
        if (flag == 1) {
            ShowDialogIntegration.showJoinGroupDialog(
                this,
                productSkus,
                productDetail,
                shopData,
                attrs,
                result,
                add,
                groupPriceMap,
                imageMap,
                quantityMap,
                skuIdMap,
                groupPrice,
                discountIdMap,
                flag,
                groupUserJoinId,
                buyLimitNum
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getProductDetailSuccess(it: JoinGroupGoodsDetailData) {
        // Resets the second toolbar to hidden with ad 0, so the scroll logic starts from the top
        // state.
        ll_hide.visibility = View.INVISIBLE
        ad = 0
        buyLimitNum = it.buyLimitNum!!
        productDetail = it
        productId = it.productId!!
        showPrice = productDetail.priceStr!!
        groupPrice = productDetail.groupPrice!!.toString()
        imageList.clear()
        // Uses the banner URL list when present, otherwise a single-image banner of the cover.
        if (it.bannerUrls != null) {
            imageList.addAll(it.bannerUrls!!)

            banner.setImageLoader(GlideUrlImageLoader)
            banner.setImages(imageList)
            banner.isAutoPlay(false)
            banner.start()
        } else {
            imageList.add(it.cover!!)

            banner.setImageLoader(GlideUrlImageLoader)
            banner.setImages(imageList)
            banner.isAutoPlay(false)
            banner.start()
        }

        // Formats through BigDecimal of the string form, so a group price of 9.9 shows with two
        // decimals, 9.90.
        tv_group_price.text = java.lang.String.format("拼团价%.2f元", BigDecimal(it.groupPrice!!.toString()))
        //判断是否有购买数量限制
        if (it.buyLimitNum != null && it.buyLimitNum == 0) {
            tv_group_num_limit.visibility = View.GONE
        } else {
            tv_group_num_limit.text = java.lang.String.format("每人限购%d件", it.buyLimitNum)
        }

        tv_original_price.text = MySpannableString(
            this,
            java.lang.String.format("商城原价￥%s", it.priceStr!!)
        ).strikethrough()

        // endTime is compared to System.currentTimeMillis in the timer, so it is an epoch time in
        // milliseconds.
        interval(it.endTime!!)

        tv_product_name.text = it.name
        // Only a stock count of exactly 0 shows the sold-out text; null or any other value shows
        // the remaining count.
        if (it.storeNumber == null || it.storeNumber != 0) {
            tv_sale_limit.text = java.lang.String.format("再售%d件恢复原价", it.storeNumber)
        } else {
            tv_sale_limit.text = "拼团商品已抢完，需要请直接购买"
        }


        tv_grouped_num.text = java.lang.String.format("已拼%d件", it.soldNumber)

        groupList.clear()
        // Groups started by the current user are left out, and entries with no userId are kept;
        // the count label uses this filtered size.
        it.groupUserJoinList?.forEach { item ->
            if (item.userId == null || item.userId != App.getUID())
                groupList.add(item)
        }
        if (groupList.size > 0) {
            rl_grouping_list.visibility = View.VISIBLE
            groupListAdapter.notifyDataSetChanged()
        } else rl_grouping_list.visibility = View.GONE
        tv_num_of_join_group.text = java.lang.String.format("%d人正在发起拼团，可直接参与", groupList.size)

        // guarantees must not be null; only the first two titles appear on the page, and the
        // dialog gets the full list.
        if (it.guarantees!!.isNotEmpty()) {
            guaranteeList.clear()
            guaranteeList.addAll(it.guarantees!!)
            tv_guarantee1.text = guaranteeList[0].title
            if (guaranteeList.size > 1)
                tv_guarantee2.text = guaranteeList[1].title
        }
        if (it.logisticsServices!!.isNotEmpty()) {
            logisticsServiceList.clear()
            logisticsServiceList.addAll(it.logisticsServices!!)
            var delivery = StringBuilder()
            // Joins the titles with the Chinese enumeration comma, so A, B, C become "A、B、C".
            logisticsServiceList.forEachIndexed { index, item ->
                if (index == 0)
                    delivery.append(item.title)
                else
                    delivery.append("、" + item.title)
            }
            txt_delivery_tip.text = delivery.toString()
        }
        // The SKU tables are rebuilt only when both SKUs and attributes are present; otherwise
        // isSkuRight turns false and the tables are not cleared.
        if (!it.productSkus.isNullOrEmpty() && !it.attrs.isNullOrEmpty()) {
            productSkus.clear()
            attrs.clear()
            result.clear()

            isSkuRight = true
            priceMap.clear()
            groupPriceMap.clear()
            skuIdMap.clear()
            discountIdMap.clear()
            imageMap.clear()
            quantityMap.clear()
            add.clear()
            productSkus.addAll(it.productSkus!!)
            attrs.addAll(it.attrs!!)

            for (i in attrs.indices) {
                val list = ArrayList<Int>()
                for (j in attrs[i].attrValues!!.indices) {
                    list.add(attrs[i].attrValues!![j].attrValueId!!)
                }

                result.add(list)
            }

            // Only SKUs with stock above 0 enter the tables. Duplicate value ids are dropped and
            // the list is sorted, so [12, 5, 12] becomes the key [5, 12]. If two SKUs give the
            // same key, the later one overwrites the map values while add holds the key twice.
            for (i in productSkus.indices) {
                if (productSkus[i].stockQuantity!! > 0) {
                    val list = ArrayList<Int>()
                    for (j in productSkus[i].skuAttrs!!.indices) {
                        if (!list.contains(productSkus[i].skuAttrs!![j].attrValueId!!)) {
                            list.add(productSkus[i].skuAttrs!![j].attrValueId!!)
                        }
                    }
                    list.sort()
                    groupPriceMap[list] = productSkus[i].groupPrice!!
                    priceMap[list] = productSkus[i].price!!
                    imageMap[list] = productSkus[i].imgUrl!!
                    quantityMap[list] = productSkus[i].stockQuantity!!
                    skuIdMap[list] = productSkus[i].id!!
                    // discountId is optional, so SKUs without one have no entry in discountIdMap.
                    if (productSkus[i].discountId != null)
                        discountIdMap[list] = productSkus[i].discountId!!

                    add.add(list)
                }
                val limitNum = productSkus[i].stockQuantity?.toInt() ?: 0 //库存数量
                val sales = productSkus[i].soldNumber?.toInt() ?: 0 //销量
            }
        } else {
            isSkuRight = false
        }

        // Both shop requests use the merchant from the detail; getShopInfo gets productDetail back
        // in its callback.
        merchantId = it.merchantId!!
        aliasId = it.aliasId!!
        mPresenter.queryShopProductList(merchantId)
        mPresenter.getShopInfo(merchantId, productDetail)

        parameterMap.clear()
        // paramterMap is a JSON string; the TypeToken keeps the generic list type so Gson builds
        // ParameterMapData items.
        parameterMap.addAll(Gson().fromJson(
            it.paramterMap,
            object : TypeToken<MutableList<ParameterMapData?>?>() {}.type))
        parameterAdapter.notifyDataSetChanged()

        // A plain WebViewClient keeps links opened inside this WebView instead of handing them to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.isHorizontalScrollBarEnabled = false
        //设置支持js
        webView.settings.javaScriptEnabled = true;
        webView.settings.domStorageEnabled = true;
        //设置不用缓存
        webView.settings.setAppCacheEnabled(false);
        webView.settings.useWideViewPort = true
        webView.settings.setAllowFileAccess(true)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Starts at 25 percent zoom, and with the wide viewport and overview mode the description
        // is fitted to the view width.
        webView.setInitialScale(25)
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = false;
        webView.settings.defaultTextEncodingName = "utf-8"
        // The description HTML is loaded as data with no base URL, so relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, it.desc, "text/html", "utf-8", null)

        // The share price is the lower bound of a range, e.g. "19.90-29.90" gives 19.90; a
        // priceStr that is not a number makes toBigDecimal throw.
        shareCodeData = ShareCodeData(
            groupId.toString(),
            it.name!!,
            it.cover!!,
            0,
            showPrice.split("-")[0].toBigDecimal()
        )
    }

    /**
     * The presenter reports an off-shelf product with a message; the page shows it and closes.
     */
    override fun onOffShelf(err: String) {
        ToastUtil.showShort(err)
        finish()
    }

    /**
     * The banner height is the threshold. With a 600 px banner, scrolling to 650 while ad is 0
     * fades ll_hide in, and scrolling back to 300 while ad is 1 fades it out. Events that do not
     * cross the threshold only create the unused animations.
     */
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val animation = AlphaAnimation(0.0f, 1.0f)
        val animation2 = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 500
        animation2.duration = 500
        if (scrollY >= banner.height && ad == 0) {
            ad = 1
            ll_hide.startAnimation(animation)
            ll_hide.visibility = View.VISIBLE
            StatusBarViewUtil.setStatusTransparent(this)
            StatusBarUtil.setLightMode(this)
        } else if (scrollY < banner.height && ad == 1) {
            ad = 0
            ll_hide.startAnimation(animation2)
            ll_hide.visibility = View.INVISIBLE
            StatusBarViewUtil.setStatusTransparent(this)
            StatusBarUtil.setLightMode(this)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back, iv_back2 -> {
                finish()
                GenApp.position = 0
            }
            sl_service -> {
                // This branch checks App.getUID, not userId, and reads shopData and productDetail
                // directly, so both must already be initialized.
                if (App.getUID() == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                } else {
                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", merchantId)
                    bundle.putString("merchant_name", shopData.name)
                    bundle.putString("merchant_avatar", shopData.logoUrl)
                    bundle.putParcelable("product_data", ProductMsgVo().apply {
                        this.aliasId = this@JoinGroupGoodsDetailActivity.aliasId
                        this.productId = this@JoinGroupGoodsDetailActivity.productId.toString()
                        this.title = this@JoinGroupGoodsDetailActivity.productDetail.name
                        this.name = this@JoinGroupGoodsDetailActivity.productDetail.name
                        this.price = productDetail.priceStr
                        this.cover = this@JoinGroupGoodsDetailActivity.productDetail.cover
                        this.type = 0
                    })
                    startActivity(sl_service, ChatActivity::class.java, bundle)
                }
            }
            iv_share, iv_share2 -> {
                if (App.getUID() == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v!!, LoginActivity::class.java)
                } else {
                    // With no cached code the first tap only requests one, and getShareCodeSuccess
                    // copies it and opens the dialog; later taps reuse the cached code.
                    if (code.isNullOrEmpty() && shareCodeData != null) {
                        mPresenter.getShareCode(shareCodeData!!)
                    } else if (!code.isNullOrEmpty() && ClipboardUtil.CopyClipboard(this, code)) {
                        ShowDialogIntegration.showShareWxDialog(
                            this,
                            code,
                            api!!,
                            "商品分享码已复制，快去发送给小伙伴吧"
                        )
                    } else {
                        ToastUtil.showShort("商品分享码获取失败！")
                    }
                }
            }
            tv_view_all -> {
                // Bundles the same SKU tables the join dialog uses, so a group picked from the
                // full list can be joined with the same spec data.
                val data = GroupSpecData(
                    productSkus,
                    productDetail,
                    shopData,
                    attrs,
                    result,
                    add,
                    groupPriceMap,
                    imageMap,
                    quantityMap,
                    skuIdMap,
                    groupPrice,
                    discountIdMap,
                    buyLimitNum
                )
                ShowDialogIntegration.showMoreJoinGroup(this, groupList, data)
            }
            rl_promotion -> {
                ShowDialogIntegration.showPromotionDialog(
                    this,
                    null,
                    null,
                    null,
                    1
                )
            }
            rl_guarantee -> {
                ShowDialogIntegration.showGuaranteeDialog(this, guaranteeList)
            }
            rl_delivery -> {
                ShowDialogIntegration.showDeliveryDialog(this, logisticsServiceList)
            }
            ll_evaluate -> {
                val intent = Intent(this, EvaluateDetailActivity::class.java)
                intent.putExtra("aliasId", aliasId)
                startActivity(intent)
            }
            // Direct purchase goes to the normal product page for the same alias and merchant.
            tvDirectPurchase -> {
                val intent = Intent(this, ProductDetailActivity::class.java)
                intent.putExtra("aliasId", aliasId)
                intent.putExtra("merchantId", merchantId)
                startActivity(intent)
            }
            tvJoinGroup -> {
                // Detail and shop info arrive asynchronously, so a tap before both callbacks have
                // run does nothing.
                if (!::productDetail.isInitialized || !::shopData.isInitialized) {
                    return
                } else if (!isSkuRight) {
                    ToastUtil.showShort("该商品SKU不存在")
                    return
                }
                if (userId == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this, LoginActivity::class.java))
                } else
                    ShowDialogIntegration.showJoinGroupDialog(
                        this, productSkus, productDetail, shopData,
                        attrs, result, add, groupPriceMap, imageMap, quantityMap, skuIdMap,
                        groupPrice, discountIdMap, flag, groupUserJoinId, buyLimitNum
                    )
            }
        }
    }

    /**
     * mPresenter is lateinit, so this injection has to happen before initViews and resumeViews use
     * it.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * An end time of 0 stops any running countdown without starting a new one. Otherwise the old
     * subscription is disposed first, so only one timer ticks.
     */
    fun interval(offerEndTime: Long) {//倒计时剩余时间
        val timer = offerEndTime
        if (timer == 0L) {
            cancel()
            return
        }
        cancel()
        mDisposable =
            Observable.interval(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { aLong ->
                        if (timer - System.currentTimeMillis()<=0){
                            cancel()
                            finish()
                            ToastUtil.showShort("该拼团已结束")
                        }

                        // The formatter's text is split at the hour, minute and second markers.
                        // The total hours are turned into days, e.g. 50 hours gives day 2 and hour
                        // 2.
                        val date = DateFormatter.getHourStringByTime(timer)
                        val hour = date.split("时")[0].toInt()
                        val day = (hour / 24).toString()
                        val hours = (hour % 24).toString()
                        val minute = date.split("时")[1].split("分")[0]
                        val second = date.split("分")[1].split("秒")[0]
                        tv_timer_day.text = getTime(day)
                        tv_timer_hour.text = getTime(hours)
                        tv_timer_minute.text = getTime(minute)
                        tv_timer_seconds.text = getTime(second)
                        tv_promotion_context.text = "砍价商品低价拿，邀请好友一起砍"
                    },
                    { throwable -> interval(offerEndTime) })
    }

    /**
     * Pads to two digits: "" gives "00", "7" gives "07", and longer values such as "123" stay as
     * they are.
     */
    private fun getTime(temp: String): String {
        var temp2 = temp
        if (temp2.isEmpty()) {
            temp2 = "00"
        } else if (temp2.length == 1) {
            temp2 = "0$temp2"
        }
        return temp2
    }

    fun cancel() {
        // Only a live subscription is disposed, so a second call does nothing more.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            Log.e("mDisposable", "---定时器取消---")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer here keeps ticks from touching views after destroy; the footprint
        // then records the product id and the collection flag.
        cancel()

        mPresenter.insertFootPrint(productId, isCollection)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_join_group_goods_detail
    }
}
