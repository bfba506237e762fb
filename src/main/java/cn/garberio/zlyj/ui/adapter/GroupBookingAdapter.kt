/*
 * Lists group-buy products as image and price cells and opens GroupProductDetailActivity for the
 * tapped one. The holder reads groupList by position at bind time. The click sends the product's
 * fields to the detail page through Bundle extras.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.GroupListData
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.group_booking.view.*

class GroupBookingAdapter(var groupList: List<GroupListData>) : RecyclerView.Adapter<GroupBookingAdapter.RecyclerViewHolder>() {

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val data = groupList[position]

            var imgUrl = data.productImgUrl
            // productImgUrl may hold several comma-separated urls, and only the first is shown, so
            // "a,b" loads "a"; a url without commas is loaded as it is.
            if(imgUrl != null && imgUrl.contains(",")){
                Glide.with(itemView.context).load(imgUrl.split(",")[0]).into(itemView.iv_join_gourp)
            }else{
                Glide.with(itemView.context).load(imgUrl).into(itemView.iv_join_gourp)
            }
            // The price is the discount minimum price with the currency sign in front of it.
            itemView.tv_price.text = "￥"+data.discountMinPrice
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    val intent = Intent(itemView.context, GroupProductDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("productAliasId", data.productAliasId)
                    // id and discountMinPrice are unwrapped with !!, so tapping an entry that
                    // lacks either throws instead of opening the detail page; status is always
                    // sent as 0 from this list.
                    bundle.putInt("groupProductId", data.id!!)
                    bundle.putDouble("minPrice", data.discountMinPrice!!)
                    bundle.putInt("status",0)
                    intent.putExtras(bundle)
                    itemView.context.startActivity(intent)
                }
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if(groupList.size>0){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {

        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.group_booking, parent, false))
    }

    override fun getItemCount(): Int {
        return groupList.size
    }
}
