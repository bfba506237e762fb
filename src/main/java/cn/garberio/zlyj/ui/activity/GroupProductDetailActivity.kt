/*
 * Shows the detail page of a group-buy product in one of two layouts, chosen by the status extra,
 * and turns the user's taps into share, follow, chat, cart, shop and purchase actions. Data
 * arrives through presenter callbacks in a chain. resumeViews asks for the group detail and the
 * newest reviews. getProductDetailSuccess fills the page and requests the shop's products and the
 * shop info. getShopInfoSuccess stores shopData and then calls getGroupsSuccess, which needs both
 * productDetail and shopData. The SKU collections built from the detail are shared by the purchase
 * dialogs and the group list adapter, and a 100 ms Rx timer counts down to the group's end time
 * until cancel disposes it.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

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
import cn.garberio.zlyj.pojo.AddGroupVo
import cn.garberio.zlyj.pojo.AttrsItem
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.pojo.GroupLinkData
import cn.garberio.zlyj.pojo.GroupProductDetailData
import cn.garberio.zlyj.pojo.GroupProductDetailVo
import cn.garberio.zlyj.pojo.GroupUserJoinItem
import cn.garberio.zlyj.pojo.GuaranteesItem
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
import cn.garberio.zlyj.ui.adapter.GroupLessAdapter
import cn.garberio.zlyj.ui.adapter.GroupMemberAdapter
import cn.garberio.zlyj.ui.adapter.GroupStateAdapter
import cn.garberio.zlyj.ui.adapter.ParameterAdapter
import cn.garberio.zlyj.ui.adapter.ProductDetailShopAdapter
import cn.garberio.zlyj.ui.fragment.VideoFragment
import cn.garberio.zlyj.ui.mvpview.GroupProductDetailMvpView
import cn.garberio.zlyj.ui.presenter.GroupProductDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.widget.LollipopFixedWebView
import cn.garberio.zlyj.widget.MBanner

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar

/**
 * Implements the view callbacks that GroupProductDetailPresenter calls. It also listens to the
 * scroll view so that a second title bar fades in once the banner has scrolled out of sight.
 */
class GroupProductDetailActivity : BaseActivity(), GroupProductDetailMvpView,
    NestedScrollView.OnScrollChangeListener {
    /**
     * Injected by the Dagger component in onActivityInject, which then attaches this activity as
     * the presenter's view, so the presenter cannot be used before that call.
     */
    @Inject
    lateinit var mPresenter: GroupProductDetailPresenter
    lateinit var parameterAdapter: ParameterAdapter
    /**
     * groupStateAdapter, groupMemberAdapter and groupLessAdapter are assigned only on some status
     * paths, so code touching them must know which layout is active; groupMemberAdapter is checked
     * with isInitialized for that reason.
     */
    lateinit var groupStateAdapter: GroupStateAdapter
    lateinit var groupMemberAdapter: GroupMemberAdapter
    lateinit var groupLessAdapter: GroupLessAdapter
    lateinit var shopProductAdapter: ProductDetailShopAdapter
    /**
     * Created in initViews and dereferenced with !! whenever the share dialog opens, so sharing
     * relies on initViews having run first.
     */
    private var api: IWXAPI? = null
    /**
     * Title-bar state for onScrollChange: 0 while the banner is still in view, 1 once the faded-in
     * bar is shown, so each fade animation runs only once per threshold crossing.
     */
    var ad = 0
    /**
     * Built at the end of getProductDetailSuccess; while it is still null, a share tap with no
     * cached code ends in the failure toast.
     */
    var shareCodeData: ShareCodeData? = null
    private var isSkuRight = true//该商品sku规格是否存在
    /**
     * Presenter callback for getShareCode. The returned string is cached in code so later share
     * taps copy it without another request. When the reply carries no string, any earlier cached
     * value is kept, and an empty code or a failed clipboard copy shows the failure toast.
     */
    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        if (it.data?.str != null)
            code = it.data?.str!!
        if (code.isNotEmpty()) {
            val copy = ClipboardUtil.CopyClipboard(this, code)
            if (copy) ShowDialogIntegration.showShareWxDialog(
                this,
                code,
                api!!,
                "商品分享码已复制，快去发送给小伙伴吧"
            )
            else ToastUtil.showShort("商品分享码获取失败！")
        } else ToastUtil.showShort("商品分享码获取失败！")
    }

    override fun getContentViewId(): Int = R.layout.activity_group_product_detail

    var p = 0

    /**
     * Reads the launch extras, shows the section set for the status value, routes every clickable
     * view to onClick and binds the shop-product and parameter lists to backing lists that later
     * callbacks refill in place. The extras bundle must be present. A missing productAliasId
     * becomes the text "null" through toString, and a missing groupProductId becomes 0.
     */
    override fun initViews() {
        // The Tencent OpenSDK handle created here is later handed to the WeChat share dialog.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        ofLoadingArea(findViewById<View>(R.id.ll_content) as RelativeLayout)
        val extras = intent.extras

        status = extras!!.getInt("status", -1)
        aliasId = extras.getString("productAliasId").toString()
        groupId = extras.getInt("groupProductId", 0)
        // Strikes through the list price that the status 0 layout shows next to the discounted
        // price.
        findViewById<TextView>(R.id.tv_price_less).paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG// 设置中划线
        // Any other status, including the default -1, leaves both section sets hidden and creates
        // no group state adapter.
        when (status) {//status 1 百人团;0 拼团一件代发
            0 -> {//拼团一件代发
                findViewById<View>(R.id.group_detail_less1).visibility = View.VISIBLE
                findViewById<View>(R.id.group_detail_less2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_btn_group_less).visibility = View.VISIBLE
            }
            1 -> {//百人团
                findViewById<View>(R.id.group_detail_hundred).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_btn_join_hundred_group).visibility = View.VISIBLE
                groupStateAdapter = GroupStateAdapter()
                // StaggeredGridLayoutManager(1, 1) is a single-column vertical list, because 1 is
                // the VERTICAL orientation constant.
                findViewById<RecyclerView>(R.id.rv_group_state).layoutManager = StaggeredGridLayoutManager(1, 1)
                findViewById<RecyclerView>(R.id.rv_group_state).adapter = groupStateAdapter
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back2).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_promotion).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_guarantee).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_delivery).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_concern).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_service).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_enter_message).setOnClickListener(this)
        findViewById<ImageView>(R.id.tv_title_cart).setOnClickListener(this)
        findViewById<ImageView>(R.id.tv_title_cart2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_shop).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_enter_shop).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_look_all).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_evaluate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_btn_join_hundred_group).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_btn_buy_alone).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_btn_buy_group).setOnClickListener(this)
        // A single row laid out horizontally, so the shop's other products scroll sideways.
        findViewById<RecyclerView>(R.id.rv_shop_product).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        shopProductAdapter = ProductDetailShopAdapter(
            shopProductList,
            0
        )
        findViewById<RecyclerView>(R.id.rv_shop_product).adapter = shopProductAdapter
        findViewById<RecyclerView>(R.id.rv_paramter).layoutManager =
            StaggeredGridLayoutManager(1, 1)
        // The adapter holds the same list object that getProductDetailSuccess clears and refills,
        // so that list must be changed in place, not replaced by a new one.
        parameterAdapter = ParameterAdapter(parameterMap)
        findViewById<RecyclerView>(R.id.rv_paramter).adapter = parameterAdapter

        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(this)

    }

    /**
     * Each call asks again for the group detail and the newest review, and the detail reply starts
     * the rest of the request chain.
     */
    override fun resumeViews() {
        mPresenter.getGroupDetail(aliasId, groupId)
        mPresenter.getNewestProductReview(aliasId)
    }
    /**
     * Dispatches by comparing the clicked view's identity with views looked up by id, so each
     * branch matches exactly one view. Most actions that need an account first check App.UID == 0
     * and send the user to LoginActivity. Some of those branches also finish this activity, while
     * others only return.
     */
    override fun onClick(v: View?) {
        if (v!! === findViewById<View>(R.id.iv_back)) {
            finish()
            GenApp.setPosition(0)
        } else if (v === findViewById<View>(R.id.iv_share)) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                return
            }
            // The first share fetches a code through the presenter, whose reply lands in
            // getShareCodeSuccess, and later shares reuse the cached code. Before the detail has
            // loaded, shareCodeData is null and the else path shows the failure toast.
            if (code.isEmpty() && shareCodeData != null) {
                mPresenter.getShareCode(shareCodeData!!)
            } else {
                if (code.isNotEmpty()) {
                    val copy = ClipboardUtil.CopyClipboard(this, code)
                    if (copy) ShowDialogIntegration.showShareWxDialog(
                        this,
                        code,
                        api!!,
                        "商品分享码已复制，快去发送给小伙伴吧"
                    )
                    else ToastUtil.showShort("商品分享码获取失败！")
                } else ToastUtil.showShort("商品分享码获取失败！")
            }
        } else if (v === findViewById<View>(R.id.iv_back2)) {
            finish()
            GenApp.setPosition(0)
        } else if (v === findViewById<View>(R.id.iv_share2)) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                return
            }
            if (code.isEmpty() && shareCodeData != null) {
                mPresenter.getShareCode(shareCodeData!!)
            } else {
                if (code.isNotEmpty()) {
                    val copy = ClipboardUtil.CopyClipboard(this, code)
                    if (copy) ShowDialogIntegration.showShareWxDialog(
                        this,
                        code,
                        api!!,
                        "商品分享码已复制，快去发送给小伙伴吧"
                    )
                    else ToastUtil.showShort("商品分享码获取失败！")
                } else ToastUtil.showShort("商品分享码获取失败！")
            }
        } else if (v === findViewById<View>(R.id.rl_promotion)) {
            ShowDialogIntegration.showPromotionDialog(
                this,
                null,
                null,
                null,
                1
            )
        } else if (v === findViewById<View>(R.id.rl_guarantee)) {
            // The guarantee and delivery dialogs show the lists filled by the last detail reply;
            // before that reply arrives they receive empty lists.
            ShowDialogIntegration.showGuaranteeDialog(
                this,
                guaranteeList
            )
        } else if (v === findViewById<View>(R.id.rl_delivery)) {
            ShowDialogIntegration.showDeliveryDialog(
                this,
                logisticsServiceList
            )
        } else if (v === findViewById<View>(R.id.ll_concern)) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
            // Follows when the product is not collected and unfollows otherwise. Unfollowing needs
            // the collectionId from the latest detail reply and does nothing while it is null.
            if (!isCollection) {
                mPresenter.concernProduct(productId)
            } else {
                if (collectionId != null) mPresenter.cancelConcern(productId, collectionId!!)
            }
        } else if (v === findViewById<View>(R.id.ll_service)) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            } else if (::shopData.isInitialized && ::productDetail.isInitialized) {
                val bundle = Bundle()
                bundle.putInt("merchant_Id", merchantId)
                bundle.putString("merchant_name", shopData.name)
                bundle.putString("merchant_avatar", shopData.logoUrl)
                val vo = ProductMsgVo()
                vo.aliasId = aliasId
                vo.productId = productId.toString()
                vo.title = productDetail.name
                vo.name = productDetail.name
                vo.price = productDetail.priceStr
                vo.cover = productDetail.cover
                vo.type = 0
                bundle.putParcelable("product_data", vo)
                startActivity(findViewById<ImageView>(R.id.iv_enter_message), ChatActivity::class.java, bundle)
            }
        } else if (v === findViewById<View>(R.id.iv_enter_message)) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            } else if (::shopData.isInitialized && ::productDetail.isInitialized) {
                val bundle = Bundle()
                bundle.putInt("merchant_Id", merchantId)
                bundle.putString("merchant_name", shopData.name)
                bundle.putString("merchant_avatar", shopData.logoUrl)
                val vo = ProductMsgVo()
                vo.aliasId = aliasId
                vo.productId = productId.toString()
                vo.title = productDetail.name
                vo.name = productDetail.name
                vo.price = productDetail.priceStr
                vo.cover = productDetail.cover
                vo.type = 0
                bundle.putParcelable("product_data", vo)
                startActivity(findViewById<ImageView>(R.id.iv_enter_message), ChatActivity::class.java, bundle)
            }
        } else if (v === findViewById<View>(R.id.tv_title_cart)) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                // Posts PageEvent(3) on the app bus before starting MainActivity, so subscribers
                // receive it first; this screen then closes.
                val event = PageEvent(3)
                GenApp.bus.post(event)
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else if (v === findViewById<View>(R.id.tv_title_cart2)) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                val event = PageEvent(3)
                GenApp.bus.post(event)
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else if (v === findViewById<View>(R.id.ll_shop)) {
            val intent2 =
                Intent(this, ShopActivity::class.java)
            intent2.putExtra("pagePosition", 0)
            intent2.putExtra("position", 0)
            intent2.putExtra("merchantId", merchantId)
            startActivity(intent2)
        } else if (v === findViewById<View>(R.id.iv_enter_shop)) {
            val intent2 =
                Intent(this, ShopActivity::class.java)
            intent2.putExtra("pagePosition", 0)
            intent2.putExtra("position", 0)
            intent2.putExtra("merchantId", merchantId)
            startActivity(intent2)
        } else if (v === findViewById<View>(R.id.rl_look_all)) {
            // Same as the shop entries above, except that position is 1 instead of 0.
            val intent2 =
                Intent(this, ShopActivity::class.java)
            intent2.putExtra("pagePosition", 0)
            intent2.putExtra("position", 1)
            intent2.putExtra("merchantId", merchantId)
            startActivity(intent2)
        } else if (v === findViewById<View>(R.id.ll_evaluate)) {
            val intent1 =
                Intent(this, EvaluateDetailActivity::class.java)
            startActivity(intent1)
        } else if (v === findViewById<View>(R.id.tv_btn_join_hundred_group)) {
            // Opens the SKU dialog for the status 1 layout with group prices. It reads
            // productDetail and shopData directly, so both must already be assigned by the detail
            // and shop replies.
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
                showPrice,
                discountIdMap,
                3,
                3,
                mPresenter,
                groupId,
                null,
                buyLimitNum
            )
        } else if (v === findViewById<View>(R.id.tv_btn_buy_alone)) {
            // Both buy buttons stop when the last detail reply had no SKUs or no attributes, and
            // then require login.
            if (!isSkuRight) {
                ToastUtil.showShort("该商品SKU不存在")
                return
            }
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                return
            }
            // Buying alone passes priceMap, built from each SKU's showPrice, whereas the group
            // button passes groupPriceMap, built from each SKU's price.
            ShowDialogIntegration.showJoinGroupDialog(
                this,
                productSkus,
                productDetail,
                shopData,
                attrs,
                result,
                add,
                priceMap,
                imageMap,
                quantityMap,
                skuIdMap,
                showPrice,
                discountIdMap,
                0,
                0
            )
        } else if (v === findViewById<View>(R.id.tv_btn_buy_group)) {
            if (!isSkuRight) {
                ToastUtil.showShort("该商品SKU不存在")
                return
            }
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                return
            }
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
                showPrice,
                discountIdMap,
                3,
                2,
                mPresenter,
                groupId,
                null,
                buyLimitNum
            )
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Presenter callback for getGroupDetail. It fills the page, rebuilds every SKU collection from
     * the reply and then requests the shop products and the shop info. It runs again after a
     * follow, so each list it fills is cleared first. productId, buyLimitNum, guarantees,
     * logisticsServices, collection, name and cover are dereferenced with !!, so the reply must
     * carry them.
     */
    override fun getProductDetailSuccess(it: GroupProductDetailVo) {
        // Hides the second title bar; ad is left unchanged.
        findViewById<LinearLayout>(R.id.ll_hide).visibility = View.INVISIBLE
        productId = it.data?.productId!!
        buyLimitNum = it.data?.buyLimitNum!!
        // Cleared so that a repeated reply does not add duplicate entries to the banner.
        imageList.clear()
        videoList.clear()

        // Banner URLs take priority, and without them the banner shows only the cover. Videos are
        // added only when the first video URL contains "http", and in that case the banner also
        // gets the video fragment.
        if (it.data?.bannerUrls != null) {
            imageList.addAll(it.data?.bannerUrls!!)
            val videoFragment = VideoFragment.newInstance(videoList)
            if (it.data?.videoUrls != null && it.data?.videoUrls!!.isNotEmpty() && it.data?.videoUrls!![0].contains("http")) {
                videoList.addAll(it.data?.videoUrls!!)
                findViewById<MBanner>(R.id.banner).setSupportFragmentManager(supportFragmentManager)
                findViewById<MBanner>(R.id.banner).setFragment(videoFragment)
            }
            findViewById<MBanner>(R.id.banner).setImageLoader(GlideUrlImageLoader)
            findViewById<MBanner>(R.id.banner).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<MBanner>(R.id.banner).setImages(imageList)
            findViewById<MBanner>(R.id.banner).isAutoPlay(false)
            findViewById<MBanner>(R.id.banner).start()
        } else {
            imageList.add(it.data?.cover!!)
            val videoFragment = VideoFragment.newInstance(videoList)
            if (it.data?.videoUrls != null && it.data?.videoUrls!!.isNotEmpty() && it.data?.videoUrls!![0].contains("http")) {
                videoList.addAll(it.data?.videoUrls!!)
                findViewById<MBanner>(R.id.banner).setSupportFragmentManager(supportFragmentManager)
                findViewById<MBanner>(R.id.banner).setFragment(videoFragment)
            }
            findViewById<MBanner>(R.id.banner).setImageLoader(GlideUrlImageLoader)
            findViewById<MBanner>(R.id.banner).setImages(imageList)
            findViewById<MBanner>(R.id.banner).isAutoPlay(false)
            findViewById<MBanner>(R.id.banner).start()
        }
        productDetail = it.data!!
        // showPrice keeps the raw price string, which may be a range such as "10-20";
        // shareCodeData below takes only its lower end.
        showPrice = productDetail.priceStr!!
        when (status) {
            0 -> {//拼团一件代发
                findViewById<TextView>(R.id.tv_discount_price).text =
                    "￥" + productDetail.priceStr
                findViewById<TextView>(R.id.tv_price_less).text =
                    "￥" + productDetail.showPriceStr
                findViewById<TextView>(R.id.tv_goods_name_less).text =
                    productDetail.name
                findViewById<TextView>(R.id.tv_already_sold_num).text =
                    String.format(getString(R.string.already_sold_num),
                        productDetail.soldNumber)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_price).text = "￥$showPrice"
                findViewById<TextView>(R.id.tv_product_name).text = it.data?.name
                // Starts the countdown to the group's end time; an end time of 0 stops any running
                // timer without starting a new one.
                interval(it.data?.endTime!!)
            }
        }

        // guarantees must be non-null. An empty list leaves guaranteeList and both labels as they
        // were.
        if (it.data?.guarantees!!.isNotEmpty()) {
            guaranteeList.clear()
            guaranteeList.addAll(it.data!!.guarantees!!)
            findViewById<TextView>(R.id.tv_guarantee1).text =
                guaranteeList[0].title
            // With only one guarantee, getOrNull yields null and the second label shows nothing.
            findViewById<TextView>(R.id.tv_guarantee2).text =
                guaranteeList.getOrNull(1)?.title
        }

        // logisticsServices must be non-null. An empty list keeps the previous contents for the
        // delivery dialog.
        if ( it.data?.logisticsServices!!.isNotEmpty()) {
            logisticsServiceList.clear()
            logisticsServiceList.addAll(it.data!!.logisticsServices!!)
        }
        // Both counts stay 0 when the SKU data is rejected below, which makes the progress 0% and
        // the limit 限量0件.
        var soldNum = 0
        var stockNum = 0
        // A product with no SKUs or no attributes is marked invalid, and the SKU collections keep
        // their earlier contents.
        if ((it.data?.productSkus == null || it.data?.productSkus!!.isEmpty()) || (it.data?.attrs == null || it.data?.attrs!!.isEmpty())) {
            isSkuRight = false
        } else {
            isSkuRight = true
            productSkus.clear()
            attrs.clear()
            result.clear()
            priceMap.clear()
            groupPriceMap.clear()
            skuIdMap.clear()
            discountIdMap.clear()
            imageMap.clear()
            quantityMap.clear()
            add.clear()
            productSkus.addAll(it.data?.productSkus!!)
            attrs.addAll(it.data?.attrs!!)

            //动态添加数据到result,用于判断商品所有有效规格类目的组合遍历
            for (i in attrs.indices) {
                // One inner list per attribute: for attributes with values [11, 12] and [21, 22,
                // 23], result becomes [[11, 12], [21, 22, 23]]. Every attrValues list and
                // attrValueId must be non-null, or !! throws.
                val list =
                    ArrayList<Int>()
                for (j1 in attrs[i].attrValues?.indices!!) {
                    list.add(
                        attrs[i].attrValues!![j1].attrValueId!!)
                }
                result.add(list)
            }

            //以有库存SKU的规格组合为键，记录价格、图片、库存、id；同时累计库存数与已售数
            for (j in productSkus.indices) {
                // Only SKUs with stock above 0 get map entries and a place in add, so sold-out
                // combinations cannot be chosen in the dialogs. stockQuantity must be non-null
                // here.
                if (productSkus[j].stockQuantity!! > 0) {
                    val list =
                        ArrayList<Int>()
                    // Duplicate value ids are skipped and the list is sorted afterwards, so the
                    // key does not depend on the order of skuAttrs: [21, 11] and [11, 21] both
                    // give the key [11, 21].
                    for (k in productSkus[j].skuAttrs?.indices!!) {
                        if (!list.contains(
                                productSkus[j].skuAttrs!![k].attrValueId!!)
                        ) {
                            list.add(
                                productSkus[j].skuAttrs!![k].attrValueId!!)
                        }
                    }
                    list.sort()
                    // The maps use ArrayList keys, which compare by content, so a dialog can find
                    // a SKU by building the same sorted list from the user's selection.
                    groupPriceMap[list] = productSkus[j].price!!
                    priceMap[list] = productSkus[j].showPrice!!
                    imageMap[list] = productSkus[j].imgUrl!!
                    quantityMap[list] = productSkus[j].stockQuantity!!
                    skuIdMap[list] = productSkus[j].id!!
                    discountIdMap[list] = productSkus[j].discountId!!
                    add.add(list)
                }
                // These sums include every SKU, sold out or not, so the limited total counts
                // sold-out SKUs as well.
                if (productSkus[j].stockQuantity != null) stockNum += productSkus[j].stockQuantity!!
                if (productSkus[j].soldNumber != null) soldNum += productSkus[j].soldNumber!!
            }
        }
        // total is stock left plus units sold. For example, 30 sold and 70 in stock give total 100
        // and p = 30, shown as 30% and 限量100件. When total is 0, 0.0 / 0 is NaN, and toInt turns
        // NaN into 0.
        val total = stockNum + soldNum
        //已经售卖的份额
        val p = (soldNum.toDouble() / total * 100).toInt()
        findViewById<ZzHorizontalProgressBar>(R.id.progressbar_sold).setProgress(p)
        findViewById<TextView>(R.id.tv_already_join_num).setText(p.toString() + "%")
        findViewById<TextView>(R.id.tv_left_time).setText(
            String.format("限量%d件", total))
        // merchantId must be set before both shop requests. getShopInfo carries productDetail
        // along so that getShopInfoSuccess can pass it on to getGroupsSuccess.
        merchantId = it.data?.merchantId!!
        mPresenter.queryShopProductList(merchantId)


        mPresenter.getShopInfo(merchantId, productDetail)

        // paramterMap arrives as a JSON string and is parsed into a list of ParameterMapData. The
        // result replaces the contents of parameterMap.
        parameterMap.clear()
        // Gson returns null for a null JSON string, and the elvis operator then falls back to an
        // empty list.
        parameterMap.addAll(Gson().fromJson<List<ParameterMapData>>(it.data?.paramterMap,
            object : TypeToken<List<ParameterMapData>>() {}.getType()) ?: ArrayList())
        parameterAdapter.notifyDataSetChanged()

        // desc is HTML loaded with no base URL. Caching is off, so each load fetches content anew,
        // and the wide viewport with overview mode fits wide pages to the screen width.
        val webSettings: WebSettings = findViewById<LollipopFixedWebView>(R.id.webView).getSettings()
        findViewById<LollipopFixedWebView>(R.id.webView).setWebViewClient(WebViewClient())
        findViewById<LollipopFixedWebView>(R.id.webView).setHorizontalScrollBarEnabled(false) //水平不显示小方块
        findViewById<LollipopFixedWebView>(R.id.webView).getSettings().setJavaScriptEnabled(true)
        findViewById<LollipopFixedWebView>(R.id.webView).getSettings().setDomStorageEnabled(true)
        findViewById<LollipopFixedWebView>(R.id.webView).getSettings().setAppCacheEnabled(false)
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<LollipopFixedWebView>(R.id.webView).setInitialScale(25)
        findViewById<LollipopFixedWebView>(R.id.webView).settings
            .setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = false
        webSettings.defaultTextEncodingName = "utf-8"
        findViewById<LollipopFixedWebView>(R.id.webView).loadDataWithBaseURL(null,
            it.data?.desc, "text/html", "utf-8", null)

        // The follow state and collectionId come from this reply. concernSuccess relies on that by
        // requesting the detail again after a follow.
        isCollection = it.data?.collection!!
        collectionId = it.data?.collectionId
        if (!isCollection) {
            findViewById<ImageView>(R.id.iv_concern).setImageResource(R.mipmap.shop_icon_attion)
        } else if (isCollection) {
            findViewById<ImageView>(R.id.iv_concern).setImageResource(R.mipmap.shop_icon_attion_success)
        }
        // The share price is the part of showPrice before the first "-": "12.50-20.00" gives
        // BigDecimal 12.50, and a single price is used whole.
        shareCodeData = ShareCodeData(
            groupId.toString(),
            it.data?.name!!,
            it.data?.cover!!,
            0,
            BigDecimal(showPrice.split("-")[0])
        )
    }

    /**
     * Second step of the chain. It stores the shop before calling getGroupsSuccess, which builds
     * GroupLinkData from shopData.
     */
    override fun getShopInfoSuccess(it: ShopVo, data: GroupProductDetailData) {
        findViewById<TextView>(R.id.tv_shop_name).text = it.data!!.name
        shopData = it.data!!
        getGroupsSuccess(data)
    }

    /**
     * The shop's products are copied into the list the adapter already holds, and the total count
     * is shown next to the "look all" entry.
     */
    override fun queryShopProductSuccess(it: ProductsRecommendVo) {
        shopProductList.clear()
        shopProductList.addAll(it.data!!)
        findViewById<TextView>(R.id.tv_look_all_num).text =
            shopProductList.size.toString()
        shopProductAdapter.notifyDataSetChanged()
    }

    /**
     * Stops the countdown and then records a footprint with the current productId and follow
     * state; productId is still 0 if no detail reply arrived.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        mPresenter.insertFootPrint(productId, isCollection)
    }

    /**
     * Shows the number of reviews returned, written as "99+" above 99, together with the first
     * review's avatar, name and text. An empty list switches to the no-review view. data and
     * productReviews must be non-null.
     */
    override fun getProductReviewsSuccess(it: ProductsReviewsVo) {
        reviewsList.clear()
        if (it.data!!.productReviews!!.size > 0) {
            reviewsList.addAll(it.data!!.productReviews!!)
            findViewById<RelativeLayout>(R.id.rl_evaluate_content).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_evaluate).visibility = View.GONE
            if (reviewsList.size > 99) {
                findViewById<TextView>(R.id.tv_evaluate_num).text =
                    String.format(getString(R.string.evaluate_num), "99+")
            } else {
                findViewById<TextView>(R.id.tv_evaluate_num).text =
                    String.format(getString(R.string.evaluate_num), reviewsList.size.toString())
            }
            Glide.with(this).load(reviewsList[0].uavater)
                .placeholder(R.mipmap.user_head)
                .into(findViewById<RoundedImageView>(R.id.iv_evaluate))
            findViewById<TextView>(R.id.tv_evaluate_name).text = reviewsList[0].uname
            findViewById<TextView>(R.id.tv_evaluate_context).text =
                reviewsList[0].des
        } else {//没有评价
            findViewById<RelativeLayout>(R.id.rl_evaluate_content).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_evaluate).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_evaluate_num).text =
                String.format(getString(R.string.evaluate_num), "0")
        }
    }

    /**
     * Updates the icon at once, then requests the detail again so that the collectionId from the
     * server is available for a later unfollow.
     */
    override fun concernSuccess() {
        ToastUtil.setGravity(Gravity.CENTER, 0, 0)
        ToastUtil.showCustomShort(R.layout.item_concern_success)
        isCollection = true
        findViewById<ImageView>(R.id.iv_concern).setImageResource(R.mipmap.shop_icon_attion_success)
        mPresenter.getGroupDetail(aliasId, groupId)
    }

    /**
     * Only the local flag and the icon change; no detail request follows.
     */
    override fun cancelConcernSuccess(it: ConcernPostVo) {
        ToastUtil.showShort("取消成功")
        isCollection = false
        findViewById<ImageView>(R.id.iv_concern).setImageResource(R.mipmap.shop_icon_attion)
    }


    /**
     * Fades the second title bar in when the scroll reaches the banner's height and out when it
     * goes back above it. For example, with a banner 600 px high, reaching 600 sets ad to 1 and
     * fades in, and returning to 599 sets ad to 0 and fades out. The status bar settings are
     * reapplied on each crossing.
     */
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val alphaAnimation_1 = AlphaAnimation(0f, 1f)
        val alphaAnimation_2 = AlphaAnimation(1f, 0f)
        alphaAnimation_1.duration = 500
        alphaAnimation_2.duration = 500
        if (scrollY >= findViewById<MBanner>(R.id.banner).height && ad == 0) {
            ad = 1
            findViewById<LinearLayout>(R.id.ll_hide).startAnimation(alphaAnimation_1)
            findViewById<LinearLayout>(R.id.ll_hide).visibility = View.VISIBLE
            StatusBarViewUtil.setStatusTransparent(this)
            StatusBarUtil.setLightMode(this)
        } else if (scrollY < findViewById<MBanner>(R.id.banner).height && ad == 1) {
            ad = 0
            findViewById<LinearLayout>(R.id.ll_hide).startAnimation(alphaAnimation_2)
            findViewById<LinearLayout>(R.id.ll_hide).visibility = View.INVISIBLE
            StatusBarViewUtil.setStatusTransparent(this)
            StatusBarUtil.setLightMode(this)
        }
    }

    /**
     * Holds the countdown subscription so that cancel can dispose it; interval replaces it on
     * every start.
     */
    var mDisposable: Disposable? = null
    /**
     * Makes the status bar transparent with dark icons, the same settings that onScrollChange
     * reapplies.
     */
    override fun initStatusBar() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
    }

    /**
     * Shows the presenter's message and closes the page.
     */
    override fun onOffShelf(err: String) {
        ToastUtil.showShort(err)
        finish()
    }

    var collectionId: Int? = null //收藏id

    var productId: Long = 0 //商品id

    var groupId = 0 //团id

    /**
     * The join and add callbacks open ConfirmOrderActivity with the same extras: the id from the
     * reply as discountId, plus the order data string, type and flag passed through from the
     * presenter.
     */
    override fun joinGroupSuccess(
        it: AddGroupVo,
        confirmOrderData: String,
        type: Int,
        flag: Int
    ) {
        val intent = Intent(this, ConfirmOrderActivity::class.java)
        intent.putExtra("discountId", it.data!!.id)
        intent.putExtra("confirmAd", 0)
        intent.putExtra("confirmOrderData", confirmOrderData)
        intent.putExtra("confirm_order_type", type)
        intent.putExtra("flag", flag)
        startActivity(intent)
    }

    override fun addGroupSuccess(
        it: AddGroupVo,
        confirmOrderData: String,
        type: Int,
        flag: Int
    ) {
        val intent = Intent(this, ConfirmOrderActivity::class.java)
        intent.putExtra("discountId", it.data!!.id)
        intent.putExtra("confirmAd", 0)
        intent.putExtra("confirmOrderData", confirmOrderData)
        intent.putExtra("confirm_order_type", type)
        intent.putExtra("flag", flag)
        startActivity(intent)
    }

    var showPrice = ""

    lateinit var productDetail : GroupProductDetailData
    lateinit var shopData : ShopData
    var code = ""
    /**
     * The maps below share one key, the sorted list of attribute-value ids of an in-stock SKU as
     * built in getProductDetailSuccess, and they are handed together to the purchase dialogs.
     */
    var discountIdMap = HashMap<ArrayList<Int>, Int>()
    var couponList: MutableList<CouponsItem> = ArrayList()
    var guaranteeList: MutableList<GuaranteesItem> = ArrayList()
    var logisticsServiceList: MutableList<LogisticsServicesItem> = ArrayList()
    var productSkus = ArrayList<ProductSkusItem>()
    var attrs = ArrayList<AttrsItem>()
    var imageList: MutableList<String> = ArrayList()
    var videoList = ArrayList<String>()
    var parameterMap: MutableList<ParameterMapData> = ArrayList()
    var aliasId = ""
    var merchantId = 0
    var day = ""
    var reviewsList: MutableList<ProductReviewsItem> = ArrayList()
    var shopProductList: MutableList<ProductsData> = ArrayList()
    /**
     * result holds every value id of each attribute, one inner list per attribute; add holds the
     * key of each in-stock SKU.
     */
    var result = ArrayList<ArrayList<Int>>()
    var priceMap = HashMap<ArrayList<Int>, Double>()
    var groupPriceMap = HashMap<ArrayList<Int>, Double>()
    var imageMap = HashMap<ArrayList<Int>, String>()
    var quantityMap = HashMap<ArrayList<Int>, Int>()
    var skuIdMap = HashMap<ArrayList<Int>, Int>()
    var add = ArrayList<ArrayList<Int>>()
    var isCollection = false
    var status = -1
    var groupUserJoinList: MutableList<GroupUserJoinItem> = ArrayList()
    var buyLimitNum = 1
    var groupUserJoinId = -1L

    /**
     * Called from getShopInfoSuccess once shopData is set. It copies the reply's join list and
     * fills the group section of the active layout.
     */
    fun getGroupsSuccess(it: GroupProductDetailData) {
        groupUserJoinList.clear()
        if (it.groupUserJoinList != null) groupUserJoinList.addAll(it.groupUserJoinList!!)

        when (status) {
            0 -> {//拼团一件代发
                findViewById<TextView>(R.id.tv_group_less_size).text =
                    String.format(getString(R.string.groupping_people_num), groupUserJoinList.size)
                // GroupLinkData bundles the same SKU collections the buy buttons pass, so joining
                // an existing group from the list uses the group prices.
                val groupLinkData = GroupLinkData(productSkus, productDetail, shopData, attrs, result, add, groupPriceMap, imageMap, quantityMap, skuIdMap, showPrice, discountIdMap)
                findViewById<RecyclerView>(R.id.rv_group_less).setLayoutManager(
                    StaggeredGridLayoutManager(1, 1))
                groupLessAdapter = GroupLessAdapter(groupLinkData, groupUserJoinList, mPresenter, groupId)
                findViewById<RecyclerView>(R.id.rv_group_less).setAdapter(groupLessAdapter)
                groupLessAdapter.notifyDataSetChanged()

                // A positive groupUserJoinId in the launch extras opens the dialog for the group
                // that holds that join record. When several groups match, the last one in the list
                // wins. The dialog is shown only if that group has a required number, an end time
                // and a record list.
                val bundle = intent.extras
                groupUserJoinId = bundle!!.getLong("groupUserJoinId", -1L)
                if (groupUserJoinId > 0L) {
                    // 找到包含指定参团记录的团
                    var tempItem : GroupUserJoinItem? = null
                    for (item in groupUserJoinList) {
                        val records = item.groupRecordList
                        if (records != null) {
                            for (record in records) {
                                if (record.groupUserJoinId == groupUserJoinId) tempItem = item
                            }
                        }
                    }
                    if (tempItem != null && tempItem.requiredNumber != null && tempItem.endTime != null && tempItem.groupRecordList != null) {
                        val people = tempItem.requiredNumber.toString() + "人"
                        val endTime = tempItem.endTime!!
                        ShowDialogIntegration.showNormalGroupDialog(this, people, endTime, groupLinkData, mPresenter, groupId, tempItem)
                    }
                }
            }
            1 -> {//百人团
                // Members appear in a 7-column vertical grid. An empty list hides the grid, and a
                // null list also sets the count to 0人.
                if (it.groupUserJoinList != null) {
                    if (it.groupUserJoinList!!.size > 0) {
                        findViewById<RecyclerView>(R.id.rv_group_member).layoutManager =
                            StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL)
                        groupMemberAdapter = GroupMemberAdapter(it)
                        findViewById<RecyclerView>(R.id.rv_group_member).adapter =
                            groupMemberAdapter
                    }
                    if (it.groupUserJoinList!!.size == 0) {
                        findViewById<RecyclerView>(R.id.rv_group_member).visibility =
                            View.GONE
                    }
                    findViewById<TextView>(R.id.tv_group_num).text =
                        (it.groupUserJoinList!!.size.toString() + "人")
                    if (::groupMemberAdapter.isInitialized) groupMemberAdapter.notifyDataSetChanged()
                }
                if (it.groupUserJoinList == null) {
                    findViewById<RecyclerView>(R.id.rv_group_member).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.tv_group_num).text =
                        "0人"
                }
            }
        }
    }

    /**
     * Replaces any running countdown with a 100 ms tick observed on the main thread. Each tick
     * closes the page once the end time has passed and otherwise redraws the remaining time from
     * DateFormatter. An error restarts the countdown with the same end time.
     */
    fun interval(offerEndTime: Long) {
        if (offerEndTime == 0L) {
            cancel()
            return
        }
        cancel()
        mDisposable = Observable.interval(
            100,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
            override fun accept(t: Long) {
                if (offerEndTime - System.currentTimeMillis() <= 0) {
                    cancel()
                    finish()
                    ToastUtil.showShort("该团已经结束")
                }
                // The parsing expects a string of the form H时M分S秒 with the total hours before 时.
                // For example, "50时7分9秒" gives mDay 50, mMin "2" (50 % 24), mSec "7" and mMil "9",
                // and mDay then becomes 2 (50 / 24).
                val mHour =
                    DateFormatter.getHourStringByTime(offerEndTime)
                var mDay = mHour.split("时").toTypedArray()[0].toInt()
                val mMin = (mDay % 24).toString()
                val mSec = mHour.split("时").toTypedArray()[1]
                    .split("分").toTypedArray()[0]
                val mMil =
                    mHour.split("分").toTypedArray()[1]
                        .split("秒").toTypedArray()[0]
                mDay /= 24
                val mHourTime = mDay.toString()
                findViewById<TextView>(R.id.tv_day_detail).text = getTime(mMil)
                findViewById<TextView>(R.id.tv_hour_detail).text = getTime(mHourTime)
                findViewById<TextView>(R.id.tv_min_detail).text = getTime(mMin)
                findViewById<TextView>(R.id.tv_sec_detail).text = getTime(mSec)
            }
        }, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                interval(offerEndTime)
            }
        })
    }

    /**
     * Pads to two characters: "" gives "00", "7" gives "07", and longer strings such as "123" come
     * back unchanged.
     */
    private fun getTime(temp: String): String {
        var temp = temp
        if (temp.length == 0) {
            temp = "00"
        } else if (temp.length == 1) {
            temp = "0$temp"
        }
        return temp
    }

    /**
     * 停止定时器
     */
    fun cancel() {
        // Does nothing when no timer was started or it is already disposed, so interval, the tick
        // and onDestroy can all call it without checks.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                Log.e("mDisposable", "---定时器取消---")
            }
        }
    }



}
