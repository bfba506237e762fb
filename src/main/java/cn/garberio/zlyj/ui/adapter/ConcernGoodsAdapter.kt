/*
 * Lists the user's collected goods, one card per CollectionData item. Each card shows the cover,
 * name, collector count and price. The card itself opens ProductDetailActivity, and its shop
 * button opens ShopActivity. Its delete button only reports the card position to the listener,
 * which must be registered before any delete tap.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CollectionData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.activity.ShopActivity

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_concern_goods.view.*

class ConcernGoodsAdapter(
    var goodsList: List<CollectionData>
) : RecyclerView.Adapter<ConcernGoodsAdapter.RecyclerViewHolder>() {

    var mOnItemItemClickListener: OnItemItemClickListener? = null

    interface OnItemItemClickListener {
        fun onClick(position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_concern_goods, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount() = goodsList.size

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.apply {
                val data = goodsList[position]
                // A null cover skips loading, and the image view keeps whatever it held before.
                data.cover?.let {
                    Glide.with(context).load(it).into(iv_goods_logo)
                }
                tv_goods_name.text = data.name
                // The count is joined to a fixed suffix by string concatenation, so
                // collectionNumber is shown as-is.
                tv_collection_num.text = data.collectionNumber + "人收藏"
                tv_price.text = data.showPriceStr

                btn_goto_shop.setOnClickListener {
                    val intent = Intent(context, ShopActivity::class.java)
                    // ShopActivity receives a position of 0 and a pagePosition of 4 along with the
                    // merchant id.
                    intent.putExtra("position",0)
                    intent.putExtra("merchantId",data.merchantId)
                    intent.putExtra("pagePosition",4)
                    context.startActivity(intent)
                }

                btn_delete.setOnClickListener {
                    // The position is the one captured at bind time, so it is only accurate while
                    // goodsList is unchanged since the last bind.
                    mOnItemItemClickListener!!.onClick(position)
                }

                setOnClickListener {
                    // Tapping anywhere on the card opens the product, identified by aliasId and
                    // merchantId, with position 4.
                    val intent = Intent(context, ProductDetailActivity::class.java)
                    intent.putExtra("position",4)
                    intent.putExtra("aliasId",data.aliasId)
                    intent.putExtra("merchantId",data.merchantId)
                    context.startActivity(intent)
                }
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemItemClickListener) {
        this.mOnItemItemClickListener = onItemClickListener
    }

}
