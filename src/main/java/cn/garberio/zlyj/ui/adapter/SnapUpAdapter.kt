/*
 * Lists flash-sale products with an image, a discount price and a struck-through original price,
 * and opens the product's detail screen on tap. Binding reads snapList by row index. The tap
 * builds an Intent for SnapProductDetailActivity that carries the product alias id and the
 * flash-sale entry id.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.SnapListData
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity
import cn.garberio.zlyj.utils.GlideUtils

class SnapUpAdapter(var snapList: List<SnapListData>) :
    RecyclerView.Adapter<SnapUpAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_snap_up, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return snapList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val itemView = itemView
            val data: SnapListData = snapList.get(position)
            GlideUtils.loadImage(
                itemView.context,
                data.productImgUrl,
                itemView.findViewById<ImageView>(R.id.iv_join_gourp)
            )
            // Prices are shown as the "￥" sign followed by the raw field value, with no
            // formatting.
            itemView.findViewById<TextView>(R.id.tv_discount_price).text = "￥" + data.discountMinPrice
            // Assigning paintFlags replaces all paint flags with strike-through alone, so the
            // original price is drawn crossed out.
            itemView.findViewById<TextView>(R.id.tv_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            itemView.findViewById<TextView>(R.id.tv_price).text = "￥" + data.originalPrice

            this.itemView.setOnClickListener {
                val intent = Intent(itemView.context, SnapProductDetailActivity::class.java)
                intent.putExtra("productAliasId", data.productAliasId)
                // The sale entry's own id is sent as flashSaleProductId, separate from the
                // product's alias id.
                intent.putExtra("flashSaleProductId", data.id)
                itemView.context.startActivity(intent)
            }
        }
    }
}
