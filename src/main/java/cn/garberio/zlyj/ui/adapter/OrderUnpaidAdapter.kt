/*
 * Shows a list of unpaid orders as RecyclerView rows, each in one of four layouts chosen by
 * whether the order has a platform discount, a merchant discount, both or neither. getItemViewType
 * picks the type, onCreateViewHolder inflates the matching layout, and RecyclerViewHolder.bind
 * reads that type back so it only looks up view ids that exist in that layout. Each row fills a
 * nested product list and a fee summary line, and wires buttons that open the shop, open the order
 * detail or show a cancel dialog. That dialog gets the order's position, the shared
 * unpaidOrderList and mPresenter, which also receives the calls from payOrderType and
 * checkOrderTimeOut.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.OrderDetailActivity
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.ui.presenter.UnpaidOrderPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration

import java.math.BigDecimal

/**
 * Listeners read unpaidOrderList and mPresenter through the adapter when they run, so they see the
 * current property values. The row's data object is fixed when bind runs.
 */
class OrderUnpaidAdapter(var unpaidOrderList:List<OrderListData>,
                         var mPresenter:UnpaidOrderPresenter):
    RecyclerView.Adapter<OrderUnpaidAdapter.RecyclerViewHolder>() {

    /**
     * All binding is delegated to the holder. It fetches the order by position itself, so it needs
     * the list and item count to agree.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {

        // view is always assigned, because getItemViewType only returns 0 to 3 and each of those
        // values has a branch here.
        lateinit var view: View
        when (viewType) {
            0 -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unpaid_no_coupon, parent, false)
            1 -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unpaid_shop_coupon, parent, false)
            2 -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unpaid_platform_coupon, parent, false)
            3 -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unpaid_all_coupon, parent, false)
        }

        return  RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return unpaidOrderList.size
    }
    /**
     * Every test uses compareTo, so scale is ignored and 0.00 counts as zero. Example: platform
     * 0.00 with merchant 5 gives 1. A null discount counts as zero.
     */
    override fun getItemViewType(position: Int): Int {
        val data = unpaidOrderList[position]
        val platform = data.platformDiscountPrice ?: BigDecimal.ZERO
        val merchant = data.merchantDiscountPrice ?: BigDecimal.ZERO
        return  if (platform.compareTo(BigDecimal.ZERO) == 0 && merchant.compareTo(BigDecimal.ZERO) == 0){
            0
        }else if (platform.compareTo(BigDecimal.ZERO) == 0 && merchant > BigDecimal.ZERO){
            1
        }else if (platform > BigDecimal.ZERO && merchant.compareTo(BigDecimal.ZERO) == 0){
            2
        }else if ( platform > BigDecimal.ZERO && merchant > BigDecimal.ZERO){
            3
        }else{
            0
        }
    }

    inner class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Every view touched here is set on each bind, both to show and to hide. A recycled holder
         * would otherwise keep text, icons or visibility from the order it showed before.
         */
        fun bind(position:Int){
            run {
                val data = unpaidOrderList[position]

                val tvPostage = itemView.findViewById<TextView>(R.id.txt_postage)

                // Builds the fee summary. Logistics 8, points 2 and item discounts 3 and 1.5 give
                // "(含运费 +8 积分抵扣 -2，优惠券 -4.5)". Item discounts alone give "(优惠券 -4.5)".
                val sBuilder = StringBuilder("(")

                if (data.logisticsPrice != null && data.logisticsPrice!! > BigDecimal.ZERO){
                    sBuilder.append("含运费 +${data.logisticsPrice} ")
                }
                if (data.pointPrice != null && data.pointPrice!! >  BigDecimal.ZERO){
                    sBuilder.append("积分抵扣 -${data.pointPrice}")
                }
                // The coupon figure is summed from each item's platform and merchant discounts,
                // and null parts are skipped. It is not taken from the order-level discounts that
                // chose the layout.
                if (data.orderItems != null && data.orderItems!!.size > 0){
                    var price = BigDecimal.ZERO
                    for (i in 0 until data.orderItems!!.size){
                        if (data.orderItems!![i].platformDiscountPrice != null){
                            price = price.add(data.orderItems!![i].platformDiscountPrice)
                        }
                        if (data.orderItems!![i].merchantDiscountPrice != null){
                            price = price.add(data.orderItems!![i].merchantDiscountPrice)
                        }
                    }
                    if (price > BigDecimal.ZERO){
                        // The full-width comma goes in only when an earlier part was written, so a
                        // coupon-only summary starts right after the bracket.
                        if (sBuilder.toString().contains("含运费") || sBuilder.toString().contains("积分抵扣")){
                            sBuilder.append("，优惠券 -${price}")
                        }else{
                            sBuilder.append("优惠券 -${price}")
                        }
                    }
                }
                // A length of 1 means only "(" was written. Then the line is emptied and hidden
                // rather than showing "()".
                if (sBuilder.length > 1){
                    sBuilder.append(")")
                    tvPostage.text  = sBuilder.toString()
                    tvPostage.visibility  = View.VISIBLE
                }else{
                    tvPostage.text = ""
                    tvPostage.visibility  = View.GONE
                }

                // This is the holder's own view type, set when it was created. It always matches
                // the inflated layout, so the ids used in each branch exist.
                when (getItemViewType()) {
                    0 -> {

                        // Type 2 shows order_icon_hack and type 3 shows order_icon_assemble. Other
                        // values, null included, hide the icon.
                        when (data.type) {
                            null -> {
                                // The icon is hidden for null as well as in the else branch,
                                // because a reused holder may still show the icon set for an
                                // earlier order.
                                itemView.findViewById<ImageView>(R.id.iv_status_unpaid_no_coupon).visibility = View.GONE
                            }
                            2 -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_no_coupon)
                                ivStatus.setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_hack))
                                ivStatus.visibility = View.VISIBLE
                            }
                            3 -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_no_coupon)
                                ivStatus.setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_assemble))

                                ivStatus.visibility = View.VISIBLE
                            }
                            else -> {

                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_no_coupon)
                                ivStatus.visibility = View.GONE
                            }
                        }
                        val tvShopName = itemView.findViewById<TextView>(R.id.tv_shop_name_nocoupon)
                        tvShopName.text = data.merchantName
                        // This looks up the same TextView as tvShopName, so a tap on the shop name
                        // is what opens ShopActivity.
                        val llShopContainer = itemView.findViewById<TextView>(R.id.tv_shop_name_nocoupon)
                        llShopContainer.setOnClickListener {
                            // The row's merchantId goes to ShopActivity together with the fixed
                            // extras position 0 and pagePosition 4.
                            val mIntent = Intent(itemView.context, ShopActivity::class.java)
                            mIntent.putExtra("position", 0)
                            mIntent.putExtra("pagePosition", 4)
                            mIntent.putExtra("merchantId", data.merchantId)
                            itemView.context.startActivity(mIntent)
                        }
                        val rvContainer = itemView.findViewById<RecyclerView>(R.id.rv_product_nocoupon)
                        // A new layout manager and OrderProductAdapter are built on every bind, so
                        // the nested list always shows this order's items.
                        rvContainer.setLayoutManager(StaggeredGridLayoutManager(1, RecyclerView.VERTICAL))
                        // status and orderItems must be non-null for every row that reaches this
                        // line. A null one makes the !! throw a NullPointerException during
                        // binding.
                        val orderProductAdapter = OrderProductAdapter(data.status!!,data.orderItems!!,unpaidOrderList,position)
                        rvContainer.setAdapter(orderProductAdapter)

                        val tvTotalAmount = itemView.findViewById<TextView>(R.id.tv_total_amount_nocoupon)
                        // The order's quantity is formatted into the total_product_amout_value
                        // string resource.
                        tvTotalAmount.text = String.format(itemView.context.getString(R.string.total_product_amout_value),data.quantity)
                        val tvPrice = itemView.findViewById<TextView>(R.id.tv_total_price_nocoupon)
                        // This layout shows payPrice as it is. The three discount layouts show
                        // payPrice multiplied by quantity.
                        tvPrice.text =  "${data.payPrice}元"


                        val tvCancel = itemView.findViewById<TextView>(R.id.tv_btn_cancel_order_nocoupon)

                        // The dialog gets the position from this bind and the shared list, so the
                        // list must be rebound after it changes for the dialog to address this
                        // order.
                        tvCancel.setOnClickListener {
                            ShowDialogIntegration.showCancelUnpaidOrderListDialog(itemView.context,mPresenter,position,unpaidOrderList)
                        }


                        val tvConfirm = itemView.findViewById<TextView>(R.id.tv_btn_gopay_nocoupon)
                        tvConfirm.setOnClickListener(View.OnClickListener {
                            // Without both an orderId and a payId the tap does nothing. Both are
                            // needed in the bundle sent to the detail screen.
                            if (data.orderId.isNullOrEmpty() || data.payId.isNullOrEmpty()){
                                return@OnClickListener
                            }
                            val bundle = Bundle()
                            // status must be non-null here, because Bundle.putInt takes a plain
                            // Int.
                            bundle.putInt("orderStatus", data.status!!)
                            bundle.putString("orderId", data.orderId)
                            // The next call casts itemView's context to Activity, which throws
                            // ClassCastException if the list is hosted in a non-Activity context.
                            // It passes the tapped view, OrderDetailActivity's class and the
                            // bundle to the appcore startActivity extension.
                            bundle.putString("payId", data.payId)
                            (itemView.context as Activity).startActivity(it,
                                OrderDetailActivity::class.java, bundle)

                        })

                    }
                    1 -> {
                        when (data.type) {
                            null -> {
                                itemView.findViewById<ImageView>(R.id.iv_status_unpaid_shop_coupon).visibility = View.GONE
                            }
                            2 -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_shop_coupon)
                                ivStatus.setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_hack))
                                ivStatus.visibility = View.VISIBLE
                            }
                            3 -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_shop_coupon)
                                ivStatus.setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_assemble))

                                ivStatus.visibility = View.VISIBLE
                            }
                            else -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_shop_coupon)
                                ivStatus.visibility = View.GONE
                            }
                        }

                        val tvShopName = itemView.findViewById<TextView>(R.id.tv_shop_name_shopCoupon)
                        tvShopName.text = data.merchantName
                        val llShopContainer = itemView.findViewById<TextView>(R.id.tv_shop_name_shopCoupon)
                        llShopContainer.setOnClickListener(View.OnClickListener {
                            val mIntent = Intent(itemView.context, ShopActivity::class.java)
                            mIntent.putExtra("position", 0)
                            mIntent.putExtra("pagePosition", 4)
                            mIntent.putExtra("merchantId", data.merchantId)
                            itemView.context.startActivity(mIntent)
                        })
                        val rvContainer = itemView.findViewById<RecyclerView>(R.id.rv_shop_coupon)
                        rvContainer.setLayoutManager(StaggeredGridLayoutManager(1, RecyclerView.VERTICAL))
                        val orderProductAdapter = OrderProductAdapter(data.status!!,data.orderItems!!,unpaidOrderList,position)

                        rvContainer.setAdapter(orderProductAdapter)
                        val tvShopCouponReduce =
                            itemView.findViewById<TextView>(R.id.tv_shop_coupon_reduce_value_shopCoupon)
                        // Type 1 means merchantDiscountPrice is above zero, so it is non-null and
                        // never prints as "null".
                        tvShopCouponReduce.text = "￥${data.merchantDiscountPrice}"

                        val tvTotalAmount = itemView.findViewById<TextView>(R.id.tv_total_amount_shopCoupon)
                        tvTotalAmount.text = String.format(itemView.context.getString(R.string.total_product_amout_value),data.quantity)

                        val tvPrice = itemView.findViewById<TextView>(R.id.tv_total_price_shopCoupon)
                        // Example: payPrice 12.50 and quantity 3 give 12.50 × 3 = 37.50, shown as
                        // "37.50元". payPrice and quantity must be non-null.
                        tvPrice.text =  "${data.payPrice!!.multiply(BigDecimal(data.quantity!!))}元"


                        val tvCancel = itemView.findViewById<TextView>(R.id.tv_btn_cancel_order_shopCoupon)

                        tvCancel.setOnClickListener {
                            ShowDialogIntegration.showCancelUnpaidOrderListDialog(itemView.context,mPresenter,position,unpaidOrderList)
                        }

                        val tvConfirm = itemView.findViewById<TextView>(R.id.tv_btn_gopay_shopCoupon)
                        tvConfirm.setOnClickListener {
                            if (data.orderId.isNullOrEmpty() || data.payId.isNullOrEmpty()){
                                return@setOnClickListener
                            }
                            val bundle = Bundle()
                            bundle.putInt("orderStatus", data.status!!)
                            bundle.putString("orderId", data.orderId)
                            bundle.putString("payId", data.payId)
                            (itemView.context as Activity).startActivity(it,
                                OrderDetailActivity::class.java, bundle)

                        }

                    }
                    2 -> {
                        when (data.type) {
                            null -> {
                                itemView.findViewById<ImageView>(R.id.iv_status_unpaid_platform_coupon).visibility = View.GONE
                            }
                            2 -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_platform_coupon)
                                ivStatus.setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_hack))
                                ivStatus.visibility = View.VISIBLE
                            }
                            3 -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_platform_coupon)
                                ivStatus.setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_assemble))

                                ivStatus.visibility = View.VISIBLE
                            }
                            else -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_platform_coupon)
                                ivStatus.visibility = View.GONE
                            }
                        }
                        val tvShopName = itemView.findViewById<TextView>(R.id.tv_shop_name_platformCoupon)
                        tvShopName.text = data.merchantName
                        val llShopContainer = itemView.findViewById<TextView>(R.id.tv_shop_name_platformCoupon)
                        llShopContainer.setOnClickListener(View.OnClickListener {
                            val mIntent = Intent(itemView.context, ShopActivity::class.java)
                            mIntent.putExtra("position", 0)
                            mIntent.putExtra("pagePosition", 4)
                            mIntent.putExtra("merchantId", data.merchantId)
                            itemView.context.startActivity(mIntent)
                        })
                        val rvContainer = itemView.findViewById<RecyclerView>(R.id.rv_platform_coupon)
                        rvContainer.setLayoutManager(StaggeredGridLayoutManager(1, RecyclerView.VERTICAL))
                        val orderProductAdapter = OrderProductAdapter(data.status!!,data.orderItems!!,unpaidOrderList,position)
                        rvContainer.setAdapter(orderProductAdapter)
                        val tvPlatformCouponReduce =
                            itemView.findViewById<TextView>(R.id.tv_platform_coupon_reduce_value_platformCoupon)
                        // Type 2 means platformDiscountPrice is above zero, so it is non-null
                        // here.
                        tvPlatformCouponReduce.text = "￥${data.platformDiscountPrice}"

                        val tvTotalAmount = itemView.findViewById<TextView>(R.id.tv_total_amount_platformCoupon)
                        tvTotalAmount.text = String.format(itemView.context.getString(R.string.total_product_amout_value),data.quantity)

                        val tvPrice = itemView.findViewById<TextView>(R.id.tv_total_price_platformCoupon)
                        tvPrice.text =  "${data.payPrice!!.multiply(BigDecimal(data.quantity!!))}元"


                        val tvCancel = itemView.findViewById<TextView>(R.id.tv_btn_cancel_order_platformCoupon)
                        tvCancel.setOnClickListener {
                            ShowDialogIntegration.showCancelUnpaidOrderListDialog(itemView.context,mPresenter,position,unpaidOrderList)
                        }


                        val tvConfirm = itemView.findViewById<TextView>(R.id.tv_btn_gopay_platformCoupon)
                        tvConfirm.setOnClickListener {
                            if (data.orderId.isNullOrEmpty() || data.payId.isNullOrEmpty()){
                                return@setOnClickListener
                            }
                            val bundle = Bundle()
                            bundle.putInt("orderStatus", data.status!!)
                            bundle.putString("orderId", data.orderId)
                            bundle.putString("payId", data.payId)
                            (itemView.context as Activity).startActivity(it,
                                OrderDetailActivity::class.java, bundle)

                        }


                    }

                    3 -> {


                        when (data.type) {
                            null -> {
                                itemView.findViewById<ImageView>(R.id.iv_status_unpaid_all_coupon).visibility = View.GONE
                            }
                            2 -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_all_coupon)
                                ivStatus.setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_hack))

                                ivStatus.visibility = View.VISIBLE
                            }
                            3 -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_all_coupon)
                                ivStatus.setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                ivStatus.visibility = View.VISIBLE
                            }
                            else -> {
                                val ivStatus = itemView.findViewById<ImageView>(R.id.iv_status_unpaid_all_coupon)
                                ivStatus.visibility = View.GONE
                            }
                        }

                        val tvShopName = itemView.findViewById<TextView>(R.id.tv_shop_name_allCoupon)
                        tvShopName.text = data.merchantName
                        val llShopContainer = itemView.findViewById<TextView>(R.id.tv_shop_name_allCoupon)
                        llShopContainer.setOnClickListener(View.OnClickListener {
                            val mIntent = Intent(itemView.context, ShopActivity::class.java)
                            mIntent.putExtra("position", 0)
                            mIntent.putExtra("pagePosition", 4)
                            mIntent.putExtra("merchantId", data.merchantId)
                            itemView.context.startActivity(mIntent)
                        })
                        val rvContainer = itemView.findViewById<RecyclerView>(R.id.rv_allCoupon)
                        rvContainer.setLayoutManager(StaggeredGridLayoutManager(1, RecyclerView.VERTICAL))
                        val orderProductAdapter = OrderProductAdapter(data.status!!,data.orderItems!!,unpaidOrderList,position)
                        rvContainer.setAdapter(orderProductAdapter)
                        val tvPlatformCouponReduce =
                            itemView.findViewById<TextView>(R.id.tv_platform_coupon_reduce_value_All)
                        // Type 3 means both discounts are above zero, so this line and the
                        // merchant line below both print real amounts.
                        tvPlatformCouponReduce.text = "￥${data.platformDiscountPrice}"

                        val tvShopCouponReduce = itemView.findViewById<TextView>(R.id.tv_shop_coupon_reduce_value_allCoupon)
                        tvShopCouponReduce.text = "￥${data.merchantDiscountPrice}"

                        val tvTotalAmount = itemView.findViewById<TextView>(R.id.tv_total_amount_allCoupon)
                        tvTotalAmount.text = String.format(itemView.context.getString(R.string.total_product_amout_value),data.quantity)

                        val tvPrice = itemView.findViewById<TextView>(R.id.tv_total_price_allCoupon)
                        // This uses the same payPrice × quantity total as types 1 and 2. For
                        // example, 9.90 × 2 shows "19.80元".
                        tvPrice.text =  "${data.payPrice!!.multiply(BigDecimal(data.quantity!!))}元"


                        val tvCancel = itemView.findViewById<TextView>(R.id.tv_btn_cancel_order_allCoupon)

                        tvCancel.setOnClickListener {
                            ShowDialogIntegration.showCancelUnpaidOrderListDialog(itemView.context,mPresenter,position,unpaidOrderList)
                        }


                        val tvConfirm = itemView.findViewById<TextView>(R.id.tv_btn_gopay_allCoupon)
                        tvConfirm.setOnClickListener {
                            if (data.orderId.isNullOrEmpty() || data.payId.isNullOrEmpty()){
                                return@setOnClickListener
                            }
                            val bundle = Bundle()
                            bundle.putInt("orderStatus", data.status!!)
                            bundle.putString("orderId", data.orderId)
                            bundle.putString("payId", data.payId)
                            (itemView.context as Activity).startActivity(it,
                                OrderDetailActivity::class.java, bundle)

                        }


                    }
                }
            }
        }


        /**
         * Shows a bottom sheet where one of four pay rows can be chosen. On confirm it passes that
         * order's payId, the chosen number and orderType to payOrderType. chosePayType is a local
         * variable captured by the row listeners, so each dialog keeps its own choice.
         */
        fun showChosePayTypeDialog(context:Context,position: Int,orderType:Int){

            val uiService = Dialog(context,R.style.DialogStyle)
            val root = LayoutInflater.from(context).inflate(R.layout.dialog_chose_pay_type,null)
            uiService.setCanceledOnTouchOutside(true) //点击外部可关闭
            uiService.setCancelable(true)
            val window = uiService.window
            window!!.setGravity(Gravity.BOTTOM)
            val lp  = window.attributes
            // A transparent decor background and zero padding let the inflated layout set the
            // sheet's look and reach the screen edges.
            window.decorView.setBackgroundColor(ofColor(context,R.color.transparent))
            window.decorView.setPadding(0, 0, 0, 0)
            uiService.setContentView(root)
            //设置窗口大小
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The changed width and height only apply once the params are assigned back to the
            // window.
            window.attributes = lp
            // Showing the dialog before the views are wired is fine, because taps are delivered
            // only after this method returns to the main thread.
            uiService.show()

            // The default 0 matches the integral row, which is checked below. Confirming without
            // touching any row therefore sends 0.
            var chosePayType = 0
            val ivClose = root.findViewById<ImageView>(R.id.iv_close_dialog)
            val rlIntegral = root.findViewById<RelativeLayout>(R.id.rl_integral)
            val cbIntegral = root.findViewById<CheckBox>(R.id.cb_integral)
            val rlZfb = root.findViewById<RelativeLayout>(R.id.rl_zfb)
            val cbZfb = root.findViewById<CheckBox>(R.id.cb_zfb)
            val rlWechat = root.findViewById<RelativeLayout>(R.id.rl_wechat)
            val cbWechat = root.findViewById<CheckBox>(R.id.cb_wechat)
            val rlUnionPay = root.findViewById<RelativeLayout>(R.id.rl_union)
            val cbUnion = root.findViewById<CheckBox>(R.id.cb_union)
            val tvConfirm = root.findViewById<TextView>(R.id.tv_confirm_pay)
            val tvValue = root.findViewById<TextView>(R.id.tv_integral_balance_value)
            val tvPrice = root.findViewById<TextView>(R.id.tv_pay_price)

            cbIntegral.isChecked = true
            // The dialog shows the order's payPrice as it is, not multiplied by quantity.
            tvPrice.text = "￥${unpaidOrderList[position].payPrice}"
            tvValue.text = String.format(context.getString(R.string.integral_balance_value), App.point)
            ivClose.setOnClickListener (View.OnClickListener {
                uiService.dismiss()
            })
            // Each row click checks its own box, unchecks the other three and records its number:
            // integral 0, zfb 1, wechat 2, union 3.
            rlIntegral.setOnClickListener(View.OnClickListener {
                cbIntegral.isChecked = true
                cbZfb.isChecked = false
                cbWechat.isChecked = false
                cbUnion.isChecked = false
                chosePayType = 0
            })
            rlZfb.setOnClickListener(View.OnClickListener {
                cbIntegral.isChecked = false
                cbZfb.isChecked = true
                cbWechat.isChecked = false
                cbUnion.isChecked = false
                chosePayType = 1
            })

            rlWechat.setOnClickListener(View.OnClickListener {
                cbIntegral.isChecked = false
                cbZfb.isChecked = false
                cbWechat.isChecked = true
                cbUnion.isChecked = false
                chosePayType = 2
            })
            rlUnionPay.setOnClickListener(View.OnClickListener {
                cbIntegral.isChecked = false
                cbZfb.isChecked = false
                cbWechat.isChecked = false
                cbUnion.isChecked = true
                chosePayType = 3
            })
            tvConfirm.setOnClickListener(View.OnClickListener {

                // The order is read from the list when confirm is tapped, using the position given
                // to this method. Its payId must be non-null.
                val payId = unpaidOrderList[position].payId!!
                payOrderType(payId,chosePayType,orderType)

                uiService.dismiss()
            })

        }

    }

    /**
     * Passes orderType 1, 2, 3 and 5 to toPay unchanged and turns any other value into 0. For
     * example, orderType 4 calls toPay(payId, payType, 0).
     */
    fun payOrderType(payId:String,payType:Int,orderType: Int){
        when(orderType){
            1->mPresenter.toPay(payId,payType,1)
            2->mPresenter.toPay(payId,payType,2)
            3->mPresenter.toPay(payId,payType,3)
            5->mPresenter.toPay(payId,payType,5)
            else->mPresenter.toPay(payId,payType,0)
        }
    }

    /**
     * If the order's closeAt is at or before the current time, this sends one cancel call to the
     * presenter. Which call is chosen by the order type.
     */
    fun checkOrderTimeOut(bean:OrderListData){
        val now = System.currentTimeMillis()

        // closeAt must be non-null. Example: closeAt 1000 ms before now gives -1000, which is ≤ 0,
        // so the order is cancelled. closeAt 5000 ms ahead gives 5000, so nothing happens.
        if (bean!!.closeAt!! - now <= 0){
            // Type 0 cancels by payId alone, and type 1 needs both orderId and payId. Any other
            // type, null included, makes no call even when the time has passed.
            when(bean.type){
                0 ->{
                    mPresenter.cancelOrder(bean.payId!!)
                }
                1 ->{
                    mPresenter.cancalSnapOrder(bean.orderId!!,bean.payId!!)
                }
            }
        }
    }


}
