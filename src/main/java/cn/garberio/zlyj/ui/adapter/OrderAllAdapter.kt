/*
 * Renders a list of orders as cards, with one card layout for each order state. getItemViewType
 * turns an order's status into a view-type constant, using its discounts for unpaid orders and its
 * delivery type for orders awaiting receipt. onCreateViewHolder inflates the layout for that
 * constant, and the holder's bind fills the card by looking up views by id. bind also attaches
 * click listeners that receive the row view, the order, the holder and the bind-time position.
 * Each order's products go into a nested single-column list, and group orders get a repeating
 * timer whose handle is stored in the status TextView's tag.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.presenter.AllOrderPresenter
import cn.garberio.zlyj.utils.DateFormatter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * allOrderList is read by position in every binding method and is also passed into each nested
 * OrderProductAdapter. After any change to it, the matching notify call must come before the next
 * bind, or positions point at the wrong orders. Within this class, mPresenter is used only by
 * payOrderType.
 */
class OrderAllAdapter(
        val context: Activity,
        var allOrderList: MutableList<OrderListData>,
        var mPresenter: AllOrderPresenter
) : RecyclerView.Adapter<OrderAllAdapter.RecyclerViewHolder>() {

    /**
     * bind reads the holder's own itemViewType, so the card it fills always matches the layout
     * chosen in onCreateViewHolder for this holder.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Each branch matches one value that getItemViewType can return. The RecyclerView pools
     * holders by these values, so a recycled view always has the ids its branch in bind looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Assigned in the branches below. getItemViewType returns -1 for an unlisted status, which
        // shows the plain closed card.
        lateinit var view: View
        when (viewType) {
            ITEM_UNPAID -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unpaid_no_coupon, parent, false)
            ITEM_UNPAID_SHOP -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unpaid_shop_coupon, parent, false)
            ITEM_UNPAID_PLATFORM -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unpaid_platform_coupon, parent, false)
            ITEM_UNPAID_ALL -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unpaid_all_coupon, parent, false)
            ITEM_UNDELIVER -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_undeliver, parent, false)
            ITEM_UNRECEIVE_LOGISTICS -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unreceive_logistics, parent, false)
            ITEM_UNRECEIVE_LIFT -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unreceive_lift, parent, false)
            ITEM_UNASSESS -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unassess, parent, false)
            ITEM_ASSESSED -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_assess, parent, false)
            ITEM_UNSHARE -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unshare_spell, parent, false)
            ITEM_UNSHARE_CUT -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unshare_cut, parent, false)
            ITEM_CLOSE, -1 -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_close, parent, false)
        }
        // Every value getItemViewType returns reaches a branch above, so view is set here. If a
        // constant is added there without a branch here, reading the lateinit view throws
        // UninitializedPropertyAccessException.
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return allOrderList.size
    }

    /**
     * The status decides the card. For status 0 the two order-level discounts pick one of four
     * unpaid layouts, and for status 2 logisticsType picks between the delivery and pickup cards.
     */
    override fun getItemViewType(position: Int): Int {
        return when (allOrderList[position].status) {
            // When both discounts are null or zero, the result is ITEM_UNPAID. Platform 3 and
            // merchant 2 give ITEM_UNPAID_ALL. A negative value matches none of the first three
            // tests, so it also falls through to ITEM_UNPAID.
            0 -> {
                // A null discount counts as zero.
                val platform = allOrderList[position].platformDiscountPrice ?: BigDecimal.ZERO
                val merchant = allOrderList[position].merchantDiscountPrice ?: BigDecimal.ZERO
                // compareTo is used for zero because BigDecimal.equals also compares scale, so
                // 0.00 would not equal ZERO. Example: platform 0.00 and merchant 5 give
                // ITEM_UNPAID_SHOP.
                if (platform.compareTo(BigDecimal.ZERO) == 0 && merchant > BigDecimal.ZERO) {
                    ITEM_UNPAID_SHOP
                    //商家优惠券
                } else if (platform > BigDecimal.ZERO && merchant.compareTo(BigDecimal.ZERO) == 0) {
                    ITEM_UNPAID_PLATFORM
                    //平台通用优惠券
                } else if (platform > BigDecimal.ZERO && merchant > BigDecimal.ZERO) {
                    ITEM_UNPAID_ALL
                    //全部优惠券
                } else {
                    ITEM_UNPAID
                    //无优惠券
                }
            }
            1 -> ITEM_UNDELIVER
            // Only a logisticsType of exactly 0 gives the delivery card. Any other value, 1 for
            // example, gives the pickup card.
            2 -> if (allOrderList[position].logisticsType == 0)
                ITEM_UNRECEIVE_LOGISTICS
            else
                ITEM_UNRECEIVE_LIFT
            10 -> ITEM_UNASSESS
            11 -> ITEM_ASSESSED
            20 -> ITEM_UNSHARE
            30 -> ITEM_UNSHARE_CUT
            // Status 100 and every unlisted status both inflate the closed layout. Only 100 has a
            // branch in bind, though, so an unlisted status gets just the discount summary filled
            // in.
            100 -> ITEM_CLOSE
            else -> -1
        }
    }

    /**
     * Order types 0, 1, 2, 3 and 5 go to the presenter unchanged. Type 6 and every other value are
     * sent as 0. For example, orderType 4 calls toPay(payId, type, 0).
     */
    fun payOrderType(payId: String, type: Int,orderType: Int) {
        when (orderType) {
            0 -> mPresenter.toPay(payId, type, 0)
            1 -> mPresenter.toPay(payId, type, 1)
            2 -> mPresenter.toPay(payId, type, 2)
            3 -> mPresenter.toPay(payId, type, 3)
            5 -> mPresenter.toPay(payId, type, 5)
            6 -> mPresenter.toPay(payId, type, 0)
            else -> mPresenter.toPay(payId, type, 0)
        }
    }

    /**
     * Holds the most recent timer started by any row. Each row's own timer is stopped through the
     * view tag in intervalGroup, not through this field.
     */
    var mDisposable: Disposable? = null
    /**
     * Starts a repeating tick that rewrites the group status text. The previous timer attached to
     * the same TextView is always cancelled first, so a recycled view never has two timers writing
     * to it.
     */
    fun intervalGroup(offerEndTime: Long, view: TextView) {
        (view.getTag(R.id.tv_status_group) as? Disposable)?.dispose()
        // A zero end time only cancels the old timer. The text keeps whatever the view showed
        // before.
        if (offerEndTime==0L) return
        // Observable.interval ticks on RxJava's computation scheduler, so observeOn moves each
        // tick to the main thread before the TextView is touched.
        mDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the sign of the remaining milliseconds is used. Both branches format
                    // the end time itself, not a countdown. With the end 5000 ms away, the text is
                    // spell_success_after_date with the end date. Once that time has passed, it
                    // switches to more_spell_time_group.
                    val endTime = offerEndTime - System.currentTimeMillis()
                    if (endTime <= 0) {
                        view.text = String.format(context.resources.getString(R.string.more_spell_time_group), DateFormatter.getStringByTime2(offerEndTime))
                    } else {
                        view.text = String.format(context.resources.getString(R.string.spell_success_after_date), DateFormatter.getStringByTime2(offerEndTime))
                    }
                }, {})
        // Saving the handle on the view lets the next bind of this view, for any row, cancel this
        // timer at the top of intervalGroup.
        view.setTag(R.id.tv_status_group, mDisposable)
    }

    /**
     * An inner class, so bind can read allOrderList and call intervalGroup on the enclosing
     * adapter directly.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gives code that holds only this holder, such as the listeners passed
         * this@RecyclerViewHolder, a reference to the enclosing adapter.
         */
        val adapter: OrderAllAdapter get() = this@OrderAllAdapter
        /**
         * First builds the discount summary shared by every layout, then fills the fields of the
         * layout matching itemViewType. Each layout must therefore contain a txt_postage TextView.
         */
        fun bind(position: Int) {
            // Inside this apply, and in the nested apply blocks on ImageView, the name context
            // resolves to the view's own getContext(), not to the adapter's Activity field. This
            // is because the innermost receiver's members take precedence.
            itemView.apply {
                val data = allOrderList[position]


                //优惠金额信息
                val tvDetail = findViewById<TextView>(R.id.txt_postage)
                // The summary starts with "(". The length check further down treats a bare "(" as
                // "nothing to show".
                val allReduce = StringBuilder("(")
                // Only positive amounts are listed. The BigDecimal comparison uses compareTo, so 0
                // and 0.00 are both left out.
                if (data.logisticsPrice != null && data.logisticsPrice!! > BigDecimal.ZERO) {
                    allReduce.append("含运费 +${data.logisticsPrice} ")
                }
                if (data.pointPrice != null && data.pointPrice!! > BigDecimal.ZERO) {
                    allReduce.append("积分抵扣 -${data.pointPrice}")
                }
                var sum = BigDecimal.ZERO
                // The coupon total adds the discounts of each order item, not the order-level
                // discount fields that getItemViewType tests. A null discount on an item is
                // skipped.
                if (data.orderItems!=null&&data.orderItems!!.size>0){
                    (0 until data.orderItems!!.size).forEach { item ->
                        data.orderItems!![item].platformDiscountPrice?.let { price ->
                            sum = sum.add(price)
                        }
                        data.orderItems!![item].merchantDiscountPrice?.let { price ->
                            sum = sum.add(price)
                        }
                    }
                    if (sum > BigDecimal.ZERO) {
                        // A full-width comma separates the coupon part only when shipping or
                        // points text already sits before it.
                        if (allReduce.toString().contains("含运费") || allReduce.toString().contains("积分抵扣")) {
                            allReduce.append("，优惠券 -$sum")
                        } else {
                            allReduce.append("优惠券 -$sum")
                        }
                    }
                }
                // Example: shipping 8, points 2 and item discounts of 3 and 1.5 give "(含运费 +8 积分抵扣
                // -2，优惠券 -4.5)". With none of these amounts, the builder is still just "(", and
                // the line is cleared and hidden.
                if (allReduce.length > 1) {
                    tvDetail.text = allReduce.append(")").toString()
                    tvDetail.visibility = View.VISIBLE
                } else {
                    tvDetail.text = ""
                    tvDetail.visibility = View.GONE
                }

                // There is no branch for the -1 type, so an unknown status leaves the closed
                // card's other fields as the layout defines them.
                when (itemViewType) {
                    ITEM_UNPAID -> {   //待付款  无优惠券
                        findViewById<TextView>(R.id.tv_shop_name_nocoupon).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_nocoupon).setOnClickListener(ShopClickListener(this, data))

                        // A one-span vertical StaggeredGridLayoutManager lays the products out as
                        // a single column. A new manager and a new adapter are set on every bind,
                        // so a recycled card never keeps another order's products.
                        findViewById<RecyclerView>(R.id.rv_product_nocoupon).layoutManager =
                                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        // status and orderItems must be non-null here, or the !! operators throw
                        // during binding. The same holds for every layout below.
                        findViewById<RecyclerView>(R.id.rv_product_nocoupon).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)

                        // data.quantity is inserted into the total_product_amout_value format
                        // string. The price line appends 元 to payPrice's string form.
                        findViewById<TextView>(R.id.tv_total_amount_nocoupon).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_nocoupon).text = data.payPrice.toString() + "元"

                        // The position is captured when the row is bound. After items are inserted
                        // or removed, the row must be rebound for the listeners to get the right
                        // index.
                        findViewById<TextView>(R.id.tv_btn_cancel_order_nocoupon).setOnClickListener(OrderAllUnpaidNoCouponCancelClickListener(this, this@RecyclerViewHolder, position))
                        findViewById<TextView>(R.id.tv_btn_gopay_nocoupon).setOnClickListener(OrderDetailClickListener(this, data))
                        // Badge: type 2 shows the hack icon, type 3 the assemble icon, and any
                        // other type, including null, hides it. The same rule is repeated for
                        // each layout below.
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_unpaid_no_coupon).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                    ITEM_UNPAID_SHOP -> {   //待付款  商家优惠券
                        findViewById<TextView>(R.id.tv_shop_name_shopCoupon).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_shopCoupon).setOnClickListener(OrderAllUnpaidShopCouponShopClickListener(this, data))

                        findViewById<RecyclerView>(R.id.rv_shop_coupon).layoutManager =
                                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_shop_coupon).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)

                        // This layout is only chosen when merchantDiscountPrice is above zero, so
                        // the field is non-null when its value is shown here.
                        findViewById<TextView>(R.id.tv_shop_coupon_reduce_value_shopCoupon).text = "￥${data.merchantDiscountPrice}"
                        findViewById<TextView>(R.id.tv_total_amount_shopCoupon).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_shopCoupon).text = data.payPrice.toString() + "元"

                        findViewById<TextView>(R.id.tv_btn_cancel_order_shopCoupon).setOnClickListener(OrderAllUnpaidShopCouponCancelClickListener(this, this@RecyclerViewHolder, position))
                        findViewById<TextView>(R.id.tv_btn_gopay_shopCoupon).setOnClickListener(OrderAllUnpaidShopCouponGoPayClickListener(this, data))
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_unpaid_shop_coupon).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                    ITEM_UNPAID_PLATFORM -> {  //待付款  平台优惠券
                        findViewById<TextView>(R.id.tv_shop_name_platformCoupon).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_platformCoupon).setOnClickListener(OrderAllUnpaidPlatformCouponShopClickListener(this, data))

                        findViewById<RecyclerView>(R.id.rv_platform_coupon).layoutManager =
                                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_platform_coupon).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)

                        // This layout is only chosen when platformDiscountPrice is above zero, so
                        // the value shown here is never null.
                        findViewById<TextView>(R.id.tv_platform_coupon_reduce_value_platformCoupon).text = "￥${data.platformDiscountPrice}"
                        findViewById<TextView>(R.id.tv_total_amount_platformCoupon).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_platformCoupon).text = data.payPrice.toString() + "元"

                        findViewById<TextView>(R.id.tv_btn_cancel_order_platformCoupon).setOnClickListener(OrderAllUnpaidPlatformCouponCancelClickListener(this, this@RecyclerViewHolder, position))
                        findViewById<TextView>(R.id.tv_btn_gopay_platformCoupon).setOnClickListener(OrderAllUnpaidPlatformCouponGoPayClickListener(this, data))
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_unpaid_platform_coupon).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                    ITEM_UNPAID_ALL -> {  //待付款  全部优惠券
                        findViewById<TextView>(R.id.tv_shop_name_allCoupon).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_allCoupon).setOnClickListener(OrderAllUnpaidAllCouponShopClickListener(this, data))

                        findViewById<RecyclerView>(R.id.rv_allCoupon).layoutManager =
                                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_allCoupon).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)

                        // Both discounts are above zero for this type, so both amounts shown here
                        // are non-null.
                        findViewById<TextView>(R.id.tv_platform_coupon_reduce_value_All).text = "￥${data.platformDiscountPrice}"
                        findViewById<TextView>(R.id.tv_shop_coupon_reduce_value_allCoupon).text = "￥${data.merchantDiscountPrice}"
                        findViewById<TextView>(R.id.tv_total_amount_allCoupon).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_allCoupon).text = data.payPrice.toString() + "元"

                        findViewById<TextView>(R.id.tv_btn_cancel_order_allCoupon).setOnClickListener(OrderAllUnpaidAllCouponCancelClickListener(this, this@RecyclerViewHolder, position))
                        findViewById<TextView>(R.id.tv_btn_gopay_allCoupon).setOnClickListener(OrderAllUnpaidAllCouponGoPayClickListener(this, data))
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_unpaid_all_coupon).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                    ITEM_UNDELIVER -> {     //待发货
                        findViewById<TextView>(R.id.tv_shop_name_unDeliver).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_unDeliver).setOnClickListener(OrderAllUndeliverShopClickListener(this, data))

                        findViewById<RecyclerView>(R.id.rv_unDeliver).layoutManager =
                                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_unDeliver).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)

                        findViewById<TextView>(R.id.tv_total_amount_unDeliver).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_unDeliver).text = data.payPrice.toString() + "元"

                        // This test differs from the one in getItemViewType: only logisticsType 1
                        // turns the button into the pickup action with a map listener. Every other
                        // value gives the delivery reminder.
                        if (data.logisticsType != 1) {
                            findViewById<TextView>(R.id.tv_btn_remind).text = "提醒发货"
                            findViewById<TextView>(R.id.tv_btn_remind).setOnClickListener(RemainDeliveryClickListener(data, this@RecyclerViewHolder, position))
                        } else {
                            findViewById<TextView>(R.id.tv_btn_remind).text = "去自提"
                            findViewById<TextView>(R.id.tv_btn_remind).setOnClickListener(MapClickListener(this, data))
                        }
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_undeliver).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                    ITEM_UNRECEIVE_LOGISTICS -> {     //待收货物流配送
                        findViewById<TextView>(R.id.tv_shop_name_logistics).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_logistics).setOnClickListener(OrderAllUnreceiveLogisticsShopClickListener(this, data))

                        findViewById<TextView>(R.id.tv_total_amount_logistics).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_logistics).text = data.payPrice.toString() + "元"

                        findViewById<RecyclerView>(R.id.rv_logistics).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_logistics).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position, logisticsCode = data.logisticCode)
                        // The logistics detail bar is hidden on every bind of this card. The
                        // listener set on it below only applies if it is made visible again.
                        findViewById<RelativeLayout>(R.id.rl_logicstics).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_btn_receive_logistics).setOnClickListener(OrderAllConfirmReceiptClickListener(this, data, this@RecyclerViewHolder, position))
                        findViewById<TextView>(R.id.tv_btn_look_logistics_logistics).setOnClickListener(OrderAllViewLogisticsClickListener(this, data))
                        findViewById<RelativeLayout>(R.id.rl_logicstics).setOnClickListener(OrderAllLogisticsDetailBarClickListener(this, data))
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_logistics).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                    ITEM_UNRECEIVE_LIFT -> {     //待收货物流自提
                        findViewById<TextView>(R.id.tv_shop_name_lift).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_lift).setOnClickListener(OrderAllUnreceivePickupShopClickListener(this, data))

                        findViewById<TextView>(R.id.tv_total_amount_lift).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_lift).text = data.payPrice.toString() + "元"

                        // The merchant address fills the lift_address_value format. Tapping the
                        // address row opens the map listener for this order.
                        findViewById<TextView>(R.id.tv_address_context).text = String.format(context.getString(R.string.lift_address_value), data.merchantAddress)
                        findViewById<RelativeLayout>(R.id.rl_lift).setOnClickListener(OrderAllPickupAddressMapClickListener(this, data))
                        findViewById<RecyclerView>(R.id.rv_lift).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_lift).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)

                        findViewById<TextView>(R.id.tv_btn_lift).setOnClickListener(OrderAllConfirmPickupClickListener(this, data, this@RecyclerViewHolder, position))
                        findViewById<TextView>(R.id.tv_btn_go_lift).setOnClickListener(OrderAllGoPickupMapClickListener(this, data))
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_lift).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                    ITEM_UNASSESS -> {   //待评价
                        findViewById<TextView>(R.id.tv_shop_name_unassess).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_unassess).setOnClickListener(OrderAllUnassessShopClickListener(this, data))

                        findViewById<TextView>(R.id.tv_total_amount_unassess).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_unassess).text = data.payPrice.toString() + "元"

                        findViewById<RecyclerView>(R.id.rv_unassess).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_unassess).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)

                        findViewById<TextView>(R.id.tv_btn_go_assess_unassess).setOnClickListener(OrderAllGoCommentClickListener(this, data))

                        findViewById<TextView>(R.id.tv_btn_more_order_unassess).setOnClickListener(OrderAllUnassessBuyAgainClickListener(this, data))
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_unassess).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }

                    ITEM_ASSESSED -> {   //已评价
                        findViewById<TextView>(R.id.tv_shop_name_assess).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_assess).setOnClickListener(OrderAllAssessedShopClickListener(this, data))

                        findViewById<TextView>(R.id.tv_total_amount_assess).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_assess).text = data.payPrice.toString() + "元"

                        findViewById<RecyclerView>(R.id.rv_assess).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_assess).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position, logisticsCode = data.logisticCode)

                        findViewById<TextView>(R.id.tv_btn_more_order_assess).setOnClickListener(OrderAllAssessedBuyAgainClickListener(this, data))
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_assess).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                    ITEM_UNSHARE -> {    //未分享成功  拼成
                        // Starts the group timer from the first item's groupEndTime. A null
                        // orderItems or a null end time throws a NullPointerException, and an
                        // empty item list throws from get(0).
                        intervalGroup((data.orderItems?.get(0)?.groupEndTime?:throw NullPointerException()), findViewById(R.id.tv_status_group))
                        findViewById<TextView>(R.id.tv_shop_name_spell).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_spell).setOnClickListener(OrderAllUnshareGroupShopClickListener(this, data))

                        findViewById<TextView>(R.id.tv_total_amount_spell).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_spell).text = data.payPrice.toString() + "元"
                        // The share data is built from the first item only. A null product name,
                        // cover or per-item price throws. perPayPrice goes through its string form
                        // into a new BigDecimal.
                        val shareBean: ShareCodeData? = ShareCodeData(data.orderItems!![0].groupUserJoinId.toString(), data.orderItems!![0].productName?: throw NullPointerException(),
                                data.orderItems!![0].productCover?:throw NullPointerException(),  5, BigDecimal((data.orderItems!![0].perPayPrice?:throw NullPointerException()).toString()))


                        findViewById<RecyclerView>(R.id.rv_spell).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_spell).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems, allOrderList, position, shareCodeData = shareBean)

                        // shareBean was constructed just above and is never null, so the !! cannot
                        // throw.
                        findViewById<TextView>(R.id.tv_btn_share_friend_spell).setOnClickListener(ShareCodeClickListener(shareBean!!, this@RecyclerViewHolder, position))
                    }

                    // This card sets no status badge and binds no buttons. Only the shop name, the
                    // totals and the product list are filled.
                    ITEM_UNSHARE_CUT -> {    //未分享成功
                        findViewById<TextView>(R.id.tv_shop_name_cut).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_cut).setOnClickListener(OrderAllUnshareCutShopClickListener(this, data))

                        findViewById<TextView>(R.id.tv_total_amount_cut).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        // This layout shows totalPrice, while every other layout shows payPrice.
                        findViewById<TextView>(R.id.tv_total_price_cut).text = data.totalPrice.toString() + "元"

                        findViewById<RecyclerView>(R.id.rv_cut).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_cut).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)
                    }

                    // Used for status 100 only. Unlisted statuses get this layout but skip this
                    // branch.
                    ITEM_CLOSE -> {    //已关闭
                        findViewById<TextView>(R.id.tv_shop_name_close).text = data.merchantName
                        findViewById<TextView>(R.id.tv_shop_name_close).setOnClickListener(OrderAllClosedShopClickListener(this, data))

                        findViewById<TextView>(R.id.tv_total_amount_close).text = String.format(context.getString(R.string.total_product_amout_value), data.quantity)
                        findViewById<TextView>(R.id.tv_total_price_close).text = data.payPrice.toString() + "元"

                        findViewById<RecyclerView>(R.id.rv_close).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        findViewById<RecyclerView>(R.id.rv_close).adapter =
                                OrderProductAdapter(data.status!!, data.orderItems!!, allOrderList, position)

                        // The delete listener gets the order, the holder and the bind-time
                        // position, so removing the row depends on that position still matching
                        // allOrderList.
                        findViewById<TextView>(R.id.tv_btn_delete).setOnClickListener(DeleteOrderClickListener(data, this@RecyclerViewHolder, position))

                        findViewById<TextView>(R.id.tv_btn_more_order_close).setOnClickListener(OrderItemClickListener(this, data))
                        data.type.let { type ->
                            findViewById<ImageView>(R.id.iv_status_close).apply {
                                when (type) {
                                    2 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                                        visibility = View.VISIBLE
                                    }
                                    3 -> {
                                        setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                        visibility = View.VISIBLE
                                    }
                                    else -> visibility = View.GONE
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * These values serve only as RecyclerView view types and as the keys of the when blocks above.
     * They must stay distinct from each other and from -1, which getItemViewType returns for an
     * unlisted status.
     */
    companion object {
        //无优惠券
        private const val ITEM_UNPAID = 0 //待付款
        //商家优惠券
        private const val ITEM_UNPAID_SHOP = 1 //待付款
        //平台通用优惠券
        private const val ITEM_UNPAID_PLATFORM = 2 //待付款
        //全部优惠券
        private const val ITEM_UNPAID_ALL = 3 //待付款
        private const val ITEM_UNDELIVER = 6       //待发货
        private const val ITEM_UNRECEIVE_LOGISTICS = 7  //待收货物流配送
        private const val ITEM_UNRECEIVE_LIFT = 8  //待收货物流自提
        private const val ITEM_UNASSESS = 10  //待评价
        private const val ITEM_ASSESSED = 11  //已评价
        private const val ITEM_UNSHARE = 20 //未分享成功  拼成
        private const val ITEM_UNSHARE_CUT = 30 //未分享成功
        private const val ITEM_CLOSE = 100  //已关闭

    }
}
