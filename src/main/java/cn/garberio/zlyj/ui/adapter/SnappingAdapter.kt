/*
 * Binds a mutable list of flash-sale items to item_snapping rows in a RecyclerView, one holder per
 * visible row. onCreateViewHolder inflates the row layout, and onBindViewHolder passes the
 * position to the holder's bind. bind reads snapList at that position, fills in the image, titles
 * and prices, and computes a sold percentage. It then restyles the row and sets its click action
 * based on the item's status. Because holders are reused for other positions, each status branch
 * sets the tag, colours, button, countdown area and click listener again.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.SnapListData
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_snapping.view.*

class SnappingAdapter(var snapList: MutableList<SnapListData>) : RecyclerView.Adapter<SnappingAdapter.RecyclerViewHolder>() {

    // Optional callback stored by setNotifyItemList; null until a caller sets it.
    var notifyItems: NotifyItems? = null

    fun setNotifyItemList(notifyItems: NotifyItems) {
        this.notifyItems = notifyItems
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    // attachToRoot is false because RecyclerView adds the returned row to the parent itself; the
    // parent is still passed so the row's layout params come from it.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_snapping, parent, false)
        return RecyclerViewHolder(view)
    }

    // The row count follows snapList directly, so changes to the list appear only after the
    // adapter is notified.
    override fun getItemCount(): Int {
        return snapList.size
    }

    interface NotifyItems {
        fun notifyed()
    }

    // Pads a time component to two digits
    private fun getTime(temp: String): String {
        // For example, "7" becomes "07" and "" becomes "00"; strings of two or more characters
        // come back unchanged.
        var temp = temp
        if (temp.isEmpty()) {
            temp = "00"
        } else if (temp.length == 1) {
            temp = "0$temp"
        }
        return temp
    }

    // Declared inner so bind can read the adapter's snapList.
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            with(itemView) {
                val data = snapList[position]
                val mContext = itemView.context
                Glide.with(mContext).load(data.productImgUrl)
                        .into((itemView.iv_goods_logo as ImageView))
                tv_snap_name.setText(data!!.flashSaleTitle)
                tv_goods_name.setText(data.productName)
                // Only the part before the first "-" is shown, so a range such as "99-199"
                // displays as "￥99", and a value with no dash is shown whole.
                txt_price.setText("￥" + data.priceStr!!.split("-").toTypedArray()[0])
                txt_price_show.setText("￥" + data.showPriceStr!!.split("-").toTypedArray()[0])
                // This sets the paint flags to strike-through only, so the original price is
                // crossed out.
                txt_price_show.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)

                // The percentage stays 0 unless both sold and full stock counts are present.
                var percent = 0
                if (data.flashSaleStockSoldNum != null && data.flashSaleFullStockNum != null) {
                    // Converting to Double first keeps the division from being integer division,
                    // and toInt truncates: 30 sold of 120 gives 25, and 1 sold of 3 gives 33.
                    percent = (data.flashSaleStockSoldNum!!.toDouble() / data.flashSaleFullStockNum!! * 100).toInt()
                }
                progressbar.setProgress(percent)
                tv_progress.setText("$percent%")
                val string: String = mContext.getString(R.string.already_rob_value)
                // The sold count is inserted into the already_rob_value format string; status 2
                // later replaces this text with the full stock count.
                tv_already_rob_num.text = String.format(string, data.flashSaleStockSoldNum)

                if (data.status != null) {
                    // Status 0 is the running sale: red styling, the 马上抢 button, and a click that
                    // opens the detail screen.
                    if (data.status == 0) {
                        iv_snap_tag.setImageResource(R.mipmap.snap_tag1)
                        txt_price.setTextColor(txt_price.context!!.ofColor(R.color.red_line))
                        progressbar.setProgressColor(resources.getColor(R.color.red_tab))
                        progressbar!!.setBgColor(resources.getColor(R.color.progress_bg_red))
                        tv_btn_rob.visibility = View.VISIBLE
                        tv_btn_rob.text = "马上抢"
                        tv_btn_rob.setBackground(resources.getDrawable(R.drawable.shp_snap_buy))
                        // The countdown area appears only when countdownTime is present, with
                        // colours that match the status.
                        if (data.countdownTime != null) {
                            rl_times.setVisibility(View.VISIBLE)
                            rl_times.setBackground(resources.getDrawable(R.drawable.red_snap_unsoild_18dp_rectangle))
                            tv_times.setTextColor(resources.getColor(R.color.red_line))
                            interval(data.countdownTime!!)
                        } else {
                            ll_times!!.visibility = View.GONE
                        }
                        tv_out_of_time.visibility = View.GONE
                        // Every branch sets its own listener, so a reused row never keeps the
                        // click action of an item it showed earlier.
                        itemView.setOnClickListener(View.OnClickListener {
                            val intent = Intent(itemView.context, SnapProductDetailActivity::class.java)
                            intent.putExtra("productAliasId", data.productAliasId)
                            intent.putExtra("flashSaleProductId", data.id)
                            // The status goes to the detail screen as "snapUpStatus" along with
                            // the product alias and the flash-sale id.
                            intent.putExtra("snapUpStatus", data.status!!)
                            itemView.context.startActivity(intent)
                        })
                    } else if (data.status == 1) {
                        // Status 1 always shows 100%, overriding the percentage computed above,
                        // with grey progress and the 已抢完 button.
                        percent = 100
                        progressbar.setProgress(percent)
                        tv_progress.setText("$percent%")
                        iv_snap_tag.setImageResource(R.mipmap.snap_tag1)
                        txt_price.setTextColor(txt_price.context!!.ofColor(R.color.red_line))
                        progressbar.setProgressColor(resources.getColor(R.color.grey_500))
                        progressbar.setBgColor(resources.getColor(R.color.progress_bg_grey))
                        tv_btn_rob.visibility = View.VISIBLE
                        tv_btn_rob.text = "已抢完"
                        tv_btn_rob.setBackground(resources.getDrawable(R.drawable.shp_snap_buy_grey))
                        if (data.countdownTime != null) {
                            rl_times.setVisibility(View.VISIBLE)
                            rl_times.setBackground(resources.getDrawable(R.drawable.red_snap_unsoild_18dp_rectangle))
                            tv_times.setTextColor(resources.getColor(R.color.red_line))
                            interval(data.countdownTime!!)
                        } else {
                            ll_times!!.visibility = View.GONE
                        }
                        tv_out_of_time.visibility = View.GONE
                        // A sold-out item only shows a toast and does not open the detail screen.
                        itemView.setOnClickListener(View.OnClickListener {
                            ToastUtil.showShort("该商品已抢完")
                        })
                    } else if (data.status == 2) {
                        // Status 2 also shows 100%, uses green styling and the 即将开抢 button, and
                        // still opens the detail screen.
                        percent = 100
                        progressbar.setProgress(percent)
                        tv_progress.setText("$percent%")
                        // For this status the counter shows the full stock count instead of the
                        // sold count.
                        tv_already_rob_num.setText("库存" + data.flashSaleFullStockNum + "件")
                        iv_snap_tag.setImageResource(R.mipmap.snap_tag3)
                        txt_price.setTextColor(txt_price.context!!.ofColor(R.color.red_line))
                        progressbar.setProgressColor(resources.getColor(R.color.green_line))
                        progressbar.setBgColor(resources.getColor(R.color.progress_bg_grey))
                        tv_btn_rob.visibility = View.VISIBLE
                        tv_btn_rob.text = "即将开抢"
                        tv_btn_rob.setBackground(resources.getDrawable(R.drawable.shp_snap_buy_green))
                        if (data.countdownTime != null) {
                            rl_times.setVisibility(View.VISIBLE)
                            rl_times.setBackground(resources.getDrawable(R.drawable.green_snap_unsoild_18dp_rectangle))
                            tv_times.setTextColor(resources.getColor(R.color.green_line))
                            interval(data.countdownTime!!)
                        } else {
                            ll_times.visibility = View.GONE
                        }
                        tv_out_of_time.visibility = View.GONE
                        itemView.setOnClickListener(View.OnClickListener {
                            val intent = Intent(itemView.context, SnapProductDetailActivity::class.java)
                            intent.putExtra("productAliasId", data.productAliasId)
                            intent.putExtra("flashSaleProductId", data.id)
                            intent.putExtra("snapUpStatus", data.status!!)
                            itemView.context.startActivity(intent)
                        })
                    } else {
                        // Any other non-null status gets the expired style: grey price and
                        // progress, no button, no countdown, the out-of-time label, and a toast on
                        // click.
                        iv_snap_tag.setImageResource(R.mipmap.snap_tag2)
                        txt_price.setTextColor(txt_price.context!!.ofColor(R.color.progress_pb_grey))
                        progressbar.setProgressColor(resources.getColor(R.color.progress_pb_grey))
                        progressbar.setBgColor(resources.getColor(R.color.progress_bg_grey))
                        tv_btn_rob.visibility = View.GONE
                        tv_out_of_time.visibility = View.VISIBLE
                        rl_times.visibility = View.GONE
                        itemView.setOnClickListener(View.OnClickListener { ToastUtil.showShort("该商品已过期") })
                    }
                } else {
                    // A null status clears the tag image and hides the button, out-of-time label
                    // and countdown, so nothing from an earlier item stays visible.
                    iv_snap_tag.setImageDrawable(null)
                    txt_price.setTextColor(txt_price.context!!.ofColor(R.color.progress_pb_grey))
                    progressbar.setProgressColor(resources.getColor(R.color.progress_pb_grey))
                    progressbar.setBgColor(resources.getColor(R.color.progress_bg_grey))
                    tv_btn_rob.visibility = View.GONE
                    tv_out_of_time.visibility = View.GONE
                    rl_times.visibility = View.GONE
                    // The null listener removes any click action left on this reused row.
                    itemView.setOnClickListener(null)
                }
            }
        }

        private fun interval(countdownTime: Long) {
            val nowTime = System.currentTimeMillis()
        }

        fun cancel() {
        }
    }
}
