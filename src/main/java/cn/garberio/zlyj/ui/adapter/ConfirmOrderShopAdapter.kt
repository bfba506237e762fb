/*
 * Builds the order-confirmation list with one row per entry in shopList. Each row shows the
 * merchant name, an activity discount label, the delivery fee and self-pickup state, a shop coupon
 * selector and a nested product list. Everything except shopList, merchantList and logisticPrice
 * is shared by all rows: types/typeValue, shopCoupons, shopCouponId, shopReduce and amount.
 * Quantity changes and coupon choices are all sent out through a single callBackListener, so
 * setCallBackClickListener must be called before rows are bound whenever a coupon or quantity
 * change can fire.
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
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.MerchantCouponItem
import cn.garberio.zlyj.pojo.PrepareMerchantSkuItems
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.utils.ShowDialogIntegration

/**
 * 订单商家信息
 */
class ConfirmOrderShopAdapter(
    var shopList: List<ShopListData>,
    var shopCoupons: List<MerchantCouponItem>,
    var type: Int,
    var logisticPrice:List<Double>,
    var merchantList: List<PrepareMerchantSkuItems>,
    val buyLimitNum:Int?=null  //团购活动限购数量
) :
    RecyclerView.Adapter<ConfirmOrderShopAdapter.RecyclerViewHolder>() {

    /**
     * Last quantity reported by any nested product adapter, across all shops.
     */
    var amount:Int = 0

    /**
     * Selects the discount label: 1 is a count-based percentage, 2 is second item half price, 3 is
     * spend-and-reduce, and any other value hides the label.
     */
    var types = 0

    /**
     * Comma-separated pair read by types 1 and 3. When it is empty, the discount block's
     * visibility is left as the layout or a recycled row had it.
     */
    var typeValue = ""

    var callBackListener: CallBackListener? = null

    /**
     * Coupon currently chosen, either auto-picked during bind or picked in the dialog. It is
     * shared by every shop row.
     */
    var shopCouponId = 0

    /**
     * Reduction amount paired with shopCouponId.
     */
    var shopReduce = 0.0

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_confirm_order_shop, parent, false)
        )
    }

    override fun getItemCount(): Int = shopList.size

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data = shopList[position]
            //商家名称
            itemView.findViewById<TextView>(R.id.tv_shop_name).text = data.merchantName

            //活动服务
            if (typeValue.isNotEmpty()) {
                // Types 1 and 3 read list[0] and list[1], so typeValue needs both parts. Example:
                // "3,0.8" with types 1 gives "满3件8.0折", because 0.8 times 10 is 8.0.
                val list = typeValue.split(",")
                when (types) {
                    1 -> {
                        itemView.findViewById<TextView>(R.id.tv_discount_value).text =
                            String.format("满%d件%.1f折", list[0].toInt(), list[1].toFloat() * 10)
                        itemView.findViewById<RelativeLayout>(R.id.rl_discount).visibility =
                            View.VISIBLE
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tv_discount_value).text =
                            "第二件半价"
                        itemView.findViewById<RelativeLayout>(R.id.rl_discount).visibility =
                            View.VISIBLE
                    }
                    // Example: "100,20" with types 3 gives "满100减20"; the parts are inserted as
                    // raw strings.
                    3 -> {
                        itemView.findViewById<TextView>(R.id.tv_discount_value).text =
                            String.format("满%s减%s", list[0], list[1])
                        itemView.findViewById<RelativeLayout>(R.id.rl_discount).visibility =
                            View.VISIBLE
                    }
                    else -> {
                        itemView.findViewById<RelativeLayout>(R.id.rl_discount).visibility =
                            View.GONE
                    }
                }
            }
            //配送费
            if (merchantList.isNotEmpty()&&merchantList.size>position){
                // A fee is shown only when both merchantList and logisticPrice have an entry at
                // this row's position. Otherwise the delivery block is hidden.
                if (logisticPrice.isNotEmpty()&&logisticPrice.size>position){
                    val items = merchantList[position]
                    // selfLifting must be non-null here or the !! throws.
                    if (items.selfLifting!!){
                        //商家地址
                        itemView.findViewById<TextView>(R.id.tv_lift_address).text =
                            String.format(itemView.context.getString(R.string.lift_address_value),items.merchantProvince+items.merchantCity+items.merchantArea)
                        // Only isLift values 0 and 1 set the fee. For any other value, rl_delivery
                        // keeps its earlier visibility. Example: logisticPrice[position] 8.0 with
                        // isLift 0 shows "￥8.0", and with isLift 1 shows "￥0.0".
                        when (GenApp.preferencesHelper.getIntConfig("isLift")) {
                            0 -> {
                                itemView.findViewById<TextView>(R.id.tv_delivery_fee).text = "￥"+logisticPrice[position]
                                itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility = View.VISIBLE
                            }
                            1 -> {
                                itemView.findViewById<TextView>(R.id.tv_delivery_fee).text = "￥0.0"
                                itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility = View.VISIBLE
                            }
                        }
                    }else{
                        // A shop without self-pickup always shows its logistic price, whatever
                        // isLift is.
                        itemView.findViewById<TextView>(R.id.tv_lift_address).text = "该店不支持自提"
                        itemView.findViewById<TextView>(R.id.tv_delivery_fee).text = "￥"+logisticPrice[position]
                        itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility = View.VISIBLE
                    }
                }else{
                    itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility =
                        View.GONE
                }
            }else{
                itemView.findViewById<RelativeLayout>(R.id.rl_delivery).visibility =
                    View.GONE
            }

            //自提
            when (GenApp.preferencesHelper.getIntConfig("isLift")) {
                // The pickup row depends only on the global isLift preference, not on the shop's
                // selfLifting flag.
                1 -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_lift_yourself).visibility = View.VISIBLE
                }
                else -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_lift_yourself).visibility = View.GONE
                }

            }


            // type 0 is the only value that shows the shop coupon row and its divider line.
            if (type == 0){
                itemView.findViewById<RelativeLayout>(R.id.rl_shop_coupon).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.fee_line).visibility = View.VISIBLE
            }else{
                //商家优惠券
                itemView.findViewById<RelativeLayout>(R.id.rl_shop_coupon).visibility = View.GONE
                itemView.findViewById<View>(R.id.fee_line).visibility = View.GONE
            }

            if (shopCoupons.isEmpty()) {
                itemView.findViewById<TextView>(R.id.shop_coupon_empty).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).visibility = View.GONE
                // INVISIBLE keeps the arrow's space so the row layout does not shift.
                itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.shop_coupon_empty).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).text = ""
            }

            // The dialog receives the tv_shop_coupon_text2 view. On selection, the callback stores
            // the chosen id and reduction and reports them with a null amount and perPrice.
            itemView.findViewById<RelativeLayout>(R.id.rl_shop_coupon).setOnClickListener {
                if (shopCoupons.isNotEmpty()) {
                    ShowDialogIntegration.showShopCouponDialog(itemView.context, shopCoupons, itemView.findViewById(R.id.tv_shop_coupon_text2)) { coupon: Int, shopCouponReduce: Double ->
                        shopCouponId = coupon
                        shopReduce = shopCouponReduce
                        callBackListener!!.callBack(null, shopCouponId,shopReduce, null)
                    }
                }
            }

            // Runs on every bind, so rebinding a row picks the largest coupon again, reports it
            // again and replaces a choice made in the dialog.
            if (shopCoupons.isNotEmpty()) {
                var maxId = 0
                var maxValue = 0.00
                // The comparison is strict, so ties keep the first coupon. Example: reductions 5,
                // 10, 10 select the first 10's userCouponId. reduceMoney and userCouponId must be
                // non-null.
                for (item in shopCoupons) {
                    if (item.reduceMoney!!.toDouble()>maxValue){
                        maxValue = item.reduceMoney!!.toDouble()
                        maxId = item.userCouponId!!
                    }
                }
                // Nothing is selected or reported unless some coupon reduces by more than 0 and
                // its id is positive.
                if (maxValue > 0&&maxId>0){
                    shopCouponId = maxId
                    shopReduce = maxValue
                    itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).text = "减"+maxValue+"元"
                    itemView.findViewById<TextView>(R.id.tv_shop_coupon_text2).setTextColor(
                        (itemView.context as Activity).ofColor(R.color.black_333))
                    callBackListener!!.callBack(null,shopCouponId,shopReduce,null)
                }
            }

            // A one-column staggered grid lays products out as a plain vertical list.
            itemView.findViewById<RecyclerView>(R.id.rv_product).layoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            // A new product adapter is created on each bind, so quantity state lives in
            // data.productList and in the callbacks, not in the adapter.
            val adapter = ConfirmOrderProductAdapter(data.productList, type,buyLimitNum)
            itemView.findViewById<RecyclerView>(R.id.rv_product).adapter = adapter
            adapter.setCallBackClickListener(object :ConfirmOrderProductAdapter.CallBackListener{
                // Quantity changes are reported with only amount and perPrice set; the coupon
                // arguments stay null.
                override fun onClick(newAmount: Int,price:Double) {
                    amount = newAmount
                    callBackListener!!.callBack(amount,null,null,price)
                }
            })

        }

    }

    fun setCallBackClickListener(callBackListener: CallBackListener) {
        this.callBackListener = callBackListener
    }

    /**
     * Each callback fills only the arguments for its event: amount with perPrice for a quantity
     * change, and shopCouponId with shopReduce for a coupon. The rest are null.
     */
    interface CallBackListener {
        fun callBack(amount: Int?, shopCouponId: Int?=null,shopReduce:Double?=null,perPrice:Double?=null)
    }

}
