/*
 * Shows product tags as outlined text chips. Each chip shows the tag name, and the tag's color
 * string sets both its border and its text color. When the color is null, empty or cannot be
 * parsed, the chip falls back to "#CB2D3E". The chip view must be an RTextView, because
 * setBorderColorNormal is specific to that class.
 */
package cn.garberio.zlyj.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.TagesItem

import com.ruffian.library.RTextView

class TabAdapter(var tabList: ArrayList<TagesItem>) :
    RecyclerView.Adapter<TabAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tab2, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount() = tabList.size

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {

            itemView.apply {

                val item = tabList[position]
                findViewById<RTextView>(R.id.tv_sort_goods_tab).text = item.name

                val tagColor = item.color

                // This default is kept when item.color is null or empty, since the parse inside
                // the try is skipped in that case.
                var parseColor = Color.parseColor("#CB2D3E") // default red
                // Color.parseColor throws IllegalArgumentException for strings it cannot read, for
                // example "CB2D3E" without the leading '#' or an unknown color name. The catch
                // then styles the chip with the default color instead of letting the bind fail.
                try {
                    if (!tagColor.isNullOrEmpty()) {
                        parseColor = Color.parseColor(tagColor)

                    }
                    findViewById<RTextView>(R.id.tv_sort_goods_tab).setBorderColorNormal(parseColor)
                    findViewById<RTextView>(R.id.tv_sort_goods_tab).setTextColor(parseColor)
                } catch (e: Exception) {
                    // Both the border and the text are set again here, because the calls in the
                    // try are skipped once parseColor throws.
                    parseColor = Color.parseColor("#CB2D3E")
                    findViewById<RTextView>(R.id.tv_sort_goods_tab).setBorderColorNormal(parseColor)
                    findViewById<RTextView>(R.id.tv_sort_goods_tab).setTextColor(parseColor)
                }
            }
        }
    }

}
