/*
 * Lists refund reasons as rows where at most one checkbox is checked at a time. A tap stores the
 * row's index in selectPosition and rebinds every row, so each checkbox is redrawn from that
 * index. It then passes the whole list and the tapped index to the callback, if one is set.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.RefundReasonVo

class ReasonAdapter(var reasonList: ArrayList<RefundReasonVo>) : RecyclerView.Adapter<ReasonAdapter.RecyclerViewHolder>() {
    var callBackListener: CallBackListener? = null
    /**
     * -1 matches no row, so nothing is checked until the first tap.
     */
    var selectPosition = -1

    override fun onBindViewHolder(holder: ReasonAdapter.RecyclerViewHolder, position: Int) {
        holder.bind(position)
        // Set again on every bind, so the click uses the position from the latest bind of this
        // view.
        holder.itemView.setOnClickListener {
            setPosition(position)
            if (callBackListener != null) {
                callBackListener!!.callBack(reasonList, position)
            }
        }
        // Written on each bind because a recycled view would otherwise keep the check state of the
        // row it last showed.
        holder.itemView.findViewById<CheckBox>(R.id.cb_reason1).isChecked = selectPosition == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonAdapter.RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_reason, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return reasonList.size
    }

    fun setPosition(position: Int) {
        selectPosition = position
        // A full rebind clears the old check, so tapping row 2 after row 0 unchecks row 0.
        notifyDataSetChanged()
    }

    interface CallBackListener {
        fun callBack(list: ArrayList<RefundReasonVo>, position: Int)
    }

    fun setCallBackClickListener(callBackListener: CallBackListener) {
        this.callBackListener = callBackListener
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = reasonList[position]
            itemView.findViewById<TextView>(R.id.reason1).text = item.des
        }
    }
}
