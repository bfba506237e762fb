/*
 * Lists the open groups of a group-buy activity that still lack members, with one row per group.
 * Each row shows an avatar, a nickname, the number of people still needed, a live countdown to
 * endTime and a join button. bind fills a row and calls interval, which gives the holder one Rx
 * subscription that redraws the countdown every 10 ms on the main thread. A new subscription
 * replaces the old one. It is disposed when the row leaves the window and rebuilt by rebinding
 * when the row comes back.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GroupLinkData
import cn.garberio.zlyj.pojo.GroupUserJoinItem
import cn.garberio.zlyj.ui.presenter.GroupProductDetailPresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.item_group_less.view.*

/*
 * describe:拼团活动详情 还差几个列表
 */
class GroupLessAdapter(var groupLinkData:GroupLinkData, var groupUserJoinList: List<GroupUserJoinItem>, var mPresenter: GroupProductDetailPresenter, var groupId: Int) : RecyclerView.Adapter<GroupLessAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null until a countdown is first started for this holder.
         */
        var mDisposable:Disposable? = null
        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Restarts the countdown only when one was stopped by a detach and the holder
                    // still maps to a row; a null mDisposable fails the check, so no rebind
                    // happens.
                    if (mDisposable?.isDisposed == true && adapterPosition != RecyclerView.NO_POSITION) bind(adapterPosition)
                }
                override fun onViewDetachedFromWindow(v: View) {
                    mDisposable?.dispose()
                }
            })
        }
        fun bind(position: Int) {
            // Stays "0人" when the list is empty or either count is null; with requiredNumber 5 and
            // memberNumber 3 it becomes "2人".
            var needNumber = "0人"
             if(groupUserJoinList.size>0){
                val item = groupUserJoinList[position]
                Glide.with(itemView.context).load(item.avatar).into(itemView.iv_user_head)
                itemView.tv_user_name.text = item.nickname

                if (item.requiredNumber != null && item.memberNumber != null) {
                    needNumber = "${item.requiredNumber!!.minus(item.memberNumber!!)}人"
                 }
                // endTime must be non-null here because it is unwrapped with !!.
                interval(item.endTime!!,itemView.tv_group_left_time)
                //判断拼团活动是否结束
                 if (item.endTime!! - System.currentTimeMillis() >= 0) {
                     // The button is shown only if endTime had not passed at bind time. The
                     // ticking countdown changes only the text, so a group that expires on screen
                     // keeps its button until the row is bound again.
                     itemView.tv_btn_join_group.visibility = View.VISIBLE
                     itemView.tv_btn_join_group.setOnClickListener(object : View.OnClickListener {
                         override fun onClick(p0: View?) {
                             itemView.tv_btn_join_group.visibility = View.VISIBLE
                             ShowDialogIntegration.showNormalGroupDialog(itemView.context, needNumber, item.endTime,groupLinkData,mPresenter,groupId,item)

                         }

                     })
                 }else{
                     itemView.tv_btn_join_group.visibility = View.INVISIBLE
                 }

            }
            itemView.tv_group_left_num.text = needNumber
        }

        fun interval(offerEndTime: Long, textView: TextView){
            // stop the countdown left over from a previous bind of this holder
            mDisposable?.dispose()
            if(offerEndTime==0L)return
             // Each tick works out the time left again from offerEndTime and the current clock, so
             // the text stays correct even when ticks arrive late.
             mDisposable = Observable.interval(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        var hourString = DateFormatter.getHourStringByTime3(offerEndTime)
                        if ((offerEndTime - System.currentTimeMillis()) >= 0){
                            textView.text = "剩余${hourString}"
                        }else{
                            textView.text = "已过期"
                        }

                }, {
                    // After an error the countdown starts again through interval, which first
                    // disposes the failed subscription.
                    interval(offerEndTime,textView)
                })
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if(groupUserJoinList.size>0){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {

        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_less, parent, false))
    }


    override fun getItemCount(): Int {
        return groupUserJoinList.size
    }
}
