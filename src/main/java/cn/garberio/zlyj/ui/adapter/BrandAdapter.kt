/*
 * Lists BrandData names as tappable labels that toggle between a selected and a normal background,
 * and reports each tap's position to the listener set through setOnItemClickListener. When the
 * stored int config "brandClear" equals 1, each bound row view takes the normal background.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.core.GenApp
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.BrandData

import kotlinx.android.synthetic.main.item_brand.view.*

class BrandAdapter(var brandList: List<BrandData>) : RecyclerView.Adapter<BrandAdapter.RecyclerViewHolder>() {

    // Must be set before any brand label is tapped, because the click handler dereferences it with
    // !!.
    var mOnItemItemClickListener: OnItemItemClickListener? = null
    // Records whether the last tap set the selected background. Each row keeps its own state in
    // its brand label's tag, as brands are picked one by one.
    var ad = 0

    fun setOnItemClickListener(OnItemItemClickListener: OnItemItemClickListener) {
        mOnItemItemClickListener = OnItemItemClickListener
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            with(itemView){
                val item = brandList[position]
                tv_brand.text = item.name
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (brandList.size > 0) {
            holder.bind(position)
        }
        // The preference is read again on every bind, so a change takes effect as rows are
        // rebound, and any value other than 1 leaves the row's background as it is.
        if (GenApp.preferencesHelper.getIntConfig("brandClear") == 1) {
            holder.itemView.setBackgroundResource(R.mipmap.brand_bg)
        }
        holder.itemView.tv_brand.setOnClickListener {
            mOnItemItemClickListener!!.onClick(position)
            // Toggle between the selected and the normal background
            ad = if (holder.itemView.tv_brand.tag != 1){
                holder.itemView.tv_brand.setBackgroundResource(R.mipmap.brand_select_bg)
                1
            }else{
                holder.itemView.tv_brand.setBackgroundResource(R.mipmap.brand_bg)
                0
            }
            holder.itemView.tv_brand.tag = ad
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return brandList.size
    }

    interface OnItemItemClickListener {
        fun onClick(position: Int)
    }
}
