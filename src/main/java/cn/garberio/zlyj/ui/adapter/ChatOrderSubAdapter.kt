/*
 * Lists order products from one of two sources. When chooseList is null it shows dataList's
 * MsgOrderItem entries, and otherwise it shows chooseList's OrderItemsItem entries. getItemCount
 * and bind apply the same null test, so the row count and the row content come from the same list.
 * Each row loads a cover image through Glide and shows a name and a price prefixed with ¥.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.MsgOrderItem
import cn.garberio.zlyj.pojo.OrderItemsItem

import com.bumptech.glide.Glide

/**
 * If both lists are given, chooseList wins. dataList must be non-null whenever chooseList is null,
 * because it is then dereferenced with !!.
 */
class ChatOrderSubAdapter(
    var dataList: ArrayList<MsgOrderItem>? = null,
    var chooseList: ArrayList<OrderItemsItem>? = null
) :
    RecyclerView.Adapter<ChatOrderSubAdapter.ChatOrderSubViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatOrderSubViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_order_sub, parent, false)
        return ChatOrderSubViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (chooseList == null) {
            dataList!!.size
        } else {
            chooseList!!.size
        }
    }

    override fun onBindViewHolder(holder: ChatOrderSubViewHolder, position: Int) {
        holder.bind(position)
    }


    inner class ChatOrderSubViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds by position rather than by item, so each field read indexes the selected list
         * again. The position stays below that list's size because getItemCount counts the same
         * list.
         */
        fun bind(position: Int) {
            if (chooseList == null) {
                Glide.with(itemView.context).load(dataList!![position].cover)
                    .into(itemView.findViewById<ImageView>(R.id.img_cover))
                itemView.findViewById<TextView>(R.id.txt_name).text = dataList!![position].name
                itemView.findViewById<TextView>(R.id.txt_price).text = "¥ ${dataList!![position].price}"
            } else {
                Glide.with(itemView.context).load(chooseList!![position].productCover)
                    .into(itemView.findViewById<ImageView>(R.id.img_cover))
                itemView.findViewById<TextView>(R.id.txt_name).text = chooseList!![position].productName
                // Chosen items show perPayPrice, while dataList rows show price.
                itemView.findViewById<TextView>(R.id.txt_price).text = "¥ ${chooseList!![position].perPayPrice}"
            }
        }
    }
}
