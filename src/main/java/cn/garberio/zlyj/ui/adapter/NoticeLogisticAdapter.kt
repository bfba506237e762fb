/*
 * Shows notices in a RecyclerView, or a single placeholder row when the list is empty.
 * getItemCount reports one row for an empty list, and getItemViewType turns that case into type 0.
 * onCreateViewHolder inflates empty_notice for type 0 and item_notice_logistic otherwise.
 * onBindViewHolder skips binding for the placeholder, which has no notice to show.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.NoticeListData
import cn.garberio.zlyj.utils.DateFormatter
import kotlinx.android.synthetic.main.item_notice_logistic.view.*

class NoticeLogisticAdapter constructor(var noticeList:List<NoticeListData>):RecyclerView.Adapter<NoticeLogisticAdapter.RecyclerViewHolder>()
{
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (noticeList.size > 0) {

            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = if (viewType == 0) {
            LayoutInflater.from(parent.context).inflate(R.layout.empty_notice,parent,false)
        }else{
            LayoutInflater.from(parent.context).inflate(R.layout.item_notice_logistic,parent,false)
        }
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row so the placeholder appears; 3 notices give 3 rows.
        return if (noticeList.size>0) noticeList.size else 1
    }

    // View type 0 means the list is empty and the placeholder is shown
    override fun getItemViewType(position: Int): Int {
        // The list size doubles as the type, so every row of a non-empty list gets a nonzero type;
        // with 3 notices each position gets type 3.
        return noticeList.size
    }


    inner class RecyclerViewHolder constructor(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bind(position: Int){
            itemView.apply {
                val data: NoticeListData = noticeList[position]
                // createAt is required here, because the !! assertion throws when it is null.
                txt_time.text = DateFormatter.getLongTime(data.createAt!!)
                txt_title.text = data.title
                txt_content.text = data.content


            }

        }

    }
}
