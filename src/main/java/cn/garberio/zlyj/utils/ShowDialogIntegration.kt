/*
 * Builds, sizes and shows the shop screens' dialogs and popups, and sends share requests through
 * the WeChat open SDK. Most show functions follow the same path. They inflate a layout, create a
 * Dialog with a style, and set gravity, decor background and padding on its window. They then set
 * the content view, write width and height back into the window attributes, and show it. Last,
 * they look up child views and attach separate listener objects. Values that several listeners
 * read and write, such as quantity, price or the chosen coupon, live in Kotlin Ref boxes created
 * fresh on each call. The only state kept across calls is mDisposable, which interval replaces on
 * each call.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.AttrsItem
import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.pojo.GroupLinkData
import cn.garberio.zlyj.pojo.GroupProductDetailData
import cn.garberio.zlyj.pojo.GroupSpecData
import cn.garberio.zlyj.pojo.GroupUserJoinItem
import cn.garberio.zlyj.pojo.GroupUserJoinListItem
import cn.garberio.zlyj.pojo.GuaranteesItem
import cn.garberio.zlyj.pojo.JoinGroupGoodsDetailData
import cn.garberio.zlyj.pojo.LogisticsServicesItem
import cn.garberio.zlyj.pojo.MerchantCouponItem
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.PackageSkusItem
import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.pojo.PlatCouponItem
import cn.garberio.zlyj.pojo.ProductDetailData
import cn.garberio.zlyj.pojo.ProductSkusItem
import cn.garberio.zlyj.pojo.RecordListItem
import cn.garberio.zlyj.pojo.RedPackageData
import cn.garberio.zlyj.pojo.RedPackageResultData
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.ShopData
import cn.garberio.zlyj.ui.adapter.DeliveryAdapter
import cn.garberio.zlyj.ui.adapter.EnableCouponAdapter
import cn.garberio.zlyj.ui.adapter.FlexDataAdapter
import cn.garberio.zlyj.ui.adapter.GroupListAdapter
import cn.garberio.zlyj.ui.adapter.GroupMemberDialogAdapter
import cn.garberio.zlyj.ui.adapter.GroupNormalDialogAdapter
import cn.garberio.zlyj.ui.adapter.GuaranteeAdapter
import cn.garberio.zlyj.ui.adapter.HelpListAdapter
import cn.garberio.zlyj.ui.adapter.ProductDetailCouponAdapter
import cn.garberio.zlyj.ui.adapter.PromotionTitleAdapter
import cn.garberio.zlyj.ui.adapter.SkuAdapter
import cn.garberio.zlyj.ui.presenter.AllOrderPresenter
import cn.garberio.zlyj.ui.presenter.CutDetailPresenter
import cn.garberio.zlyj.ui.presenter.CutPresenter
import cn.garberio.zlyj.ui.presenter.CutProductDetailPresenter
import cn.garberio.zlyj.ui.presenter.CuttingPresenter
import cn.garberio.zlyj.ui.presenter.ExchangeDetailPresenter
import cn.garberio.zlyj.ui.presenter.GroupProductDetailPresenter
import cn.garberio.zlyj.ui.presenter.OrderDetailPresenter
import cn.garberio.zlyj.ui.presenter.ProductDetailPresenter
import cn.garberio.zlyj.ui.presenter.ReturnDetailPresenter
import cn.garberio.zlyj.ui.presenter.UnpaidOrderPresenter
import cn.garberio.zlyj.ui.presenter.UnreceiveOrderPresenter

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.zxing.BarcodeFormat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar

/**
 * dialog接口统一显示
 */
object ShowDialogIntegration {
    /**
     * Holds only the subscription from the most recent interval() call. Each call disposes the
     * earlier countdown before a newer one replaces it here.
     */
    var mDisposable: Disposable?=null


    /**
     * Show微页面促销弹窗
     *
     */
    fun showPromotionDialog(
        activity: Activity,
        couponList: List<CouponsItem>?=null,
        mPresenter: ProductDetailPresenter?=null,
        day: String?=null,
        type: Int?=null
    ) {
        // DialogStyle plus bottom gravity and a MATCH_PARENT width make this a full-width sheet on
        // the bottom edge. The same window block recurs in every bottom dialog below, so a change
        // to the sheet look has to be made in each copy.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_promotion, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // dialog.window is forced non-null with !! on the next line, so a Dialog without a window
        // throws NullPointerException here, before anything is shown.
        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        // params is the window's own attributes object. Width and height are changed on it after
        // setContentView and then assigned back through mWindow.attributes, and that assignment is
        // what makes the window apply them.
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // WRAP_CONTENT height lets the sheet grow with the number of promotion rows, unlike the
        // coupon sheet, which fixes its height.
        mWindow.attributes = params
        // The dialog is shown before its children are looked up. findViewById runs on the inflated
        // view itself, which setContentView has already attached, so the lookups and wiring work
        // the same before or after show.
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvPromotionTitle = view.findViewById<RecyclerView>(R.id.rv_promotion_title)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        // The list content depends on which optional argument is present, checked in order:
        // couponList first, then day, then type. Only the coupon branch attaches an item listener
        // and passes mPresenter on. For example, a call with couponList, day and type all null
        // falls to the innermost else and builds PromotionTitleAdapter(null, null, null), because
        // type != null && type == 0 is false.
        if (couponList!=null){
            val promotionTitleAdapter = PromotionTitleAdapter(couponList)
            rvPromotionTitle.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            rvPromotionTitle.adapter = promotionTitleAdapter

            // The listener is given the same couponList instance that the adapter renders, along
            // with mPresenter, which may be null here, and the dialog.
            promotionTitleAdapter.setOnItemClickListener(PromotionCouponItemClickListener(mPresenter,couponList,dialog))
        }else if (day!=null){
            val promotionTitleAdapter = PromotionTitleAdapter(null,day)
            rvPromotionTitle.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            rvPromotionTitle.adapter = promotionTitleAdapter
        }else{
            // A null type takes the else branch below and reaches the adapter as null, so only an
            // explicit 0 selects the two-argument constructor.
            if (type!=null && type==0){
                val promotionTitleAdapter = PromotionTitleAdapter(null,null)
                rvPromotionTitle.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                rvPromotionTitle.adapter = promotionTitleAdapter
            }else{
                val promotionTitleAdapter = PromotionTitleAdapter(null,null,type)
                rvPromotionTitle.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                rvPromotionTitle.adapter = promotionTitleAdapter
            }

        }

    }

    /**
     * Show微页面优惠券弹窗
     *
     */
    fun showCouponDialog(
        activity: Activity,
        couponList: List<CouponsItem>,
        mPresenter: ProductDetailPresenter
    ) {
        // This sheet needs a non-null presenter and list, unlike showPromotionDialog. The layout
        // and close handling are otherwise the same bottom-sheet block.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_coupon, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Unlike the other bottom sheets, the height is fixed from 413 through dp2px rather than
        // WRAP_CONTENT. The coupon RecyclerView therefore gets a bounded area and scrolls inside
        // it instead of stretching the dialog with long lists.
        params.height = dp2px(activity,413f)
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvCoupon = view.findViewById<RecyclerView>(R.id.rv_coupon)
        val couponAdapter = ProductDetailCouponAdapter(couponList)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        rvCoupon.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvCoupon.adapter = couponAdapter

        // CouponItemClickListener holds the same couponList the adapter was built from, plus
        // mPresenter and the dialog. Both therefore see one list, and any change a caller makes to
        // that list after this call is visible to both.
        couponAdapter.setOnItemClickListener(CouponItemClickListener(mPresenter,couponList,dialog))

    }

    /**
     * Show商品详情保障弹窗
     *
     */
    fun showGuaranteeDialog(activity: Activity,guaranteeList: List<GuaranteesItem>) {
        // A display-only sheet: apart from the close icon, no listener is attached in this
        // function, and the list is handed to GuaranteeAdapter unchanged.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_guarantee, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvGuarantee = view.findViewById<RecyclerView>(R.id.rv_guarantee)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        // A StaggeredGridLayoutManager with one span in VERTICAL orientation lays items out one
        // per row, like a vertical list. The same setup is used by most lists in this object.
        rvGuarantee.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvGuarantee.adapter = GuaranteeAdapter(guaranteeList)
    }

    /**
     * Show商品详情物流弹窗
     *
     */
    fun showDeliveryDialog(activity: Activity,logisticsServicesList: MutableList<LogisticsServicesItem>) {
        // Same display-only shape as the guarantee sheet, over logisticsServicesList. No item
        // listener is attached.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_delivery, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvDelivery = view.findViewById<RecyclerView>(R.id.rv_delivery)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        rvDelivery.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The list is passed straight to DeliveryAdapter, so a caller that keeps a reference to it
        // shares the object with the adapter.
        rvDelivery.adapter = DeliveryAdapter(logisticsServicesList)

    }

    /**
     * Show购物车商品添加弹窗
     *
     */
    fun showAddCartDialog(
        activity: Activity,
        productSkus: ArrayList<ProductSkusItem>,
        attrs: ArrayList<AttrsItem>,
        result: ArrayList<ArrayList<Int>>,
        add: ArrayList<ArrayList<Int>>,
        priceMap: HashMap<ArrayList<Int>, Double>,
        imageMap: HashMap<ArrayList<Int>, String>,
        quantityMap: HashMap<ArrayList<Int>, Int>,
        skuIdMap: HashMap<ArrayList<Int>, Int>,
        showPrice: String,
        mPresenter: ProductDetailPresenter,
        productDetail: ProductDetailData,
        shopData: ShopData,
        buyLimitNum: Int?=null,
        isNewUser: Boolean?=false
    ) {
        // SKU picker for adding to the cart. priceMap, imageMap, quantityMap and skuIdMap are all
        // keyed by ArrayList<Int> value-id combinations and go to FlexDataAdapter. Its selection
        // callback and the quantity listeners then share the Ref boxes created below. ArrayList
        // keys compare element by element in order, so [1, 2] and [2, 1] are different keys.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_chose_sku, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvSku = view.findViewById<RecyclerView>(R.id.rv_sku)
        val ivMinus = view.findViewById<ImageView>(R.id.iv_minus)
        val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
        val ivGoodsImage = view.findViewById<ImageView>(R.id.iv_chose_sku_goods_image)
        val tvPrice = view.findViewById<TextView>(R.id.tv_chose_sku_goods_price)
        val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)
        val tvInventory = view.findViewById<TextView>(R.id.tv_chose_sku_goods_inventory)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

        // 监听器之间共享的可变状态
        val price = Ref.DoubleRef().apply { element = 0.0 }
        // These boxes keep their starting values (price 0.0, quantity 1, skuId 0, an empty
        // imageIndex) until some holder writes to them. AddCartSkuCallBack is given every one of
        // them, and the watcher, the plus and minus listeners and the confirm listener are each
        // given a subset of the same objects.
        val quantity = Ref.IntRef().apply { element = 1 }
        val skuId = Ref.IntRef().apply { element = 0 }
        // skuKey and skuId are read together by AddCartSubmitClickListener, so both should come
        // from the same selection step.
        val skuKey = Ref.ObjectRef<String>().apply { element = "" }
        val imageIndex = Ref.ObjectRef<ArrayList<Int>>().apply { element = arrayListOf() }
        //设置数据
        tvPrice.text = "￥$showPrice"
        // The starting text is set before the watcher below is added, so writing "1" here does not
        // run AddCartQuantityWatcher. Registering the watcher first would fire it for this initial
        // value.
        tvQuantity.text = quantity.element.toString()

        //数量变化
        tvQuantity.addTextChangedListener(AddCartQuantityWatcher(quantity,tvInventory,tvQuantity,buyLimitNum,tvPrice,price))

        //点击放大商品图片 需要先判断图片有没有
        if (productSkus.isNotEmpty()){
            // The first SKU's image is used as the header picture. With no SKUs, or with a null or
            // empty imgUrl, the picture is made unclickable and gets no enlarge listener, so
            // tapping it does nothing.
            if (productSkus[0].imgUrl.isNullOrEmpty()){
                ivGoodsImage.isClickable = false
            }else{

                Glide.with(activity).load(productSkus[0].imgUrl).into(ivGoodsImage)

                // The listener gets the imageIndex box itself rather than its current list, so at
                // click time it sees whatever list was last stored in the box. It also gets the
                // dialog window and imageMap.
                ivGoodsImage.setOnClickListener(AddCartPrepareImageClickListener(imageIndex,mWindow,imageMap))
            }
        }else{
            ivGoodsImage.isClickable = false
        }

        // The SKU list is built only when result has entries. This branch reads productSkus[0], so
        // a non-empty result requires a non-empty productSkus, or the index throws
        // IndexOutOfBoundsException.
        if (result.isNotEmpty()){
            val resultData = ArrayList<Int>()
            // resultData gets one entry per inner list of add: the product of that list's numbers.
            // For example, add = [[2, 3], [4]] gives [6, 4], and an empty inner list gives 1. The
            // product is an Int, so very large factors wrap around without an error.
            for (j in add.indices){
                var number = 1
                for (i in 0 until add[j].size){
                    number*=add[j][i]
                }
                resultData.add(number)
            }

            // FlexDataAdapter is handed tvPrice, tvInventory and ivGoodsImage themselves, plus
            // showPrice and the first SKU's image URL. Code inside the adapter can therefore
            // change those views directly, without going through the Ref boxes.
            val flexDataAdapter = FlexDataAdapter(activity, tvPrice, tvInventory,ivGoodsImage,showPrice,productSkus[0].imgUrl,0)
            rvSku.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
            // setResultData and setData both run before the adapter is attached at the end of the
            // block, so the RecyclerView's first layout already has the combinations.
            flexDataAdapter.setResultData(resultData)
            // The last argument is null here, while showBuyDialog and the group dialogs pass their
            // discountIdMap in the same position, so this path has no discount ids.
            flexDataAdapter.setData(result,attrs,priceMap,imageMap,quantityMap,skuIdMap,null)

            // The callback also receives tvQuantity, so a selection can rewrite the quantity
            // label. Writing to that label triggers AddCartQuantityWatcher, which was registered
            // earlier on it.
            flexDataAdapter.setCallBackMethod(AddCartSkuCallBack(price,skuId,skuKey,imageIndex,quantity,tvQuantity))

           // The adapter is attached only inside this branch. With an empty result, rvSku has
           // neither a layout manager nor an adapter and shows nothing.
           rvSku.adapter = flexDataAdapter
        }

        //关闭
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        //减库存
        ivMinus.setOnClickListener(AddCartIncreaseClickListener(isNewUser,quantity,tvQuantity,tvInventory,buyLimitNum,tvPrice,price))
        //加库存
        ivPlus.setOnClickListener(AddCartDecreaseClickListener(quantity,tvQuantity,tvInventory,tvPrice,price))

        //确认
        tvConfirm.setOnClickListener(AddCartSubmitClickListener(tvInventory,dialog,mPresenter,productDetail,shopData,skuId,skuKey,price,quantity))
    }



    /**
     * Show购物车商品购物弹窗
     *
     */
    fun showBuyDialog(
        activity: Activity,
        productSkus: ArrayList<ProductSkusItem>,
        attrs: ArrayList<AttrsItem>,
        result: ArrayList<ArrayList<Int>>,
        add: ArrayList<ArrayList<Int>>,
        priceMap: HashMap<ArrayList<Int>, Double>,
        imageMap: HashMap<ArrayList<Int>, String>,
        quantityMap: HashMap<ArrayList<Int>, Int>,
        skuIdMap: HashMap<ArrayList<Int>, Int>,
        showPrice: String,
        shopData: ShopData,
        productDetail: ProductDetailData,
        type:Int?=null,
        flashSaleId: Int?=null,
        discountIdMap: HashMap<ArrayList<Int>, Int>?=null,
        buyLimitNum: Int?=null,
        isNewUser: Boolean?=false
            ) {
        // Same SKU picker as showAddCartDialog, for buying directly. It adds a discountId box and
        // an optional type, and its confirm listener receives result, activity, type and
        // buyLimitNum instead of a presenter.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_chose_sku, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvSku = view.findViewById<RecyclerView>(R.id.rv_sku)
        val ivMinus = view.findViewById<ImageView>(R.id.iv_minus)
        val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
        val ivGoodsImage = view.findViewById<ImageView>(R.id.iv_chose_sku_goods_image)
        val tvPrice = view.findViewById<TextView>(R.id.tv_chose_sku_goods_price)
        val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)
        val tvInventory = view.findViewById<TextView>(R.id.tv_chose_sku_goods_inventory)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

        // 监听器之间共享的可变状态
        val price = Ref.DoubleRef().apply { element = 0.0 }
        val quantity = Ref.IntRef().apply { element = 1 }
        val skuId = Ref.IntRef().apply { element = 0 }
        // discountId starts at 0. SkuSelectCallback and ShowBuyDialogClickListener get this same
        // box, so the confirm step reads whatever was last stored in it, or 0 if nothing was.
        val discountId = Ref.IntRef().apply { element = 0 }
        val skuKey = Ref.ObjectRef<String>().apply { element = "" }
        val imageIndex = Ref.ObjectRef<ArrayList<Int>>().apply { element = arrayListOf() }
        // txt_sku_tip is looked up only in this dialog. It is touched only when there are no SKU
        // combinations, and then it is cleared.
        val tvSkuTip = view.findViewById<TextView>(R.id.txt_sku_tip)
        //设置数据
        tvPrice.text = "￥$showPrice"
        tvQuantity.text = quantity.element.toString()

        //数量变化
        tvQuantity.addTextChangedListener(QuantityTextWatcher(quantity,buyLimitNum,tvQuantity,tvPrice,price,tvInventory))
        //点击放大商品图片  需要先判断图片有没有
        if (productSkus.isNotEmpty()){
            // The image checks match showAddCartDialog. A null or empty first-SKU URL leaves the
            // picture unclickable and unloaded, so the layout's own image stays.
            if (productSkus[0].imgUrl.isNullOrEmpty()){
                ivGoodsImage.isClickable = false
            }else{
                Glide.with(activity).load(productSkus[0].imgUrl).into(ivGoodsImage)
                // PrepareImageClickListener gets the shared imageIndex box, the dialog window and
                // imageMap. The picture it can look up therefore follows the most recent selection
                // stored in the box.
                ivGoodsImage.setOnClickListener(PrepareImageClickListener(imageIndex,mWindow,imageMap))
            }
        }else{
            ivGoodsImage.isClickable = false
        }

        if (result.isNotEmpty()){
            val resultData = ArrayList<Int>()
            for (j in add.indices){
                var number = 1
                for (i in 0 until add[j].size){
                    number*=add[j][i]
                }
                resultData.add(number)
            }
            // discountIdMap may be null when the caller omits it. It is passed straight into
            // setData below, so the adapter has to cope with a missing discount map.
            val flexDataAdapter = FlexDataAdapter(activity, tvPrice,tvInventory, ivGoodsImage,showPrice,productSkus[0].imgUrl,0)
            rvSku.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
            flexDataAdapter.setResultData(resultData)
            flexDataAdapter.setData(result,attrs,priceMap,imageMap,quantityMap,skuIdMap, discountIdMap)

            // SkuSelectCallback receives price, skuId, skuKey, quantity, discountId, imageIndex
            // and tvQuantity. It is the one holder of every box that the confirm listener later
            // reads.
            flexDataAdapter.setCallBackMethod(SkuSelectCallback(price,skuId,skuKey,quantity,discountId,imageIndex,tvQuantity))

            rvSku.adapter = flexDataAdapter
        }else{
            // With no combinations, the tip text is emptied and the list gets no adapter. The
            // confirm listener still receives the empty result list and the untouched boxes.
            tvSkuTip.text = ""
        }

        //关闭
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        //减库存
        ivMinus.setOnClickListener(IncreaseClickListener(isNewUser,quantity,tvQuantity,tvInventory,type,buyLimitNum,tvPrice,price))
        //加库存
        ivPlus.setOnClickListener(DecreaseClickListener(quantity,tvQuantity,tvInventory,tvPrice,price))

        //确认
        tvConfirm.setOnClickListener(ShowBuyDialogClickListener(result,tvInventory,skuId,skuKey,quantity,price,productDetail,shopData,discountId,activity,type,buyLimitNum,dialog))
    }

    /**
     * Show微页面商品分享弹窗
     *
     */
    fun showShareProductDialog(activity: Activity) {
        // Share sheet with a cancel row and two share rows. It takes only the activity, so
        // whatever is shared has to come from inside the listeners.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_share_product, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val rlCancel = view.findViewById<RelativeLayout>(R.id.rl_cancel)
        val llWechat = view.findViewById<LinearLayout>(R.id.ll_wechat)
        // Only the friends row gets the activity, through ShareProductWechatClickListener. The
        // moments row's ShareProductDismissClickListener is given nothing but the dialog.
        val llPyq = view.findViewById<LinearLayout>(R.id.ll_pyq)

        //取消
        rlCancel.setOnClickListener {
            dialog.dismiss()
        }


        //微信好友
        llWechat.setOnClickListener(ShareProductWechatClickListener(activity,dialog))
        //朋友圈
        llPyq.setOnClickListener(ShareProductDismissClickListener(dialog))

    }
    /**
     * Show积分返回pop
     *
     */
    fun showIntegralPopUpWindow(activity: Activity,v:View) {
        // Inflated with v.context rather than the activity parameter. The activity is used only to
        // read the format string below.
        val contentView = LayoutInflater.from(v.context).inflate(R.layout.dialog_integral_tip, null)
        // Measuring with UNSPECIFIED in both directions gives the content's natural size before
        // any window exists. The position maths needs that size, because the popup has none until
        // shown.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val measureWidth = contentView.measuredWidth
        val measureHeight = contentView.measuredHeight
        // WRAP_CONTENT for both sizes makes the popup take the measured content size, which keeps
        // the centring offset below consistent with what is drawn.
        val popupWindow = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT)
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        //获取需要在其上方显示的控件的位置信息
        val parent: View = v
        // Centres the popup horizontally over v and puts its bottom edge at v's top. Example: v at
        // screen x 100, y 500 and 200 wide, with content measured at 80 by 40, gives x = 100 + 100
        // − 40 = 160 and y = 500 − 40 = 460. Integer division drops any half pixel.
        popupWindow.showAtLocation(
            parent, Gravity.NO_GRAVITY, location[0] + parent.width / 2 - measureWidth / 2,
            location[1] - measureHeight

            //在控件上方显示
        )

        //2秒后自动关闭
        object : CountDownTimer(2000L, 10L) {
            // The CountDownTimer serves as a one-shot 2000 ms delay: onTick, called about every 10
            // ms, is empty, and only onFinish acts. CountDownTimer posts through a Handler on the
            // calling thread, so this function needs to run on a thread with a Looper, such as the
            // main thread.
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                // If the popup was already closed, PopupWindow.dismiss returns without doing
                // anything, so a late finish is harmless.
                popupWindow.dismiss()
            }
        }.start()


        // The value text is filled in after measuring and after showAtLocation. The centring
        // offsets therefore come from the layout's inflated default text, not from this formatted
        // string.
        val tvValue = contentView.findViewById<TextView>(R.id.tv_this_order_return_integral_value)
        val originalText=activity.getString(R.string.this_order_return_integral_value)
        val value = String.format(originalText, 8)
        tvValue.text = value

    }

    /**
     * Show购物车优惠券选择弹窗
     *
     */
    fun showShopCouponDialog(context:Context,shopCoupons: List<MerchantCouponItem>?=null, textView: TextView,onClick:(voucherId: Int, voucherMoney:Double)->Unit) {
        // Takes a Context rather than an Activity. The chosen coupon is tracked in one Ref box.
        // ShopCouponItemClickListener receives only that box, and ShopCouponConfirmClickListener
        // receives the same box together with shopCoupons, textView, onClick and the dialog.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_shop_coupon, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val rvEnableCoupon = view.findViewById<RecyclerView>(R.id.rv_enable_coupon)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_select_shop_coupon_confirm)

        // The shop list goes in the first slot with null and 0 after it. The platform dialog uses
        // the mirror form: null, platCoupons, 1.
        val couponAdapter = EnableCouponAdapter(shopCoupons,null,0)
        // couponId starts at 0. Until the item listener, the other holder of the box, changes it,
        // a confirm tap hands the confirm listener 0.
        val couponId = Ref.IntRef().apply { element = 0 }

        // The confirm listener is wired before the adapter is attached. Clicks are delivered only
        // after this function returns, by which time every listener here is in place.
        tvConfirm.setOnClickListener(ShopCouponConfirmClickListener(couponId,shopCoupons,textView,context,onClick,dialog))

        rvEnableCoupon.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvEnableCoupon.adapter = couponAdapter

        couponAdapter.setOnItemClickListener(ShopCouponItemClickListener(couponId))

    }


    /**
     * Show购物车平台券选择弹窗
     *
     */
    fun showPlatformCouponDialog(activity: Activity,platCoupons: List<PlatCouponItem>?=null, textView: TextView,onClick:(couponId: Int, couponMoeny:Double)->Unit) {
        // Mirror of showShopCouponDialog for platform coupons. It takes an Activity, which goes to
        // the confirm listener in the position where the shop version passes its context.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_platform_coupon, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()

        val rvEnableCoupon = view.findViewById<RecyclerView>(R.id.rv_enable_coupon)

        val tvConfirm = view.findViewById<TextView>(R.id.tv_select_platform_coupon_confirm)

        // The third argument 1, with the platform list in the second slot, is what tells
        // EnableCouponAdapter apart from the shop form.
        val couponAdapter = EnableCouponAdapter(null,platCoupons,1)
        val couponId = Ref.IntRef().apply { element = 0 }

        // PlatformCouponConfirmClickListener shares couponId with PlatformCouponItemClickListener,
        // so the value confirmed is the last one stored in that box, or 0.
        tvConfirm.setOnClickListener(PlatformCouponConfirmClickListener(couponId,platCoupons,textView,activity,onClick,dialog))

        rvEnableCoupon.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rvEnableCoupon.adapter = couponAdapter

        couponAdapter.setOnItemClickListener(PlatformCouponItemClickListener(couponId))

    }
    /**
     * Show选择图片弹窗
     *
     */
    fun showSelectPicDialog(context:Context,pos:Int) {
        // Picture chooser. pos is forwarded unchanged to both the camera and gallery listeners,
        // together with context and the dialog. This function does nothing else with it.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_chose_avatar, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        // The three rows come from dialog_chose_avatar, which showSelectDocDialog and
        // showHeadDialog also inflate, so a change to the row ids affects all three.
        val rlCamera = view.findViewById<RelativeLayout>(R.id.rl_camera)
        val rlLocal = view.findViewById<RelativeLayout>(R.id.rl_local)
        val rlCancel = view.findViewById<RelativeLayout>(R.id.rl_cancel)

        //取消
        rlCancel.setOnClickListener {
            dialog.dismiss()
        }
        //拍照
        rlCamera.setOnClickListener(SelectPicCameraClickListener(context,pos,dialog))
        //本地
        rlLocal.setOnClickListener(SelectPicGalleryClickListener(context,pos,dialog))

    }

    /**
     * Show开始砍价弹窗
     *
     */
    fun showStartCutDialog(context:Context,productSkus: ArrayList<ProductSkusItem>,
                           attrs: ArrayList<AttrsItem>,
                           result: ArrayList<ArrayList<Int>>,
                           add: ArrayList<ArrayList<Int>>,
                           priceMap: HashMap<ArrayList<Int>, Double>,
                           imageMap: HashMap<ArrayList<Int>, String>,
                           quantityMap: HashMap<ArrayList<Int>, Int>,
                           skuIdMap: HashMap<ArrayList<Int>, Int>,
                           showPrice: String, discountIdMap: HashMap<ArrayList<Int>, Int>?=null,
                           mPresenter1:CutPresenter?=null,
                           mPresenter2:CutProductDetailPresenter?=null,
                           mPresenter3:CuttingPresenter?=null,
                           aliasId:String?=null,
                           buyLimitNum: Int?=null) {
        // SKU picker for starting a cut. All three optional presenters go to CutConfirmListener
        // together with aliasId and discountId, and any of them may be null, so the listener
        // receives whichever ones the caller supplied.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_chose_sku, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvSku = view.findViewById<RecyclerView>(R.id.rv_sku)
        val ivMinus = view.findViewById<ImageView>(R.id.iv_minus)
        val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
        val ivGoodsImage = view.findViewById<ImageView>(R.id.iv_chose_sku_goods_image)
        val tvPrice = view.findViewById<TextView>(R.id.tv_chose_sku_goods_price)
        val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)
        val tvInventory = view.findViewById<TextView>(R.id.tv_chose_sku_goods_inventory)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

        // 监听器之间共享的可变状态
        val price = Ref.DoubleRef().apply { element = 0.0 }
        // quantity starts at 1. StartCutQuantityTextWatcher, the plus and minus listeners and
        // StartCutSkuCallback all receive this same box, and CutConfirmListener reads the label
        // tvQuantity rather than the box.
        val quantity = Ref.IntRef().apply { element = 1 }
        val skuId = Ref.IntRef().apply { element = 0 }
        val discountId = Ref.IntRef().apply { element = 0 }
        val skuKey = Ref.ObjectRef<String>().apply { element = "" }
        val imageIndex = Ref.ObjectRef<ArrayList<Int>>().apply { element = arrayListOf() }
        //设置数据
        tvPrice.text = "￥$showPrice"
        tvQuantity.text = quantity.element.toString()

        //数量变化
        tvQuantity.addTextChangedListener(StartCutQuantityTextWatcher(quantity,buyLimitNum,tvQuantity,tvInventory))

        if (productSkus.isNotEmpty()){
           // Unlike the buy and add-cart sheets, the image is loaded without a null or empty
           // check. The enlarge listener is attached after the SKU block whether or not any SKUs
           // exist.
           Glide.with(context).load(productSkus[0].imgUrl).into(ivGoodsImage)
        }
        // tvPrice1 is a second name for the same TextView as tvPrice, so every holder below refers
        // to the one price label.
        val tvPrice1 = tvPrice

        if (result.isNotEmpty()){
            val resultData = ArrayList<Int>()
            for (j in add.indices){
                var number = 1
                for (i in 0 until add[j].size){
                    number*=add[j][i]
                }
                resultData.add(number)
            }
            // As in the other SKU sheets, this reads productSkus[0], so it depends on productSkus
            // being non-empty whenever result is.
            val flexDataAdapter = FlexDataAdapter(context, tvPrice1,tvInventory,ivGoodsImage,showPrice,productSkus[0].imgUrl,0)
            rvSku.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            flexDataAdapter.setResultData(resultData)
            flexDataAdapter.setData(result,attrs,priceMap,imageMap,quantityMap,skuIdMap,discountIdMap)

            // StartCutSkuCallback holds every shared box, including discountId. CutConfirmListener
            // receives that same discountId box.
            flexDataAdapter.setCallBackMethod(StartCutSkuCallback(price,skuId,skuKey,quantity,discountId,imageIndex,tvQuantity))

            rvSku.adapter = flexDataAdapter
        }

        //点击放大商品图片
        ivGoodsImage.setOnClickListener(StartCutPrepareImageClickListener(imageIndex,mWindow,imageMap))

        //关闭
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        //减库存
        ivMinus.setOnClickListener(StartCutIncreaseClickListener(tvInventory,buyLimitNum,quantity,tvQuantity,tvPrice1,price))

        //加库存
        ivPlus.setOnClickListener(CutAmountMinusListener(tvInventory,quantity,tvQuantity,tvPrice1,price))

        //立即开始
        tvConfirm.setOnClickListener(CutConfirmListener(tvInventory, mPresenter1, discountId, tvQuantity, aliasId, mPresenter2, mPresenter3,dialog))

    }


    /**
     * Show砍价发起助力弹窗
     *
     */
    fun showFirstCutDialog(context:Context,bargainedPrice:Double,bargainTargetPrice:Double) {
        // DialogHeadStyle with CENTER gravity and MATCH_PARENT in both directions fills the
        // screen, with the card centred inside. The 48 side padding is in pixels, since
        // View.setPadding takes pixels. Cancel settings are not touched here.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_first_cut, null)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48,0,48,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.attributes = params
        dialog.show()
        val tvAlreadyCutNum = view.findViewById<TextView>(R.id.tv_already_cut_num)
        val progressBar = view.findViewById<ZzHorizontalProgressBar>(R.id.progress_first_cut)
        val llWechat = view.findViewById<LinearLayout>(R.id.ll_wechat)
        val llPyq = view.findViewById<LinearLayout>(R.id.ll_pyq)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)

        //初始数据
        tvAlreadyCutNum.text = "${bargainedPrice}元"
        // Progress is the bargained share of the target as a whole percent, truncated. For
        // example, 33.3 of 100 gives 33.3, then 33. A target of 0 divides to Infinity, and toInt
        // turns that into Int.MAX_VALUE, while 0 of 0 gives NaN, which becomes 0.
        progressBar.progress = (bargainedPrice*100/bargainTargetPrice).toInt()
        //关闭
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Show分享帮忙砍价弹窗
     *
     */
    fun showShareCutDialog(context:Context,code:String) {
        // Centred full-screen card with 68 px side padding. The code string goes only to the
        // invite listener, together with context and the dialog.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_share_cut, null)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(68,0,68,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.attributes = params
        dialog.show()
        // Only the invite image and the close icon get listeners here. The close icon uses a
        // listener object rather than a lambda, but it receives only the dialog.
        val ivInvite = view.findViewById<ImageView>(R.id.iv_btn_invite)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)

        //邀请分享好友帮助砍价
        ivInvite.setOnClickListener(ShareCutWechatClickListener(context,code,dialog))
        //关闭
        ivClose.setOnClickListener(ShareCutCloseClickListener(dialog))
    }

    /**
     * Show拼团成员弹窗
     *
     */
    fun showGroupMemberDialog(context:Context,groupList: GroupProductDetailData) {
        // Shows every member of the group in a grid. The adapter receives the whole
        // GroupProductDetailData rather than a list.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_group_member, null)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(32,0,32,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.attributes = params
        dialog.show()
        val rvGroupMember = view.findViewById<RecyclerView>(R.id.rv_group_member)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)

        //关闭
        ivClose.setOnClickListener(GroupMemberDismissListener(dialog))


        // Five columns per row, with a SpaceItemDecoration built from dp2px of 15 and 0. The
        // RecyclerView is freshly inflated on each call, so the decoration is added exactly once
        // per dialog.
        rvGroupMember.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        rvGroupMember.addItemDecoration(SpaceItemDecoration(dp2px(context, 15f), 0))
        rvGroupMember.adapter = GroupMemberDialogAdapter(groupList)

    }

    /**
     * Show普通拼团弹窗
     *
     */
    fun showNormalGroupDialog(context:Context,needNumber:String,offerEndTime:Long,groupLinkData: GroupLinkData,mPresenter: GroupProductDetailPresenter,groupId:Int,groupUserJoin: GroupUserJoinItem) {
        // Group invitation card. The remaining-time label is driven by the shared interval
        // countdown, and the join button's listener gets the link data, presenter, group id and
        // joining user.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_group_normal, null)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(32,0,32,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.attributes = params
        dialog.show()
        val rvGroupMember = view.findViewById<RecyclerView>(R.id.rv_group_member)
        val tvGroupLeftNum = view.findViewById<TextView>(R.id.tv_group_left_num)
        val tvGroupLeftTime = view.findViewById<TextView>(R.id.tv_group_left_time)
        val tvJoinMyGroup = view.findViewById<TextView>(R.id.tv_join_mygroup)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)

        //关闭
        ivClose.setOnClickListener(NormalGroupDismissListener(dialog))

        // nickname is interpolated as is, so a null nickname would appear as the text null inside
        // the label.
        tvJoinMyGroup.text = "参与${groupUserJoin.nickname}的拼团"
        val tvBtnJoinGroup = view.findViewById<TextView>(R.id.tv_btn_join_normal_group)
        //初始化数据
        tvGroupLeftNum.text = needNumber
        //初始化剩余时间
        interval(offerEndTime,tvGroupLeftTime)
        // groupRecordList is forced non-null when the adapter is built. A null list throws after
        // the dialog is already showing and the countdown has started.
        val groupList = groupUserJoin.groupRecordList
        rvGroupMember.layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        rvGroupMember.addItemDecoration(SpaceItemDecoration(dp2px(context, 15f), 0))
        // A five-column grid with the same 15 spacing as the member dialog, filled from the
        // joining user's record list.
        rvGroupMember.adapter = GroupNormalDialogAdapter(groupList!!)

        //参与拼团
        tvBtnJoinGroup.setOnClickListener(NormalGroupJoinClickListener(context,groupLinkData,mPresenter,groupId,groupUserJoin))
    }

    /**
     * Starts a countdown that updates textView toward offerEndTime. An end time of 0 returns at
     * once without touching mDisposable, so an earlier countdown keeps running and the label is
     * left as it is.
     */
    fun interval(offerEndTime: Long,textView:TextView) {
        if (offerEndTime==0L){
            return
        }
        // Disposing first keeps at most one countdown in mDisposable. When a second group dialog
        // calls this, the first dialog's label stops updating.
        mDisposable?.dispose()
        // Observable.interval emits 0, 1, 2 and so on every 10 ms on RxJava's computation
        // scheduler and never completes by itself. observeOn moves each tick to the main thread so
        // the consumers may update textView. The stream ends only through dispose or an error
        // reaching IntervalErrorConsumer.
        mDisposable=Observable.interval(10,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IntervalTickConsumer(offerEndTime, textView), IntervalErrorConsumer(offerEndTime, textView))

    }

    /**
     * Show拼团购物车商品购物弹窗
     *
     */
    fun showJoinGroupDialog(
        context:Context,
        productSkus: ArrayList<ProductSkusItem>,
        productDetail: GroupProductDetailData,
        shopData: ShopData,
        attrs: ArrayList<AttrsItem>,
        result: ArrayList<ArrayList<Int>>,
        add: ArrayList<ArrayList<Int>>,
        priceMap: HashMap<ArrayList<Int>, Double>,
        imageMap: HashMap<ArrayList<Int>, String>,
        quantityMap: HashMap<ArrayList<Int>, Int>,
        skuIdMap: HashMap<ArrayList<Int>, Int>,
        showPrice: String,
        discountIdMap: HashMap<ArrayList<Int>, Int>?=null,
        type:Int,
        flag:Int?=null,
        mPresenter: GroupProductDetailPresenter?=null,
        groupSkuId: Int?=null,
        userJoinId: Int?=null,
        buyLimitNum: Int?=null
    ) {
        // Group-buy SKU picker for GroupProductDetailData. Its confirm listener receives flag,
        // userJoinId, discountId and buyLimitNum along with the selection boxes, and discountIdMap
        // may be null.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_chose_sku, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvSku = view.findViewById<RecyclerView>(R.id.rv_sku)
        val ivMinus = view.findViewById<ImageView>(R.id.iv_minus)
        val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
        val ivGoodsImage = view.findViewById<ImageView>(R.id.iv_chose_sku_goods_image)
        val tvPrice = view.findViewById<TextView>(R.id.tv_chose_sku_goods_price)
        val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)
        val tvInventory = view.findViewById<TextView>(R.id.tv_chose_sku_goods_inventory)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

        // 监听器之间共享的可变状态
        val price = Ref.DoubleRef().apply { element = 0.0 }
        val quantity = Ref.IntRef().apply { element = 1 }
        val skuId = Ref.IntRef().apply { element = 0 }
        // discountId starts at 0 and is shared between SkuSelectedCallback and
        // JoinGroupConfirmClickListener, so confirm reads the last value stored in it.
        val discountId = Ref.IntRef().apply { element = 0 }
        val skuKey = Ref.ObjectRef<String>().apply { element = "" }
        val imageIndex = Ref.ObjectRef<ArrayList<Int>>().apply { element = arrayListOf() }
        //设置数据
        tvPrice.text = "￥$showPrice"
        tvQuantity.text = quantity.element.toString()

        //数量变化
        tvQuantity.addTextChangedListener(ShowJoinGroupQuantityWatcher(quantity,buyLimitNum,tvQuantity,tvInventory))

        // The image is loaded without a URL check, and below the enlarge listener is set whether
        // or not any SKUs were loaded.
        if (productSkus.isNotEmpty()){
            Glide.with(context).load(productSkus[0].imgUrl).into(ivGoodsImage)
        }
        val tvPrice1 = tvPrice
        if (result.isNotEmpty()){
            val resultData = ArrayList<Int>()
            for (j in add.indices){
                var number = 1
                for (i in 0 until add[j].size){
                    number*=add[j][i]
                }
                resultData.add(number)
            }
            // Reads productSkus[0] like the other SKU sheets, so a non-empty result needs at least
            // one SKU.
            val flexDataAdapter = FlexDataAdapter(context, tvPrice1,tvInventory,ivGoodsImage,showPrice,productSkus[0].imgUrl,0)
            rvSku.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            flexDataAdapter.setResultData(resultData)
            flexDataAdapter.setData(result,attrs,priceMap,imageMap,quantityMap,skuIdMap,discountIdMap)

            // SkuSelectedCallback is given tvQuantity along with the boxes, so a selection can
            // reset the quantity label, which in turn fires ShowJoinGroupQuantityWatcher.
            flexDataAdapter.setCallBackMethod(SkuSelectedCallback(price,skuId,skuKey,quantity,discountId,imageIndex,tvQuantity))

            rvSku.adapter = flexDataAdapter
        }

        //点击放大商品图片
        ivGoodsImage.setOnClickListener(ShowJoinGroupPrepareClickListener(imageIndex,mWindow,imageMap))
        //关闭
        ivClose.setOnClickListener(ShowJoinGroupDismissListener(dialog))
        //减库存
        ivMinus.setOnClickListener(ShowJoinGroupIncreaseCapListener(tvInventory,buyLimitNum,quantity,tvQuantity,tvPrice1,price))
        //加库存
        ivPlus.setOnClickListener(QuantityDecreaseListener(tvInventory,quantity,tvQuantity,tvPrice1,price))
        //确认参与拼团
        tvConfirm.setOnClickListener(JoinGroupConfirmClickListener(tvInventory,skuId,skuKey,quantity,price,productDetail,shopData,context,buyLimitNum,flag,userJoinId,discountId,dialog))
    }

    /**
     * Show选择拍摄文档弹窗
     *
     */
    fun showSelectDocDialog(context:Context) {
        // Same dialog_chose_avatar layout as the picture chooser, but with no position. The camera
        // and gallery listeners get only context and the dialog.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_chose_avatar, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        // The row ids are shared with showSelectPicDialog and showHeadDialog, because all three
        // inflate the same layout.
        val rlCamera = view.findViewById<RelativeLayout>(R.id.rl_camera)
        val rlLocal = view.findViewById<RelativeLayout>(R.id.rl_local)
        val rlCancel = view.findViewById<RelativeLayout>(R.id.rl_cancel)

        //取消
        rlCancel.setOnClickListener {
            dialog.dismiss()
        }
        //拍照
        rlCamera.setOnClickListener(SelectDocCameraClickListener(context,dialog))
        //本地
        rlLocal.setOnClickListener(SelectDocGalleryClickListener(context,dialog))
    }


    /**
     * Show申请撤销弹窗
     *
     */
    fun showUndoApplyDialog(context:Context,id:Long?=null,mPresenter1: ReturnDetailPresenter?=null,mPresenter2: ExchangeDetailPresenter?=null) {
        // Centred confirmation with MATCH_PARENT width and 48 px side padding. id and both
        // presenters are nullable and are forwarded together to the confirm listener, which has to
        // handle whichever ones are null.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_undo_apply, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        // Both buttons come from dialog_undo_apply. The think-again button's listener is given
        // only the dialog.
        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //再想一想
        rlThinkAgain.setOnClickListener(UndoApplyDismissListener(dialog))
        //确定
        rlConfirm.setOnClickListener(UndoApplyConfirmListener(mPresenter1,id,mPresenter2,dialog))
    }


    /**
     * Show确认发货弹窗
     *
     */
    fun showConfirmDeliverDialog(context:Context,id:Long?=null,logisticsCompany:String?=null,logisticsNo:String?=null,mPresenter1: ReturnDetailPresenter?=null,mPresenter2: ExchangeDetailPresenter?=null) {
        // Same shape as the undo dialog, plus logisticsCompany and logisticsNo. These are
        // forwarded, possibly null, to ConfirmDeliverSubmitListener, and nothing here checks them.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_confirm_deliver, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        // The think-again button gets a dismiss-only listener object that holds the dialog and
        // nothing else.
        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //再想一想
        rlThinkAgain.setOnClickListener(ConfirmDeliverDismissListener(dialog))
        //确定
        rlConfirm.setOnClickListener(ConfirmDeliverSubmitListener(mPresenter1,id,logisticsCompany,logisticsNo,mPresenter2,dialog))
    }


    /**
     * Show确认换货弹窗
     *
     */
    fun showConfirmExchangeDialog(context:Context,exchangeId:Long,mPresenter: ExchangeDetailPresenter) {
        // Confirmation for an exchange. Unlike the undo and deliver dialogs, both arguments are
        // non-null, so the confirm listener always receives a presenter and an id.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_confirm_exchange, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        // The confirm listener receives mPresenter, exchangeId and the dialog, in that order.
        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //再想一想
        rlThinkAgain.setOnClickListener(ConfirmExchangeDismissListener(dialog))
        //确定
        rlConfirm.setOnClickListener(ConfirmExchangeSubmitListener(mPresenter,exchangeId,dialog))
    }


    /**
     * Show选择属性值尺寸弹窗
     *
     */
    fun showChoseValueDialog(context:Context,tv_value:TextView,skus:List<PackageSkusItem>,pic:String,skuSelect:Int,onClick:(pos:Int)->Unit) {
        // Reuses dialog_chose_sku but fills it with SkuAdapter over skus in a wrapping flex row
        // instead of FlexDataAdapter. The choice is reported through onClick rather than a
        // presenter, and pos, starting at -1, is the shared selection.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_chose_sku, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        // 选中的规格位置，由监听器共享
        val pos = Ref.IntRef().apply { element = -1 }
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
        val ivMinus = view.findViewById<ImageView>(R.id.iv_minus)
        val ivGoodsImage = view.findViewById<ImageView>(R.id.iv_chose_sku_goods_image)
        val rvSku = view.findViewById<RecyclerView>(R.id.rv_sku)
        val tvPrice = view.findViewById<TextView>(R.id.tv_chose_sku_goods_price)

        //初始化尺寸规格
        val flexDataAdapter = SkuAdapter(skus,skuSelect)

        //初始化图片和价格
        if (skuSelect!=-1){
            // Runs only when skuSelect is not -1. That entry's price and discount are both forced
            // non-null and added for the label; for example, a price of 99 and a discount of 10
            // are summed to 109 and shown after ￥. skuSelect must be a valid index into skus.
            tvPrice.text = "￥${skus[skuSelect].price!! + skus[skuSelect].discount!!}"

        }
        // pic is loaded once here, and nothing in this function reloads it when another entry is
        // chosen.
        Glide.with(context).load(pic).into(ivGoodsImage)
        // A Flexbox row with wrapping and start alignment lets the value items flow left to right
        // and break onto new lines, unlike the vertical LinearLayoutManager used by the other SKU
        // sheets.
        val flexLayoutManager = FlexboxLayoutManager(context)
        //设置主轴排列方式
        flexLayoutManager.flexDirection = FlexDirection.ROW
        //设置是否换行
        flexLayoutManager.flexWrap = FlexWrap.WRAP
        //设置项目对齐方式
        flexLayoutManager.justifyContent = JustifyContent.FLEX_START
        rvSku.layoutManager = flexLayoutManager
        // The adapter is attached after the layout manager is configured, so the first layout
        // already uses the flex rules.
        rvSku.adapter = flexDataAdapter

        // The item listener shares the pos box with ChoseValueSubmitListener and also gets
        // tvPrice, skus and the caller's tv_value. Because pos starts at -1, confirming before any
        // tap hands the submit listener -1.
        flexDataAdapter.setOnItemClickListener(ChoseValueItemClickListener(tvPrice,skus,tv_value,pos))
        // ChoseValueZeroQuantityListener and ChoseValueLimitOneListener are passed with no arguments, so they
        // get none of this dialog's views or state.
        ivPlus.setOnClickListener(ChoseValueZeroQuantityListener)
        ivMinus.setOnClickListener(ChoseValueLimitOneListener)
        ivClose.setOnClickListener(ChoseValueDismissListener(dialog))
        tvConfirm.setOnClickListener(ChoseValueSubmitListener(pos,onClick,dialog))
    }


    /**
     * 展示取消订单弹窗
     *
     */
    fun showCancelOrderDetailDialog(context: Context,mPresenter: OrderDetailPresenter, payId:String) {
        // Uses dialog_cancel_order, which both cancel-list dialogs below also use. Here the
        // confirm listener gets the OrderDetailPresenter and a payId string.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_cancel_order, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //不取消
        rlThinkAgain.setOnClickListener(CancelOrderDetailDismissListener(dialog))

        //确定取消
        rlConfirm.setOnClickListener(CancelOrderDetailConfirmListener(mPresenter,payId,dialog))
    }


    /**
     * 展示确认订单弹窗
     *
     */
    fun showConfirmProductOrderDetailDialog(context: Context,mPresenter: OrderDetailPresenter, orderId:String) {
        // dialog_confirm_product is also used by the unreceived-list and all-order dialogs below.
        // In this one, orderId and OrderDetailPresenter go to the confirm listener.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_confirm_product, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()

        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //再想想
        rlThinkAgain.setOnClickListener(ConfirmProductOrderDetailDismissListener(dialog))

        //确认收货
        rlConfirm.setOnClickListener(ConfirmProductOrderDetailClickListener(mPresenter,orderId,dialog))
    }


    /**
     * 展示确取消待支付订单列表弹窗
     *
     */
    fun showCancelUnpaidOrderListDialog(context: Context,mPresenter: UnpaidOrderPresenter, position:Int,unpaidOrderList:List<OrderListData>) {
        // Takes the whole unpaidOrderList and a position instead of an id. Both are forwarded
        // unchecked to CancelUnpaidOrderListConfirmListener, so position is not range-checked
        // here.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_cancel_order, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //不取消
        rlThinkAgain.setOnClickListener(CancelUnpaidOrderListDismissListener(dialog))

        //确定取消
        rlConfirm.setOnClickListener(CancelUnpaidOrderListConfirmListener(unpaidOrderList,position,mPresenter,dialog))
    }


    /**
     * 展示确认待收货订单列表弹窗
     *
     */
    fun showConfirmProductUnreceiveOrderDialog(context: Context,mPresenter: UnreceiveOrderPresenter, orderId:String) {
        // Same layout and shape as showConfirmProductOrderDetailDialog, with an
        // UnreceiveOrderPresenter in place of OrderDetailPresenter.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_confirm_product, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()

        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //再想想
        rlThinkAgain.setOnClickListener(ConfirmProductUnreceiveDismissListener(dialog))

        //确认收货
        rlConfirm.setOnClickListener(ConfirmProductUnreceiveClickListener(mPresenter,orderId,dialog))


    }


    /**
     * 展示取消全部订单列表弹窗
     *
     */
    fun showCancelAllOrderListDialog(context: Context,mPresenter: AllOrderPresenter, position:Int,unpaidOrderList:List<OrderListData>) {
        // Same as the unpaid-list cancel dialog but for AllOrderPresenter. The list parameter
        // keeps the name unpaidOrderList even though it comes from the all-orders screen.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_cancel_order, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)

            //不取消
        rlThinkAgain.setOnClickListener(CancelAllOrderListDismissListener(dialog))

            //确定取消
        rlConfirm.setOnClickListener(CancelAllOrderListConfirmListener(unpaidOrderList,position,mPresenter,dialog))
    }


    /**
     * 展示确认全部订单列表弹窗
     *
     */
    fun showConfirmProductAllOrderDialog(context: Context,mPresenter: AllOrderPresenter, orderId:String) {
        // Same layout as the other receipt confirmations, with AllOrderPresenter and orderId going
        // to the confirm listener.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_confirm_product, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()

        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)

            //再想想
        rlThinkAgain.setOnClickListener(ConfirmProductAllOrderDismissListener(dialog))

            //确认收货
        rlConfirm.setOnClickListener(ConfirmProductAllOrderClickListener(mPresenter,orderId,dialog))


    }


    /**
     * 展示确认查看支付弹窗
     *
     */
    fun showConfirmCheckPayDialog(context: Context,block:(Boolean)->Unit) {
        // Both buttons receive the same block and the dialog. Which Boolean each one passes is
        // decided inside its listener.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_confirm_paycheck, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()

        // The ids rl_pay_no and rl_pay_yes tie the layout's rows to the two listeners, so swapping
        // them in the layout would swap the Boolean reported.
        val rlPayNo = view.findViewById<RelativeLayout>(R.id.rl_pay_no)
        val rlPayYes = view.findViewById<RelativeLayout>(R.id.rl_pay_yes)

        //未支付
        rlPayNo.setOnClickListener(ConfirmCheckPayCancelListener(block,dialog))

        //已支付
        rlPayYes.setOnClickListener(ConfirmCheckPayOkListener(block,dialog))


    }



    /**
     * 展示前往支付弹窗
     *
     */
    fun showToPayOrderDialog(context: Context,payId:String,totalPrice:String,userMoeny:BigDecimal,block:(payId:String,type:Int)->Unit) {
        // Payment-method sheet. The chosen method lives in one Ref box that starts at 0, while the
        // first check box starts checked. Each of the four rows receives all four check boxes and
        // that box, and PayConfirmListener reads the box together with payId.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_chose_pay_type, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        // 选中的支付方式，由监听器共享
        val type = Ref.IntRef().apply { element = 0 }
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        //支付类型点击
        val rlWechat = view.findViewById<RelativeLayout>(R.id.rl_pay_type_wechat)
        val rlAlipay = view.findViewById<RelativeLayout>(R.id.rl_pay_type_alipay)
        val rlApplePay = view.findViewById<RelativeLayout>(R.id.rl_pay_type_apple)
        val rlIntegalBalance = view.findViewById<RelativeLayout>(R.id.rl_pay_type_integal_balance)

        // Confirming hands PayConfirmListener the block, payId, the type box and the dialog. The
        // method chosen at tap time is whatever was last written to the box.
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)  //确定支付按钮

        val tvPayPrice = view.findViewById<TextView>(R.id.tv_pay_price)  //支付价格
        // userMoeny is a BigDecimal and is printed with its own scale, so 12.50 shows as 12.50,
        // not 12.5.
        val tvIntegralBalanceValue = view.findViewById<TextView>(R.id.tv_integral_balance_value)  //购物卡
        // The check boxes are found by generic ids, so the variable names alone tie each id to a
        // payment row.
        val checkBoxWechat = view.findViewById<CheckBox>(R.id.checkBox)
        val checkBoxAlipay = view.findViewById<CheckBox>(R.id.checkBox5)
        val checkBoxApple = view.findViewById<CheckBox>(R.id.checkBox4)
        val checkBoxIntegralBalance = view.findViewById<CheckBox>(R.id.checkBox3)
        //默认选中第一个支付方式
        checkBoxWechat.isChecked = true
        //初始化支付价格
        tvPayPrice.text = "￥$totalPrice"
        //初始化余额
        tvIntegralBalanceValue.text = "购物卡：$userMoeny"

        //关闭
        ivClose.setOnClickListener(PayOrderDismissListener(dialog))

        //微信支付
        rlWechat.setOnClickListener(PayTypeIntegralListener(checkBoxWechat,checkBoxAlipay,checkBoxApple,checkBoxIntegralBalance,type))

        //支付宝支付
        rlAlipay.setOnClickListener(PayTypeZfbListener(checkBoxWechat,checkBoxAlipay,checkBoxApple,checkBoxIntegralBalance,type))

        //苹果支付
        rlApplePay.setOnClickListener(PayTypeWechatListener(checkBoxWechat,checkBoxAlipay,checkBoxApple,checkBoxIntegralBalance,type))

        //余额支付
        rlIntegalBalance.setOnClickListener(PayTypeUnionListener(checkBoxWechat,checkBoxAlipay,checkBoxApple,checkBoxIntegralBalance,type))

        //确认支付
        tvConfirm.setOnClickListener(PayConfirmListener(block,payId,type,dialog))



    }

    /**
     * Shares url as a web-page card to WeChat. The title, description and app-icon thumbnail are
     * fixed here, and only the url varies.
     */
    fun shareWX(context: Context, toFriends: Boolean, url:String, api: IWXAPI) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = url
        val msg = WXMediaMessage(webPage)
        msg.title = "示例商城-分享"
        val thumb: Bitmap
        // The icon is decoded from resources on every call. decodeResource returns null when the
        // resource cannot be decoded, and that value is passed on to setThumbImage.
        thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_app_icon)

        msg.setThumbImage(thumb)
         msg.description = "示例商城APP邀请您下载"
        val req = SendMessageToWX.Req()
        // The transaction is the current time in milliseconds as text, so two requests built
        // within the same millisecond get the same value.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // toFriends true sends to a chat session; false sends to the moments timeline. The same
        // choice is repeated in the other two share helpers.
        if (toFriends) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        // sendReq hands the request to the SDK. Its Boolean result is not used here.
        api.sendReq(req)
    }

    /**
     * Plain-text share. txt fills both the text object and the message description, and context is
     * not used.
     */
    fun shareTxt2WX(context: Context, toFriends: Boolean, txt:String, api: IWXAPI) {
        val textObject = WXTextObject()
        textObject.text = txt
        val msg = WXMediaMessage(textObject)
        // No title or thumbnail is set for text shares, unlike the web-page share.
        msg.description = txt
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        if (toFriends) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        api.sendReq(req)
    }

    /**
     * Shares a Bitmap as an image message. After this call, the caller's bitmap has been recycled
     * and must not be drawn or shared again.
     */
    fun shareBitmapWX(
        context: Context,
        toFriends: Boolean,
        bitmap: Bitmap,
        api: IWXAPI
    ) {
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        // The image object and an 80 by 80 filtered thumbnail are both made from bitmap before it
        // is recycled on the next line.
        val thumbBmp = Bitmap.createScaledBitmap(bitmap,80,80,true)
        // Recycling here frees the full image's pixels, so anything else still holding bitmap,
        // such as a second share listener, would then see a recycled bitmap.
        bitmap.recycle()
        // thumbData holds bytes produced by BitmapUtil.bmptoByteArray from the scaled copy, not
        // from the full image.
        msg.thumbData = BitmapUtil.bmptoByteArray(thumbBmp,true)
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        if (toFriends) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        api.sendReq(req)
    }

    /**
     * 用户邀请
     *
     */
    fun showInviteUsersDialog(context: Context, url: String, api: IWXAPI) {
        // This dialog, showShareWxDialog and showBitmapWxDialog all inflate dialog_invite_users
        // and differ only in what the two share rows receive: a url here, a code string there, or
        // a Bitmap.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_invite_users, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val llWechat = view.findViewById<View>(R.id.ll_wechat)
        val llPyq = view.findViewById<View>(R.id.ll_pyq)

        // Both rows get the dialog, context, url and api. Whether each targets chat or moments is
        // decided inside its listener.
        llWechat.setOnClickListener(InviteUsersShareWechatListener(dialog,context,url,api))
        llPyq .setOnClickListener(InviteUsersShareMomentsListener(dialog,context,url,api))
        ivClose.setOnClickListener(InviteUsersDismissListener(dialog))



    }

    /**
     * 用户邀请
     *
     */
    fun showShareWxDialog(
        context: Context,
        code: String,
        api: IWXAPI,
        tip:String=""
    ) {
        // Like showInviteUsersDialog, but with a code string instead of a url and an optional tip
        // text.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_invite_users, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val llWechat = view.findViewById<View>(R.id.ll_wechat)
        val llPyq = view.findViewById<View>(R.id.ll_pyq)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        // Only a non-empty tip replaces tv_tip's text, so a caller that passes nothing keeps the
        // layout's own text.
        if (tip.isNotEmpty()){
            tvTip.text = tip
        }
        llWechat.setOnClickListener(ShareWxFriendsClickListener(dialog,context,code,api))
        llPyq .setOnClickListener(ShareWxMomentsClickListener(dialog,context,code,api))
        ivClose.setOnClickListener(ShareWxDismissClickListener(dialog))

    }


    /**
     * 分享图片到微信
     */
    fun showBitmapWxDialog(
        context: Context,
        api: IWXAPI,
        bitmap: Bitmap,
        tip:String=""
    ) {
        // Bitmap version of the share dialog. The tip handling is the same as in
        // showShareWxDialog.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_invite_users, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val llWechat = view.findViewById<View>(R.id.ll_wechat)
        val llPyq = view.findViewById<View>(R.id.ll_pyq)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        if (tip.isNotEmpty()){
            tvTip.text = tip
        }
        // The same Bitmap object goes to both share listeners. If they share it through
        // shareBitmapWX, which recycles it, a second share from the same dialog gets a recycled
        // bitmap.
        llWechat.setOnClickListener(ShareBitmapWxFriendsClickListener(dialog,context,bitmap,api))
        llPyq .setOnClickListener(ShareBitmapWxMomentsClickListener(dialog,context,bitmap,api))
        ivClose.setOnClickListener(DismissBitmapWxClickListener(dialog))



    }

    /**
     * 展示预览提货
     *
     */
    fun showPreparePicDialog(context: Context,imageMap: HashMap<ArrayList<Int>, String>,selectIdList:ArrayList<Int>?) {
        // DialogPicStyle with a black decor and MATCH_PARENT on both sides shows the photo full
        // screen. A tap on the photo goes to DismissClickListener.
        val dialog = Dialog(context, R.style.DialogPicStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_image_product_prepare, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.black))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.attributes = params
        dialog.show()
        // PhotoView supplies zoom gestures on the loaded image; the single tap listener set next
        // closes the viewer.
        val pv = view.findViewById<PhotoView>(R.id.pv)

        pv.setOnClickListener(DismissClickListener(dialog))

        //选中对应的value
        val valueId: ArrayList<Int> = arrayListOf()
        // selectIdList is forced non-null, so null throws after the dialog is already showing. The
        // ids are copied into valueId, so sorting does not reorder the caller's list.
        valueId.addAll(selectIdList!!)
        // ArrayList equality checks elements in order, so the lookup key is put in ascending
        // order. It matches only map keys that were also stored sorted. For example, a selection
        // of [7, 3] becomes [3, 7].
        Collections.sort(valueId)

        // A missing key gives null, which the check below treats the same as an empty URL.
        val imageUrl = imageMap[valueId]


        // A null or empty URL closes the dialog right after it was shown. Glide fetches the URL
        // from the map a second time with the same key, which gives the same value.
        if (imageUrl?.isNotEmpty() == true){
            Glide.with(context).load(imageMap[valueId]).into(pv)
        }else{
            dialog.dismiss()
        }

    }


    /**
     * 展示分享的codecard
     *
     */
    fun showShareCodeProductDetailDialog(context: Context,postVo:ParsingCodePostVo) {
        // Preview card for a parsed share code. It reads postVo.data for display but passes the
        // whole postVo to the open listener.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_sharepasing_order, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()

        // data is forced non-null, so a null throws after the dialog is already showing.
        val parsingCodePostVo = postVo.data!!

        val type = parsingCodePostVo.type

        val tvProductContent = view.findViewById<TextView>(R.id.tv_btn_product_content)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val ivProductImg = view.findViewById<ImageView>(R.id.iv_product_img)
        val ivUserImg = view.findViewById<ImageView>(R.id.iv_user_img)
        val tvUserName = view.findViewById<TextView>(R.id.tv_user_name)
        val tvProductStatus = view.findViewById<TextView>(R.id.tv_product_status)
        val tvProductName = view.findViewById<TextView>(R.id.tv_product_name)
        val tvProductPrice = view.findViewById<TextView>(R.id.tv_product_price)

        //展示数据
        if (parsingCodePostVo.targetImg!=null){
            // Without a targetImg, nothing is loaded and the layout's own image stays. The avatar
            // below shows user_head as a placeholder while it loads.
            Glide.with(context).load(parsingCodePostVo.targetImg).into(ivProductImg)
        }
        if (parsingCodePostVo.avatar!=null){
            Glide.with(context).load(parsingCodePostVo.avatar).placeholder(R.mipmap.user_head).into(ivUserImg)
        }
        // The price follows the ¥ sign, a different character from the ￥ used by the SKU sheets.
        tvProductPrice.text = "¥${parsingCodePostVo.price}"
        tvProductName.text = parsingCodePostVo.targetTitle
        tvUserName.text = parsingCodePostVo.nickname
        // type picks the bracketed label. 1 and 4 give the same label. 3, and any value other than
        // 0, 1, 2, 4 or 5, leaves it empty.
        when(type){
            0-> tvProductStatus.text = "【拼团】"
            1-> tvProductStatus.text= "【砍单】"
            2-> tvProductStatus.text = "【秒杀】"
            3-> tvProductStatus.text = ""
            4-> tvProductStatus.text = "【砍单】"
            5-> tvProductStatus.text= "【团购】"
            else-> tvProductStatus.text = ""
        }


        // The close listener gets context as well as the dialog, so closing can do more than
        // dismiss.
        ivClose.setOnClickListener(ShareCodeCloseClearClipboardClickListener(context,dialog))
        // The open listener receives type and the full postVo, so the target it opens does not
        // depend on the label chosen above.
        tvProductContent.setOnClickListener(ShareCodeOpenTargetClickListener(type,context,postVo,dialog))
    }






    /**
     * Show选择头像弹窗
     *
     */
    fun showHeadDialog(context:Activity,type:Int) {
        // Takes an Activity. Unlike the picture and document choosers, listeners are attached
        // before show, and which ones are attached depends on type.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_chose_avatar, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params

        val rlCamera = view.findViewById<RelativeLayout>(R.id.rl_camera)
        val rlLocal = view.findViewById<RelativeLayout>(R.id.rl_local)
        val rlCancel = view.findViewById<RelativeLayout>(R.id.rl_cancel)
        //取消
        rlCancel.setOnClickListener(HeadDismissListener(dialog))


        //设置点击监听事件
        when(type){
            // type 0 wires the id-card camera and gallery listeners, and type 1 the face
            // listeners. Any other value leaves both rows without listeners, so only the cancel
            // row has one.
            0->{
                rlCamera.setOnClickListener(HeadIdCardCameraListener(context,dialog))

                rlLocal.setOnClickListener(HeadIdCardGalleryListener(context,dialog))
            }
            1->{
                rlCamera.setOnClickListener(HeadFaceCameraListener(context,dialog))
                rlLocal.setOnClickListener(HeadFaceGalleryListener(context,dialog))
            }
        }
        // The dialog is shown only after all wiring. Its layout and listeners are the same either
        // way, since findViewById works on the inflated view.
        dialog.show()

    }



    /**
     * 展示去更多
     *
     */
    fun showGoToDialog(context:Context) {
        // WRAP_CONTENT in both directions and no padding call, so the dialog takes the layout's
        // own size. setCancelable and setCanceledOnTouchOutside are not called, which leaves
        // Dialog's and the style's defaults.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_goto, null)
        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //再想想
        rlThinkAgain.setOnClickListener(GoToDismissListener(dialog))

        //去更多
        rlConfirm.setOnClickListener(GoToTopUpListener(dialog,context))

        // GoToTopUpListener receives both the dialog and context, so it can close the dialog as
        // part of its action.
        dialog.show()

    }

    /**
     * 展示组队失败弹窗
     *
     */
    fun showGroupStateDialog(context:Context) {
        // Same shape as showGoToDialog. GroupStateTopUpListener receives only context, so this
        // function gives it no handle on the dialog.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_group_state_fail, null)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(context.resources.getColor(R.color.transparent))
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        val rlThinkAgain = view.findViewById<RelativeLayout>(R.id.rl_think_again)
        val rlConfirm = view.findViewById<RelativeLayout>(R.id.rl_confirm)
        //再想想
        rlThinkAgain.setOnClickListener(GroupStateDismissListener(dialog))

        //继续拼团
        rlConfirm.setOnClickListener(GroupStateTopUpListener(context))

        // Shown last, after both buttons are wired.
        dialog.show()

    }

    /**
     * 展示红包弹窗
     *
     */
    fun showRedPackages(
        context:Context,
        data: RedPackageData,
        payId: String
    ) {
        // Red-packet offer card. Neither back nor an outside tap dismisses it, so the dialog
        // closes only through code that holds it, such as the two listeners below.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_red_package, null)
        // With setCancelable(false), a Dialog ignores back presses. The outside-touch flag is set
        // to false too.
        dialog.setCanceledOnTouchOutside(false)

        dialog.setCancelable(false)
        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48,0,48,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        // The open button passes itself to its own listener along with data, payId and context, so
        // that listener can change the very view that was tapped.
        val ivStartRedPackage: ImageView = view.findViewById(R.id.img_start_red_package)

        // 关闭弹窗
        ivClose.setOnClickListener(RedPackageDismissClickListener(dialog))

        //开始领取红包按钮
        ivStartRedPackage.setOnClickListener(RedPackageOpenWebClickListener(dialog,data,payId,context,ivStartRedPackage))

        // The dialog is shown only after both listeners are attached.
        dialog.show()

    }


    /**
     * 展示红包领取结果弹窗
     *
     */
    fun showRedPackageResults(
        context:Context,
        data: RedPackageResultData
    ) {
        // Result card for a claimed red packet. Only setCancelable(false) is called, so the back
        // key does not close it, and the confirm listener gets dialog, context and its own button.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_red_package_result, null)

        // setCanceledOnTouchOutside is never called here, unlike showRedPackages.
        dialog.setCancelable(false)
        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48,0,48,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        // 定义View
        val txtConfirm = view.findViewById<TextView>(R.id.txt_confirm)
        val txtPrice: TextView = view.findViewById(R.id.txt_price)
        // reduceMoney and fullMoney are joined into text with plus. A null value would appear as
        // the text null.
        val encloseTipTextView: TextView = view.findViewById(R.id.txt_price_hint)
        // The start and end times are forced non-null before formatting, so a null throws while
        // the dialog is being built, before show.
        val timeTextView: TextView = view.findViewById(R.id.txt_time)

        // 获得优惠券
        txtPrice.text = "获得" + data.reduceMoney + "元优惠券"

        // 满
        encloseTipTextView.text = "满" + data.fullMoney + "元可使用"

        // 有效期
        timeTextView.text = "有效时间:" + DateFormatter.getLongTime(data.effectiveStartTime!!) + " - " + DateFormatter.getLongTime(data.effectiveEndTime!!)

        // 确定按钮
        txtConfirm.setOnClickListener(RedPackageResultConfirmClickListener(dialog,context,txtConfirm))


        dialog.show()
    }


    /**
     * 分享店铺
     *
     */
    fun showShareShop(context:Context,codeStr:String,invaildTimeL:Long,api:IWXAPI) {
        // Only setCanceledOnTouchOutside(true) is set, and setCancelable is not called. A tap
        // outside the card or the left icon's listener can close it.
        val dialog = Dialog(context,R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_share_shop, null)
        dialog.setCanceledOnTouchOutside(true)
        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48,0,48,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        val iv = view.findViewById<ImageView>(R.id.iv_left_icon)
        val ivCode = view.findViewById<ImageView>(R.id.iv_code)
        val tvSaveCode = view.findViewById<TextView>(R.id.tv_btn_save_code)
        val tvInvaildTime = view.findViewById<TextView>(R.id.tv_invaildTime)
        // invaildTimeL is multiplied by 1000 before formatting; for example, 90 becomes 90000.
        // Long arithmetic overflows only for values above about 9.2 × 10^15.
        tvInvaildTime.text = DateFormatter.getShortTime5(invaildTimeL*1000) + "前有效"


        // The app icon is decoded as the logo and handed to ZXingUtils.createCode with codeStr, 39
        // and QR_CODE. The resulting bitmap is both displayed and passed to the save listener.
        val logo = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_app_icon,null)
        val bitmap=  ZXingUtils.createCode(codeStr, logo, 39, BarcodeFormat.QR_CODE)

        // The same bitmap object is shown in ivCode and given to ShareShopSaveClickListener, so
        // the saved image is what the user sees.
        ivCode.setImageBitmap(bitmap)



        // 保存到相册
        tvSaveCode.setOnClickListener(ShareShopSaveClickListener(context,bitmap,invaildTimeL,dialog))

        // 关闭
        iv.setOnClickListener(ShareShopDismissClickListener(dialog))


        dialog.show()
    }


    /**
     * Enter name success
     */
    fun showEnterNameSuccess(context:Context,bargainedPrice:String,cutProgress:Int,mPresenter:CutDetailPresenter,shareCodeData: ShareCodeData){
        // Not cancelable by back or an outside tap. cutProgress goes to the progress bar as given,
        // with no clamping here.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_enter_name_success, null)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // dialog.window is forced non-null up front, so a missing window throws before any view is
        // touched.
        val mWindow: Window = dialog.window!!
        mWindow.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48,0,48,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params

        // 定义参数
        val tvAmountCut = view.findViewById<TextView>(R.id.tv_amount_cut)
        val progressBar = view.findViewById<ZzHorizontalProgressBar>(R.id.progress_cut_order)
        val ivClose =  view.findViewById<ImageView>(R.id.iv_close_dialog)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

        // 已砍
        val amountText = String.format(context.getString(R.string.amount_cut), BigDecimal(bargainedPrice))
        // BigDecimal(bargainedPrice) throws NumberFormatException for text that is not a plain
        // decimal number. The coloured span runs from index 5 to length − 1, so the formatted text
        // must be longer than five characters.
        tvAmountCut.text = MySpannableString(context,amountText)
            .range(5, amountText.length - 1)
            .textColor(R.color.red_F72343)
        // 进度条
        progressBar.progress = cutProgress

        // 关闭按钮
        ivClose.setOnClickListener(EnterNameSuccessDismissListener(dialog))
        //确认
        tvConfirm.setOnClickListener(EnterNameSuccessShareListener(dialog,mPresenter, shareCodeData))


        dialog.show()

    }

    /**
     * Show help cut success
     */
    fun showHelpCutSuccess(context: Context, bargainedPrice:String, cutProgress:Int){
        // Same structure as showEnterNameSuccess but with the help_cut string. Here the confirm
        // button's listener receives only the dialog.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_help_cut_success, null)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val mWindow: Window = dialog.window!!
        mWindow.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48,0,48,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params

        // 定义参数
        val tvAmountCut = view.findViewById<TextView>(R.id.tv_amount_cut)
        val progressBar = view.findViewById<ZzHorizontalProgressBar>(R.id.progress_cut_order)
        val ivClose =  view.findViewById<ImageView>(R.id.iv_close_dialog)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

        // 已砍
        val amountText = String.format(context.getString(R.string.help_cut),BigDecimal(bargainedPrice))
        // Same span bounds as the success dialog: index 5 to one before the end. A change to the
        // help_cut string's wording can shift which characters are coloured.
        tvAmountCut.text = MySpannableString(context,amountText)
            .range(5, amountText.length - 1)
            .textColor(R.color.red_F72343)
        // 进度条
        progressBar.progress = cutProgress

        // 关闭按钮
        ivClose.setOnClickListener(HelpCutSuccessDismissListener(dialog))
        // 确认
        tvConfirm.setOnClickListener(HelpCutSuccessOkListener(dialog))
        dialog.show()

    }

    /**
     * Show help cut list
     */
    fun showHelpCutList(context: Context, recordList: List<RecordListItem>){
        // Lists helper records in a vertical list. setCanceledOnTouchOutside(true) is set,
        // setCancelable is not called, and the list gets no item listener.
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_help_cut, null)
        dialog.setCanceledOnTouchOutside(true)

        val mWindow: Window = dialog.window!!
        mWindow.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48,0,48,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params

        // 定义参数
        val ivClose =  view.findViewById<ImageView>(R.id.iv_close_dialog)
        // The RecyclerView id tv_help_cut_list is shared with showMoreJoinGroup, which inflates
        // the same layout.
        val rvHelpCutList = view.findViewById<RecyclerView>(R.id.tv_help_cut_list)


        // 帮忙切列表
        rvHelpCutList.layoutManager = LinearLayoutManager(context)
        // HelpListAdapter gets the context and recordList as passed.
        rvHelpCutList.adapter = HelpListAdapter(context, recordList)

        // 关闭按钮
        ivClose.setOnClickListener(HelpCutListDismissListener(dialog))

        dialog.show()

    }

    /**
     * 更多拼团
     */
    fun showMoreJoinGroup(context: Context, groupList: List<GroupUserJoinListItem>, groupLinkData: GroupSpecData) {
        // An empty groupList returns before any dialog is created, so the caller sees nothing.
        if (groupList.isEmpty()) { return }
        val dialog = Dialog(context, R.style.DialogHeadStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_help_cut, null)
        dialog.setCanceledOnTouchOutside(true)

        val mWindow: Window = dialog.window!!
        mWindow.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48,0,48,0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params

        // 定义参数
        val ivClose =  view.findViewById<ImageView>(R.id.iv_close_dialog)
        val tvHelpCut = view.findViewById<TextView>(R.id.tv_help_cut)
        val rvHelpCutList = view.findViewById<RecyclerView>(R.id.tv_help_cut_list)

        // 拼团列表
        rvHelpCutList.layoutManager = LinearLayoutManager(context)
        // Reuses the helper-list layout for open groups. The title is replaced below with a fixed
        // string.
        val groupListAdapter =  GroupListAdapter(context, groupList)
        rvHelpCutList.adapter = groupListAdapter
        // The listener is assigned as a property. GroupItemClickListener receives context,
        // groupLinkData and the dialog, so picking a group can also close the list.
        groupListAdapter.onItemClickListener = GroupItemClickListener(context,groupLinkData,dialog)


        // 标题
        tvHelpCut.text = "正在拼团"

        // 关闭按钮
        ivClose.setOnClickListener(MoreGroupDismissListener(dialog))

        dialog.show()

    }

    /**
     * Show拼团购物车商品购物弹窗
     *
     */
    fun showJoinGroupDialog(
        context:Context,
        productSkus: ArrayList<ProductSkusItem>,
        productDetail: JoinGroupGoodsDetailData,
        shopData: ShopData,
        attrs: ArrayList<AttrsItem>,
        result: ArrayList<ArrayList<Int>>,
        add: ArrayList<ArrayList<Int>>,
        priceMap: HashMap<ArrayList<Int>, Double>,
        imageMap: HashMap<ArrayList<Int>, String>,
        quantityMap: HashMap<ArrayList<Int>, Int>,
        skuIdMap: HashMap<ArrayList<Int>, Int>,
        showPrice: String,
        discountIdMap: HashMap<ArrayList<Int>, Int>?=null,
        flag:Int?=null,
        userJoinId: Int?=null,
        buyLimitNum: Int?=0
    ) {
        // Overload for JoinGroupGoodsDetailData. It inflates dialog_chose_sku_group instead of
        // dialog_chose_sku and has no type, presenter or groupSkuId parameters. buyLimitNum
        // defaults to 0 here rather than null, so listeners receive 0 when the caller omits it.
        val dialog = Dialog(context, R.style.DialogStyle)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_chose_sku_group, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.BOTTOM)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params
        dialog.show()
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val rvSku = view.findViewById<RecyclerView>(R.id.rv_sku)
        val ivMinus = view.findViewById<ImageView>(R.id.iv_minus)
        val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
        val ivGoodsImage = view.findViewById<ImageView>(R.id.iv_chose_sku_goods_image)
        val tvPrice = view.findViewById<TextView>(R.id.tv_chose_sku_goods_price)
        val tvQuantity = view.findViewById<TextView>(R.id.tv_quantity)
        val tvInventory = view.findViewById<TextView>(R.id.tv_chose_sku_goods_inventory)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

        // 监听器之间共享的可变状态
        val price = Ref.DoubleRef().apply { element = 0.0 }
        val quantity = Ref.IntRef().apply { element = 1 }
        val skuId = Ref.IntRef().apply { element = 0 }
        val discountId = Ref.IntRef().apply { element = 0 }
        val skuKey = Ref.ObjectRef<String>().apply { element = "" }
        val imageIndex = Ref.ObjectRef<ArrayList<Int>>().apply { element = arrayListOf() }
        //设置数据
        tvPrice.text = "￥$showPrice"
        tvQuantity.text = quantity.element.toString()
        //数量变化
        tvQuantity.addTextChangedListener(ShowJoinGroupGoodsQuantityWatcher(quantity,buyLimitNum,tvQuantity,tvInventory))


        // The image is loaded without a URL check, and the enlarge listener below is attached
        // whether or not SKUs exist.
        if (productSkus.isNotEmpty()){
            Glide.with(context).load(productSkus[0].imgUrl).into(ivGoodsImage)
        }
        val tvPrice1 = tvPrice
        if (result.isNotEmpty()){
            val resultData = ArrayList<Int>()
            for (j in add.indices){
                var number = 1
                for (i in 0 until add[j].size){
                    number*=add[j][i]
                }
                resultData.add(number)
            }
            // Reads productSkus[0], so a non-empty result needs at least one SKU, as in the other
            // pickers.
            val flexDataAdapter = FlexDataAdapter(context, tvPrice1,tvInventory,ivGoodsImage,showPrice,productSkus[0].imgUrl,0)
            rvSku.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            flexDataAdapter.setResultData(resultData)
            flexDataAdapter.setData(result,attrs,priceMap,imageMap,quantityMap,skuIdMap,discountIdMap)

            // ShowJoinGroupSkuCallback and ShowJoinGroupConfirmListener share skuId, skuKey,
            // quantity, price and discountId, so confirm reads the last values the selection
            // stored.
            flexDataAdapter.setCallBackMethod(ShowJoinGroupSkuCallback(price,skuId,skuKey,quantity,discountId,imageIndex,tvQuantity))
            rvSku.adapter = flexDataAdapter
        }
        //点击放大商品图片
        ivGoodsImage.setOnClickListener(ShowJoinGroupGoodsPrepareClickListener(imageIndex,mWindow,imageMap))
        //关闭
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        //减库存
        ivMinus.setOnClickListener(ShowJoinGroupIncreaseListener(tvInventory,buyLimitNum,quantity,tvQuantity,tvPrice1,price))
        //加库存
        ivPlus.setOnClickListener(ShowJoinGroupDecreaseListener(tvInventory,quantity,tvQuantity,tvPrice1,price))
        //确认参与拼团
        tvConfirm.setOnClickListener(ShowJoinGroupConfirmListener(tvInventory,skuId,skuKey,quantity,price,productDetail,shopData,context,buyLimitNum,flag,userJoinId,discountId,dialog))
    }
    /**
     * 展示节日弹框
     *
     */
    fun showFestivalDialog(activity: Context, tipGoodVirtaulId: Int?=0) {
        // Takes any Context despite the parameter name. tipGoodVirtaulId defaults to 0 and may
        // also be null; it goes only to FestivalStartListener, together with the dialog.
        val dialog = Dialog(activity, R.style.DialogStyle)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_festival, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val mWindow = dialog.window
        mWindow!!.setGravity(Gravity.CENTER)
        val params = mWindow.attributes
        mWindow.decorView.setBackgroundColor(ofColor(activity,R.color.transparent))
        //设置系统的系统的padding
        mWindow.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(view)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.attributes = params

        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)

        //关闭
        ivClose.setOnClickListener(FestivalDismissListener(dialog))

        // Tapping the background image is the only way to start the festival action.
        // FestivalStartListener receives the dialog, so it can close the dialog as part of that
        // action.
        ivBg.setOnClickListener(FestivalStartListener(activity,tipGoodVirtaulId,dialog))
        // The dialog is shown after both listeners are attached, with a tap outside allowed to
        // close it.
        dialog.show()

    }
}
