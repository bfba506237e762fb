/*
 * Renders one bargain the user has joined as a list row with cover, title, progress toward the
 * target price, amount bargained, struck-through original price, a live countdown and an action
 * button. onBindViewHolder passes each item to the holder's setData, which fills the views and
 * restarts an RxJava interval timer for the item's end time. The holder keeps that timer in
 * mDisposable and the end time in mEndTime. An attach-state listener disposes the timer when the
 * row leaves the window and restarts it from mEndTime when the row returns, so only attached rows
 * tick.
 */
package cn.garberio.zlyj.ui.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.BargainOfUserJoinedData
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.utils.MySpannableString

import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewBinder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar

import timber.log.Timber

class CutItemViewBinder : ItemViewBinder<BargainOfUserJoinedData, CutItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_cut_order_cuted, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BargainOfUserJoinedData) {
        holder.setData(item)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Subscription of the running countdown, replaced by each interval call and stopped by
         * cancel.
         */
        var mDisposable: Disposable? = null
        /**
         * End time of the bound item in epoch milliseconds, kept so that reattaching can restart
         * the countdown; it is null when the item has none.
         */
        private var mEndTime: Long? = null

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Disposing first keeps a second timer from being started on top of one still
                    // running.
                    cancel()
                    mEndTime?.let { interval(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    cancel()
                }
            })
        }

        fun setData(dataItem: BargainOfUserJoinedData) {
            GlideUtils.loadImage(
                itemView.context,
                dataItem.cover,
                itemView.findViewById(R.id.iv_goods_cover)
            )
            itemView.findViewById<TextView>(R.id.tv_goods_name).text = dataItem.bargainTitle
            // Share of the possible reduction already bargained, in percent
            val progress =
                (((dataItem.bargainedOriginPrice!!.toDouble() - dataItem.bargainedPrice!!.toDouble()) /
                        (dataItem.bargainedOriginPrice!!.toDouble() -
                                dataItem.bargainTargetPrice!!.toDouble())) * 100)
            // The three price fields must be non-null or the !! throws. Example: origin 100,
            // current 70 and target 40 give (100-70)/(100-40)*100 = 50, shown as 50 on the bar and
            // as 已砍50.00% in the text.
            itemView.findViewById<ZzHorizontalProgressBar>(R.id.progressbar).progress =
                progress!!.toInt()
            itemView.findViewById<TextView>(R.id.tv_progress).text =
                String.format("已砍%.2f%%", progress)
            // Amount already bargained off, origin minus current price, formatted into the
            // number_of_chopped string resource.
            itemView.findViewById<TextView>(R.id.tv_number_of_chopped).text =
                String.format(itemView.context.getString(R.string.number_of_chopped),
                    dataItem.bargainedOriginPrice!!.toDouble() - dataItem.bargainedPrice!!.toDouble()
                )
            itemView.findViewById<TextView>(R.id.tv_original_price).text = MySpannableString(
                itemView.context, "￥${dataItem?.bargainedOriginPrice}"
            ).strikethrough()
            // A recycled holder may still run the timer of its previous item
            cancel()
            // Stored before the timer starts so that a later reattach resumes the same countdown.
            mEndTime = dataItem.endTime
            if (dataItem.endTime != null) {
                interval(dataItem.endTime!!)
            }
            // A null stock count counts as in stock; only an explicit 0 switches the row to the
            // sold-out state.
            if (dataItem.bargainStockNum == null || dataItem.bargainStockNum != 0L) {
                itemView.findViewById<TextView>(R.id.tv_cuted_btn)
                    .setBackgroundResource(R.drawable.txt_bg_fillet)
                // Reaching or passing the target price turns the button into a pay action;
                // otherwise the user keeps bargaining.
                if (dataItem.bargainedPrice!! <= dataItem.bargainTargetPrice!!) {
                    itemView.findViewById<TextView>(R.id.tv_cuted_btn).text = "立即支付"
                } else
                    itemView.findViewById<TextView>(R.id.tv_cuted_btn).text = "继续砍价"
                // A click opens the bargain detail page with this join id and product alias; a
                // finished bargain is paid for there.
                itemView.setOnClickListener {
                    // dataItem.id must be non-null when clicked, or the !! throws.
                    ARouter.getInstance().build("/marketing/cutOrderDetails")
                        .withLong("bargainUserJoinId", dataItem.id!!)
                        .withString("productAliasId", dataItem.productAliasId).navigation()
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_cuted_btn)
                    .setBackgroundResource(R.drawable.bg_radius_25_e0)
                itemView.findViewById<TextView>(R.id.tv_cuted_btn).text = "已抢完"
                // Holders are recycled, so clearing the listener stops a sold-out row from keeping
                // the click of an earlier in-stock item.
                itemView.setOnClickListener(null)
            }
        }

        // Refreshes the hour/minute/second countdown to countdownTime every 100 ms until it has passed
        private fun interval(countdownTime: Long) {
            // An end time of 0 means there is no countdown, so no timer is started.
            if (countdownTime == 0L) {
                cancel()
            } else {
                // Ticks are delivered on the main thread. The old disposable is overwritten
                // without being disposed, so callers cancel first, as setData and the attach
                // listener do. On an error the countdown starts again with the same end time.
                mDisposable =
                    Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ aLong ->
                            val temp = countdownTime - System.currentTimeMillis()
                            // Once the end time has passed, the timer disposes itself and the last
                            // shown values stay on screen.
                            if (temp <= 0) {
                                cancel()
                                return@subscribe
                            }
                            // The formatter's text is split at its 时, 分 and 秒 markers, and a
                            // missing marker makes the indexing throw. The hour is taken modulo
                            // 24, so an hour value of 27 shows as 3.
                            val result = DateFormatter.getHourStringByTime(countdownTime)
                            val hourTemp = result.split("时")[0]
                            val hour: String = (hourTemp.toInt() % 24).toString()
                            val minute = result.split("时")[1].split("分")[0]
                            val second = result.split("分")[1].split("秒")[0]
                            itemView.findViewById<TextView>(R.id.tv_timer_hour).text = getTime(hour)
                            itemView.findViewById<TextView>(R.id.tv_timer_seconds).text = getTime(second)
                            itemView.findViewById<TextView>(R.id.tv_timer_Minutes).text = getTime(minute)
                        }) { throwable -> interval(countdownTime) }
            }
        }

        /**
         * Does nothing when no timer exists or it is already disposed, so it can be called
         * repeatedly.
         */
        fun cancel() {
            if (mDisposable != null) {
                if (!mDisposable!!.isDisposed) {
                    mDisposable!!.dispose()
                    Timber.e("---定时器取消---")
                }
            }
        }

        /**
         * Pads to two digits: empty becomes 00 and 7 becomes 07, while longer strings are returned
         * unchanged.
         */
        private fun getTime(temp: String): String {
            var t = temp
            if (t.length == 0) {
                t = "00"
            } else if (t.length == 1) {
                t = "0$t"
            }
            return t
        }
    }
}
