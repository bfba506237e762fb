/*
 * Shows orders that are awaiting shipment or receipt in a RecyclerView, using one of three item
 * layouts chosen from each order's status and delivery mode. getItemViewType maps an order to a
 * view type and onCreateViewHolder inflates the matching layout. The holder's bind reads that same
 * view type back to decide which widgets it fills. Each bind builds a fee summary line, sets a
 * promotion badge, nests an OrderProductAdapter for the order's items, and wires taps to the shop
 * page, a map screen, a logistics detail screen or presenter actions. The only state is the order
 * list and presenter passed in, which every holder reads through the inner class.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.LogicsticsDetailActivity
import cn.garberio.zlyj.ui.activity.MapActivity
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.ui.presenter.UnreceiveOrderPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration

import java.math.BigDecimal

/**
 * The list is read directly on every call and never copied, so positions handed to bind must index
 * the same list the RecyclerView was last told about.
 */
class OrderUnreceiveAdapter(var orderList: List<OrderListData>, var mPresenter: UnreceiveOrderPresenter)
    : RecyclerView.Adapter<OrderUnreceiveAdapter.RecyclerViewHolder>() {

    /**
     * All work is done by the holder, which reads the order at this position and its own view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * View types come from getItemViewType: 0 is awaiting shipment, 1 is awaiting receipt by
     * courier, and 2 is awaiting pickup. Each type gets its own layout, so bind must only look up
     * the ids that belong to that layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // lateinit lets each branch of the when assign the view once without first creating a
        // placeholder.
        lateinit var view: View
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_undeliver, parent, false)
            }
            1 -> view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unreceive_logistics, parent, false)
            2 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_unreceive_lift, parent, false)
            }
        }
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    /**
     * For example, status 1 always gives 0, whatever the delivery mode. Status 2 with
     * logisticsType 0 gives 1, and status 2 with logisticsType 1 or null gives 2. Any other status
     * gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        val status = orderList[position].status
        return when (status) {
            1 -> { // 待发货
                0
            }
            2 -> { // 待收货
                // The null check is redundant with the equality test, but it shows that a missing
                // delivery mode falls into the pickup layout.
                if (orderList[position].logisticsType != null && orderList[position].logisticsType == 0) {
                    return 1 // 物流配送
                } else {
                    return 2 // 自提
                }
            }
            else -> {
                -1
            }
        }
    }


    /**
     * This is an inner class, so it can read orderList and mPresenter from the adapter. Holders
     * are recycled, so every widget state that bind can change must be set again on each bind.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The order is read once into orderBean, and the click lambdas capture it. A tap therefore
         * acts on the order that was bound, even if the list changes later.
         */
        fun bind(position: Int) {
            with(itemView) {
                val orderBean = orderList[position]
                // The same postage text id is looked up in whichever of the three layouts was
                // inflated. Only positive amounts add a part to this text.
                itemView.findViewById<TextView>(R.id.txt_postage).let {
                    val sb: StringBuilder = StringBuilder()
                    // The opening parenthesis is there from the start, so a length of 1 later
                    // means nothing was added.
                    sb.append("(")
                    orderBean.logisticsPrice?.let {
                        if (it.compareTo(BigDecimal.ZERO) > 0) {
                            // A trailing space separates the freight part from a points part that
                            // may follow.
                            sb.append("含运费 +" + orderBean.logisticsPrice + " ")
                        }
                    }
                    orderBean.pointPrice?.let {
                        if (it.compareTo(BigDecimal.ZERO) > 0) {
                            sb.append("积分抵扣 -" + orderBean.pointPrice)
                        }
                    }
                    // Coupon amounts are summed over every item, adding both the platform discount
                    // and the merchant discount and skipping nulls. For example, items with (1, 2)
                    // and (null, 0.5) total 3.5.
                    orderBean.orderItems?.let { it ->
                        var couponTotal : BigDecimal = BigDecimal.ZERO
                        for (i in 0 until it.size) {
                            it[i].platformDiscountPrice?.let { price ->
                                couponTotal = couponTotal.add(price)
                            }
                            it[i].merchantDiscountPrice?.let { price ->
                                couponTotal = couponTotal.add(price)
                            }
                        }
                        couponTotal?.let {
                            if (it.compareTo(BigDecimal.ZERO) > 0) {
                                // A full-width comma is only added when freight or points text
                                // comes before it. For example, freight 5, points 2 and coupons 3
                                // give "(含运费 +5 积分抵扣 -2，优惠券 -3)". Coupons of 3 alone give "(优惠券
                                // -3)".
                                if (sb.contains("含运费") || sb.contains("积分抵扣")) {
                                    sb.append("，优惠券 -" + couponTotal)
                                } else {
                                    sb.append("优惠券 -" + couponTotal)
                                }
                            }
                        }
                    }

                    // If no amount was positive the builder still holds only "(", so the line is
                    // cleared and removed from the layout instead of showing an empty parenthesis.
                    if (sb.length > 1) {
                        sb.append(")")
                        it.text = sb.toString()
                        it.visibility = View.VISIBLE
                    } else {
                        it.text = ""
                        it.visibility = View.GONE
                    }
                }

                // This is the holder's view type, fixed when the holder was created in
                // onCreateViewHolder, so it always matches the inflated layout.
                when (getItemViewType()) {
                    0 -> { // 未发货item
                        // Type 2 shows one badge, type 3 another, and other values hide it. A null
                        // type hides the badge too.
                        itemView.findViewById<ImageView>(R.id.iv_status_undeliver).visibility = View.GONE
                        orderBean.type?.let {
                            when (it.toInt()) {
                                2 -> {
                                    itemView.findViewById<ImageView>(R.id.iv_status_undeliver)
                                            .setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_hack))
                                    itemView.findViewById<ImageView>(R.id.iv_status_undeliver).visibility = View.VISIBLE
                                }
                                3 -> {
                                    itemView.findViewById<ImageView>(R.id.iv_status_undeliver)
                                            .setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                    itemView.findViewById<ImageView>(R.id.iv_status_undeliver).visibility = View.VISIBLE
                                }
                                else ->{
                                    itemView.findViewById<ImageView>(R.id.iv_status_undeliver).visibility = View.GONE
                                }
                            }
                        }
                        // The shop link is the same in all three layouts. It sends merchantId
                        // together with fixed position 0 and pagePosition 4.
                        itemView.findViewById<TextView>(R.id.tv_shop_name_unDeliver).text = orderBean.merchantName
                        itemView.findViewById<TextView>(R.id.tv_shop_name_unDeliver).setOnClickListener {
                            val intent = Intent(itemView.context, ShopActivity::class.java)
                            intent.putExtra("position", 0)
                            intent.putExtra("pagePosition", 4)
                            intent.putExtra("merchantId", orderBean.merchantId)
                            itemView.context.startActivity(intent)
                        }
                        // The order's total quantity is filled into a formatted string resource.
                        itemView.findViewById<TextView>(R.id.tv_total_amount_unDeliver).text = String.format(itemView.context.getString(R.string.total_product_amout_value), orderBean.quantity)
                        itemView.findViewById<TextView>(R.id.tv_total_price_unDeliver).text = "" + orderBean.payPrice + "元"
                        // A one-column vertical staggered grid lists the order's items. The !! on
                        // status and orderItems means this layout needs both to be non-null. The
                        // full list and position are also passed to the nested adapter.
                        itemView.findViewById<RecyclerView>(R.id.rv_unDeliver).apply {
                            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                            adapter = OrderProductAdapter(orderBean.status!!, orderBean.orderItems!!, orderList, position)
                        }
                        // 根据配送方式修改按钮文案
                        if (orderBean.logisticsType == 1) { // 客户自提
                            // A pickup order that has not shipped yet gets a button that opens the
                            // map at the merchant's address and coordinates. Coordinates are sent
                            // as strings.
                            itemView.findViewById<TextView>(R.id.tv_btn_remind).text = "去自提"
                            itemView.findViewById<TextView>(R.id.tv_btn_remind).setOnClickListener {
                                // 跳转地图
                                val intent = Intent(itemView.context, MapActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("merchantAddress", orderBean.merchantAddress)
                                bundle.putString("lat", orderBean.lat.toString())
                                bundle.putString("lng", orderBean.lng.toString())
                                intent.putExtras(bundle)
                                itemView.context.startActivity(intent)
                            }
                        } else { // 快递配送
                            // Any delivery mode other than 1, including null, gets the
                            // remind-to-ship button. It needs a non-null orderId when tapped.
                            itemView.findViewById<TextView>(R.id.tv_btn_remind).text = "提醒发货"
                            itemView.findViewById<TextView>(R.id.tv_btn_remind).setOnClickListener {
                                mPresenter.remainDelivery(orderBean.orderId!!)
                            }
                        }
                    }
                    // This is the pickup layout (status 2, logisticsType not 0).
                    2 -> { // 待自提item

                        // The badge is hidden first so that a recycled holder does not keep the
                        // previous order's icon when type is null. Types 2 and 3 then pick an
                        // icon, as in the awaiting-shipment branch.
                        itemView.findViewById<ImageView>(R.id.iv_status_lift).visibility = View.GONE
                        orderBean.type?.let {
                            when (it.toInt()) {
                                2 -> {
                                    itemView.findViewById<ImageView>(R.id.iv_status_lift)
                                            .setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_hack))
                                    itemView.findViewById<ImageView>(R.id.iv_status_lift).visibility = View.VISIBLE
                                }
                                3 -> {
                                    itemView.findViewById<ImageView>(R.id.iv_status_lift)
                                            .setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                    itemView.findViewById<ImageView>(R.id.iv_status_lift).visibility = View.VISIBLE
                                }
                                else ->{
                                    itemView.findViewById<ImageView>(R.id.iv_status_lift).visibility = View.GONE
                                }
                            }
                        }

                        itemView.findViewById<TextView>(R.id.tv_shop_name_lift).text = orderBean.merchantName
                        itemView.findViewById<TextView>(R.id.tv_shop_name_lift).setOnClickListener {
                            val intent = Intent(itemView.context, ShopActivity::class.java)
                            intent.putExtra("position", 0)
                            intent.putExtra("pagePosition", 4)
                            intent.putExtra("merchantId", orderBean.merchantId)
                            itemView.context.startActivity(intent)
                        }
                        itemView.findViewById<TextView>(R.id.tv_total_amount_lift).text = String.format(itemView.context.getString(R.string.total_product_amout_value), orderBean.quantity)
                        itemView.findViewById<TextView>(R.id.tv_total_price_lift).text = "" + orderBean.payPrice + "元"
                        // The merchant address is shown as the pickup location through a format
                        // resource.
                        itemView.findViewById<TextView>(R.id.tv_address_context).text =
                                String.format(itemView.context.getString(R.string.lift_address_value), orderBean.merchantAddress)
                        // The address row and the go-pickup button below both open the map with
                        // the same address, latitude and longitude extras.
                        itemView.findViewById<RelativeLayout>(R.id.rl_lift).setOnClickListener {
                            // 跳转地图
                            val intent = Intent(itemView.context, MapActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("merchantAddress", orderBean.merchantAddress)
                            bundle.putString("lat", orderBean.lat.toString())
                            bundle.putString("lng", orderBean.lng.toString())
                            intent.putExtras(bundle)
                            itemView.context.startActivity(intent)
                        }
                        itemView.findViewById<RecyclerView>(R.id.rv_lift).apply {
                            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                            adapter = OrderProductAdapter(orderBean.status!!, orderBean.orderItems!!, orderList, position)
                        }
                        // The confirm-pickup button gives the context, the presenter and the order
                        // id to the shared confirmation dialog helper. The order id must be
                        // non-null.
                        itemView.findViewById<TextView>(R.id.tv_btn_lift).setOnClickListener {
                            ShowDialogIntegration.showConfirmProductUnreceiveOrderDialog(itemView.context, mPresenter, orderBean.orderId!!)
                        }
                        itemView.findViewById<TextView>(R.id.tv_btn_go_lift).setOnClickListener {
                            // 跳转地图
                            val intent = Intent(itemView.context, MapActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("merchantAddress", orderBean.merchantAddress)
                            bundle.putString("lat", orderBean.lat.toString())
                            bundle.putString("lng", orderBean.lng.toString())
                            intent.putExtras(bundle)
                            itemView.context.startActivity(intent)
                        }
                    }
                    // This is the courier layout (status 2, logisticsType 0).
                    1 -> { // 待收货item
                        // The badge is reset for the same recycling reason as in the other
                        // branches.
                        itemView.findViewById<ImageView>(R.id.iv_status_logistics).visibility = View.GONE
                        orderBean.type?.let {
                            when (it.toInt()) {
                                2 -> {
                                    itemView.findViewById<ImageView>(R.id.iv_status_logistics)
                                            .setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_hack))
                                    itemView.findViewById<ImageView>(R.id.iv_status_logistics).visibility = View.VISIBLE
                                }
                                3 -> {
                                    itemView.findViewById<ImageView>(R.id.iv_status_logistics)
                                            .setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.order_icon_assemble))
                                    itemView.findViewById<ImageView>(R.id.iv_status_logistics).visibility = View.VISIBLE
                                }
                                else ->{
                                    itemView.findViewById<ImageView>(R.id.iv_status_logistics).visibility = View.GONE
                                }
                            }
                        }
                        itemView.findViewById<TextView>(R.id.tv_shop_name_logistics).text = orderBean.merchantName
                        itemView.findViewById<TextView>(R.id.tv_shop_name_logistics).setOnClickListener {
                            val intent = Intent(itemView.context, ShopActivity::class.java)
                            intent.putExtra("position", 0)
                            intent.putExtra("pagePosition", 4)
                            intent.putExtra("merchantId", orderBean.merchantId)
                            itemView.context.startActivity(intent)
                        }
                        itemView.findViewById<TextView>(R.id.tv_total_amount_logistics).text =
                                String.format(itemView.context.getString(R.string.total_product_amout_value), orderBean.quantity)
                        itemView.findViewById<TextView>(R.id.tv_total_price_logistics).text = "" + orderBean.payPrice + "元"
                        itemView.findViewById<RecyclerView>(R.id.rv_logistics).apply {
                            layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                            // Only this layout passes the tracking code to the nested product
                            // adapter, as the named logisticsCode argument.
                            adapter = OrderProductAdapter(orderBean.status!!, orderBean.orderItems!!, orderList, position, logisticsCode = orderBean.logisticCode)
                        }
                        // The logistics row is hidden for every order bound here, so the
                        // look-logistics button is the visible way to reach the tracking screen.
                        itemView.findViewById<RelativeLayout>(R.id.rl_logicstics).visibility = View.GONE
                        // Confirming receipt goes through the same dialog helper as confirming
                        // pickup.
                        itemView.findViewById<TextView>(R.id.tv_btn_receive_logistics).setOnClickListener {
                            ShowDialogIntegration.showConfirmProductUnreceiveOrderDialog(itemView.context, mPresenter, orderBean.orderId!!)
                        }
                        // The tracking code and order id go in a bundle to the appcore
                        // startActivity extension. It is called on the context cast to Activity,
                        // so the cast throws if the holder's context is not an Activity.
                        itemView.findViewById<TextView>(R.id.tv_btn_look_logistics_logistics).setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString("logistics_code", orderBean.logisticCode)
                            bundle.putString("order_id", orderBean.orderId)
                            (itemView.context as Activity).startActivity(it, LogicsticsDetailActivity::class.java, bundle)
                        }
                        // This builds the same bundle and opens the same detail screen as the
                        // look-logistics button.
                        itemView.findViewById<RelativeLayout>(R.id.rl_logicstics).setOnClickListener {
                            // 跳转物流详情
                            val bundle = Bundle()
                            bundle.putString("logistics_code", orderBean.logisticCode)
                            bundle.putString("order_id", orderBean.orderId)
                            (itemView.context as Activity).startActivity(it, LogicsticsDetailActivity::class.java, bundle)
                        }
                    }
                }
            }
        }
    }
}
