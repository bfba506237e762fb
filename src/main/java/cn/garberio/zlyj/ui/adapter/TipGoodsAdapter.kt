/*
 * Fills a RecyclerView with tip goods from virtualProductDataList, one item_tip_goods row per
 * entry, and opens SpecialSellingActivity when a row is tapped. Each bind sizes the cover image,
 * loads it through GlideUtils, and writes the name, a current price and a struck-through former
 * price. Both the image sizing and the click listener need the adapter's context to be non-null.
 * The click also reads virtualId when the row is tapped.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.dp2px
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.ui.activity.SpecialSellingActivity
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.utils.MySpannableString

import com.azhon.appupdate.utils.ScreenUtil

import kotlinx.android.synthetic.main.item_tip_goods.view.*

class TipGoodsAdapter(var context: Context?, var virtualProductDataList : List<VirtualProductData>) : RecyclerView.Adapter<TipGoodsAdapter.RecyclerViewHolder>() {

    // Every row's click sends this same value as the virtual_tip_goods_id extra, so all rows carry
    // one id. It stays -1 unless a caller assigns it, and it is read when the row is tapped, not
    // when it is bound.
    var virtualId:Int = -1

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tip_goods, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return virtualProductDataList.size
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // Square picture sized to a third of the screen width, measured with the adapter's context
            val layoutParams = itemView.iv_goods_pic.layoutParams
            // Subtracting 20dp leaves a margin. For example, on a 1080px-wide screen at density 3,
            // 1080 / 3 = 360, less 60px, gives 300px.
            layoutParams.width = ScreenUtil.getWith(context)/ 3 - dp2px(context!!,20f)
            layoutParams.height = ScreenUtil.getWith(context)/ 3 - dp2px(context!!,20f)
            itemView.iv_goods_pic.layoutParams = layoutParams
            itemView.run {
                val virtualProductData = virtualProductDataList[position]
                GlideUtils.loadImage(context,virtualProductData.cover,iv_goods_pic)
                tv_goods_name.text = virtualProductData.name
                val curPriceStr = virtualProductData.priceStr
                // A price range such as "10-20" shows only its lower end, "￥10". A plain price is
                // shown whole. priceStr must be non-null here.
                if (curPriceStr!!.contains("-")) {
                    tv_goods_cur_price.text = MySpannableString(context,"￥${curPriceStr.split("-")[0]}").first("￥").scaleSize(0.75f)
                } else {
                    tv_goods_cur_price.text = MySpannableString(context,"￥${virtualProductData.priceStr}").first("￥").scaleSize(0.75f)
                }
                val pastPriceStr = virtualProductData.showPriceStr
                // The former price follows the same range rule and must also be non-null. It is
                // struck through rather than having its leading sign resized.
                if (pastPriceStr!!.contains("-")) {
                    tv_goods_cost_price.text = MySpannableString(context,"￥${pastPriceStr.split("-")[0]}").strikethrough()
                } else {
                    tv_goods_cost_price.text = MySpannableString(context,"￥${virtualProductData.showPriceStr}").strikethrough()
                }
                setOnClickListener {
                    context!!.startActivity(Intent(context, SpecialSellingActivity::class.java).apply {
                        putExtra("virtual_tip_goods_id",virtualId)
                    })
                }
            }
        }
    }
}
