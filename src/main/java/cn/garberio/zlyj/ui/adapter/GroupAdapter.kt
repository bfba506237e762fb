/*
 * Shows a list of GroupListData entries in a RecyclerView, picking a full or compact row layout
 * from each entry's priority flag. Each view holder fills its row with image, titles, prices and
 * sold count, greys the row out once the entry's end time has passed, and otherwise runs a 100 ms
 * countdown. When that countdown expires it tells the optional NotifyItems listener the row
 * position. Clicks send logged-out users to LoginActivity and send others to
 * GroupProductDetailActivity while the entry is still open.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.pojo.GroupListData
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.utils.DateFormatter

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.group_product2.view.*
import kotlinx.android.synthetic.main.group_product_low2.view.*

/**
 * Describe: 拼团
 */
class GroupAdapter(var groupList: List<GroupListData>) :
    RecyclerView.Adapter<GroupAdapter.RecyclerViewHolder>() {
    // Binding is skipped while the list is empty; otherwise the holder reads groupList itself
    // using the position.
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (groupList.size > 0) {
            holder.bind(position)
        }
    }

    // The view types here match the three values getItemViewType returns: 0 and -1 get the compact
    // layout and 1 gets the full one. Any other type would leave the lateinit view unset and throw
    // on return.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        lateinit var view: View
        when (viewType) {
            0, -1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.group_product_low2, parent, false)
            }
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.group_product2, parent, false)
            }
        }
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    // Optional listener told by a holder's countdown when an entry's end time is reached; while
    // null, expiry only hides the countdown text.
    var notifyItems: NotifyItems? = null

    fun setNotifyItemList(notifyItems: NotifyItems) {
        this.notifyItems = notifyItems
    }

    // Maps the nullable priority to a view type: true to 1, false to 0 and null to -1.
    override fun getItemViewType(position: Int): Int {
        val priority = groupList.get(position).priority
        when (priority) {
            true -> {
                return 1
            }
            false -> {
                return 0
            }
            null -> return -1
        }
    }


    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The countdown subscription currently owned by this holder; interval replaces it and
         * cancel disposes it.
         */
        var mDisposable: Disposable? = null

        /**
         * Only types 0 and 1 are filled in; a type -1 row keeps its freshly inflated views.
         */
        fun bind(position: Int) {
            with(itemView) {
                val data = groupList[position]

                val viewType = itemViewType

                when (viewType) {
                    0 -> {
                        // Assigning rather than OR-ing the flag replaces any other paint flags
                        // with strike-through alone.
                        tv_price_low.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        val productImgUrl = data.productImgUrl
                        // Only the first of several comma-separated URLs is loaded; a null URL is
                        // passed to Glide unchanged.
                        if (productImgUrl != null && productImgUrl.contains(",")) {
                            Glide.with(context).load(productImgUrl.split(",")[0]).into(iv_goods_logo_low)
                        } else {
                            Glide.with(context).load(productImgUrl).into(iv_goods_logo_low)
                        }
                        tv_goods_name_low.setText(data.groupTitle)
                        tv_goods_name2_low.setText(data.productName)


                        // Only the text before the first dash is shown, so a range like
                        // "19.9-29.9" displays as "¥19.9".
                        tv_discount_price_low.setText("¥${data.priceStr!!.split("-")[0]}")
                        tv_price_low.setText("¥${data.showPriceStr!!.split("-")[0]}")
                        tv_has_group_num.text =
                            String.format(context.getString(R.string.has_group_num), data.groupStockSoldNum)

                        // An end time equal to the current millisecond still counts as open.
                        if (data.endTime!! >= System.currentTimeMillis()) {
                            iv_goods_logo_low.clearColorFilter()
                            iv_group_low_tag.setImageResource(R.mipmap.snap_tag1)
                            tv_discount_price_low.setTextColor(context.ofColor(R.color.red_line))
                            tv_has_group_num.visibility = View.VISIBLE
                            tv_out_of_time_low.visibility = View.GONE
                            // No TextView is passed, so this countdown only hides nothing and
                            // reports expiry through notifyItems.
                            interval(position, data.endTime!!)
                        } else {
                            // A saturation of zero turns the product image greyscale to mark the
                            // entry as ended.
                            val cm = ColorMatrix()
                            cm.setSaturation(0f)
                            iv_goods_logo_low.colorFilter = ColorMatrixColorFilter(cm)
                            iv_group_low_tag.setImageResource(R.mipmap.snap_tag2)
                            tv_discount_price_low.setTextColor(context.ofColor(R.color.progress_pb_grey))
                            tv_has_group_num.visibility = View.GONE
                            tv_out_of_time_low.visibility = View.VISIBLE
                        }

                        setOnClickListener {
                            // A UID of 0 means not logged in: the login screen is opened and the
                            // hosting Activity, which context must be, is finished.
                            if(App.UID==0){
                                ToastUtil.showShort("请先进行登录操作")
                                context.startActivity(Intent(context,LoginActivity::class.java))
                                (context as Activity).finish()
                                return@setOnClickListener
                            }

                            // The end time is checked again at click time, because the row may
                            // have been bound before the entry ended.
                            val lastTime = data.endTime!! - System.currentTimeMillis()
                            if (lastTime <= 0) {
                                ToastUtil.showShort("该拼团已结束")
                            } else {
                                val intent =
                                    Intent(context, GroupProductDetailActivity::class.java)
                                intent.putExtras(Bundle().apply {
                                    putString("productAliasId", data.productAliasId)
                                    putInt("groupProductId", data.id!!)
                                    // status 0 marks a launch from a compact row; the full row's
                                    // button sends 1.
                                    putInt("status", 0)
                                })
                                (context as Activity).startActivity(intent)
                            }
                        }
                    }
                    1 -> {
                        tv_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        // Unlike the compact row, a null image URL throws here.
                        val productImgUrl = data.productImgUrl!!.split(",")
                        Glide.with(context).load(productImgUrl[0]).into(iv_goods_logo)

                        tv_goods_name.setText(data.groupTitle)
                        tv_discount_price.setText("¥${data.priceStr!!.split("-")[0]}")
                        tv_price.setText("¥${data.showPriceStr!!.split("-")[0]}")

                        val numerator = data.groupStockSoldNum     //开团件数
                        val denominator = data.groupFullStockNum    //全团件数

                        // Sold over total as a percentage: 30 of 120 gives 0.25 * 100 = 25. With a
                        // total of 0 the Double division gives Infinity, which toInt turns into
                        // Int.MAX_VALUE, or NaN and so 0 when both are 0.
                        val progress = if (numerator != null && denominator != null) {
                            (((numerator.toDouble() / denominator.toDouble()) * 100)).toInt()
                        } else 0

                        progressbar.setProgress(progress)

                        if (data.endTime!! >= System.currentTimeMillis()) {
                            iv_goods_logo.clearColorFilter()
                            iv_group_tag.setImageResource(R.mipmap.snap_tag1)
                            tv_discount_price.setTextColor(context.ofColor(R.color.red_line))

                            progressbar.setProgressColor(resources.getColor(R.color.red_tab))
                            progressbar.setBgColor(resources.getColor(R.color.progress_bg_red))

                            tv_btn_join.visibility = View.VISIBLE
                            tv_out_of_time.visibility = View.GONE
                            // The full row passes its remaining-time label, so the countdown text
                            // is shown and updated.
                            interval(position, data.endTime!!, tv_left_time)
                        } else {
                            val cm = ColorMatrix()
                            cm.setSaturation(0f)
                            iv_goods_logo.colorFilter = ColorMatrixColorFilter(cm)
                            iv_group_tag.setImageResource(R.mipmap.snap_tag2)
                            tv_discount_price.setTextColor(context.ofColor(R.color.progress_pb_grey))

                            progressbar.setProgressColor(resources.getColor(R.color.progress_pb_grey))
                            progressbar.setBgColor(resources.getColor(R.color.progress_bg_grey))
                            tv_btn_join.visibility = View.GONE
                            tv_out_of_time.visibility = View.VISIBLE

                        }
                        tv_already_join_num.text = "${data.groupStockSoldNum}件已售"



                        // In the full layout only the join button is clickable, not the whole row.
                        tv_btn_join.setOnClickListener {
                            if(App.UID==0){
                                ToastUtil.showShort("请先进行登录操作")
                                context.startActivity(Intent(context,LoginActivity::class.java))
                                (context as Activity).finish()
                                return@setOnClickListener
                            }

                            val lastTime = data.endTime!! - System.currentTimeMillis()
                            if (lastTime <= 0) {
                                ToastUtil.showShort("该拼团已结束")
                            } else {
                                val intent =
                                    Intent(context, GroupProductDetailActivity::class.java)
                                intent.putExtras(Bundle().apply {
                                    putString("productAliasId", data.productAliasId)
                                    putInt("groupProductId", data.id!!)
                                    putInt("status", 1)
                                })
                                (context as Activity).startActivity(intent)
                            }
                        }
                    }
                }


            }
        }

        /**
         * 倒计时
         */
        fun interval(position: Int, offerEndTime: Long, textView: TextView? = null) {

            // An end time of 0 stops any running timer and hides the label without starting a new
            // one.
            if (offerEndTime == 0L) {
                cancel()
                textView?.visibility = View.GONE
                return
            }

            // Holders are recycled, so the previous row's timer is disposed first; otherwise it
            // would keep writing into this row's label.
            cancel()
            // Observable.interval emits on RxJava's computation scheduler; observeOn moves each
            // tick onto the main thread before views are touched.
            mDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val lastTime = offerEndTime - System.currentTimeMillis()
                    if (lastTime <= 0) {
                        cancel()
                        textView?.visibility = View.GONE
                        // The position reported is the one captured at bind time, not the holder's
                        // current adapter position.
                        notifyItems?.notifyed(position)
                    } else {
                        // The label text is built by DateFormatter from the end time itself on
                        // each tick, not from lastTime.
                        val time = DateFormatter.getHourStringByTime2(offerEndTime)
                        textView?.text = String.format(itemView.context.getString(R.string.left_time_value), time)
                    }
                }, {
                    // On error the countdown restarts with the same arguments, and that call also
                    // disposes the failed subscription.
                    interval(position, offerEndTime, textView)
                })
        }


        /**
         * Disposing an already-disposed or absent subscription is skipped, so calling this
         * repeatedly is harmless.
         */
        fun cancel() {
            if (mDisposable != null && !mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                Log.e("mDisposable", "---定时器取消---")
            }
        }
    }

    // Implemented by the list's owner and set through setNotifyItemList; notifyed runs on the main
    // thread from a holder's countdown.
    interface NotifyItems {
        /**
         * 某一项的时间结束通知
         * @param position 位置
         */
        fun notifyed(position: Int)
    }
}
