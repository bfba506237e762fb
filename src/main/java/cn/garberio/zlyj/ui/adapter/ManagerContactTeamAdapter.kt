/*
 * Shows a fixed list of ManagerStudioCountDtoList entries in a RecyclerView, one item_contact_team
 * row each with name, phone, today's and total sales, and an avatar loaded by Glide.
 * onCreateViewHolder inflates a row and caches its views in a RecyclerViewHolder. onBindViewHolder
 * passes the position to bind, which reads the adapter's list directly.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ManagerStudioCountDtoList

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

/**
 * The item count and every row come straight from list, so the list must not change without
 * notifying the RecyclerView.
 */
class ManagerContactTeamAdapter(val list: List<ManagerStudioCountDtoList>) :
    RecyclerView.Adapter<ManagerContactTeamAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userImg: RoundedImageView = itemView.findViewById(R.id.iv_user_img)
        private val userName: TextView = itemView.findViewById(R.id.tv_user_name)
        private val userNumber: TextView = itemView.findViewById(R.id.tv_user_number)
        private val earningsToday: TextView = itemView.findViewById(R.id.tv_earnings_today)
        private val earningsTotal: TextView = itemView.findViewById(R.id.tv_earnings_total)

        fun bind(position: Int) {
            val data = list[position]
            userName.text = data.name
            userNumber.text = data.phone
            earningsToday.text = "今日销售额(元) ${data.todayMoney}"
            earningsTotal.text = "累计销售额(元) ${data.totalMoney}"
            val avatar = data.avatar
            if (!avatar.isNullOrEmpty()) {
                // only the part before the first '-' is loaded as the image
                Glide.with(itemView.context).load(avatar.split("-")[0]).into(userImg)
            } else {
                // Clearing keeps a recycled row from showing the previous item's avatar or
                // finishing its pending load.
                Glide.with(itemView.context).clear(userImg)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contact_team, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

}
