/*
 * Lists logistics trace entries in order, one row per trace, with the row at position 0 drawn
 * differently from the rest. There is no empty placeholder, so an empty list shows no rows at all.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.LogisticsTraces

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_logictics.view.*

class LogicsticsAdapter(var traces: ArrayList<LogisticsTraces>) : RecyclerView.Adapter<LogicsticsAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_logictics, parent, false)
        return RecyclerViewHolder(view)
    }


    override fun getItemCount(): Int{
        return traces.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            with(itemView) {

                // Both branches set the image and the visibility, so a recycled row never keeps
                // the look of its last position.
                if(position == 0){
                    point.setImageResource(R.mipmap.grey_point_big)
                    // INVISIBLE hides the time but keeps its space, so the first row lines up with
                    // the others.
                    tv_time.visibility = View.INVISIBLE
                }else{
                    point.setImageResource(R.mipmap.grey_point_small)
                    tv_time.visibility = View.VISIBLE
                }

                // acceptStation goes through toString(), so its text is set even when it is not a
                // String.
                tv_content.text = traces[position].acceptStation.toString()
                tv_time.text = traces[position].acceptTime
            }
        }
    }
}
