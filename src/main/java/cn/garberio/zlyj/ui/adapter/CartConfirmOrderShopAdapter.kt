/*
 * Builds one card per shop on an order-confirmation screen, showing the shop name, the delivery
 * fee or pickup address, a shop-coupon row and a nested product list. The constructor lists are
 * read by adapter position, and shopCoupons is keyed by that same position. Each coupon choice,
 * whether preselected during binding or picked in the dialog, is written into shopReduceList. The
 * sum over all shops is then sent through callBackListener. That listener must be set before any
 * row with coupons is bound, because it is dereferenced with !!.
 */
package cn.garberio.zlyj.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CartProductListData
import cn.garberio.zlyj.pojo.MerchantCouponItem
import cn.garberio.zlyj.pojo.PrepareMerchantSkuItems
import cn.garberio.zlyj.utils.ShowDialogIntegration

/**
 * shopList sets the row count, merchantList and logisticPrice run parallel to it, and only the
 * first element of isLift is read.
 */
class CartConfirmOrderShopAdapter(
    var shopList: MutableList<CartProductListData>,
    var shopCoupons: HashMap<Int, MutableList<MerchantCouponItem>>,
    var isLift: List<Int>,
    var liftAddress: List<String>,
    var logisticPrice: List<Double>,
    var merchantList: List<PrepareMerchantSkuItems>
) : RecyclerView.Adapter<CartConfirmOrderShopAdapter.RecyclerViewHolder>() {
    var callBackListener: CallBackListener? = null
    fun setCallBackClickListener(callBackListener: CallBackListener) {
        this.callBackListener = callBackListener
    }

    /**
     * Holds the last coupon id chosen or preselected in any row, so each bound row overwrites it.
     */
    var shopCouponId = 0
    /**
     * Holds one reduction per shop position; bind pads it with zeros so it can be indexed by
     * position.
     */
    var shopReduceList = mutableListOf<Double>()

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_confirm_order_shop, parent, false)
        return RecyclerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return shopList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val data = shopList[position]
            itemView.findViewById<TextView>(R.id.tv_shop_name).text = data.merchantName
            // The delivery row is shown only when both merchantList and logisticPrice have an
            // entry for this position; otherwise it is hidden.
            if (merchantList.isNotEmpty() && merchantList.size > position) {
                if (logisticPrice.isNotEmpty() && logisticPrice.size > position) {
                    val items = merchantList[position]
                    // The pickup address is province, city and area joined without separators and
                    // put into the lift_address_value format string.
                    if (items.selfLifting!!) {
                        itemView.findViewById<TextView>(R.id.tv_lift_address).text =
                            String.format(itemView.context.getString(R.string.lift_address_value), items.merchantProvince + items.merchantCity + items.merchantArea)
                        // The saved "isLift" setting picks the fee shown: 0 shows the logistic
                        // price and 1 shows zero. Any other value leaves the fee row as the
                        // recycled view had it.
                        when(GenApp.preferencesHelper.getIntConfig("isLift")){
                            0 -> {
                                itemView.findViewById<TextView>(R.id.tv_delivery_fee).text =
                                    "￥${logisticPrice[position]}"
                                itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility =
                                    View.VISIBLE
                            }
                            1 -> {
                                itemView.findViewById<TextView>(R.id.tv_delivery_fee).text =
                                    "￥0.0"
                                itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility =
                                    View.VISIBLE
                            }
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_lift_address).text =
                            "该店不支持自提"
                        itemView.findViewById<TextView>(R.id.tv_delivery_fee).text =
                            "￥${logisticPrice[position]}"
                        itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility =
                            View.VISIBLE
                    }
                } else {
                    itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility = View.GONE
                }
            } else {
                itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility = View.GONE
            }
            // The first isLift element alone decides the pickup row for every shop, so the list
            // must not be empty.
            if (isLift[0] == 1) {
                itemView.findViewById<RelativeLayout>(R.id.rl_lift_yourself).visibility = View.VISIBLE
            }else{
                itemView.findViewById<RelativeLayout>(R.id.rl_lift_yourself).visibility = View.GONE

            }
            // A position with no key in shopCoupons gives null here, not 0, so it falls into the
            // non-empty branch.
            if (shopCoupons[position]?.size == 0) {
                itemView.findViewById<TextView>(R.id.shop_coupon_empty).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).text = ""
                itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.INVISIBLE

            } else {
                itemView.findViewById<TextView>(R.id.shop_coupon_empty).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).text = ""
            }


            // Each pass adds at most one zero until the sizes match. For example, three shops and
            // an empty list give [0.0, 0.0, 0.0].
            for (i: Int in 0 until shopList.size) {
                if (shopReduceList.size < shopList.size) {
                    shopReduceList.add(0.0)
                }
            }
            // The dialog opens only when this shop has coupons.
            itemView.findViewById<RelativeLayout>(R.id.rl_shop_coupon).setOnClickListener {
                if ((shopCoupons[position]?.size ?: 0) > 0) {
                    ShowDialogIntegration.showShopCouponDialog(
                        itemView.context, shopCoupons[position],
                        itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2)
                    ) { couponId, couponReduce ->
                        shopCouponId = couponId
                        // A couponId of 0 means no coupon was chosen, so this shop's reduction
                        // returns to zero.
                        if (couponId != 0) {
                            shopReduceList[position] = couponReduce
                        } else {
                            shopReduceList[position] = 0.0
                        }

                        // Totals across all shops. For example, [5.0, 0.0, 3.0] sends 8.0 together
                        // with this row's position.
                        var reduce = 0.0
                        for (shopReduce in shopReduceList) {
                            reduce += shopReduce
                        }
                        callBackListener!!.callBack(couponId, reduce, position)
                    }
                }
            }
            // This runs on every bind, so it replaces any earlier dialog choice for this shop with
            // the largest coupon.
            if (!shopCoupons[position].isNullOrEmpty()) {
                // Preselect the coupon with the largest reduction
                var maxShopCoupon = 0.0
                var maxShopCouponId = 0
                shopCoupons[position]?.forEach {
                    // The strict greater-than keeps the first of equal maxima. For example,
                    // reductions 5, 10 and 10 select the first 10, and the text shows "减10.0元".
                    if (it.reduceMoney!!.toDouble() > maxShopCoupon) {
                        maxShopCoupon = it.reduceMoney!!.toDouble()
                        maxShopCouponId = it.userCouponId!!
                    }
                }
                // Only a positive reduction with a positive coupon id is applied and reported.
                if (maxShopCoupon > 0 && maxShopCouponId > 0) {
                    shopCouponId = maxShopCouponId
                    itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).text =
                        "减${maxShopCoupon}元"
                    // ofColor receives the view's context cast to Activity, so the adapter must be
                    // used inside an Activity.
                    itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).setTextColor(
                        ofColor(
                            itemView.context as Activity,
                            R.color.black_333
                        )
                    )
                    shopReduceList[position] = maxShopCoupon
                    var reduce = 0.0
                    for (shopReduce in shopReduceList) {
                        reduce += shopReduce
                    }
                    callBackListener!!.callBack(shopCouponId, reduce, position)
                }
            }
            // A new single-column layout manager and product adapter are set on every bind.
            itemView.findViewById<RecyclerView>(R.id.rv_product).layoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            val carAdapter = CartConfirmOrderProductAdapter(data.productSkuList)
            itemView.findViewById<RecyclerView>(R.id.rv_product).adapter = carAdapter
            // Product-row clicks are passed upward as a callBack with all arguments left at null.
            carAdapter.setCallBackClickListener(object : CartConfirmOrderProductAdapter.CallBackListener {
                override fun onClick() {
                    callBackListener!!.callBack()
                }
            })
        }
    }


    /**
     * The null defaults let product clicks call with no arguments, while coupon events pass the
     * coupon id, the summed reduction and the position.
     */
    interface CallBackListener {
        fun callBack(shopCouponId: Int? = null, shopReduce: Double? = null, position: Int? = null)
    }
}
