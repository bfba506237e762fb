/*
 * Renders each BulletinData as a row with its title, a formatted publish time and a cover image
 * loaded by Glide. Tapping a row opens BulletinDetailActivity with that single item serialized to
 * JSON under the "bulletinData" extra.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.BulletinData
import cn.garberio.zlyj.ui.activity.BulletinDetailActivity
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.JsonUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson

import kotlinx.android.synthetic.main.item_bulletin.view.*

class BulletinAdapter(var bulletinList: List<BulletinData>) : RecyclerView.Adapter<BulletinAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            with(itemView){
                val item = bulletinList[position]
                tv_title1.text = item.title
                // updateAt is asserted non-null with !!, so every bulletin bound here needs it
                // set, or binding throws.
                tv_time.text = "发布时间：${ DateFormatter.getShortTime2(item.updateAt!!)}"
                // Glide loads the cover asynchronously into iv_pic, and the request is scoped to
                // the row's context.
                Glide.with(context).load(item.cover).into(iv_pic)
                itemView.setOnClickListener {
                    val intent = Intent(context, BulletinDetailActivity::class.java)
                    with(intent){
                        // Only the tapped item is serialized, not the whole list, so the detail
                        // screen is handed just that one bulletin.
                        val json  = Gson().toJson(item)
                        putExtra("bulletinData", JsonUtil.formatJson(json))
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (bulletinList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bulletin, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bulletinList.size
    }
}
