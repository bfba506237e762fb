/*
 * Shows six fixed demo rows of the item_cut_order_cuted layout, with no data list behind them. The
 * row position alone decides what text a row shows and which ARouter route a tap opens.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.item_cut_order_cuted.view.*

class CutOrderAdapter(var context: Context) : RecyclerView.Adapter<CutOrderAdapter.RecyclerViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_cut_order_cuted, parent, false)
        return RecyclerViewHolder(view)
    }

    // Fixed number of placeholder items
    override fun getItemCount(): Int = 6

    inner class RecyclerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // Even positions (0, 2, 4) set a fixed goods name and open the order-details route.
            // Odd positions (1, 3, 5) keep the layout's own text and open the goods-details route.
            if (position%2 == 0){
                itemView.tv_goods_name.text = "小米多功能平衡车plus智能电动平衡车特价优惠"
                // Each bind sets a new listener, which replaces the one left on a recycled row
                // view.
                itemView.setOnClickListener {
                    ARouter.getInstance().build("/marketing/cutOrderDetails")
                        .navigation()
                }
            }else{
                itemView.setOnClickListener {
                    ARouter.getInstance().build("/marketing/cutOrderGoodsDetails")
                        .navigation()
                }
                }
            }
        }
    }
