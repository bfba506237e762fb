/*
 * Fills the promotion section of a product detail page. When couponList is present, each coupon
 * gets a row with its validity range and a claim action, and taps on that action go to the
 * registered listener. When couponList is null, a single row describes the activity, chosen from
 * day and type. Binding reads couponList, day and type at that moment, so changing them needs the
 * adapter to be notified before the rows redraw.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CouponsItem
import cn.garberio.zlyj.utils.DateFormatter

/**
 * 优惠内容适配器
 */
class PromotionContentAdapter(var couponList: List<CouponsItem>?=null, var day: String?=null, var type: Int?= null) :
    RecyclerView.Adapter<PromotionContentAdapter.RecyclerViewHolder>(){

    /**
     * Must be set before the user can tap an unclaimed coupon, because the tap handler
     * dereferences this field with !! and throws if it is null.
     */
    var mOnItemItemClickListener: OnItemItemClickListener? = null

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_content,parent,false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives one description row. An empty list gives zero rows, so no description
        // appears.
        return couponList?.size ?: 1 //有优惠券就显示优惠券列表，没有就显示一条活动说明
    }


    inner class RecyclerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Captures the layout's original left text when the holder is created, so a reused holder
         * can restore it after showing "已领取".
         */
        private val defaultLeftText: CharSequence = itemView.findViewById<TextView>(R.id.tv_promotion_content_left).text
        fun bind(position: Int){
            couponList?.let { coupons ->
                val couponsItem = coupons[position]
                // The validity range, built as "start-end" from the same non-null-asserted times,
                // fills the placeholder in the promotion_content_right string.
                itemView.findViewById<TextView>(R.id.tv_promotion_content_right).text =
                    String.format(itemView.context.getString(R.string.promotion_content_right),"${DateFormatter.getShortTimeShort(couponsItem.effectiveStartTime!!)}-${DateFormatter.getShortTimeShort(couponsItem.effectiveEndTime!!)}")
                if(couponsItem.isGet!!){
                    // Marks the text as not clickable. The other branch calls setOnClickListener,
                    // which makes the view clickable again, so a reused holder gets its claim
                    // action back.
                    itemView.findViewById<TextView>(R.id.tv_promotion_content_left).isClickable = false
                    itemView.findViewById<TextView>(R.id.tv_promotion_content_left).text = "已领取"
                }else{
                    itemView.findViewById<TextView>(R.id.tv_promotion_content_left).text = defaultLeftText
                    itemView.findViewById<TextView>(R.id.tv_promotion_content_left).setOnClickListener {
                        mOnItemItemClickListener!!.onClick(position)
                    }
                }
            }?: run{
                // Branch order matters: day wins over type. For example, day "1" with type 2 gives
                // 秒杀. A null day with a null type gives 砍单. A null day with type 2 gives 拼团.
                when {
                    day != null -> {
                        itemView.findViewById<TextView>(R.id.tv_promotion_content_left).text = "秒杀"
                        itemView.findViewById<TextView>(R.id.tv_promotion_content_right).text = "限时秒杀价秒完恢复原价"
                    }
                    type == null -> {
                        itemView.findViewById<TextView>(R.id.tv_promotion_content_left).text = "砍单"
                        itemView.findViewById<TextView>(R.id.tv_promotion_content_right).text = "砍价商品低价拿，邀请好友一起砍"
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_promotion_content_left).text = "拼团"
                        itemView.findViewById<TextView>(R.id.tv_promotion_content_right).text = "满足指定拼图人数即可享受团购价"
                    }
                }
            }
        }

    }

    fun setOnItemClickListener(onItemItemClickListener: OnItemItemClickListener){
        this.mOnItemItemClickListener = onItemItemClickListener
    }

    interface OnItemItemClickListener{
        fun onClick(position: Int)
    }
}
