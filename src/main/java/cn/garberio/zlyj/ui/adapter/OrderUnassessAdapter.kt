package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.CommentActivity
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity
import java.math.BigDecimal

class OrderUnassessAdapter(var orderList: List<OrderListData>) :
    RecyclerView.Adapter<OrderUnassessAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_unassess, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val itemClick = itemView
            with(orderList[position]) {
                //为拼团和砍价商品添加标签
                when (type) {
                    null -> {
                        itemClick.findViewById<ImageView>(R.id.iv_status_unassess).visibility = View.GONE
                    }
                    2 -> {//砍价
                        itemClick.findViewById<ImageView>(R.id.iv_status_unassess).apply {
                            setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_hack))
                            visibility = View.VISIBLE
                        }
                    }
                    3 -> {//拼团
                        itemClick.findViewById<ImageView>(R.id.iv_status_unassess).apply {
                            setImageDrawable(context.resources.getDrawable(R.mipmap.order_icon_assemble))
                            visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        itemClick.findViewById<ImageView>(R.id.iv_status_unassess).apply {
                            visibility = View.GONE
                        }
                    }
                }

                //邮费
                itemClick.findViewById<TextView>(R.id.tv_postage_unassess).apply {
                    val buffer = StringBuilder("(")
                    if ((logisticsPrice?.compareTo(BigDecimal.ZERO) ?: 0) > 0) {
                        buffer.append("含运费 +${logisticsPrice} ")
                    }
                    if ((pointPrice?.compareTo(BigDecimal.ZERO) ?: 0) > 0) {
                        buffer.append("积分抵扣 -${pointPrice}")
                    }
                    //计算平台与店铺优惠券的总和
                    if ((orderItems?.size ?: 0) > 0) {
                        var couponPrice = BigDecimal.ZERO
                        var i = 0
                        val size = orderItems?.size!!
                        while (i < size) {
                            if (orderItems?.get(i)?.platformDiscountPrice != null) {
                                couponPrice =
                                    couponPrice.add(orderItems?.get(i)?.platformDiscountPrice)
                            }
                            if (orderItems?.get(i)?.merchantDiscountPrice != null) {
                                couponPrice =
                                    couponPrice.add(orderItems?.get(i)?.merchantDiscountPrice)
                            }
                            i++
                        }
                        if (couponPrice.compareTo(BigDecimal.ZERO) > 0) {
                            if (buffer.toString().contains("含运费") || buffer.toString()
                                    .contains("积分抵扣")
                            ) {
                                buffer.append("，优惠券 -$couponPrice")
                            } else {
                                buffer.append("优惠券 -$couponPrice")
                            }
                        }
                    }
                    if (buffer.length > 1) {
                        buffer.append(")")
                        text = buffer.toString()
                        visibility = View.VISIBLE
                    } else {
                        text = ""
                        visibility = View.GONE
                    }

                }

                //店铺名
                itemClick.findViewById<TextView>(R.id.tv_shop_name_unassess).text = merchantName
                itemClick.findViewById<TextView>(R.id.tv_shop_name_unassess).setOnClickListener {
                    it.context.startActivity(Intent(it.context, ShopActivity::class.java).apply {
                        putExtra("position", 0)
                        putExtra("pagePosition", 4)
                        putExtra("merchantId", merchantId)
                    })
                }
                //总数
                itemClick.findViewById<TextView>(R.id.tv_total_amount_unassess).text =
                    String.format(
                        itemClick.context.getString(
                            R.string.total_product_amout_value
                        ), quantity
                    )
                //总价
                itemClick.findViewById<TextView>(R.id.tv_total_price_unassess).text =
                    "${payPrice!!}".plus("元")
                //rv
                itemClick.findViewById<RecyclerView>(R.id.rv_unassess).layoutManager =
                    StaggeredGridLayoutManager(1, 1)
                itemClick.findViewById<RecyclerView>(R.id.rv_unassess).adapter =
                    OrderProductAdapter(
                        status!!, orderItems!!, orderList, position, logisticsCode = logisticCode
                    )

                //评价
                itemClick.findViewById<TextView>(R.id.tv_btn_go_assess_unassess)
                    .setOnClickListener {
                        it.context.startActivity(Intent(it.context, CommentActivity::class.java).apply {
                            putExtra("orderId", orderId)
                            putExtra("size", orderItems!!.size)
                        })
                    }
                //再次购买
                itemClick.findViewById<TextView>(R.id.tv_btn_more_order_unassess)
                    .setOnClickListener {
                        val intent = Intent()
                        val bundle = Bundle()
                        when (type) {
                            1 -> {
                                intent.setClass(
                                    it.context,
                                    SnapProductDetailActivity::class.java
                                )
                                bundle.putString(
                                    "aliasId",
                                    orderItems!![0].productAliasId
                                )
                                bundle.putInt("merchantId", merchantId!!)
                            }
                            2 -> {
                                intent.setClass(
                                    it.context,
                                    CutProductDetailActivity::class.java
                                )

                                bundle.run {
                                    putString(
                                        "productAliasId",
                                        orderItems!![0].productAliasId
                                    )
                                    putInt("bargainId", orderItems?.get(0)?.bargainProductId!!)
                                    putString(
                                        "showPrice", "${orderItems!![0].pointPrice}"
                                    )
                                }
                            }
                            3 -> {
                                intent.setClass(
                                    it.context,
                                    GroupProductDetailActivity::class.java
                                )
                                bundle.run {
                                    putString(
                                        "productAliasId",
                                        orderItems!![0].productAliasId
                                    )
                                    putInt(
                                        "groupProductId",
                                        orderItems?.get(0)?.groupProductId!!
                                    )
                                    putInt("status", 0)
                                }
                            }
                            else -> {
                                intent.setClass(it.context, ProductDetailActivity::class.java)
                                bundle.putString(
                                    "aliasId",
                                    orderItems!![0].productAliasId
                                )
                                bundle.putInt("merchantId", merchantId!!)
                            }
                        }
                        intent.putExtras(bundle)
                        (it.context as Activity).startActivity(intent)
                    }
            }

        }
    }

}
