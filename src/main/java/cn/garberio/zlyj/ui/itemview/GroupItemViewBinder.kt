/*
 * Shows group-buy entries as item_product_group rows in a multitype list. onCreateViewHolder
 * inflates the row, and onBindViewHolder passes each JoinGroupListData to ViewHolder.setData.
 * setData fills in the cover, title, member count, sold count and both prices, then sets a click
 * handler. On click, a UID of 0 sends the user to LoginActivity and finishes the current Activity.
 * An ended group only shows a toast. Otherwise JoinGroupGoodsDetailActivity opens with the product
 * id and flag 2.
 */
package cn.garberio.zlyj.ui.itemview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.pojo.JoinGroupListData
import cn.garberio.zlyj.ui.activity.JoinGroupGoodsDetailActivity
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.utils.MySpannableString

import com.drakeet.multitype.ItemViewBinder

import java.math.BigDecimal

class GroupItemViewBinder : ItemViewBinder<JoinGroupListData, GroupItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_product_group, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: JoinGroupListData) {
        holder.setData(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(dataItem: JoinGroupListData) {

            // productImgUrl holds comma-separated URLs, and only the first is loaded:
            // "a.jpg,b.jpg" loads "a.jpg". The !! throws if the field is null, and so do those on
            // soldNumber, priceStr and endTime.
            GlideUtils.loadImage(itemView.context, dataItem.productImgUrl!!.split(",")[0],itemView.findViewById<ImageView>(R.id.iv_goods_cover))
            itemView.findViewById<TextView>(R.id.tv_goods_name).text = dataItem.groupTitle
            itemView.findViewById<TextView>(R.id.tv_total_group_number).text = "%d人团".format(dataItem.needNumber)
            itemView.findViewById<TextView>(R.id.tv_group_number).text = "已拼%d件".format(dataItem.soldNumber!!)
            if (null != dataItem.groupPrice) {
                // groupPrice goes through toString before BigDecimal, so the formatted value comes
                // from its decimal text. %.2f then pads or rounds it to two places, so 12.5 prints
                // as 12.50.
                itemView.findViewById<TextView>(R.id.tv_group_price).text = "拼团价%.2f元".format(BigDecimal(dataItem.groupPrice!!.toString()))
            } else {
                // Holders are recycled, so without this reset a row with no group price would keep
                // the previous item's price text.
                itemView.findViewById<TextView>(R.id.tv_group_price).text = ""
            }
            // The original price gets a yuan sign prefix and is drawn struck through.
            itemView.findViewById<TextView>(R.id.tv_original_price).text =
                MySpannableString(itemView.context,"￥%s".format(dataItem.priceStr!!)).strikethrough()

            itemView.setOnClickListener {
                // A UID of 0 is treated as not logged in. The context is cast to Activity so the
                // current screen can be finished after LoginActivity starts.
                if (App.UID == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    itemView.context.startActivity(Intent(itemView.context, LoginActivity::class.java))
                    (itemView.context as Activity).finish()
                    return@setOnClickListener
                }
                // endTime is compared with System.currentTimeMillis, so both are epoch
                // milliseconds. An endTime equal to now already counts as ended.
                if (dataItem.endTime!! - System.currentTimeMillis() <= 0) {
                    ToastUtil.showShort("该拼团已结束")
                    return@setOnClickListener
                }
                val intent = Intent(itemView.context, JoinGroupGoodsDetailActivity::class.java)
                var bundle = Bundle()
                // A null id leaves out groupProductId, but the detail Activity is still started.
                dataItem.id?.let { bundle.putInt("groupProductId", it) }
                intent.putExtra("flag", 2)
                intent.putExtras(bundle)
                (itemView.context as Activity).startActivity(intent)
            }
        }

    }
}
