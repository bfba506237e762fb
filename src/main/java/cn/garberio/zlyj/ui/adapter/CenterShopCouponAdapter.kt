/*
 * Binds shop coupons into a list whose rows show the discount, title, minimum spend, an action
 * button and a nested horizontal list of products. An empty couponList becomes a single
 * empty_coupon placeholder row through the same getItemCount, getItemViewType and onBindViewHolder
 * checks as the platform coupon adapter. The button has two roles chosen by isGet: an unclaimed
 * coupon is claimed through the shared CouponCenterPresenter, and a claimed one opens ShopActivity
 * for the coupon's merchant. Each row builds its own CenterShopCouponGoodsAdapter for the
 * products.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ShopCouponData
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.ui.presenter.CouponCenterPresenter

import java.io.Serializable

class CenterShopCouponAdapter(var couponList: MutableList<ShopCouponData>, var mPresenter: CouponCenterPresenter) :
    RecyclerView.Adapter<CenterShopCouponAdapter.RecyclerViewHolder>() {

    /**
     * Skipping bind for an empty list leaves the placeholder row as inflated and keeps
     * couponList[0] from throwing.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (couponList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = if (viewType == 0) LayoutInflater.from(parent.context)
            .inflate(R.layout.empty_coupon, parent, false) else LayoutInflater.from(parent.context)
            .inflate(R.layout.item_center_shop_coupon, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (couponList.size > 0) couponList.size else 1
    }

    // View type 0 marks the empty list, which shows the empty placeholder layout
    override fun getItemViewType(position: Int): Int {
        // With five coupons every position returns 5, which is not 0, so the shop coupon layout is
        // inflated.
        return couponList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = couponList[position]
            itemView.findViewById<TextView>(R.id.tv_coupon_money).text = data.reduceMoney.toString()
            itemView.findViewById<TextView>(R.id.tv_content).text = data.title
            // fullMoney is shown as its plain value, the same way as reduceMoney.
            itemView.findViewById<TextView>(R.id.tv_over_available).text = String.format("满%s元可用", data.fullMoney)
            val couponTv= itemView.findViewById<TextView>(R.id.tv_btn_receive)
            // Unlike the platform adapter, a claimed coupon reads 去使用 and keeps a working tap,
            // which leads to the shop.
            when(data.isGet){
                true ->
                {
                    couponTv.text = "去使用"
                    itemView.findViewById<TextView>(R.id.tv_btn_receive).setBackgroundResource(R.drawable.done_bg)
                }
                else ->
                {
                    couponTv.text = "去领取"
                    itemView.findViewById<TextView>(R.id.tv_btn_receive).setBackgroundResource(R.drawable.exchange_red_round)
                }
            }
            // The layout manager is recreated on each bind so a recycled row does not keep the
            // previous row's manager.
            itemView.findViewById<RecyclerView>(R.id.rv_coupon_content).layoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            // When there are no usable products, the nested list's adapter is cleared.
            val canUseProducts = data.canUseProduct
            // isNullOrEmpty covers both a missing and an empty product list; clearing the adapter
            // stops a recycled row from still showing the products of the coupon it held before.
            if (!canUseProducts.isNullOrEmpty()) {
                itemView.findViewById<RecyclerView>(R.id.rv_coupon_content).adapter =
                    CenterShopCouponGoodsAdapter(canUseProducts)
            } else {
                itemView.findViewById<RecyclerView>(R.id.rv_coupon_content).adapter = null
            }
            // The listener captures this row's data, so a tap always acts on the coupon bound last
            // to this view.
            itemView.findViewById<TextView>(R.id.tv_btn_receive).setOnClickListener(View.OnClickListener {
                when(data.isGet){
                    true -> {
                        val intent = Intent(itemView.context, ShopActivity::class.java)
                        // ShopActivity receives position 0 and merchantId as a Serializable extra,
                        // a form that also accepts a null merchantId.
                        intent.putExtra("position",0)
                        intent.putExtra("merchantId",data.merchantId as Serializable?)
                        itemView.context.startActivity(intent)
                    }
                    else -> {
                        // couponId must be non-null, since !! throws NullPointerException on null.
                        mPresenter.getCoupon(data.couponId!!)
                    }
                }
            })
        }

    }

}
