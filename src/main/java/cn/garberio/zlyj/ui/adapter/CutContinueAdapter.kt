/*
 * Lists the bargains the user has joined, showing for each one the product image and title, the
 * amount already cut and still left, a percentage progress bar, a live countdown to its end time,
 * and a button. The button either asks the presenters for the order detail so the user can pay, or
 * opens CutSuccessActivity to keep cutting. Countdowns are RxJava interval subscriptions held in
 * mDisposables and keyed by the row's hour TextView. Binding a recycled row cancels the timer held
 * for that view before starting a new one, so each view drives at most one timer. Either presenter
 * may be null, and any that is set receives the pay request.
 */
package cn.garberio.zlyj.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.JoinBargainVoData
import cn.garberio.zlyj.ui.activity.CutSuccessActivity
import cn.garberio.zlyj.ui.presenter.CutPresenter
import cn.garberio.zlyj.ui.presenter.CuttingPresenter
import cn.garberio.zlyj.utils.DateFormatter

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.item_cut_continue.view.*

class CutContinueAdapter(
    var bargainedList: MutableList<JoinBargainVoData>,
    var mPresenter: CutPresenter?=null,
    var mPresenter2: CuttingPresenter?=null
) :
    RecyclerView.Adapter<CutContinueAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: CutContinueAdapter.RecyclerViewHolder, position: Int) {
        if (bargainedList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CutContinueAdapter.RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_cut_continue, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bargainedList.size
    }

    inner class RecyclerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            var bargainedData = bargainedList[position]

            // imgUrl holds a comma-separated list and only the first entry is loaded. For example,
            // "a.jpg,b.jpg" loads a.jpg.
            var imgUrls = bargainedData.imgUrl!!.split(",")

            Glide.with(itemView.context).load(imgUrls[0]).into(itemView.iv_goods_logo)
            itemView.tv_goods_value.text = "" + bargainedData.bargainProductDetail!!.bargainTitle

            // The first value is the amount already cut, origin minus current. The second is the
            // amount still to cut, the total cut needed minus the cut so far, which equals current
            // minus target. For example, with origin 100, current 70 and target 20, this gives 30
            // cut and 50 left.
            itemView.tv_already_cut_and_left_value.text = itemView.context.getString(
                R.string.already_cut_and_left_value,
                bargainedData.bargainedOriginPrice!! - bargainedData.bargainedPrice!!,
                (bargainedData.bargainedOriginPrice!! - bargainedData.bargainTargetPrice!!)
                        - (bargainedData.bargainedOriginPrice!! - bargainedData.bargainedPrice!!)
            )


            var nowProgress = 0
            if (bargainedData.bargainedPrice != null && bargainedData.bargainTargetPrice != null) {
                // Progress is the cut so far as a share of the total cut needed, times 100 and
                // truncated. With the numbers above, 30 × 100 / 80 = 37.5, which shows as 37.
                nowProgress =
                    ((bargainedData.bargainedOriginPrice!! - bargainedData.bargainedPrice!!) * 100 / (bargainedData.bargainedOriginPrice!! - bargainedData.bargainTargetPrice!!)).toInt()
            }


            itemView.progressbar.progress  = nowProgress
            itemView.tv_progress.text = "" + nowProgress + "%"

            //倒计时
            interval(
                bargainedData.endTime!!,
                itemView.tv_hour,
                itemView.tv_min,
                itemView.tv_sec,
                itemView.tv_msec
            )

            //已达成，就显示去支付
            if (bargainedData.bargainedPrice!! <= bargainedData.bargainTargetPrice!!) {
                // The target is reached once the current price is at or below the target price.
                itemView.tv_btn_continue_cut.text = "去支付"
            } else {
                itemView.tv_btn_continue_cut.text = "继续砍价"
            }

            itemView.tv_btn_continue_cut.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View) {

                    // The branch is picked by the label set during bind, so the label doubles as
                    // state and the two "去支付" strings must stay equal.
                    if (itemView.tv_btn_continue_cut.text.equals("去支付")) {
                        // If both presenters are set, both receive the request.
                        mPresenter?.getBargainOrderDetail(bargainedData.id!!,bargainedData)
                        mPresenter2?.getBargainOrderDetail(bargainedData.id!!,bargainedData)
                    } else {
                        // Passes the join id, alias id, and product and SKU ids of the bargain,
                        // with type and cutAd both set to 1.
                        val intent = Intent(itemView.context, CutSuccessActivity::class.java)
                        intent.putExtra("bargainUserJoinId", bargainedData.id)
                        intent.putExtra("type", 1)
                        intent.putExtra("cutAd", 1)
                        intent.putExtra("productAliasId", bargainedData.aliasId)
                        intent.putExtra("bargainProductId", bargainedData.bargainProductDetail!!.bargainProductId)
                        intent.putExtra(
                            "bargainProductSkuId",
                            bargainedData.bargainProductDetail!!.bargainProductSkuId
                        )

                        itemView.context.startActivity(intent)
                    }

                }

            })

        }

    }


     // Each row's timer, by the row's hour label, so a rebound row stops its own earlier timer.
     val mDisposables = HashMap<TextView, Disposable>()

     // Each tick reads the system clock against offerEndTime, so the shown time does not depend on
     // how evenly the 10 ms ticks arrive.
     fun interval(offerEndTime: Long, tvHour: TextView, tvMin: TextView, tvSec: TextView, tvMsec: TextView)
     {
         // The row's earlier timer stops. An end time of 0 means no countdown, and the labels are
         // left unchanged.
         cancel(tvHour)
         if (offerEndTime == 0L) {
             return
         }
         // Ticks every 10 ms and is observed on the main thread so the TextViews can be set.
         mDisposables[tvHour] = Observable.interval(10, TimeUnit.MILLISECONDS)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(object : Consumer<Long> {
                    override fun accept(aLong: Long) {
                        val nowTime = System.currentTimeMillis()
                        val intervalTime = offerEndTime - nowTime
                        // Disposing stops later ticks, but this tick still goes on to set the
                        // labels below.
                        if (intervalTime <= 0) {
                            cancel(tvHour)
                        }
                        // The formatted string is split on the 时, 分, 秒 and 毫 markers into hour,
                        // minute, second and millisecond text. If a marker is missing, an index of
                        // 1 throws, and RxJava hands that exception to the error consumer below.
                        val hourStringByTime =
                                DateFormatter.getHourStringByTime(offerEndTime)
                        val h = hourStringByTime.split("时")[0]
                        val m = hourStringByTime.split("时")[1].split("分")[0]
                        val s = hourStringByTime.split("分")[1].split("秒")[0]
                        val ms = hourStringByTime.split("秒")[1].split("毫")[0]
                        tvHour.text = h
                        tvMin.text = m
                        tvSec.text = s
                        tvMsec.text = ms

                    }
                }, object:Consumer<Throwable>{
                    override fun accept(t: Throwable?) {
                        // On any error, a fresh timer is started with the same arguments and
                        // views, replacing this row's timer.
                        interval(offerEndTime, tvHour, tvMin, tvSec, tvMsec)
                    }
                })

     }


     // The entry is removed from the map even when its timer has already ended, so finished timers
     // are not kept. The log line is written only when a live timer is actually disposed.
     fun cancel(tvHour: TextView) {
         val mDisposable = mDisposables.remove(tvHour)
         if (mDisposable != null && !mDisposable.isDisposed) {
             mDisposable.dispose()
             Log.e("mDisposable", "---定时器取消---")
         }
     }
}
