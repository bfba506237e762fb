/*
 * Renders a list of unshared group-buy (status 20) and bargain (status 30) orders in a
 * RecyclerView. Each order's status serves as its view type, which picks the layout in
 * onCreateViewHolder and the branch in bind. bind first builds a bracketed price note from
 * freight, points deduction and summed item discounts, then fills the views for that order type
 * and attaches a nested product list. For group-buy rows, intervalGroup starts a repeating ticker
 * on the status TextView; all tickers live in one CompositeDisposable kept in mDisposable. Share
 * buttons pass a ShareCodeData built from the first order item to the presenter's getShareCode.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.ui.presenter.UnshareOrderPresenter
import cn.garberio.zlyj.utils.DateFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * orderList is read by position on every bind, so a replacement list is only shown after the
 * adapter is notified of the change.
 */
class OrderUnshareAdapter(val context: Activity,
                           var orderList: List<OrderListData>,
                           var mPresenter: UnshareOrderPresenter
) : RecyclerView.Adapter<OrderUnshareAdapter.RecyclerViewHolder>() {

    /**
     * Holds the CompositeDisposable that intervalGroup creates on first use; disposing it stops
     * every running ticker, and the next intervalGroup call then starts a fresh group.
     */
    var mDisposable: Disposable? = null

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        lateinit var view: View
        // viewType is the order status returned by getItemViewType, so each layout matches the
        // branch bind takes for the same row.
        when (viewType) {
            //拼团订单
            20 -> view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_unshare_spell, parent, false
            )
            //砍价订单
            30 -> view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_unshare_cut, parent, false
            )
        }
        return RecyclerViewHolder(view)
    }


    override fun getItemCount(): Int {
        return orderList.size
    }

    override fun getItemViewType(position: Int): Int {
        return orderList[position].status!!
    }

    /**
     * Recycled views keep their tag, so the ticker from the previous bind is found there, removed
     * from the group and disposed before a new one starts; delete removes it without disposing it,
     * hence the explicit dispose.
     */
    fun intervalGroup(offerEndTime: Long, view: TextView) {
        val group = (mDisposable as? CompositeDisposable)?.takeIf { !it.isDisposed }
            ?: CompositeDisposable().also { mDisposable = it }
        (view.getTag(R.id.tv_status_group) as? Disposable)?.let {
            group.delete(it)
            it.dispose()
        }
        // A zero end time, which bind passes when groupEndTime is null, blanks the view; the old
        // ticker is already stopped, so stale text cannot come back.
        if (offerEndTime == 0L) { view.text = ""; return }
        // mDisposable holds every running ticker, at most one per status view.
        val ticker = Observable.interval(10, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                // Recomputed every 10 ms. For example, with end 1,000,000 and now 999,000 the
                // result is 1,000, which is above zero, so the spell_success_after_date template
                // is used. Both templates show the formatted end time, not the remaining time.
                val millisInFuture = offerEndTime - System.currentTimeMillis()
                if (millisInFuture <= 0) {
                    view.text =
                        String.format(context.resources.getString(R.string.more_spell_time_group), DateFormatter.getStringByTime2(offerEndTime))
                } else {
                    view.text =
                        String.format(context.resources.getString(R.string.spell_success_after_date), DateFormatter.getStringByTime2(offerEndTime))
                }
            }, Consumer<Throwable> {
                //忽略错误
            })
        // The ticker is stored under the status view's tag so the next intervalGroup call on this
        // view can cancel it.
        view.setTag(R.id.tv_status_group, ticker)
        group.add(ticker)
    }

    inner class RecyclerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data = orderList[position]
            //含运费
            val tv_freight = itemView.findViewById<TextView>(R.id.txt_postage)
            // The builder starts with "(", so a length above 1 later means at least one part was
            // appended.
            val sb = StringBuilder("(")
            val logisticsPrice = data.logisticsPrice
            if (logisticsPrice != null) {
                if (logisticsPrice.compareTo(BigDecimal.ZERO) > 0) {
                    // Freight is appended only when positive and ends with a space; a points
                    // deduction, if present, follows it directly.
                    val arr = "含运费 +" + logisticsPrice + " "
                    sb.append(arr)
                }
            }
            val pointPrice = data.pointPrice
            if (pointPrice != null) {
                if (pointPrice.compareTo(BigDecimal.ZERO) > 0) {
                    val arr = "积分抵扣 -" + pointPrice
                    sb.append(arr)
                }
            }
            val orderItems = data.orderItems
            orderItems?.let {
                if (it.size > 0) {
                    // Platform and merchant discounts of every item are summed, skipping nulls.
                    // For example, item one with 2 and 1.5 and item two with null and 0.5 gives
                    // 4.0.
                    var sumDiscounPrice = BigDecimal.ZERO
                    for (i in it.indices) {
                        val platformDiscountPrice = it[i].platformDiscountPrice
                        //平台优惠价格
                        platformDiscountPrice?.let {
                            sumDiscounPrice = sumDiscounPrice!!.add(it)
                        }
                        val merchantDiscountPrice = it[i].merchantDiscountPrice
                        //商户优惠价格
                        merchantDiscountPrice?.let {
                            sumDiscounPrice = sumDiscounPrice!!.add(it)
                        }
                    }
                    sumDiscounPrice?.let {
                        if (it.compareTo(BigDecimal.ZERO) > 0) {
                            with(sb.toString()) {
                                // A comma goes in front of the coupon part only when freight or
                                // points text is already present. For example, freight 8 and
                                // discount 4 give "(含运费 +8 ，优惠券 -4)".
                                if (contains("含运费") || contains("积分抵扣")) {
                                    val arr = "，优惠券 -" + it
                                    sb.append(arr)
                                } else {
                                    val arr = "优惠券 -" + it
                                    sb.append(arr)
                                }
                            }
                        }
                    }
                }
            }

            // With nothing appended, the view is hidden instead of showing an empty "(".
            if (sb.length > 1) {
                sb.append(")")
                tv_freight.visibility = View.VISIBLE
                tv_freight.text = sb.toString() //拼接含运费、积分抵扣
            } else {
                tv_freight.text = ""
                tv_freight.visibility = View.GONE
            }

            // itemViewType comes from the order status, so it matches the layout inflated for this
            // holder.
            when (itemViewType) {
                //拼团订单
                20 -> {
                    // The end time, share data and nested list all assume orderItems is non-null;
                    // only the first item supplies the end time and share fields.
                    if (data.orderItems!![0].groupEndTime != null) {
                        intervalGroup(data.orderItems!![0].groupEndTime!!, itemView.findViewById(R.id.tv_status_group))
                    } else {
                        intervalGroup(0L, itemView.findViewById(R.id.tv_status_group))
                    }
                    itemView.findViewById<TextView>(R.id.tv_shop_name_spell).text = data.merchantName
                    itemView.findViewById<TextView>(R.id.tv_shop_name_spell).setOnClickListener {
                        val intent = Intent(itemView.context, ShopActivity::class.java)
                        // The shop screen receives fixed position 0 and pagePosition 4 extras,
                        // together with this order's merchantId.
                        intent.putExtra("position", 0)
                        intent.putExtra("pagePosition", 4)
                        intent.putExtra("merchantId", data.merchantId)
                        itemView.context.startActivity(intent)
                    }
                    itemView.findViewById<TextView>(R.id.tv_total_amount_spell).text = String.format(itemView.context.getString(R.string.total_product_amout_value), data.quantity)
                    // Group-buy rows show payPrice, while bargain rows show totalPrice.
                    itemView.findViewById<TextView>(R.id.tv_total_price_spell).text = "${data.payPrice!!}元"
                    // Built from the first item's group join id, with type code 5; bargain rows
                    // use the bargain join id and code 4. perPayPrice goes through its string form
                    // to become a BigDecimal.
                    val share = ShareCodeData(
                        data.orderItems!![0].groupUserJoinId.toString(), data.orderItems!![0].productName!!,
                        data.orderItems!![0].productCover!!, 5,
                        BigDecimal("${data.orderItems!![0].perPayPrice!!}")
                    )

                    // The nested product adapter gets the share data for group-buy rows, but null
                    // for bargain rows.
                    val rvAdapter = OrderProductAdapter(data.status!!, data.orderItems, orderList, position, share)
                    // One span with orientation 1 (vertical) lays the products out as a single
                    // column.
                    itemView.findViewById<RecyclerView>(R.id.rv_spell).layoutManager = StaggeredGridLayoutManager(1, 1)
                    itemView.findViewById<RecyclerView>(R.id.rv_spell).adapter = rvAdapter

                    itemView.findViewById<TextView>(R.id.tv_btn_share_friend_spell).setOnClickListener {
                        // The same share object goes to the nested adapter, so both paths hand the
                        // presenter identical data.
                        mPresenter.getShareCode(share)
                    }
                }
                //砍价订单
                30 -> {
                    itemView.findViewById<TextView>(R.id.tv_shop_name_cut).text = data.merchantName
                    itemView.findViewById<TextView>(R.id.tv_shop_name_cut).setOnClickListener {
                        val intent = Intent(itemView.context, ShopActivity::class.java)
                        intent.putExtra("position", 0)
                        intent.putExtra("pagePosition", 4)
                        intent.putExtra("merchantId", data.merchantId)
                        itemView.context.startActivity(intent)
                    }
                    itemView.findViewById<TextView>(R.id.tv_total_amount_cut).text = String.format(itemView.context.getString(R.string.total_product_amout_value), data.quantity)
                    itemView.findViewById<TextView>(R.id.tv_total_price_cut).text = "${data.totalPrice}元"
                    val share = ShareCodeData(
                            data.orderItems!![0].bargainUserJoinId.toString(), data.orderItems!![0].productName!!,
                            data.orderItems!![0].productCover!!, 4,
                            BigDecimal("${data.orderItems!![0].perPayPrice!!}")
                    )
                    val rvAdapter = OrderProductAdapter(data.status!!, data.orderItems, orderList, position, null)
                    itemView.findViewById<RecyclerView>(R.id.rv_cut).layoutManager = StaggeredGridLayoutManager(1, 1)
                    itemView.findViewById<RecyclerView>(R.id.rv_cut).adapter = rvAdapter
                    itemView.findViewById<TextView>(R.id.tv_btn_share_friend_cut).setOnClickListener {
                        mPresenter.getShareCode(share)
                    }
                }
            }
        }
    }

}
