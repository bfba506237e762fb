/*
 * Shows each CooperativeConfigData in chargeList as a selectable row with a price label, a bonus
 * tip, a checkbox and a background chosen by isChecked. Selection lives only in the shared list
 * items, not in the views. A tap rewrites isChecked across the whole list and redraws every row,
 * so bind always rebuilds the checked look from the data.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.CooperativeConfigData

data class ChargeAdapter (var  chargeList: ArrayList<CooperativeConfigData>) :
    RecyclerView.Adapter<ChargeAdapter.ChargeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_charge, parent, false)
        return ChargeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chargeList.size
    }

    override fun onBindViewHolder(holder: ChargeViewHolder, position: Int) {
        val levelList = chargeList[position]
        holder.bind(levelList)
    }

    inner class ChargeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(musicLevel: CooperativeConfigData) {
            itemView.findViewById<TextView>(R.id.tv_level).text = "充值" + musicLevel.price.toString() + "元"
            itemView.findViewById<TextView>(R.id.txt_tip).text = "充值成功" + musicLevel.point + "元即赠送平台" + musicLevel.rechargePoint + "积分"
            itemView.findViewById<CheckBox>(R.id.cb_level).isChecked = musicLevel.isChecked
            // Both branches set the background, so a recycled view never keeps the stroke of the
            // row it showed before.
            if (musicLevel.isChecked){
                itemView.findViewById<RelativeLayout>(R.id.rl_level).setBackgroundResource(R.drawable.button_storke2)
            }else{
                itemView.findViewById<RelativeLayout>(R.id.rl_level).setBackgroundResource(R.drawable.button_storke_white)
            }
            itemView.setOnClickListener {
                chargeList.forEach {
                    it.isChecked = false
                }
                // Every entry was just cleared, so this toggle always yields true: tapping a row
                // that is already checked leaves it checked rather than unchecking it.
                musicLevel.isChecked = !musicLevel.isChecked
                // A full refresh is needed because the position of the previously checked row is
                // not tracked, and that row must redraw as unchecked too.
                notifyDataSetChanged()
            }
        }
    }
}
