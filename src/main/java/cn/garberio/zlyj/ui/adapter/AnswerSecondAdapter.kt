/*
 * Supplies the nested sub-answer list used inside each AnswerFirstAdapter row: five rows of
 * hardcoded text chosen by position, with no backing data and no click handling.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

import kotlinx.android.synthetic.main.item_answer_second.view.*

class AnswerSecondAdapter : RecyclerView.Adapter<AnswerSecondAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            with(itemView){
                // The when has no else branch, so it covers exactly positions 0 to 4, and
                // getItemCount returning 5 keeps every bound position inside that range. Adding a
                // row needs both a new case here and a higher count.
                when(position){
                    0 -> tv_answer.text = "（1）这是关于积分问题的答案，分为一二很多点1、2、3很多条吧啦吧啦嘻嘻嘻。"
                    1 -> tv_answer.text = "（2）这是关于积分问题的答案，分为一二很多点1、2、3很多条吧啦吧啦嘻嘻嘻。"
                    2 -> tv_answer.text = "（3）这是关于积分问题的答案，分为一二很多点1、2、3很多条吧啦吧啦嘻嘻嘻。"
                    3 -> tv_answer.text = "（4）这是关于积分问题的答案，分为一二很多点1、2、3很多条吧啦吧啦嘻嘻嘻。"
                    4 -> tv_answer.text = "（5）这是关于积分问题的答案，分为一二很多点1、2、3很多条吧啦吧啦嘻嘻嘻。"
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_second, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 5
    }

}
