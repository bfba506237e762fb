/*
 * Lists footprint records grouped by time. Each outer row shows one entry of timeList as its
 * heading and holds a nested list of the records stored under that entry in footMap. The order and
 * number of rows follow timeList, and the presenter is passed down to each nested
 * FootSecondAdapter.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.FootPrintData
import cn.garberio.zlyj.ui.presenter.FootPresenter

import kotlinx.android.synthetic.main.item_foot_first.view.*

import java.util.HashMap

class FootFirstAdapter(var footMap:HashMap<String, MutableList<FootPrintData>>,var timeList:MutableList<String>,var mPresenter:FootPresenter) : RecyclerView.Adapter<FootFirstAdapter.RecyclerViewHolder>() {


    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        fun bind(position: Int) {
            itemView.apply {
                tv_time.text = timeList[position]
                rv_foot_content.layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.VERTICAL
                )
                // Every entry of timeList must be a key in footMap, or the !! throws. A new
                // adapter and a new single-column vertical layout manager are built on each bind,
                // so a recycled row never keeps another group's records.
                rv_foot_content.adapter = FootSecondAdapter(
                    footMap[timeList[position]]!!,
                    mPresenter
                )
            }
        }


    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder  {
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_foot_first,parent,false))
    }

    override fun getItemCount(): Int {
        return timeList.size
    }
}
