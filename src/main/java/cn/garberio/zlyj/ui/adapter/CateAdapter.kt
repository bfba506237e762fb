/*
 * Lists category names and marks one as selected through selectPositon, which starts at 0, so the
 * first row is highlighted until a click. A click stores the new index, redraws every row and
 * passes the category id to the listener.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CateData
import kotlinx.android.synthetic.main.item_cate.view.*

class CateAdapter(var cateList: List<CateData>) : RecyclerView.Adapter<CateAdapter.RecyclerViewHolder>(){
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.item_cate,
            parent,false))
    }

    override fun getItemCount(): Int {
        return cateList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(position: Int){
            val cateDTO = cateList[position]

            itemView.run {
                tv_cate.text= cateDTO.name

                this@RecyclerViewHolder.itemView.setOnClickListener {
                    // setPosition calls notifyDataSetChanged, so the old and new rows are both
                    // rebound with the right colors. The listener is asserted non-null and must be
                    // set before the first click; a null id also throws.
                    setPosition(position)
                    mOnItemItemClickListener!!.onClick(cateDTO.id!!)
                }

                if (selectPositon == position) {
                    tv_cate.setTextColor(context.ofColor(R.color.red_tab))
                    line.visibility = View.VISIBLE
                } else {
                    tv_cate.setTextColor(context.ofColor(R.color.black_333))
                    // INVISIBLE rather than GONE keeps the underline's space, so row height does
                    // not change with selection.
                    line.visibility = View.INVISIBLE
                }
            }
        }
    }

    var selectPositon = 0
    fun setPosition(position: Int) {
        this.selectPositon = position
        notifyDataSetChanged()
    }
    var mOnItemItemClickListener: OnItemItemClickListener? = null

    fun setOnItemClickListener(mOnItemItemClickListener: OnItemItemClickListener) {
        this.mOnItemItemClickListener = mOnItemItemClickListener
    }

    interface OnItemItemClickListener {
        fun onClick(cateId:Int)
    }
}
