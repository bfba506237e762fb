/*
 * Shows one product's detail page and routes the user's actions on it. Each resume asks the
 * injected presenter for the product, its newest reviews and an access record, and for the user's
 * info on three entrances. The presenter answers through the MvpView callbacks below.
 * getProdcutDetailSuccess is the hub: it fills the banner, prices, promotion, guarantee and
 * delivery rows, the SKU lookup maps, the parameter list and the HTML description, then requests
 * the shop, its products, the recommendations and the packages. onClick gates buy, add-cart and
 * spec taps on login, SKU validity, the intent's entrance string and user level, then passes the
 * shared SKU maps and shopData to dialog helpers. mPresenter must be injected and attached before
 * resumeViews uses it.
 */
package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.alert.AlertHelper
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.event.PageEvent
import cn.garberio.zlyj.pojo.AttrsItem
import cn.garberio.zlyj.pojo.ConcernPostVo
import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.pojo.GuaranteesItem
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.LogisticsServicesItem
import cn.garberio.zlyj.pojo.PackageData
import cn.garberio.zlyj.pojo.PackageVo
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
import cn.garberio.zlyj.pojo.UserStatusVo
import cn.garberio.zlyj.ui.adapter.MatchAdapter
import cn.garberio.zlyj.ui.adapter.ParameterAdapter
import cn.garberio.zlyj.ui.adapter.ProductDetailShopAdapter
import cn.garberio.zlyj.ui.fragment.VideoFragment
import cn.garberio.zlyj.ui.mvpview.ProductDetailMvpView
import cn.garberio.zlyj.ui.presenter.ProductDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_product_detail.*

import java.lang.reflect.Type
import java.math.BigDecimal

import javax.inject.Inject

/**
 * Also listens to the scroll view itself, so it can fade the top bar in and out once the banner
 * has scrolled away.
 */
class ProductDetailActivity : BaseActivity(), ProductDetailMvpView, NestedScrollView.OnScrollChangeListener {

    //控制状态栏的显示与隐藏
    var ad = 0
    //微信调用API

    private var api: IWXAPI? = null
    /**
     * Whether the product is followed; loaded with the detail, flipped by concernSuccess and
     * cancelConcernSuccess, and chooses between concernProduct and cancelConcern on tap; also sent
     * to insertFootPrint in onDestroy.
     */
    var isCollection: Boolean = false
    /**
     * Forced with !! when cancelling a follow, so it must be non-null whenever isCollection is
     * true; it comes from the detail or from concernSuccess.
     */
    var collectionId: Int? = null
    /**
     * Loaded from the detail, then set to 1 by buyNow or addCart on a new-user purchase; it keeps
     * that value until the next detail load overwrites it.
     */
    var buyLimitNum: Int? = null
    //是否为新用户
    private var isNewUser = false
    /**
     * Injected in onActivityInject; every server request and result on this page goes through it.
     */
    @Inject
    lateinit var mPresenter: ProductDetailPresenter
    //抢购开始时间
    private var mStartTime: Long = 0
    //抢购结束时间
    private var mEndTime: Long = 0

    //用户等级
    private var mLevel = -101
    /** SKU有效标识 */
    private var isSkuRight = true
    override fun getContentViewId(): Int = R.layout.activity_product_detail
    /**
     * Share code from getShareCodeSuccess; while empty, a share tap requests it, and once
     * non-empty, taps copy it straight away with no new request.
     */
    var code: String = ""
    /**
     * Assigned in getProdcutDetailSuccess and read by the chat taps and the buy dialogs, so it
     * must be loaded before they run; buyNow and addCart only proceed once shopData has an id, and
     * the shop request that supplies it is issued after this assignment.
     */
    lateinit var productDetail: ProductDetailData
    /**
     * Starts as the intent value and is replaced by the product's own merchantId on each detail
     * load, which is also pushed into matchAdapter.
     */
    var merchantId: Int = 0

    /**
     * List position passed in by the caller; written back to GenApp.position on back taps and
     * forwarded to the shop adapter and ShopActivity.
     */
    var position: Int = -1
    /**
     * 0 until the detail arrives; used for follow, packages and the footprint written in
     * onDestroy.
     */
    var productId: Long = 0

    /**
     * The discounted price string; besides the buy dialogs, it is parsed into the BigDecimal
     * carried by the share data.
     */
    var showPrice: String = ""
    var shopProductsList: MutableList<ProductsData> = mutableListOf()
    var parameterMap: MutableList<ParameterMapData> = mutableListOf()
    var reviewsList: MutableList<ProductReviewsItem> = mutableListOf()
    var packageList: MutableList<PackageData> = mutableListOf()

    /**
     * One list per attribute, in attrs order, holding all of its attrValueIds; e.g. colour [3, 4]
     * and size [7, 8, 9] give [[3, 4], [7, 8, 9]].
     */
    var result: ArrayList<ArrayList<Int>> = arrayListOf()
    /**
     * This and the next three maps are keyed by the sorted, distinct attrValueIds of one in-stock
     * SKU; ArrayList compares by content, so a sorted list of the same ids looks up the same
     * entry, e.g. skuAttrs [7, 3] is stored under [3, 7].
     */
    var priceMap: HashMap<ArrayList<Int>, Double> = hashMapOf()
    var imageMap: HashMap<ArrayList<Int>, String> = hashMapOf()
    var quantityMap: HashMap<ArrayList<Int>, Int> = hashMapOf()
    var skuIdMap: HashMap<ArrayList<Int>, Int> = hashMapOf()
    /**
     * Keys of the in-stock SKUs in SKU order, the same lists used as map keys; SKUs with no stock
     * never appear here or in the maps.
     */
    var add: ArrayList<ArrayList<Int>> = arrayListOf()

    /**
     * Only coupons whose endTime was later than the load time; the first one fills the promotion
     * texts, and getCouponSuccess marks taken ones.
     */
    var couponList: MutableList<CouponsItem> = mutableListOf()
    /**
     * Full guarantee list for the dialog; the page row shows at most the first two.
     */
    var guaranteeList: MutableList<GuaranteesItem> = mutableListOf()
    var logisticsServiceList: MutableList<LogisticsServicesItem> = mutableListOf()
    /**
     * productSkus and attrs are cleared and refilled in place on each detail load with SKUs and
     * attrs present, so references handed to dialogs stay the same objects.
     */
    var productSkus: ArrayList<ProductSkusItem> = arrayListOf()
    var attrs: ArrayList<AttrsItem> = arrayListOf()


    /**
     * The adapters hold the list instances above; those lists are only cleared and refilled, never
     * reassigned, so notifyDataSetChanged is enough to refresh them.
     */
    lateinit var shopProductAdapter: ProductDetailShopAdapter
    lateinit var matchAdapter: MatchAdapter
    lateinit var parameterAdapter: ParameterAdapter
    /**
     * Replaced by getShopInfoSuccess; until then its id is null and buyNow and addCart only show
     * the try-again toast.
     */
    lateinit var shopData: ShopData

    /**
     * Banner sources; both are cleared at the start of every detail load so repeated loads do not
     * stack images.
     */
    var imageList: MutableList<String> = mutableListOf()
    var videoList: ArrayList<String> = arrayListOf()
    var aliasId: String = ""
    /**
     * Built at the end of each detail load; while it is null and no code exists, a share tap shows
     * the failure toast.
     */
    var shareCodeData: ShareCodeData? = null
    var page: Int = 0
    /**
     * Caller-given mode string: "festival" hides add-cart, while "new_user_vip", "zone_of_member"
     * and "hot_spring" each add their own purchase rule in onClick.
     */
    private var entrance = ""
    /**
     * Sets up the window, reads the intent, binds click targets and adapters; no data is loaded
     * here, that starts in resumeViews.
     */
    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        ofLoadingArea(ll_content)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // Assigns rather than adds the flag, so tv_price is left with strike-through as its only
        // paint flag; it shows the original price.
        tv_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // Placeholder with every field null, so the buy guards see a missing shop until the real
        // one arrives.
        shopData = ShopData(null, null, null, null, null, null, null, null, null, null)

        // The extras bundle must exist or !! throws; a missing aliasId becomes the text "null"
        // through toString().
        position = intent.extras!!.getInt("position", 0)
        aliasId = intent.extras!!.getString("aliasId").toString()
        merchantId = intent.extras!!.getInt("merchantId", 0)
        entrance = intent.extras!!.getString("entrance", "")
        // Missing dates default to 0, which makes the hot_spring window check fail for every tap.
        mStartTime = intent.extras!!.getLong("hot_spring_start_date", 0)
        mEndTime = intent.extras!!.getLong("hot_spring_end_date", 0)
        // Festival products can only be bought directly: add-cart is hidden and the buy button
        // takes the confirm background.
        if (entrance == "festival"){
            tv_btn_add_cart.visibility = View.GONE
            tv_btn_buy.setBackgroundResource(R.mipmap.order_btn_bg_determine)
        }
        iv_back.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        iv_back2.setOnClickListener(this)
        iv_share2.setOnClickListener(this)
        rl_promotion.setOnClickListener(this)
        tv_btn_get_coupon.setOnClickListener(this)
        rl_guarantee.setOnClickListener(this)
        rl_delivery.setOnClickListener(this)
        rl_chose.setOnClickListener(this)
        tv_btn_buy.setOnClickListener(this)
        tv_btn_add_cart.setOnClickListener(this)
        ll_concern.setOnClickListener(this)
        ll_service.setOnClickListener(this)
        tv_title_cart.setOnClickListener(this)
        tv_title_cart2.setOnClickListener(this)
        ll_shop.setOnClickListener(this)
        iv_enter_shop.setOnClickListener(this)
        rl_look_all.setOnClickListener(this)
        ll_evaluate.setOnClickListener(this)
        iv_enter_message.setOnClickListener(this)
        //商品列表
        rv_shop_product.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        shopProductAdapter = ProductDetailShopAdapter(this.shopProductsList, position)
        rv_shop_product.adapter = shopProductAdapter
        //搭配购买
        rv_match.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        matchAdapter = MatchAdapter(packageList, merchantId)
        rv_match.adapter = matchAdapter
        //参数列表
        rv_paramter.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // Parameters are a one-column vertical list, filled from JSON in the detail callback.
        parameterAdapter = ParameterAdapter(parameterMap)
        rv_paramter.adapter = parameterAdapter
        //动态显示返回键 顶部栏
        scrollView.setOnScrollChangeListener(this)
    }

    /**
     * Each call re-requests the detail, newest review and access record; the user info is only
     * fetched for entrances whose purchase rules need the level or new-user status, and other
     * entrances never read them.
     */
    override fun resumeViews() {
        mPresenter.getProductDetail(aliasId, merchantId)
        mPresenter.getNewestProductReview(aliasId)
        mPresenter.accessRecord(aliasId)
        if (entrance == "zone_of_member"||entrance == "hot_spring"||entrance=="new_user_vip"){
            mPresenter.getUserInfo()
        }
    }

    /**
     * Forces v non-null; one when covers every registered view, and branches that send to login
     * also finish this page.
     */
    override fun onClick(v: View?) {
        when (v!!) {
            //返回
            iv_back -> {
                finish()
                GenApp.position = position
            }
            //分享
            iv_share -> {
                // A UID of 0 sends the user to login instead of sharing.
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v, LoginActivity::class.java)
                } else {
                    // Three cases: no code yet but share data loaded, so request it and let
                    // getShareCodeSuccess finish; code known, so copy and show the share dialog;
                    // neither, so toast failure.
                    if (code.isEmpty() && shareCodeData != null) {
                        this.mPresenter.getShareCode(shareCodeData!!)
                    } else if (code.isNotEmpty()) {
                        // The share dialog only opens when the clipboard copy reports success.
                        val isCopy = ClipboardUtil.CopyClipboard(this, code)
                        if (isCopy) {
                            ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
                        } else {
                            ToastUtil.showShort("商品分享码获取失败！")
                        }
                    } else {
                        ToastUtil.showShort("商品分享码获取失败！")
                    }
                }

            }
            //返回2
            iv_back2 -> {
                finish()
                GenApp.position = position
            }
            iv_share2 -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请登陆后分享")
                    startActivity(iv_share2, LoginActivity::class.java)
                } else {
                    if (code.isEmpty() && shareCodeData != null) {
                        this.mPresenter.getShareCode(shareCodeData!!)
                    } else if (code.isNotEmpty()) {
                        val isCopy = ClipboardUtil.CopyClipboard(this, code)
                        if (isCopy) {
                            ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
                        } else {
                            ToastUtil.showShort("商品分享码获取失败！")
                        }
                    } else {
                        ToastUtil.showShort("商品分享码获取失败！")
                    }
                }
            }
            //促销
            rl_promotion -> {
                // Promotion and coupon dialogs both get the filtered couponList and the presenter,
                // which handles the coupon taken in them.
                ShowDialogIntegration.showPromotionDialog(this, couponList, mPresenter)
            }
            //领券
            tv_btn_get_coupon -> {
                ShowDialogIntegration.showCouponDialog(this, couponList, mPresenter)
            }
            //保障
            rl_guarantee -> {
                ShowDialogIntegration.showGuaranteeDialog(this, guaranteeList)
            }
            //配送
            rl_delivery -> {
                ShowDialogIntegration.showDeliveryDialog(this, logisticsServiceList)
            }
            //选择规格
            rl_chose -> {
                // Spec selection, buy and add-cart run the same gate in the same order: SKU
                // validity, then login, then the entrance rule.
                if (!isSkuRight) {
                    ToastUtil.showShort("该商品SKU不存在")
                    return
                }
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@ProductDetailActivity, LoginActivity::class.java))
                    // Closing the page after starting login means the user does not return to this
                    // product after logging in.
                    finish()
                } else {
                    when (entrance) {
                        "new_user_vip" -> {
                            if (isNewUser){
                                buyNow(true)
                                return
                            }
                            ToastUtil.showShort("该商品仅限新人购买")
                            return
                        }
                        "zone_of_member" -> {
                            // -101 until getUserInfoSuccess stores a level; a response without a
                            // level leaves it there and every tap keeps asking to retry.
                            if (mLevel < 0) {
                                ToastUtil.showShort("正在查询社员等级，请稍后重试！")
                                return
                            }
                            if (mLevel > 0) {
                                buyNow()
                            } else {
                                showDialog(tv_btn_buy)
                            }
                        }
                        "hot_spring" -> {
                            // Both sides are compared in whole seconds and are exclusive: start
                            // 1000000 ms is 1000 s, so at 1500 s the tap buys only if the end is
                            // after 1500 s.
                            val mDate = System.currentTimeMillis() / 1000
                            if ((mDate - mStartTime / 1000) > 0 && mDate < (mEndTime / 1000)) {
                                buyNow()
                            } else {
                                ToastUtil.showShort("该商品不在预售时间内")
                            }
                        }
                        else -> {
                            buyNow()
                        }
                    }
                }
            }
            //购买
            tv_btn_buy -> {
                if (!isSkuRight){
                    ToastUtil.showShort("该商品SKU不存在")
                    return
                }
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@ProductDetailActivity, LoginActivity::class.java))
                    finish()
                } else {
                    when (entrance) {
                        "new_user_vip" -> {
                            if (isNewUser){
                                buyNow(true)
                                return
                            }
                            ToastUtil.showShort("该商品仅限新人购买")
                            return
                        }
                        "zone_of_member" -> {
                            if (mLevel < 0) {
                                ToastUtil.showShort("正在查询社员等级，请稍后重试！")
                                return
                            }
                            if (mLevel > 0) {
                                buyNow()
                            } else {
                                // Non-members get the recharge dialog instead of the buy sheet.
                                showDialog(tv_btn_buy)
                            }
                        }
                        "hot_spring" -> {
                            val mDate = System.currentTimeMillis() / 1000
                            if ((mDate - mStartTime / 1000) > 0 && mDate < (mEndTime / 1000)) {
                                buyNow()
                            } else {
                                ToastUtil.showShort("该商品不在预售时间内")
                            }
                        }
                        else -> {
                            buyNow()
                        }
                    }
                }
            }
            //加入购物车
            tv_btn_add_cart -> {
                if (!isSkuRight){
                    ToastUtil.showShort("该商品SKU不存在")
                    return
                }
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@ProductDetailActivity, LoginActivity::class.java))
                    finish()
                } else {
                    when (entrance) {
                        "new_user_vip" -> {
                            if (isNewUser){
                                addCart(true)
                                return
                            }
                            ToastUtil.showShort("该商品仅限新人购买")
                            return
                        }
                        "zone_of_member" -> {
                            if (mLevel < 0) {
                                ToastUtil.showShort("正在查询社员等级，请稍后重试！")
                                return
                            }
                            if (mLevel > 0) {
                                addCart()
                            } else {
                                // The recharge dialog is anchored on tv_btn_buy here too, though
                                // the tap came from add-cart.
                                showDialog(tv_btn_buy)
                            }
                        }
                        "hot_spring" -> {
                            val mDate = System.currentTimeMillis() / 1000
                            if ((mDate - mStartTime / 1000) > 0 && mDate < (mEndTime / 1000)) {
                                addCart()
                            } else {
                                ToastUtil.showShort("该商品不在预售时间内")
                            }
                        }
                        else -> {
                            addCart()
                        }
                    }
                }
            }
            //关注商品
            ll_concern -> {
                // Unlike the other login checks, this one returns, leaving the follow logic below
                // unindented.
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@ProductDetailActivity, LoginActivity::class.java))
                    finish()
                    return
                }
                if (!isCollection) {
                    this.mPresenter.concernProduct(productId)
                } else {
                    // Relies on collectionId having been loaded or returned by concernSuccess.
                    this.mPresenter.cancelConcern(productId, collectionId!!)
                }
            }
            //在线客服
            ll_service -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@ProductDetailActivity, LoginActivity::class.java))
                    finish()
                } else {
                    // The chat screen gets the merchant's id, name and logo from shopData plus a
                    // product card built from productDetail; type 0 is passed as given.
                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", merchantId)
                    bundle.putString("merchant_name", shopData.name)
                    bundle.putString("merchant_avatar", shopData.logoUrl)
                    val vo = ProductMsgVo().apply {
                        this.aliasId = this@ProductDetailActivity.aliasId
                        this.productId = this@ProductDetailActivity.productId.toString()
                        this.title = productDetail.name
                        this.name = productDetail.name
                        this.price = productDetail.priceStr
                        this.cover = productDetail.cover
                        this.type = 0
                    }
                    bundle.putParcelable("product_data", vo)
                    startActivity(iv_enter_message, ChatActivity::class.java, bundle)
                }
            }
            //进入购物车
            tv_title_cart -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@ProductDetailActivity, LoginActivity::class.java))
                    finish()
                } else {
                    // Posts PageEvent(3) on the app bus before starting MainActivity, then closes
                    // this page.
                    GenApp.bus.post(PageEvent(3))
                    startActivity(Intent(this@ProductDetailActivity, MainActivity::class.java))
                    finish()
                }
            }
            //进入购物车2
            tv_title_cart2 -> {

                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@ProductDetailActivity, LoginActivity::class.java))
                    finish()
                } else {
                    GenApp.bus.post(PageEvent(3))
                    startActivity(Intent(this@ProductDetailActivity, MainActivity::class.java))
                    finish()
                }
            }
            //点击进入店铺
            ll_shop -> {
                // ShopActivity opens with position 0 from the shop row and arrow, but 1 from "look
                // all"; all three use request code 1001.
                val intent = Intent(this@ProductDetailActivity, ShopActivity::class.java)
                intent.putExtra("position", 0)
                intent.putExtra("merchantId", merchantId)
                intent.putExtra("pagePosition", position)
                startActivityForResult(intent, 1001)
            }
            //右箭头进入店铺
            iv_enter_shop -> {
                val intent = Intent(this@ProductDetailActivity, ShopActivity::class.java)
                intent.putExtra("position", 0)
                intent.putExtra("merchantId", merchantId)
                intent.putExtra("pagePosition", position)
                startActivityForResult(intent, 1001)
            }
            //查看全部
            rl_look_all -> {
                val intent = Intent(this@ProductDetailActivity, ShopActivity::class.java)
                intent.putExtra("position", 1)
                intent.putExtra("merchantId", merchantId)
                intent.putExtra("pagePosition", position)
                startActivityForResult(intent, 1001)
            }
            //跳转评价详情页
            ll_evaluate -> {
                // Reviews only need aliasId, so no login check is made here.
                val intent = Intent(this@ProductDetailActivity, EvaluateDetailActivity::class.java)
                intent.putExtra("aliasId",aliasId)
                startActivity(intent)
            }
            //跳转客服消息界面
            iv_enter_message -> {
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(Intent(this@ProductDetailActivity, LoginActivity::class.java))
                    finish()
                } else {
                    val bundle = Bundle()
                    bundle.putInt("merchant_Id", merchantId)
                    bundle.putString("merchant_name", shopData.name)
                    bundle.putString("merchant_avatar", shopData.logoUrl)
                    val vo = ProductMsgVo().apply {
                        this.aliasId = this@ProductDetailActivity.aliasId
                        this.productId = this@ProductDetailActivity.productId.toString()
                        this.title = productDetail.name
                        this.name = productDetail.name
                        this.price = productDetail.priceStr
                        this.cover = productDetail.cover
                        this.type = 0
                    }
                    bundle.putParcelable("product_data", vo)
                    startActivity(iv_enter_message, ChatActivity::class.java, bundle)
                }
            }
        }
    }
    /**
     * Positive button closes this page and starts ConsumerActivity from the given view; negative
     * only dismisses the tip.
     */
    fun showDialog(view:View) {
        AlertHelper.showTipBtnDialog(this, "您还不是社员，请社员中心充值成为社员再进行购买",
                "立即充值", "取消", DialogInterface.OnClickListener { dialog, which ->
            AlertHelper.dismissTipDialog()
            finish()
            startActivity(view, ConsumerActivity::class.java)
        }, DialogInterface.OnClickListener { _, _ ->
            AlertHelper.dismissTipDialog()
        })
    }
    /**
     * The parameter shadows the isNewUser field and defaults to false; callers pass true only
     * after the field was checked. Nothing opens until getShopInfoSuccess has given shopData an id
     * and a name.
     */
    private fun buyNow(isNewUser : Boolean?=false) {
        if (shopData.id == null || shopData.name.isNullOrEmpty()) {
            ToastUtil.showShort("请稍后再试")
        } else {
            /**设置限购数量*/
            if (isNewUser!!) {
                buyLimitNum = 1
            }
            // Hands all SKU maps built in getProdcutDetailSuccess to the buy sheet, with the limit
            // forced to 1 for new-user purchases.
            ShowDialogIntegration.showBuyDialog(this@ProductDetailActivity, productSkus, attrs, result, add,
                    priceMap, imageMap, quantityMap, skuIdMap, showPrice, shopData, productDetail, 0,
                    null, null, buyLimitNum, isNewUser)
        }
    }

    /**
     * Same guard and limit rule as buyNow, but opens the add-cart sheet and passes the presenter
     * for the cart request.
     */
    private fun addCart(isNewUser : Boolean?=false) {
        if (shopData.id == null || shopData.name.isNullOrEmpty()) {
            ToastUtil.showShort("请稍后再试")
        } else {
            /**设置限购数量*/
            if (isNewUser!!) {
                buyLimitNum = 1
            }
            ShowDialogIntegration.showAddCartDialog(this, productSkus, attrs, result, add,
                    priceMap, imageMap, quantityMap, skuIdMap, showPrice, mPresenter, productDetail, shopData, buyLimitNum, isNewUser)
        }
    }


    /**
     * Reloads the whole page from one detail response and then chains the follow-up requests; data
     * is dereferenced with !! throughout, so a response without it throws.
     */
    override fun getProdcutDetailSuccess(it: ProductDetailVo) {
        // The floating bar starts hidden on every load; the scroll listener shows it again after
        // the banner.
        ll_hide.visibility = View.INVISIBLE
        // Overwrites any limit of 1 left by an earlier new-user purchase.
        buyLimitNum = it.data?.buyLimitNum
        imageList.clear()
        videoList.clear()
        // With banner URLs the banner shows them, otherwise only the cover; in both cases a video
        // fragment is added first when the first video URL contains "http".
        if (it.data!!.bannerUrls != null) {
            //判断视频
            if (!it.data!!.videoUrls.isNullOrEmpty()) {
                if (it.data!!.videoUrls!![0].contains("http")) {
                    videoList.addAll(it.data!!.videoUrls!!)
                    val fragment = VideoFragment.newInstance(videoList)
                    vp_banner.setSupportFragmentManager(supportFragmentManager)
                    vp_banner.setFragment(fragment)
                }
            }
            imageList.addAll(it.data!!.bannerUrls!!)
            vp_banner.setImages(imageList)
                    .setImageLoader(GlideUrlImageLoader)
                    .isAutoPlay(false)
                    .start()
        } else {
            //判断视频
            if (!it.data!!.videoUrls.isNullOrEmpty()) {
                if (it.data!!.videoUrls!![0].contains("http")) {
                    videoList.addAll(it.data!!.videoUrls!!)
                    val fragment = VideoFragment.newInstance(videoList)
                    vp_banner.setSupportFragmentManager(supportFragmentManager)
                    vp_banner.setFragment(fragment)
                }
            }
            imageList.add(it.data!!.cover!!)
            vp_banner.setImageLoader(GlideUrlImageLoader)
                    .setImages(imageList)
                    .isAutoPlay(false)
                    .start()
        }
        // Stored before the shop request further down, which the buy guards depend on.
        productDetail = it.data!!
        tv_discount_price.text = "￥${it.data!!.priceStr}"
        showPrice = it.data!!.priceStr!!
        tv_price.text = it.data!!.showPriceStr
        tv_product_name.text = it.data!!.name
        tv_already_sold_num.text = String.format(getString(R.string.already_sold_num), it.data!!.soldNumber)
        // Any non-empty promotion value makes the product buy-only, like the festival entrance,
        // and shows a tag from the comma-split value.
        if (it.data!!.typeValue!!.isNotEmpty()) {
            tv_btn_add_cart.visibility = View.GONE
            tv_btn_buy.setBackgroundResource(R.mipmap.order_btn_bg_determine)
            if (!it.data!!.typeValue.isNullOrEmpty()) {
                val list = it.data!!.typeValue!!.split(",")
                when (it.data!!.types!!) {
                    //满件折
                    1 -> {
                        // e.g. "2,0.8" gives 2 and 0.8 × 10, shown as a buy-2-items, 8.0 discount
                        // tag.
                        tv_coupon.text = String.format("满%d件%.1f折", list[0].toInt(), list[1].toFloat() * 10)
                        tv_coupon.visibility = View.VISIBLE
                    }
                    //第二件半价
                    2 -> {
                        tv_coupon.text = "第二件半价"
                        tv_coupon.visibility = View.VISIBLE
                    }
                    //满减
                    3 -> {
                        // e.g. "100,20" shows spend 100, get 20 off, using the raw strings.
                        tv_coupon.text = String.format("满%s减%s", list[0], list[1])
                        tv_coupon.visibility = View.VISIBLE
                    }
                    else -> {
                        tv_coupon.visibility = View.GONE
                    }
                }
            }
        }
        if (!it.data!!.coupons.isNullOrEmpty()) {
            couponList.clear()
            //只保留未过期的优惠券
            for (i in 0 until it.data!!.coupons!!.size) {
                // endTime is compared with now in milliseconds; a coupon ending exactly now is
                // dropped.
                if (it.data!!.coupons!![i].endTime!! - System.currentTimeMillis() > 0) {
                    couponList.add(it.data!!.coupons!![i])
                }
            }
            if (couponList.isNotEmpty()) {
                tv_promotion_context.text = String.format(getString(R.string.promotion_context_value), couponList[0].fullMoney, couponList[0].reduceMoney)
                tv_get_coupon_reduce_num.text = String.format(getString(R.string.get_coupon_reduce_num), couponList[0].reduceMoney)
            } else {
                // With no live coupon the promotion row is hidden and made unclickable, and the
                // top coupon area turns invisible.
                rl_top_coupon.visibility = View.INVISIBLE
                rl_promotion.isClickable = false
                promotion_right.visibility = View.INVISIBLE
                rl_promotion.visibility = View.GONE
                get_a_coupon.text = "暂无促销活动"
                get_a_coupon.setTextColor(this.ofColor(R.color.black_333))
                tv_promotion_context.visibility = View.GONE
            }
        } else {
            rl_top_coupon.visibility = View.INVISIBLE
            rl_promotion.isClickable = false
            promotion_right.visibility = View.INVISIBLE
            rl_promotion.visibility = View.GONE
            get_a_coupon.text = "暂无促销活动"
            get_a_coupon.setTextColor(this.ofColor(R.color.black_333))
            tv_promotion_context.visibility = View.GONE
        }
        if (!it.data!!.guarantees.isNullOrEmpty()) {
            guaranteeList.clear()
            guaranteeList.addAll(it.data!!.guarantees!!)
            // Only indices 0 and 1 reach the page; any further guarantees are visible only in the
            // dialog.
            for ((i, item) in guaranteeList.withIndex()) {
                when (i) {
                    0 -> {
                        img_guarantee1.visibility = View.VISIBLE
                        tv_guarantee1.text = item.title
                    }
                    1 -> {
                        //两个保障
                        img_guarantee2.visibility = View.VISIBLE
                        tv_guarantee2.text = item.title
                    }
                }
            }
        } else {
            // Without guarantees only the text changes; the icons keep their layout visibility.
            tv_guarantee1.text = "暂无保障服务"
        }
        if (!it.data!!.logisticsServices.isNullOrEmpty()) {
            logisticsServiceList.clear()
            logisticsServiceList.addAll(it.data!!.logisticsServices!!)
            val stringBuilder = StringBuilder()
            // Joins titles with "、", e.g. A, B, C gives "A、B、C"; the first title goes through
            // toString(), so a null one prints "null".
            for ((i, item) in logisticsServiceList.withIndex()) {
                if (i == 0) {
                    stringBuilder.append(item.title.toString())
                } else {
                    stringBuilder.append("、" + item.title)
                }
            }
            txt_delivery_tip.text = stringBuilder.toString()
        } else {
            txt_delivery_tip.text = "暂无配送服务"
        }
        /** SKU集合(含sku对应的所有属性值,属性值来自于attr和attrValue,skuAttr只有对应数量的属性值id) */
        if (!it.data!!.productSkus.isNullOrEmpty() && !it.data!!.attrs.isNullOrEmpty()) {
            // All SKU structures are cleared first so a reload replaces rather than appends;
            // isSkuRight is reset because an earlier load may have cleared it.
            this.productSkus.clear();this.attrs.clear()
            this.result.clear();this.imageMap.clear()
            this.quantityMap.clear();this.add.clear()
            this.priceMap.clear();this.skuIdMap.clear()
            isSkuRight = true
            this.productSkus.addAll(it.data!!.productSkus!!)
            this.attrs.addAll(it.data!!.attrs!!)
            // Builds result with one id list per attribute; every attrValues and attrValueId must
            // be non-null because of !!.
            for (i in 0 until this.attrs.size) {
                val list = arrayListOf<Int>()
                for (j in 0 until this.attrs[i].attrValues!!.size) {
                    val attrValueId = this.attrs[i].attrValues!![j].attrValueId!!
                    list.add(attrValueId)
                }
                this.result.add(list)
            }
            for (i in 0 until this.productSkus.size) {
                // SKUs with stock 0 or less are skipped entirely, so their combinations have no
                // price, image, stock or id entry.
                if (this.productSkus[i].stockQuantity!! > 0) {
                    val list = arrayListOf<Int>()
                    for (j in 0 until this.productSkus[i].skuAttrs!!.size) {
                        val attrValueId = this.productSkus[i].skuAttrs!![j].attrValueId!!
                        // Duplicates are dropped, then the ids are sorted, so skuAttrs [7, 3, 7]
                        // becomes the key [3, 7].
                        if (!list.contains(attrValueId)) {
                            list.add(this.productSkus[i].skuAttrs!![j].attrValueId!!)
                        }
                    }
                    list.sort()
                    // The same list object is the key in all four maps and in add.
                    priceMap[list] = this.productSkus[i].price!!
                    imageMap[list] = this.productSkus[i].imgUrl!!
                    quantityMap[list] = this.productSkus[i].stockQuantity!!
                    skuIdMap[list] = this.productSkus[i].id!!

                    this.add.add(list)
                }
            }
        }else{
            // Reached when either productSkus or attrs is null or empty. Until a later load has
            // both, the choose, buy and add-cart taps stop with the missing-SKU toast.
            isSkuRight = false
        }
        // The product's merchant replaces the intent's one before the shop, shop-product and
        // recommendation requests use it.
        merchantId = it.data!!.merchantId!!
        matchAdapter.merchantId = merchantId
        mPresenter.getShopInfo(merchantId)
        mPresenter.queryShopProductList(merchantId)
        mPresenter.getProdcutsRecommendList()
        parameterMap.clear()
        // paramterMap is a JSON string; Gson returns null for null input, which falls back to an
        // empty list before the adapter refreshes.
        val parameterTyoe: Type = object : TypeToken<MutableList<ParameterMapData?>?>() {}.type
        val tempList: MutableList<ParameterMapData> = Gson().fromJson(it.data!!.paramterMap, parameterTyoe) ?: ArrayList()
        parameterMap.addAll(tempList)
        parameterAdapter.notifyDataSetChanged()
        webView.webViewClient = WebViewClient()
        webView.isHorizontalScrollBarEnabled = false//水平不显示滚动条
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setAppCacheEnabled(false)
        webView.settings.useWideViewPort = true//设置此属性，可任意比例缩放
        webView.settings.allowFileAccess = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // 25 is a scale percentage; with wide viewport and overview mode the description starts
        // zoomed out to fit.
        webView.setInitialScale(25)
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)// 提高渲染的优先级
        //自适应屏幕
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true


        webView.settings.builtInZoomControls = false
        webView.settings.defaultTextEncodingName = "utf-8"

        // The description HTML loads with no base URL and UTF-8 encoding.
        webView.loadDataWithBaseURL(null, it.data!!.desc, "text/html", "utf-8",null)
        // collection must be present; the icon then matches the loaded follow state.
        this.isCollection = it.data!!.collection!!
        collectionId = it.data!!.collectionId
        if (!isCollection) {
            iv_concern.setImageResource(R.mipmap.shop_icon_attion)
        } else if (isCollection) {
            iv_concern.setImageResource(R.mipmap.shop_icon_attion_success)
        }

        // productId must be set before the package request, which uses it.
        this.productId = it.data!!.productId!!
        mPresenter.getPackagesList(productId)

        // Unparsable price text falls back to zero, e.g. "12.50" gives 12.50 while "" gives 0; the
        // field showPrice itself is unchanged.
        val decimalPrice: BigDecimal = try {
            BigDecimal(showPrice)
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }

        // Every argument except the price is forced with !!, so the share data is only built when
        // aliasId, name and cover are present.
        shareCodeData = ShareCodeData(it.data!!.aliasId!!, it.data!!.name!!, it.data!!.cover!!, 3, decimalPrice)
    }

    /**
     * The count is the size of the returned list, shown as "99+" above 99; the first review fills
     * the preview.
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
            // The user_head image is shown while the reviewer's avatar loads.
            Glide.with(this@ProductDetailActivity).load(reviewsList[0].uavater).placeholder(R.mipmap.user_head).into(iv_evaluate)
            tv_evaluate_name.text = reviewsList[0].uname.toString()
            tv_evaluate_context.text = reviewsList[0].des.toString()
        } else {
            rl_evaluate_content.visibility = View.GONE
            tv_no_evaluate.visibility = View.VISIBLE
            tv_evaluate_num.text = String.format(getString(R.string.evaluate_num), "0")
        }
    }

    /**
     * The package section is shown only when the list has items; the adapter is refreshed either
     * way because the list was cleared.
     */
    override fun getPackagesListSuccess(it: PackageVo) {
        packageList.clear()
        if (it.data!!.isNotEmpty()) {
            ll_package.visibility = View.VISIBLE
            packageList.addAll(it.data!!)
        } else {
            ll_package.visibility = View.GONE
        }
        matchAdapter.notifyDataSetChanged()
    }

    /**
     * Marks every coupon whose id matches; coupons without an id are never marked.
     */
    override fun getCouponSuccess(couponId: Int) {
        for (item in couponList) {
            if (item.couponId != null && item.couponId == couponId) {
                item.isGet = true
            }
        }
        ToastUtil.showShort("领取成功")
    }

    /**
     * Only the flag and icon change; collectionId keeps its old value until a new follow replaces
     * it.
     */
    override fun cancelConcernSuccess(it: ConcernPostVo) {
        ToastUtil.showShort("取消成功")
        this.isCollection = false
        iv_concern.setImageResource(R.mipmap.shop_icon_attion)
    }

    /**
     * The returned id is stored so a later unfollow can send it.
     */
    override fun concernSuccess(i: Int) {
        ToastUtil.setGravity(Gravity.CENTER, 0, 0)
        ToastUtil.showCustomShort(R.layout.item_concern_success)
        this.isCollection = true
        this.collectionId = i
        iv_concern.setImageResource(R.mipmap.shop_icon_attion_success)
    }

    override fun queryShopProductSuccess(it: ProductsRecommendVo) {
        this.shopProductsList.clear()
        this.shopProductsList.addAll(it.data!!)
        this.shopProductAdapter.notifyDataSetChanged()
    }

    /**
     * Replacing the placeholder unlocks buyNow and addCart once the shop has an id and a non-empty
     * name.
     */
    override fun getShopInfoSuccess(it: ShopVo) {
        tv_shop_name.text = it.data!!.name
        this.shopData = it.data!!
    }

    /**
     * The presenter's error text is shown and the page closes.
     */
    override fun onOffShelf(err: String) {
        ToastUtil.showShort(err)
        finish()
    }

    /**
     * Stores a returned code and then behaves like a share tap with a known code; a response
     * without one leaves any earlier code in place.
     */
    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        if (it.data?.str != null) {
            this.code = it.data?.str!!
        }
        if (code.isNotEmpty()) {
            val isCopy = ClipboardUtil.CopyClipboard(this, code)
            if (isCopy) {
                Log.d("share code", "SHARE CODE:$code")
                ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
            } else {
                ToastUtil.showShort("商品分享码获取失败！")
            }
        } else {
            ToastUtil.showShort("商品分享码获取失败！")
        }
    }

    /**
     * Only the total is used here; the list in the response is ignored.
     */
    override fun getProdcutsRecommendListSuccess(it: ProductsRecommendVo) {
        if (it.total != null) {
            tv_look_all_num.text = it.total.toString()
        }
    }

    /**
     * The level is stored only when present; for new_user_vip it then asks whether this user id
     * counts as new.
     */
    override fun getUserInfoSuccess(it: LoginVo) {
        if (it.data!!.level != null) {
            mLevel = it.data!!.level!!
            if (entrance == "new_user_vip"){
                mPresenter.queryNewUser(it.data!!.id!!)
            }
        }
    }

    /**
     * Only 0 marks a new user; any other value leaves the flag as it was.
     */
    override fun queryNewUserSuccess(it: UserStatusVo) {
        if (it.data == 0){
            //可以购买
            isNewUser = true
        }
    }

    /**
     * The threshold is the banner height: with a 600 px banner, scrolling to 650 while ad is 0
     * fades the bar in, and back to 500 while ad is 1 fades it out. The status bar is set
     * transparent and light again on each switch.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val aAnim = AlphaAnimation(0f, 1f)
        val ddAnim = AlphaAnimation(1f, 0f)
        aAnim.duration = 500
        ddAnim.duration = 500
        if (scrollY >= vp_banner.height && ad == 0) {
            ad = 1
            ll_hide.startAnimation(aAnim)
            ll_hide.visibility = View.VISIBLE
            StatusBarViewUtil.setStatusTransparent(this)
            StatusBarUtil.setLightMode(this)
        } else if (scrollY < vp_banner.height && ad == 1) {
            ad = 0
            ll_hide.startAnimation(ddAnim)
            ll_hide.visibility = View.INVISIBLE
            StatusBarViewUtil.setStatusTransparent(this)
            StatusBarUtil.setLightMode(this)
        }
    }

    /**
     * Builds the Dagger view component on the app component, injects mPresenter and attaches this
     * view; it has to run before any code touches mPresenter.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Records the visit with the productId and follow state current at destruction; productId is
     * still 0 if the detail never loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.insertFootPrint(productId, isCollection)
    }
}
