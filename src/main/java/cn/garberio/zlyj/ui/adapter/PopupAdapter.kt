/*
 * Shows the titles of a VirtualSortData list as tappable rows in a popup. A caller registers a
 * MyOnclickListener through setOnItemClickListener. Tapping a row passes that listener the row
 * view, the shown title and the position.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.VirtualSortData

class PopupAdapter(private val mContext: Context, private val list: List<VirtualSortData>?) : RecyclerView.Adapter<PopupAdapter.MyViewHolder>() {


    /**
     * This listener is optional; when none is set, taps on rows do nothing.
     */
    private var myItemClickListener: MyOnclickListener? = null

    fun setOnItemClickListener(my: MyOnclickListener) {
        myItemClickListener = my
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupAdapter.MyViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_item, parent, false)

        val myViewHodler = MyViewHolder(view)

        return myViewHodler
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        var data: VirtualSortData? = null
        // A null list makes getItemCount return 0, so binding only happens when there is at least
        // one item, and data is always set before it is used.
        list?.also {
            if (it.size > 0) {
                data = it[position]
            }
        }
        holder.choice_text.text = data!!.title

        holder.itemView.setOnClickListener {
            if (myItemClickListener != null){
                // The text is read back from the TextView, so the listener receives the title
                // exactly as displayed.
                myItemClickListener!!.onItemClick(it,holder.choice_text.text.toString(),position)
            }
        }
    }

    override fun getItemCount(): Int {
        return (list?.size)?: 0
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var choice_text: TextView

        init {
            choice_text = itemView.findViewById<View>(R.id.choice_text) as TextView
        }
    }

    interface MyOnclickListener {
        fun onItemClick(view: View, content: String, position: Int)

    }

}
