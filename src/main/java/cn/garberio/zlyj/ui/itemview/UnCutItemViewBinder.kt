/*
 * Binds a BargainingProductData into an item_cut_order_uncut row. setData shows the product image
 * and title, a progress bar and percent text for how much stock is claimed, the floor price, and
 * the struck-through original price. It also sets the action button to sold-out or open based on
 * the remaining stock. Tapping the row navigates through ARouter to the bargain product detail
 * route.
 */
package cn.garberio.zlyj.ui.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.BargainingProductData
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.utils.LogUtil
import cn.garberio.zlyj.utils.MySpannableString

import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.ItemViewBinder

import java.math.BigDecimal

import kotlinx.android.synthetic.main.item_cut_order_uncut.view.*

class UnCutItemViewBinder : ItemViewBinder<BargainingProductData, UnCutItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_cut_order_uncut, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BargainingProductData) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(bargainData: BargainingProductData) {
            GlideUtils.loadImage(itemView.context, bargainData.productImgUrl, itemView.iv_goods_cover)
            itemView.tv_goods_name.text = bargainData.bargainTitle
            // Sold share in percent, initial sales counted on both sides
            val all = bargainData.bargainStockSoldNum!!.toDouble() + bargainData.initialSales!!
            // Example: 30 sold, 20 initial and 100 full stock gives 50/120*100 = 41.67.
            val progressRatio = all / (bargainData.bargainFullStockNum!!.toDouble() + bargainData.initialSales!!) * 100
            // toInt truncates, so 41.67 sets the bar to 41 while the text shows "已抢41.67%".
            itemView.progressbar.progress = progressRatio.toInt()
            itemView.tv_progress.text = String.format("已抢%.2f%%", progressRatio)
            // priceStr must be a valid decimal string, because the BigDecimal constructor throws
            // on anything else.
            itemView.tv_floor_price.text = String.format(itemView.context.getString(R.string.bargain_floor_price), BigDecimal(bargainData.priceStr!!))
            if (bargainData.showPriceStr!!.contains("-")) {
                // For a range such as "80-120" the upper bound is shown, as "￥120".
                itemView.tv_original_price.text = MySpannableString(itemView.context, "￥${bargainData.showPriceStr.split("-")[1]}").strikethrough()
            } else {
                itemView.tv_original_price.text = MySpannableString(itemView.context, "￥${bargainData.showPriceStr}").strikethrough()
            }

            LogUtil.d("recycler bind viewholder")
            // Only an explicit zero counts as sold out; a null stock gets the normal button.
            if (bargainData.bargainStockNum !=null && bargainData.bargainStockNum == 0){
                itemView.tv_cut_btn.setBackgroundResource(R.drawable.bg_radius_25_e0)
                itemView.tv_cut_btn.text = "已抢完"
            }else{
                // Both branches set the background and text, so a recycled row never keeps the
                // sold-out state.
                itemView.tv_cut_btn.setBackgroundResource(R.drawable.txt_bg_fillet)
                itemView.tv_cut_btn.text = "报名免费拿"
            }
            itemView.setOnClickListener {
               // id is force-unwrapped when the row is tapped, so a null id throws at click time
               // rather than at bind time.
               ARouter.getInstance().build("/marketing/cutOrderGoodsDetails")
                    .withString("productAliasId",bargainData.productAliasId)
                   .withLong("bargainProductId",bargainData.id!!)
                    .navigation()
            }
        }
    }
}
