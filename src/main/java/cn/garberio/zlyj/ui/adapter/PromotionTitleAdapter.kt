/*
 * Shows one row holding a nested vertical list of promotion content, building its
 * PromotionContentAdapter from whichever constructor argument is set. The bind checks the
 * arguments in a fixed order: couponList first, then day, then a null type, and finally a set
 * type. Each branch hides the title except the coupon branch, which leaves the title as inflated.
 * Only the coupon branch also forwards inner item clicks to mOnItemItemClickListener, so a
 * listener set for the other cases never fires.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CouponsItem

class PromotionTitleAdapter(var couponList: List<CouponsItem>? = null, var day: String? = null, var type: Int? = null) : RecyclerView.Adapter<PromotionTitleAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Replaced with a new adapter on every bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: PromotionContentAdapter


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_title, parent, false)
        )
    }

    var mOnItemItemClickListener: OnItemItemClickListener? = null
    interface OnItemItemClickListener {
        fun onClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemItemClickListener) {
        mOnItemItemClickListener = listener
    }

    override fun getItemCount(): Int {
        // There is exactly one outer row, so every piece of content is laid out by the nested
        // RecyclerView inside it.
        return 1
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // Branch order sets precedence: if couponList and day are both set, the coupon branch
            // runs and day is ignored.
            when {
                couponList != null -> {
                    // One span in vertical orientation, so the inner items stack like a plain
                    // list.
                    itemView.findViewById<RecyclerView>(R.id.rv_promotion_content).layoutManager = StaggeredGridLayoutManager(1, 1)
                    adapter = PromotionContentAdapter(couponList!!)
                    itemView.findViewById<RecyclerView>(R.id.rv_promotion_content).adapter = adapter
                    adapter.setOnItemClickListener(object : PromotionContentAdapter.OnItemItemClickListener {
                        override fun onClick(position: Int) {
                            // The index forwarded is the position of the coupon in the inner list,
                            // not of this outer row.
                            mOnItemItemClickListener?.onClick(position)
                        }
                    })
                }
                day != null -> {
                    itemView.findViewById<TextView>(R.id.tv_promotion_title).visibility = View.GONE
                    itemView.findViewById<RecyclerView>(R.id.rv_promotion_content).layoutManager = StaggeredGridLayoutManager(1, 1)
                    adapter = PromotionContentAdapter(null, day)
                    itemView.findViewById<RecyclerView>(R.id.rv_promotion_content).adapter = adapter
                }
                // Reached only when couponList and day are both null, so the content adapter gets
                // no data argument.
                type == null -> {
                    itemView.findViewById<TextView>(R.id.tv_promotion_title).visibility = View.GONE
                    itemView.findViewById<RecyclerView>(R.id.rv_promotion_content).layoutManager = StaggeredGridLayoutManager(1, 1)
                    adapter = PromotionContentAdapter(null, null)
                    itemView.findViewById<RecyclerView>(R.id.rv_promotion_content).adapter = adapter
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tv_promotion_title).visibility = View.GONE
                    itemView.findViewById<RecyclerView>(R.id.rv_promotion_content).layoutManager = StaggeredGridLayoutManager(1, 1)
                    adapter = PromotionContentAdapter(null, null, type)
                    itemView.findViewById<RecyclerView>(R.id.rv_promotion_content).adapter = adapter
                }
            }

        }

    }
}
