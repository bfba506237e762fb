/*
 * Shows a list of open groups: each row has the starter's avatar and nickname, how many people the
 * group still needs, a live countdown to its end time and a join button. Each view holder owns a
 * single RxJava interval subscription. bind starts it from the item's end time, detaching the row
 * from the window disposes it, and re-attaching restarts it from the stored deadline. Join clicks
 * go to onItemClickListener with the id of the group's first record. getItemCount can limit the
 * list to two rows.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GroupUserJoinListItem
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.widget.ShadowLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class GroupListAdapter(
    var context: Context, var groupList: List<GroupUserJoinListItem>,
    private var isShowAll:Boolean=true
) :
    RecyclerView.Adapter<GroupListAdapter.RecyclerViewHolder>() {
    var onItemClickListener:OnItemClickListener?=null

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mDisposable: Disposable? = null
        /**
         * Last deadline passed to interval, kept so the attach listener can restart the same
         * countdown after the row scrolls back into view.
         */
        private var mCountdownTime = 0L
        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    interval(mCountdownTime)
                }
                override fun onViewDetachedFromWindow(v: View) {
                    cancel()
                }
            })
        }
        fun bind(position: Int) {
            itemView.apply {
                val item = groupList[position]
                GlideUtils.loadImage(this@GroupListAdapter.context, item.avatar, findViewById<ImageView>(R.id.iv_user_head))
                findViewById<TextView>(R.id.tv_nick_name).text = item.nickname
                // Members still needed is the required count minus the records so far; for
                // example, 5 required and 3 records shows 2.
                findViewById<TextView>(R.id.tv_short_a_group).text = String.format("还差%d人成团", item.requiredNumber!! - item.groupRecordList!!.size)
                val endTime:Long=item.endTime!!
                // Cleared so a recycled holder does not show the previous row's time until the
                // first tick.
                findViewById<TextView>(R.id.tv_time_left).text = ""
                //创建计时器
                interval(endTime)
                findViewById<ShadowLayout>(R.id.sl_join_group).setOnClickListener {
                    onItemClickListener!!.onItemClick(item.groupRecordList!![0].groupUserJoinId!!)
                }
            }
        }
        /**
         * Disposes any running subscription first, since a recycled holder would otherwise run two
         * timers writing to the same TextView.
         */
        private fun interval(countdownTime: Long) {
            // 复用的ViewHolder先停止上一个计时器
            cancel()
            mCountdownTime = countdownTime
            // A deadline of 0, the initial value of mCountdownTime, starts no timer.
            if (countdownTime == 0L){
                cancel()  //停止计时器
                return
            }
            mDisposable = Observable
                .interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {countDown ->
                    itemView.apply {
                        // The deadline is compared with System.currentTimeMillis, so it is an
                        // absolute time in epoch milliseconds; once it has passed the timer stops
                        // and the last text stays on screen.
                        if (countdownTime - (System.currentTimeMillis()) > 0){
                            // Keeps the formatted text up to the first 秒, adds 秒 back and drops
                            // anything after it; this runs every 100 ms on the main thread.
                            findViewById<TextView>(R.id.tv_time_left).text = String.format("剩余：%s", DateFormatter.getHourTime(countdownTime - (System.currentTimeMillis())).split("秒")[0] + "秒")
                        }else{
                            cancel()
                        }

                    }
                }, {
                    cancel()  //停止计时器
                })
        }
        fun cancel(){
            if (mDisposable != null) {
                if (!mDisposable!!.isDisposed) {
                    mDisposable!!.dispose()
                    Log.e("mDisposable", "---定时器取消---")
                }
            }
        }
        private fun getTime(temp: String): String {
            return if (temp.isEmpty()) {
                "00"
            } else {
                var t = temp
                if (t.length == 1)
                    t = "0$temp"
                 t
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_join_group, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (groupList.size > 0)
            holder.bind(position)
    }

    override fun getItemCount(): Int {
        // With isShowAll false, at most two rows are shown; for example, five groups give 2 and
        // one group gives 1.
        return if (isShowAll){
            groupList.size
        }else{
            if (groupList.size < 2) groupList.size else 2
        }
    }
    interface OnItemClickListener{
        fun onItemClick(groupUserJoinId:Int)
    }
}
