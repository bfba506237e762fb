/*
 * Binds flash-sale products to list rows, each showing an image, a name, a sale price, a
 * struck-through price and a live countdown. Tapping a row opens SnapProductDetailActivity with
 * the product ids, a computed stock percentage and the sold count. Each view holder keeps one
 * RxJava interval subscription, and interval cancels the old one before it starts another. When a
 * countdown is zero or has passed its deadline, the holder calls the optional NotifyItems listener
 * so the owner can react.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.SnapListData
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity
import cn.garberio.zlyj.utils.DateFormatter
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 抢购列表adapter
 */
class HotSnapAdapter(var snapList: List<SnapListData>) : RecyclerView.Adapter<HotSnapAdapter.RecyclerViewHolder>() {

    /**
     * Optional callback for expired countdowns; when it is null, expiry is not reported to anyone.
     */
    var notifyItems: NotifyItems? = null

    fun setNotifyItemList(notifyItems: NotifyItems){
        this.notifyItems = notifyItems
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (snapList.isNotEmpty()) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hot_snap, parent, false)

        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return snapList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Subscription for the countdown of the row this holder shows; interval disposes it before
         * subscribing again because holders are reused across rows.
         */
        var mDisposable: Disposable? = null

        fun bind(position: Int) {
            with(itemView) {
                val data = snapList[position]

                // productImgUrl may hold several comma-separated URLs and only the first is
                // loaded, so "a.jpg,b.jpg" loads "a.jpg". A null or empty value leaves the image
                // view unchanged.
                data.productImgUrl?.let {
                    if (it.isNotEmpty()) {
                        if (it.contains(","))
                            Glide.with(context).load(it.split(",")[0])
                                    .into(findViewById<ImageView>(R.id.iv_goods_logo))
                        else
                            Glide.with(context).load(it)
                                    .into(findViewById<ImageView>(R.id.iv_goods_logo))
                    }
                }

                findViewById<TextView>(R.id.tv_goods_name).text = data.productName
                // Prices may be ranges and only the text before the first "-" is shown, so
                // "9.9-19.9" becomes "¥9.9". Both fields must be non-null or !! throws.
                findViewById<TextView>(R.id.tv_discount_price).text = "¥" + data.priceStr!!.split("-")[0]
                findViewById<TextView>(R.id.tv_price).text = "¥" + data.showPriceStr!!.split("-")[0]

                // Assigning replaces all other paint flags on this view with strike-through alone.
                findViewById<TextView>(R.id.tv_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

                var ref = 0

                val stockNum = data.flashSaleStockNum
                val fullStockNum = data.flashSaleFullStockNum

                if (stockNum != null && fullStockNum != null)
                    // Stock change as a percentage of full stock, truncated toward zero: stock 30
                    // and full 100 give (30-100)/100*100 = -70. It stays 0 if either value is
                    // null.
                    ref = (((stockNum - fullStockNum).toDouble() / fullStockNum) * 100).toInt()

                val countdownTime = data.countdownTime
                if (countdownTime != null) {
                    val tv_day = findViewById<TextView>(R.id.tv_day)
                    val ll_day = findViewById<LinearLayout>(R.id.ll_day)
                    val tv_hour = findViewById<TextView>(R.id.tv_hour)
                    val tv_min = findViewById<TextView>(R.id.tv_min)
                    val tv_sec = findViewById<TextView>(R.id.tv_sec)
                    interval(countdownTime, tv_day, ll_day, tv_hour, tv_min, tv_sec)
                }

                // The listener captures this row's data and ref and sends them under these extra
                // keys.
                setOnClickListener {
                    val intent = Intent(context, SnapProductDetailActivity::class.java)
                    intent.putExtra("productAliasId", data.productAliasId)
                    intent.putExtra("flashSaleProductId", data.id)
                    intent.putExtra("progress", ref)
                    intent.putExtra("flashSaleStockSoldNum", data.flashSaleStockSoldNum)
                    context.startActivity(intent)
                }
            }

        }

        /**
         * countdownTime is the remaining time in milliseconds; zero means expired, so it stops and
         * notifies without starting a timer.
         */
        fun interval(countdownTime: Long, tv_day: TextView, ll_day: LinearLayout, tv_hour: TextView, tv_min: TextView, tv_sec: TextView) {
            if (countdownTime == 0L) {
                cancel()
                notifyItems?.notifyed()
                return
            }
            // The deadline is fixed once as wall-clock time, so each tick recomputes the remaining
            // time instead of counting ticks.
            val endTime = System.currentTimeMillis()+countdownTime
            cancel()
            // Ticks every 100 ms, and the view updates are delivered on the main thread.
            mDisposable = Observable.interval(100.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val endStr:String

                    if (endTime - System.currentTimeMillis()>0){
                        // The parsing below requires endStr to contain 时, 分 and 秒 in that order,
                        // with an integer count of hours before 时.
                        endStr = DateFormatter.getHourStringByTime(endTime)
                    }else{
                        cancel()
                        notifyItems?.notifyed()
                        return@subscribe
                    }
                        // Total hours are split into days and leftover hours, so 50 hours gives
                        // day "2" and hour "2".
                        val hour = endStr.split("时")[0].toInt()
                        val day = (hour / 24).toString()
                        val hourStr = (hour%24).toString()
                        val min = endStr.split("时")[1].split("分")[0]
                        val sec = endStr.split("分")[1].split("秒")[0]
                        val dayStr = getTime(day)
                        // With no whole day left, the day views are hidden and only hours, minutes
                        // and seconds are shown.
                        if ("00" == dayStr) {
                            tv_day.visibility = View.GONE
                            ll_day.visibility = View.GONE
                            tv_hour.text = getTime(hourStr)
                            tv_min.text = getTime(min)
                            tv_sec.text = getTime(sec)
                        } else {
                            tv_day.text = getTime(day)
                            tv_hour.text = getTime(hourStr)
                            tv_min.text = getTime(min)
                            tv_sec.text = getTime(sec)
                        }

                }, {
                    // An exception in the tick handler ends up here, and the countdown restarts
                    // with the time still left until the same deadline.
                    interval(endTime - System.currentTimeMillis(),tv_day, ll_day, tv_hour, tv_min, tv_sec)
                })
        }

        /**
         * Left-pads to two digits: "" becomes "00" and "7" becomes "07"; longer strings such as
         * "123" are returned unchanged.
         */
        private fun getTime(temp: String): String {
            var time = temp
            if (temp.isEmpty()) {
                time = "00"
            } else if (temp.length == 1) {
                time = "0$temp"
            }
            return time
        }

        /**
         * Only a live subscription is disposed, so a second call does nothing.
         */
        fun cancel() {
            if (mDisposable != null && !mDisposable!!.isDisposed) {
                mDisposable!!.dispose()//销毁
                Log.e("mDisposable", "---定时器取消---")
            }
        }
    }


    /**
     * Implemented by the adapter's owner to respond when a row's countdown ends.
     */
    interface NotifyItems{
        fun notifyed()
    }
}
