/*
 * Adapter that shows one row per product of a single order: cover image, name, SKU attributes,
 * unit price and quantity. On each bind, the row reads an order status from shared preferences,
 * not the constructor value, and that status decides whether an after-sale button appears and
 * which screen it opens. Status 1 or 20 opens the refund screen, and status 10 opens the
 * service-selection screen. An after-sale label can replace the button. Tapping the row opens a
 * product detail screen chosen by the order's type, with ids from the item passed in a Bundle.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrderDetailItems
import cn.garberio.zlyj.pojo.OrdersDetailOrders
import cn.garberio.zlyj.ui.activity.ApplyRefundActivity
import cn.garberio.zlyj.ui.activity.ChoseServerActivity
import cn.garberio.zlyj.ui.activity.CutOrderGoodsDetailsActivity
import cn.garberio.zlyj.ui.activity.JoinGroupGoodsDetailActivity
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_order_detail_product.view.*

class OrderDetailProductAdapter(
    var orderStatus: Int,
    var productList: List<OrderDetailItems>,
    var orderDetail: OrdersDetailOrders,
    var payId: String,
    var orderId: String
) : RecyclerView.Adapter<OrderDetailProductAdapter.RecyclerViewHolder>() {

    // Delegates to bind, which looks up the item in productList by position.
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_detail_product, parent, false)
        )
    }

    // Row count follows productList, so an empty list shows no rows.
    override fun getItemCount() = productList.size

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = productList[position];
            Glide.with(itemView.context).load(item.productCover).into(itemView.iv_goods_logo)
            itemView.tv_goods_name.text = item.productName
            itemView.tv_goods_value.text = item.skuAttrsName
            // The unit price gets a yuan sign in front, so a perPayPrice of 12.5 shows as "￥12.5".
            itemView.tv_goods_price.text = "￥" + item.perPayPrice.toString()
            // Quantity is shown after an asterisk, so a quantity of 3 shows as "*3".
            itemView.tv_goods_num.text = "*" + item.quantity
            // Replaces the orderStatus field on every bind with the stored "orderStatus" config,
            // so the value passed to the constructor is overwritten.
            orderStatus = GenApp.preferencesHelper.getIntConfig("orderStatus")
            if (orderStatus == 1||orderStatus == 10||orderStatus == 20  ) {
                itemView.tv_btn_apply_return.visibility = View.VISIBLE
                // Only statuses 1 and 20 set the refund label; status 10 keeps whatever text the
                // button already has.
                if (orderStatus == 1||orderStatus == 20  ) {
                    itemView.tv_btn_apply_return.text = "申请退款"
                    Log.d("horsttop","申请退款")

                    itemView.tv_btn_apply_return.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {

                                //在这里处理跳转
                                var bundle = Bundle();
                                // refund_type 1 is sent to ApplyRefundActivity together with the
                                // item as a Parcelable and its ids.
                                bundle.putInt("refund_type", 1);
                                bundle.putParcelable("order_detail", item);
                                // Pay and order ids come from orderDetail, not from the
                                // constructor's payId and orderId fields.
                                bundle.putString("pay_id", orderDetail!!.payId);
                                bundle.putString("order_id", orderDetail!!.orderId);
                                bundle.putString("order_item_id", item.orderItemId);
                                // The amount is the per-unit price as a string; it is not
                                // multiplied by quantity.
                                bundle.putString("order_amount", item.perPayPrice.toString());
                                (itemView.context as Activity).startActivity(
                                    itemView.root,
                                    ApplyRefundActivity::class.java,
                                    bundle
                                );
                            }

                        }
                    )

                }
                // Status 10 routes the same button to ChoseServerActivity.
                if (orderStatus == 10) {
                    itemView.tv_btn_apply_return.setOnClickListener(
                        object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                var bundle = Bundle();
                                bundle.putParcelable(  "order_detail", item);
                                bundle.putString(  "pay_id", orderDetail!!.payId);
                                bundle.putString(  "order_id", orderDetail!!.orderId);
                                bundle.putString(  "order_item_id", item.orderItemId);
                                bundle.putString(  "order_amount", item.perPayPrice.toString());
                                // Unlike the refund path, this path also passes the quantity; a
                                // null item.quantity makes !! throw when the button is clicked.
                                bundle.putInt(  "order_quantity", item.quantity!!);
                                (itemView.context as Activity).startActivity(itemView.root,
                                    ChoseServerActivity::class.java,bundle);
                            }

                        }
                    )
                }
                // Any after-sale code of 0 or above hides the button shown earlier and shows a
                // status label instead. This check runs only inside the status 1/10/20 branch.
                if (item.afterSaleStatus > -1) {
                    itemView.tv_btn_apply_return.visibility = View.GONE
                    itemView.txt_after_sale_state.visibility = View.VISIBLE
                    var state = ""
                    // Codes 0 to 8 map to refund, return and exchange labels for in progress,
                    // completed and failed. Any other non-negative code leaves the label empty.
                    when (item.afterSaleStatus) {
                        0 -> state = "退款中"
                        1 -> state = "退货中"
                        2 -> state = "换货中"
                        3 -> state = "退款已完成"
                        4 -> state = "退货已完成"
                        5 -> state = "换货已完成"
                        6 -> state = "退款失败"
                        7 -> state = "退货失败"
                        8 -> state = "换货失败"
                    }
                    itemView.txt_after_sale_state.text = state
                } else {
                    // With no after-sale in progress, the label is hidden.
                    itemView.txt_after_sale_state.visibility = View.GONE
                }
            }

            // The row click is set for every status, even when the after-sale button is not shown.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    var bundle = Bundle()
                    bundle.putString("productAliasId", item.productAliasId)
                    // Order type selects which product detail screen opens
                    when (orderDetail.type) {
                        // Type 1 needs a non-null flashSaleProductId; otherwise !! throws on
                        // click.
                        1 -> {
                            bundle.putInt("flashSaleProductId", item.flashSaleProductId!!)
                            (itemView.context as Activity).startActivity(
                                v,
                                SnapProductDetailActivity::class.java,
                                bundle
                            )
                        }
                        2 -> {
                            // The bargain id is widened to Long, and the pointPrice goes out as a
                            // "showPrice" string.
                            bundle.putLong("bargainProductId", item.bargainProductId!!.toLong())

                            bundle.putString("showPrice", item.pointPrice.toString())
                            // This writes productAliasId again under the same key with the same
                            // value.
                            bundle.putString("productAliasId", item.productAliasId)
                            (itemView.context as Activity).startActivity(
                                v,
                                CutOrderGoodsDetailsActivity::class.java,
                                bundle
                            )
                        }
                        3 -> {
                            bundle.putInt("groupProductId", item.groupProductId!!)
                            // minPrice comes from pointPrice, which must be non-null here.
                            bundle.putDouble("minPrice", item.pointPrice!!.toDouble())

                            // A priority item passes status 1, and any other item passes 0.
                            if (item.priority) {
                                bundle.putInt("status", 1)
                            } else {
                                bundle.putInt("status", 0)
                            }
                            (itemView.context as Activity).startActivity(
                                v,
                                JoinGroupGoodsDetailActivity::class.java,
                                bundle
                            )
                        }
                        else -> {

                            // Other types also send the alias under "aliasId", in addition to
                            // "productAliasId" set above.
                            bundle.putString("aliasId", item.productAliasId)
                            (itemView.context as Activity).startActivity(
                                v,
                                ProductDetailActivity::class.java,
                                bundle
                            )
                        }
                    }
                }
            })
        }
    }
}
