/*
 * Lists FAQ questions and opens SolutionActivity for the tapped one, passing its id under
 * "questionId". An empty list still yields one row, because getItemCount returns 1.
 * getItemViewType returns the list size, so type 0 selects the empty_problem placeholder, which
 * bind never fills.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.FaqsData
import cn.garberio.zlyj.ui.activity.SolutionActivity

class ProblemAdapter(var faqsList: List<FaqsData>) :
    RecyclerView.Adapter<ProblemAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val data = faqsList[position]
            itemView.findViewById<TextView>(R.id.tv_problem_title).text = data.question
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putInt("questionId",data.id!!)
                (itemView.context as Activity).startActivity(it,SolutionActivity::class.java,bundle)
            }
            // Hides the divider under the last question. Both branches set visibility because a
            // recycled view may arrive in either state.
            if(position == faqsList.size - 1) {
                itemView.findViewById<View>(R.id.line).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // Skips the placeholder row, which has no question data behind it.
        if(faqsList.size > 0){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // view type 0 means the list is empty
        val view = when (viewType) {
            0 -> LayoutInflater.from(parent.context)
                .inflate(R.layout.empty_problem, parent, false)
            else -> LayoutInflater.from(parent.context)
                .inflate(R.layout.item_problem, parent, false)
        }
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if(faqsList.size > 0) faqsList.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        // Any non-empty list gives a non-zero type, so all real rows share item_problem. For
        // example, three FAQs give type 3 at every position.
        return faqsList.size
    }
}
