/*
 * Shows a list of refund and exchange orders in a RecyclerView, with one row layout per order
 * state. getItemViewType turns each order's type and status into one of fourteen codes, 0 to 13.
 * onCreateViewHolder inflates the layout for that code, and RecyclerViewHolder.bind reads the same
 * code back through itemViewType to fill that layout's views by their own ids. Every row shows the
 * merchant name, product cover, product name and SKU attributes, and gets click listeners built
 * from the row view, the holder and the order. The codes in all three methods must stay in step,
 * because a branch that looks up ids from another layout gets no view back.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ExchangeOrderdata

import com.bumptech.glide.Glide

/**
 * orderList is read on demand by getItemCount, getItemViewType and bind. After assigning a new
 * list or changing its contents, the adapter has to be told through one of RecyclerView's notify
 * calls. Otherwise the recycler keeps positions and counts from the old list, and bind can index
 * past the end of the new one.
 */
class OrderExchangeAdapter(
    var orderList: List<ExchangeOrderdata>
) : RecyclerView.Adapter<OrderExchangeAdapter.RecyclerViewHolder>() {

    /**
     * The holder's itemViewType already matches the layout created for this position, so bind
     * needs only the position to fetch the order from orderList.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches the row
     * itself. parent is still passed so that the layout's own root layout params are resolved
     * against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // Codes 0 to 5 pick refund layouts and 6 to 11 pick exchange layouts. Codes 12 and 13 are
        // the layouts chosen for status 11, alongside codes 4 and 10, which are chosen for status
        // 10.
        val view: View? = when (viewType) {
            0 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_refund_uncheck,
                    parent,
                    false
                )
            }

            1 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_refund_checked,
                    parent,
                    false
                )
            }

            2 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_refund_unreceive,
                    parent,
                    false
                )
            }

            3 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_refund_unprocess,
                    parent,
                    false
                )
            }

            4 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_refund_success,
                    parent,
                    false
                )
            }

            5 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_refund_fail,
                    parent,
                    false
                )
            }

            6 -> {

                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_exchange_uncheck,
                    parent,
                    false
                )
            }

            7 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_exchange_check,
                    parent,
                    false
                )
            }

            8 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_exchange_unreceive,
                    parent,
                    false
                )
            }

            9 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_exchange_unprocess,
                    parent,
                    false
                )
            }

            10 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_exchange_success,
                    parent,
                    false
                )
            }

            11 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_exchange_fail,
                    parent,
                    false
                )
            }

            12 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_refund_success_assess,
                    parent,
                    false
                )
            }

            13 -> {
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_order_exchange_success_assess,
                    parent,
                    false
                )
            }

            else -> {
                // getItemViewType in this adapter only returns codes 0 to 13, so this branch is
                // reached only if that mapping gains a code that has no layout here.
                null
            }
        }
        // A null view means an unknown code. It ends in an UninitializedPropertyAccessException
        // naming view, so no holder is ever built without a layout.
        return RecyclerViewHolder(view ?: throw UninitializedPropertyAccessException("view"))
    }

    override fun getItemCount():
            Int {
        // An empty list gives 0, so no holders are created or bound.
        return orderList.size
    }


    /**
     * Maps an order to a code by type first (0 for return and refund, 1 for exchange, as the
     * comments below say) and then by status. For example, type 0 with status 11 gives 12, which
     * inflates item_order_refund_success_assess. Type 1 with status 5 gives 9, the same code as
     * status 3. Statuses 20, 100 and 101 share the fail code of their type.
     */
    override fun getItemViewType(position: Int): Int {
        // 这里可以根据数据来决定返回什么类型
        if (orderList[position].type == 0) {
            // 退货退款
            if (orderList[position].status == 0) {
                return 0
            }
            if (orderList[position].status == 1) {
                return 1
            }
            if (orderList[position].status == 2) {
                return 2
            }
            if (orderList[position].status == 3) {
                return 3
            }
            if (orderList[position].status == 10) {
                // Status 10 maps to code 4, not 10, because the returned values are layout codes
                // and not statuses.
                return 4
            }
            if (orderList[position].status == 11) {
                // Status 11 jumps to 12 because codes 6 to 11 are already taken by the exchange
                // states.
                return 12
            }
            // Statuses 20, 100 and 101 all land on the refund fail layout, code 5.
            if (orderList[position].status == 20 ||
                orderList[position].status == 100 ||
                orderList[position].status == 101) {
                return 5
            }
        } else if (orderList[position].type == 1) {
            // 换货
            if (orderList[position].status == 0) {
                // Exchange codes start at 6 so they never collide with refund codes 0 to 5.
                return 6
            }
            if (orderList[position].status == 1) {
                return 7
            }
            if (orderList[position].status == 2) {
                return 8
            }
            if (orderList[position].status == 3 ||
                orderList[position].status == 5) {
                // Statuses 3 and 5 both show the layout for code 9. On the refund side only status
                // 3 reaches code 3, and status 5 falls through to 0.
                return 9
            }
            if (orderList[position].status == 10) {
                return 10
            }
            if (orderList[position].status == 11) {
                return 13
            }
            // Statuses 20, 100 and 101 all land on the exchange fail layout, code 11.
            if (orderList[position].status == 20 ||
                orderList[position].status == 100 ||
                orderList[position].status == 101) {
                return 11
            }
        }
        // Any other combination lands here. That covers type 0 with status 4, a type other than 0
        // or 1, and any status not listed for its type. Such an order is shown with the code 0
        // layout, item_order_refund_uncheck, and filled by branch 0 of bind.
        return 0

    }


    // 创建ViewHolder内部类，并实现RecyclerView.ViewHolder
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs on every bind, including when a recycled holder is reused for another position. For
         * that reason every view it touches is overwritten: text, image and click listeners, where
         * setOnClickListener replaces the listener left by the previous order. Branches are keyed
         * on itemViewType, the code RecyclerView stored when this holder was created, so each
         * branch looks up only ids from its own layout. findViewById is repeated on each bind
         * rather than cached.
         */
        fun bind(position: Int) {
            // 在这里实现数据绑定

            val orderData = orderList[position]

            // 根据订单类型更新布局
            when (itemViewType) {
                // Each listener is given the row view, this holder and the order fetched at this
                // bind. A later click therefore reaches a listener holding the order captured
                // here, not one read again from orderList.
                0 -> {
                    // 处理退货退款待审核订单的显示
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundUncheck).setOnClickListener(OrderExchangeRefundUncheckShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundUncheck).text =
                        orderData.merchantName
                    // With no cover the Glide load is skipped and the image view is cleared on
                    // this bind. Branches 0..6 do this check, while the exchange branches from 7
                    // on pass productCover to Glide as it is.
                    if (orderData.productCover != null) {
                        Glide.with(itemView.context)
                            .load(orderData.productCover)
                            .into(itemView.findViewById(R.id.iv_goods_logo_refundUncheck))
                    } else {
                        // Clearing also cancels any Glide load still pending from the holder's
                        // previous item. Without it, a recycled row could keep or later receive
                        // another order's cover.
                        Glide.with(itemView.context)
                            .clear(itemView.findViewById<ImageView>(R.id.iv_goods_logo_refundUncheck))
                    }
                    itemView.findViewById<TextView>(R.id.tv_goods_name_refundUncheck).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_refundUncheck).text =
                        orderData.skuAttrsName
                    // Branch 0 sets listeners only on the shop name and the detail button. The
                    // success and fail branches further down also wire an assess button.
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_refundUncheck).setOnClickListener(OrderExchangeRefundUncheckDetailClickListener(itemView, this, orderData))


                }

                // Follows the same steps as branch 0 for the refund-checked layout, with its own
                // listener classes for the shop name and the detail button.
                1 -> {
                    // 处理退货退款已审核订单的显示
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundChecked).setOnClickListener(OrderExchangeRefundCheckedShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundChecked).text =
                        orderData.merchantName
                    if (orderData.productCover != null) {
                        Glide.with(itemView.context)
                            .load(orderData.productCover)
                            .into(itemView.findViewById(R.id.iv_goods_logo_refundChecked))
                    } else {
                        Glide.with(itemView.context)
                            .clear(itemView.findViewById<ImageView>(R.id.iv_goods_logo_refundChecked))
                    }
                    itemView.findViewById<TextView>(R.id.tv_goods_name_refundChecked).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_refundChecked).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_refundChecked).setOnClickListener(OrderExchangeRefundCheckedDetailClickListener(itemView, this, orderData))

                }

                // Branch 2 uses ReturnDetailClickListener for the detail button, rather than a
                // class with the OrderExchangeRefund prefix like the other refund branches.
                2 -> {
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundUnreceive).setOnClickListener(OrderExchangeRefundUnreceiveShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundUnreceive).text =
                        orderData.merchantName
                    if (orderData.productCover != null) {
                        Glide.with(itemView.context)
                            .load(orderData.productCover)
                            .into(itemView.findViewById(R.id.iv_goods_logo_refundUnreceive))
                    } else {
                        Glide.with(itemView.context)
                            .clear(itemView.findViewById<ImageView>(R.id.iv_goods_logo_refundUnreceive))
                    }
                    itemView.findViewById<TextView>(R.id.tv_goods_name_refundUnreceive).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_refundUnreceive).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_refundUnreceive).setOnClickListener(ReturnDetailClickListener(itemView, this, orderData))
                }

                // Branches 3 and 4 share OrderExchangeRefundShopClickListener for the shop name,
                // while their detail buttons use separate classes.
                3 -> {
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundUnprocess).setOnClickListener(OrderExchangeRefundShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundUnprocess).text =
                        orderData.merchantName
                    if (orderData.productCover != null) {
                        Glide.with(itemView.context)
                            .load(orderData.productCover)
                            .into(itemView.findViewById(R.id.iv_goods_logo_refundUnprocess))
                    } else {
                        Glide.with(itemView.context)
                            .clear(itemView.findViewById<ImageView>(R.id.iv_goods_logo_refundUnprocess))
                    }
                    itemView.findViewById<TextView>(R.id.tv_goods_name_refundUnprocess).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_refundUnprocess).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_refundUnprocess).setOnClickListener(OrderExchangeRefundUnprocessDetailClickListener(itemView, this, orderData))
                }

                4 -> {
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundSuccess).setOnClickListener(OrderExchangeRefundShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundSuccess).text =
                        orderData.merchantName
                    if (orderData.productCover != null) {
                        Glide.with(itemView.context)
                            .load(orderData.productCover)
                            .into(itemView.findViewById(R.id.iv_goods_logo_refundSuccess))
                    } else {
                        Glide.with(itemView.context)
                            .clear(itemView.findViewById<ImageView>(R.id.iv_goods_logo_refundSuccess))
                    }
                    itemView.findViewById<TextView>(R.id.tv_goods_name_refundSuccess).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_refundSuccess).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_refundSuccess).setOnClickListener(OrderExchangeRefundSuccessDetailClickListener(itemView, this, orderData))
                    // The code 4 layout has an assess button as well as the detail button, and
                    // both listeners get the same holder and order.
                    itemView.findViewById<TextView>(R.id.tv_btn_service_assess_refundSuccess).setOnClickListener(OrderExchangeRefundSuccessAssessClickListener(itemView, this, orderData))
                }

                5 -> {
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundFail).setOnClickListener(OrderExchangeRefundFailShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundFail).text =
                        orderData.merchantName
                    if (orderData.productCover != null) {
                        Glide.with(itemView.context)
                            .load(orderData.productCover)
                            .into(itemView.findViewById(R.id.iv_goods_logo_refundFail))
                    } else {
                        Glide.with(itemView.context)
                            .clear(itemView.findViewById<ImageView>(R.id.iv_goods_logo_refundFail))
                    }
                    itemView.findViewById<TextView>(R.id.tv_goods_name_refundFail).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_refundFail).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_refundFail).setOnClickListener(OrderExchangeRefundFailDetailClickListener(itemView, this, orderData))
                    // The refund fail layout also carries an assess button, wired in the same way
                    // as in branch 4.
                    itemView.findViewById<TextView>(R.id.tv_btn_service_assess_refundFail).setOnClickListener(OrderExchangeRefundFailAssessClickListener(itemView, this, orderData))
                }

                // Code 6 is exchange status 0. It is the last branch that checks productCover for
                // null before loading.
                6 -> {
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeUncheck).setOnClickListener(OrderExchangeExchangeUncheckShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeUncheck).text =
                        orderData.merchantName
                    if (orderData.productCover != null) {
                        Glide.with(itemView.context)
                            .load(orderData.productCover)
                            .into(itemView.findViewById(R.id.iv_goods_logo_exchangeUncheck))
                    } else {
                        Glide.with(itemView.context)
                            .clear(itemView.findViewById<ImageView>(R.id.iv_goods_logo_exchangeUncheck))
                    }
                    itemView.findViewById<TextView>(R.id.tv_goods_name_exchangeUncheck).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_exchangeUncheck).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_exchangeUncheck).setOnClickListener(OrderExchangeExchangeUncheckDetailClickListener(itemView, this, orderData))
                }

                // From here the exchange branches follow the same order of steps: shop name
                // listener, merchant name, cover, product name, SKU attributes, then buttons.
                7 -> {
                    // 处理换货已审核订单的显示
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeCheck).setOnClickListener(OrderExchangeExchangeCheckShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeCheck).text =
                        orderData.merchantName
                    Glide.with(itemView.context)
                        .load(orderData.productCover)
                        .into(itemView.findViewById(R.id.iv_goods_logo_exchangeCheck))
                    itemView.findViewById<TextView>(R.id.tv_goods_name_exchangeCheck).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_exchangeCheck).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_exchangeCheck).setOnClickListener(OrderExchangeExchangeCheckDetailClickListener(itemView, this, orderData))
                }

                8 -> {
                    // Code 8 is exchange status 2, with its own shop name and detail listener
                    // classes.
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeUnreceive).setOnClickListener(OrderExchangeExchangeUnreceiveShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeUnreceive).text =
                        orderData.merchantName
                    Glide.with(itemView.context)
                        .load(orderData.productCover)
                        .into(itemView.findViewById(R.id.iv_goods_logo_exchangeUnreceive))
                    itemView.findViewById<TextView>(R.id.tv_goods_name_exchangeUnreceive).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_exchangeUnreceive).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_exchangeUnreceive).setOnClickListener(OrderExchangeExchangeUnreceiveDetailClickListener(itemView, this, orderData))
                }

                9 -> {
                    // Code 9 serves both exchange statuses 3 and 5, so the same listener classes
                    // are attached for either status.
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeUnprocess).setOnClickListener(OrderExchangeExchangeUnprocessShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeUnprocess).text =
                        orderData.merchantName
                    Glide.with(itemView.context)
                        .load(orderData.productCover)
                        .into(itemView.findViewById(R.id.iv_goods_logo_exchangeUnprocess))
                    itemView.findViewById<TextView>(R.id.tv_goods_name_exchangeUnprocess).text =
                        orderData.productName
                     itemView.findViewById<TextView>(R.id.tv_goods_value_exchangeUnprocess).text =
                         orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_exchangeUnprocess).setOnClickListener(OrderExchangeExchangeUnprocessDetailClickListener(itemView, this, orderData))
                }

                10 -> {
                    // Code 10 is exchange status 10. Like refund code 4, its layout carries both a
                    // detail and an assess button.
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeSuccess).setOnClickListener(OrderExchangeExchangeSuccessShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeSuccess).text =
                        orderData.merchantName
                    Glide.with(itemView.context)
                        .load(orderData.productCover)
                        .into(itemView.findViewById(R.id.iv_goods_logo_exchangeSuccess))
                    itemView.findViewById<TextView>(R.id.tv_goods_name_exchangeSuccess).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_exchangeSuccess).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_exchangeSuccess).setOnClickListener(OrderExchangeExchangeSuccessDetailClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_btn_service_assess_exchangeSuccess).setOnClickListener(OrderExchangeExchangeSuccessAssessClickListener(itemView, this, orderData))
                }

                // Code 11 collects exchange statuses 20, 100 and 101, and wires detail and assess
                // buttons like the refund fail branch.
                11 -> {
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeFail).setOnClickListener(OrderExchangeExchangeFailShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeFail).text =
                        orderData.merchantName
                    Glide.with(itemView.context)
                        .load(orderData.productCover)
                        .into(itemView.findViewById(R.id.iv_goods_logo_exchangeFail))
                    itemView.findViewById<TextView>(R.id.tv_goods_name_exchangeFail).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_exchangeFail).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_exchangeFail).setOnClickListener(OrderExchangeExchangeFailDetailClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_btn_service_assess_exchangeFail).setOnClickListener(OrderExchangeExchangeFailAssessClickListener(itemView, this, orderData))
                }
                // Code 12 comes from a refund with status 11 and inflates
                // item_order_refund_success_assess, yet the ids read here are the refundSuccess
                // ones. That layout must define every one of them, because a missing id makes
                // findViewById return null and the call on it throw. Only the shop name and detail
                // button get listeners here, both Assessed variants, and no assess button is
                // wired.
                12->{
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundSuccess).setOnClickListener(OrderExchangeRefundAssessedShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_refundSuccess).text =
                        orderData.merchantName
                    Glide.with(itemView.context)
                        .load(orderData.productCover)
                        .into(itemView.findViewById(R.id.iv_goods_logo_refundSuccess))
                    itemView.findViewById<TextView>(R.id.tv_goods_name_refundSuccess).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_refundSuccess).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_refundSuccess).setOnClickListener(OrderExchangeRefundAssessedDetailClickListener(itemView, this, orderData))

                }
                // Code 13 comes from an exchange with status 11 and inflates
                // item_order_exchange_success_assess while reading the exchangeSuccess ids, so
                // that layout must define all of them. As in branch 12, only the shop name and
                // detail button get listeners, both Assessed variants.
                13->{
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeSuccess).setOnClickListener(OrderExchangeExchangeAssessedShopClickListener(itemView, this, orderData))
                    itemView.findViewById<TextView>(R.id.tv_shop_name_exchangeSuccess).text =
                        orderData.merchantName
                    Glide.with(itemView.context)
                        .load(orderData.productCover)
                        .into(itemView.findViewById(R.id.iv_goods_logo_exchangeSuccess))
                    itemView.findViewById<TextView>(R.id.tv_goods_name_exchangeSuccess).text =
                        orderData.productName
                    itemView.findViewById<TextView>(R.id.tv_goods_value_exchangeSuccess).text =
                        orderData.skuAttrsName
                    itemView.findViewById<TextView>(R.id.tv_btn_look_detail_exchangeSuccess).setOnClickListener(OrderExchangeExchangeAssessedDetailClickListener(itemView, this, orderData))

                }
                else -> {
                    // 处理其他类型的订单显示

                }
            }


        }
    }


}
