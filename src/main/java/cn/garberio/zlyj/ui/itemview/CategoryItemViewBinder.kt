/*
 * Shows a Category as a list row. onCreateViewHolder inflates item_category, and the holder looks
 * up its title TextView once, so each bind, including binds of recycled rows, only copies the
 * item's title into it.
 */
package cn.garberio.zlyj.ui.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

import com.drakeet.multitype.ItemViewBinder

class CategoryItemViewBinder : ItemViewBinder<Category, CategoryItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_category, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {
        holder.title.text = item.title
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per inflated row and then reused for every bind.
         */
        val title: TextView = itemView.findViewById(R.id.title)
    }
}
