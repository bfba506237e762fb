/*
 * Displays orders as clickable rows showing the order id, the formatted creation time and the
 * merchant name. Each row embeds a single-column nested list of the order's items, built with
 * ChatOrderSubAdapter in its chooseList mode. Row taps are reported by position to the listener
 * given to setOnItemClickListener, which must be set before any row can be tapped.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.utils.DateFormatter

class ChoseOrderAdapter (var allOrderHistoryList: ArrayList<OrderListData>) :
    RecyclerView.Adapter<ChoseOrderAdapter.RecyclerViewHolder>() {

    var mOnItemItemClickListener: OnItemItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemItemClickListener) {
        this.mOnItemItemClickListener = listener
    }

    interface OnItemItemClickListener{
        fun onClick(position: Int)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)

        // The handler captures the position passed to this call, so it reports the row's position
        // as of its last bind.
        holder.itemView.setOnClickListener {
            mOnItemItemClickListener!!.onClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chose_order, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return allOrderHistoryList.size
    }

    inner class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {
            val item = allOrderHistoryList[position]
            itemView.findViewById<TextView>(R.id.txt_order_num).text = item.orderId
            itemView.findViewById<TextView>(R.id.txt_time).text =
                DateFormatter.getLongTime(item.createAt!!)
            itemView.findViewById<TextView>(R.id.txt_order_shop).text = item.merchantName

            // A one-span vertical staggered grid lays the items out as a plain vertical list.
            // Every bind creates a new manager and adapter, replacing those left on the recycled
            // view.
            itemView.findViewById<RecyclerView>(R.id.rv_unDeliver).layoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            // Passing null for dataList and a copy of orderItems selects ChatOrderSubAdapter's
            // chooseList branch. orderItems must be non-null.
            val orderSubAdapter = ChatOrderSubAdapter(null, ArrayList(item.orderItems!!))
            itemView.findViewById<RecyclerView>(R.id.rv_unDeliver).adapter = orderSubAdapter

            // Hand touches on the nested list to the row so the row click still fires
            itemView.findViewById<RecyclerView>(R.id.rv_unDeliver)
                .setOnTouchListener { _, event -> itemView.onTouchEvent(event) }
        }
    }
}
