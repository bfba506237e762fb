/*
 * Shows a product list in a RecyclerView where each entry without a cover image becomes a header
 * row and every other entry becomes a product card. getItemViewType picks the row type from the
 * cover field, and onCreateViewHolder inflates the matching layout. onBindViewHolder then hands
 * header rows to the HeaderView callback and product rows to RecyclerViewHolder.bind. The host
 * calls setSpanCount with the grid's layout manager so that header rows take two spans while
 * products take one.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity

import com.bumptech.glide.Glide

import timber.log.Timber

class HomeTotalSortGoodsAdapter(
        var productList: List<VirtualProductData>,
        headerView: HeaderView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val typeZero = 0
    private val typeOne = 1
    private var mHeaderView = headerView

    /**
     * Lets the host fill the header, since the adapter only inflates the header layout and never
     * sets its content itself.
     */
    interface HeaderView {
        fun covertView(headView: View)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == typeZero) {
            (viewHolder as HeaderViewHolder).bindView()
        }
        if (viewHolder.itemViewType == typeOne) {
            (viewHolder as RecyclerViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeZero) {
            val itemHeader = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_rv_header, viewGroup, false)
            return HeaderViewHolder(itemHeader)
        }
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.home_sort_content, viewGroup, false)
        return RecyclerViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes from the data itself: an entry whose cover is null or empty counts as
        // a header, so the position must lie within productList.
        if (productList[position].cover.isNullOrEmpty()) {
            return typeZero
        } else {
            return typeOne
        }
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    fun setSpanCount(gridLayoutManager: GridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // Headers return 2 and products 1, so a header fills a whole row only when the
                // grid has two columns.
                return if (getItemViewType(i) == typeZero) 2 else 1
            }
        })
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val itemView = itemView
            val data = productList[position]
            Glide.with(itemView.context).load(data.cover).into(itemView.findViewById<ImageView>(R.id.iv_sort_content))
            itemView.findViewById<TextView>(R.id.tv_sort_goods_name).text = data.name
            val price = data.priceStr
            // A null or empty price clears the price view.
            if (price!=null&&price.isNotEmpty()) {
                // For a range such as "9.9-19.9" only the text before the first dash, "9.9", is
                // shown.
                if (price.contains("-")) {
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = price.split("-")[0]
                } else {
                    itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = price
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_sort_goods_price).text = ""
            }
            itemView.findViewById<TextView>(R.id.tv_sort_goods_count).text = String.format(itemView.context.getString(R.string.payment_num), data.soldNumber)
            Timber.d("rv_tab layoutManager1")
            // The tag list is laid out as one horizontal row, and a new layout manager is set on
            // every bind.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
            Timber.d("rv_tab layoutManager2")
            // INVISIBLE rather than GONE keeps the tag list's space when there are no tags.
            if (data.tages.isNullOrEmpty()){
                itemView.findViewById<RecyclerView>(R.id.rv_tab).visibility =View.INVISIBLE
            }else{
                itemView.findViewById<RecyclerView>(R.id.rv_tab).visibility =View.VISIBLE
            }
            // An adapter is attached even when tags are null, built from an empty list, so a
            // recycled card never shows the tags of an earlier row.
            itemView.findViewById<RecyclerView>(R.id.rv_tab).adapter = TabAdapter(data.tages.orEmpty().toCollection(ArrayList()))
            this.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(itemView.context, ProductDetailActivity::class.java)
                    // The detail screen receives the product's alias and merchant id as the extras
                    // "aliasId" and "merchantId".
                    intent.putExtra("aliasId", data.alias)
                    intent.putExtra("merchantId", data.merchantId)
                    itemView.context.startActivity(intent)
                }
            })
        }

    }

    inner class HeaderViewHolder(itemHeader: View) : RecyclerView.ViewHolder(itemHeader) {
        fun bindView() {
            // The callback gets the recycled header view on every bind, so it has to set all of
            // the header's content each time.
            mHeaderView.covertView(itemView)
        }
    }
}
