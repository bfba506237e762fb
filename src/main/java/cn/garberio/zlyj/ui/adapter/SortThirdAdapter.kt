/*
 * Shows a list of third-level categories, each with an image loaded through Glide and its name.
 * Tapping an item opens SearchResultsActivity for that category's id. The adapter reads thirdList
 * directly, so replacing or changing it needs a notify call to show up.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CategoriesGrandChildren
import cn.garberio.zlyj.ui.activity.SearchResultsActivity

import com.bumptech.glide.Glide

class SortThirdAdapter(var thirdList: List<CategoriesGrandChildren>) :
    RecyclerView.Adapter<SortThirdAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_second_third, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount() = thirdList.size


    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.apply {
                val thirdChild = thirdList[position]
                // Glide ties the request to the context's lifecycle. Loading into the recycled
                // ImageView replaces any earlier request on that view, so a recycled row does not
                // end up showing the previous item's image.
                Glide.with(context)
                    .load(thirdChild.imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_second_sort))
                findViewById<TextView>(R.id.tv_second_sort).text = thirdChild.name

                // The listener is set again on every bind, and it captures this position's
                // thirdChild. A recycled row therefore opens the category it currently shows.
                setOnClickListener {

                    context.startActivity(
                        Intent(
                            context,
                            SearchResultsActivity::class.java
                        ).apply {
                            putExtra("categoryId", thirdChild.id)
                            // Every item passes the same Int value 1 under this key, alongside the
                            // category id.
                            putExtra("entranceAd", 1)
                        })
                }
            }
        }
    }

}
