/*
 * Binds each product line of an order into an item_order_product row and, unless pin is set, makes
 * the row open a screen chosen by the adapter-wide status. Rows come from orderItemsList, while
 * the order and pay ids always come from orderList[pos], so every row in one adapter refers to the
 * same order. status, pos, logisticsCode and shareCodeData are shared by all rows and read when a
 * row is clicked, not when it is bound.
 */
package cn.garberio.zlyj.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrderItemsItem
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.activity.CutSuccessActivity
import cn.garberio.zlyj.ui.activity.OrderDetailActivity

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_order_product.view.*

import java.io.Serializable

/*订单商品的适配器*/
class OrderProductAdapter(
        var status: Int,
        var orderItemsList: List<OrderItemsItem>,
        var orderList: List<OrderListData>,
        var pos: Int = 0,
        var shareCodeData: ShareCodeData? = ShareCodeData(),
        var pin: Boolean = false,
        var logisticsCode: String? = null
) :
        RecyclerView.Adapter<OrderProductAdapter.RecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_product, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * The row count comes from the product lines, not the orders; orderList is only read through
     * pos, so it needs at least pos + 1 entries before a row that reads it is clicked.
     */
    override fun getItemCount(): Int = orderItemsList.size

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            // Runs with the row view as receiver, so the synthetic view ids and context resolve
            // against this row.
            itemView.run {
                val bean = orderItemsList[position]
                Glide.with(context).load(bean.productCover).into(iv_goods_logo)
                tv_goods_name.text = bean.productName
                tv_goods_value.text = bean.skuAttrsName
                // Example: perPayPrice 9.9 and quantity 2 show as "￥9.9" and "*2".
                tv_goods_price.text = "￥${bean.perPayPrice}"
                tv_goods_num.text = "*${bean.quantity}"
                // When pin is true this bind sets no click listener.
                if (!pin) {
                    setOnClickListener {
                        // status is read inside the listener, so a later change to it also affects
                        // rows that are already bound.
                        when (status) {
                            20//团购中
                            -> {
                                val intent = Intent(context, OrderDetailActivity::class.java)
                                intent.putExtra("orderStatus", status)
                                intent.putExtra("orderId", orderList[pos].orderId)
                                intent.putExtra("payId", orderList[pos].payId)
                                // The cast selects the Serializable overload of putExtra, so a
                                // null end time is still stored under the key.
                                intent.putExtra("groupEndTime", bean.groupEndTime as Serializable?)
                                if (!logisticsCode.isNullOrEmpty())
                                    intent.putExtra("logistics_code", logisticsCode)
                                // shareCodeData is attached unless title, image and id are all
                                // null or empty; a null shareCodeData makes all three checks true
                                // and is skipped, while a title alone is enough to attach it.
                                if (!(shareCodeData?.targetTitle.isNullOrEmpty() && shareCodeData?.targetImg.isNullOrEmpty() && shareCodeData?.targetId.isNullOrEmpty())) {
                                    intent.putExtra("shareCodeData", shareCodeData)
                                }
                                context.startActivity(intent)
                            }
                            30//砍价成功
                            -> {
                                val intent = Intent(context, CutSuccessActivity::class.java)
                                intent.putExtra("cutAd", 1)
                                // groupUserJoinId is sent under the bargainUserJoinId key, again
                                // through the Serializable overload.
                                intent.putExtra("bargainUserJoinId", bean.groupUserJoinId as Serializable?)
                                intent.putExtra("productAliasId", bean.productAliasId)
                                context.startActivity(intent)
                            }
                            100//该订单已关闭
                            -> {
                                ToastUtil.showShort("订单已关闭")
                            }
                            else -> {
                                // Any other status opens the same detail screen as status 20, but
                                // without groupEndTime or shareCodeData.
                                val intent = Intent(context, OrderDetailActivity::class.java)
                                intent.putExtra("orderStatus", status)
                                intent.putExtra("orderId", orderList[pos].orderId)
                                intent.putExtra("payId", orderList[pos].payId)
                                if (!logisticsCode.isNullOrEmpty())
                                    intent.putExtra("logistics_code", logisticsCode)
                                context.startActivity(intent)
                            }
                        }
                    }
                }

            }
        }
    }
}
