/*
 * Shows a fixed two-row list of hardcoded answer text. Each row also hosts its own nested list
 * driven by a fresh AnswerSecondAdapter, so two headings appear, each with five sub-answers under
 * it.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.zlyj.R

import kotlinx.android.synthetic.main.item_answer_first.view.*

class AnswerFirstAdapter : RecyclerView.Adapter<AnswerFirstAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            with(itemView){
                // Only positions 0 and 1 get text, which matches the fixed count of 2 from
                // getItemCount.
                when(position){
                    0 -> tv_first.text = "1.这是关于积分问题的答案，分为一二很多点1、2、3很多条吧啦吧啦嘻嘻嘻。"
                    1 -> tv_first.text = "2.这是关于积分问题的答案，分为一二很多点1、2、3很多条吧啦吧啦嘻嘻嘻。"
                }
                // Span count 1 with orientation 1 (VERTICAL) makes the nested list a single
                // vertical column, and a new manager and adapter are created on every bind.
                rv_answer.layoutManager = StaggeredGridLayoutManager(1, 1)
                rv_answer.adapter = AnswerSecondAdapter()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_first, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 2
    }

}
