/*
 * Shows a list of category names and highlights the row whose index equals selectPosition. Tapping
 * a row first reports its position to the registered OnItemItemClickListener. It then passes that
 * position to setSelection, which stores it and redraws every row so the old highlight clears and
 * the new one appears. Callers can also call setSelection directly to move the highlight without a
 * tap.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CategoriesChildren

class SortFirstAdapter(var mTabTitle: List<CategoriesChildren>) : RecyclerView.Adapter<SortFirstAdapter.RecyclerViewHolder>() {

    var mOnItemItemClickListener: OnItemItemClickListener? = null
    /**
     * Starts at 0, so the first row is highlighted before any tap. An index outside the list
     * matches no row, so nothing is highlighted.
     */
    var selectPosition = 0

    interface OnItemItemClickListener {
        fun onClick(position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.setOnClickListener {
            // A listener must be registered through setOnItemClickListener before the first tap,
            // because the !! throws when none is set. The listener runs before the highlight
            // moves.
            mOnItemItemClickListener!!.onClick(position)
            setSelection(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sortfragment_left_list, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount() = mTabTitle.size

    fun setOnItemClickListener(listener: OnItemItemClickListener) {
        this.mOnItemItemClickListener = listener
    }

    /**
     * A full notifyDataSetChanged is used because two rows change at once: the row losing the
     * highlight and the row gaining it.
     */
    fun setSelection(position: Int) {
        this.selectPosition = position
        notifyDataSetChanged()
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {

            //如果现在选择的条目是当前点击的条目相同,则项目背景变色
            itemView.findViewById<TextView>(R.id.tv_sort_first_type).text =
                mTabTitle[position].name
            // INVISIBLE rather than GONE keeps the marker's space on unselected rows, so the text
            // does not shift when the selection moves.
            if (selectPosition == position) {
                itemView.findViewById<TextView>(R.id.tv_sort_first_type)
                    .setTextColor(itemView.context.ofColor(R.color.black))
                itemView.findViewById<View>(R.id.tv_sort_first_line).visibility = View.VISIBLE
                itemView.setBackgroundColor(itemView.context.ofColor(R.color.white))
            } else { //项目背景灰色，文字灰色
                itemView.findViewById<TextView>(R.id.tv_sort_first_type)
                    .setTextColor(itemView.context.ofColor(R.color.grey_text))
                itemView.findViewById<View>(R.id.tv_sort_first_line).visibility = View.INVISIBLE
                itemView.setBackgroundColor(itemView.context.ofColor(R.color.grey_100))
            }

        }
    }

}
