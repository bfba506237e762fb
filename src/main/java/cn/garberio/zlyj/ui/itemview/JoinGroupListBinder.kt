/*
 * Shows group-join entries in one of two row layouts, chosen once per binder by type. setData
 * fills in the image, product name, remaining member count and time left. Clicking the
 * ShadowLayout card opens GroupProductDetailActivity. The context given to the constructor is used
 * both for image loading and for starting that Activity, so it must be an Activity or the cast in
 * the click handler throws.
 */
package cn.garberio.zlyj.ui.itemview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.JoinGroupListData
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.widget.ShadowLayout

import com.drakeet.multitype.ItemViewBinder

class JoinGroupListBinder(var context:Context,var type:Int,var isShowAll : Boolean = true) : ItemViewBinder<JoinGroupListData,JoinGroupListBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // onCreateViewHolder sees no item, so type picks the layout for every row. 0 gives
        // item_join_group, and any other value gives item_join_group1.
        return when(type){
            0->ViewHolder(inflater.inflate(R.layout.item_join_group, parent, false))
            else->ViewHolder(inflater.inflate(R.layout.item_join_group1, parent, false))
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, item: JoinGroupListData) {
        holder.setData(context,item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun setData(context: Context,dataItem: JoinGroupListData){

            // Only the first comma-separated URL of productImgUrl is loaded, and a null value
            // throws.
            GlideUtils.loadImage(context,dataItem.productImgUrl!!.split(",")[0],itemView.findViewById<ImageView>(R.id.iv_user_head))
            itemView.findViewById<TextView>(R.id.tv_nick_name).text = dataItem.productName
            itemView.findViewById<TextView>(R.id.tv_short_a_group).text = "还差%d人成团".format(dataItem.needNumber)
            // A null endTime is passed as 0 to DateFormatter.getStringByTime rather than throwing.
            itemView.findViewById<TextView>(R.id.tv_time_left).text = "剩余%s".format(DateFormatter.getStringByTime(dataItem.endTime ?: 0))

            // The Intent carries no extras, so the opened Activity receives nothing about the
            // clicked item.
            itemView.findViewById<ShadowLayout>(R.id.sl_join_group).setOnClickListener {
                val intent = Intent()
                intent.setClass(context, GroupProductDetailActivity::class.java)
                (context as Activity).startActivity(intent)
            }

        }

    }

}
