/*
 * Lists the entries stored under the map key pos in secondList, one row per entry inflated from
 * item_second_sort. Binding looks up the entry at each position. Changing which group is shown
 * means changing pos and then notifying the adapter.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CategoriesGrandChildren

class SortSecondAdapter(var secondList: HashMap<Int, List<CategoriesGrandChildren>>,
                        var pos: Int) :
    RecyclerView.Adapter<SortSecondAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_second_sort, parent, false)
        return RecyclerViewHolder(view)
    }

    /**
     * pos is a map key, not a list index. secondList must contain that key whenever the list is
     * measured or bound, because the !! throws on a missing key.
     */
    override fun getItemCount() = secondList[pos]!!.size


    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.apply {
                val secondChild = secondList[pos]!![position]
                // TODO: recyclerview绑定二级分类布局
            }
        }
    }

}
