/*
 * Lists coupons for the user to pick one, plus a last row for using none. The ad flag picks the
 * source list: 0 means shopCoupons, while getItemCount treats any other value as platCoupons. Each
 * bind fills the row text from that list and ticks the checkbox when the row equals
 * selectPosition. A click goes through setSelection, which redraws every row, and then reports the
 * position to the listener.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.MerchantCouponItem
import cn.garberio.zlyj.pojo.PlatCouponItem

import kotlinx.android.synthetic.main.item_enable_coupon.view.*

class EnableCouponAdapter(var shopCoupons:List<MerchantCouponItem>?= null,var platCoupons:List<PlatCouponItem>?= null,var ad:Int) : RecyclerView.Adapter<EnableCouponAdapter.RecyclerViewHolder>() {

    // Index of the ticked row. It starts at 0, so the first row is ticked before any click, and it
    // may equal the list size for the no-coupon row.
    var selectPosition :Int = 0
     // Must be set before any row is clicked, because a click while it is null throws
     // NullPointerException.
     var mOnItemItemClickListener: OnItemItemClickListener? = null

    interface OnItemItemClickListener {
        fun onClick(position :Int)
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        fun bind(position: Int) {

            itemView.apply {
                // The position equal to the list size is the trailing no-coupon row; with 3
                // coupons that is position 3.
                if (ad == 0 && shopCoupons!!.size >= 0){
                    if (position == shopCoupons!!.size) {
                        tv_coupon_context.text = "不使用优惠券"
                    }else {
                        val coupon = shopCoupons!![position]
                        tv_coupon_context.text =
                            String.format(context.getString(R.string.enable_coupon_context), coupon.reduceMoney,coupon.title,coupon.reduceMoney)
                    }

                }
                // When ad is neither 0 nor 1, neither branch runs and the text stays as the layout
                // had it.
                if (ad == 1 && platCoupons!!.size >= 0){
                    if (position == platCoupons!!.size) {
                        tv_coupon_context.text = "不使用优惠券"
                    }else {
                        val coupon = platCoupons!![position]
                        tv_coupon_context.text =
                            String.format(context.getString(R.string.enable_coupon_context), coupon.reduceMoney,coupon.title,coupon.reduceMoney)
                    }
                }
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The selection is stored before the listener runs, so the listener already sees
                // this row in selectPosition.
                setSelection(position)
                if (mOnItemItemClickListener != null) {
                    mOnItemItemClickListener!!.onClick(position)
                } else {
                    throw NullPointerException()
                }

            }
        })
        holder.itemView.let {
            val mCheckBox = it.cb_enable_coupon
            // This runs on every bind, so after the full refresh only the row at selectPosition
            // stays checked.
            if (selectPosition == position) {
                mCheckBox.isChecked = true
            } else {
                mCheckBox.isChecked = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder  {
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_enable_coupon,parent,false))
    }

    // One extra row at the end for the "no coupon" option
    override fun getItemCount(): Int {
        // The list for the chosen ad must be non-null; for example, 2 platform coupons give 3
        // rows.
        return if (ad == 0){
            shopCoupons!!.size+1
        }else{
            platCoupons!!.size+1
        }
    }

    fun setSelection(position: Int) {
        selectPosition = position
        // Every row is rebound so that the previously ticked row is unchecked as well.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener : OnItemItemClickListener) {
        this.mOnItemItemClickListener = listener
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position
    }
}
