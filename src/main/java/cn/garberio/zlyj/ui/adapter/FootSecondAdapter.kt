/*
 * Shows footprint products as list rows (cover image, name and price with a ￥ sign) and routes row
 * actions. Tapping the row opens ProductDetailActivity for that product. Tapping the dot opens a
 * bottom dialog whose delete and collect buttons hand the item's ids to the shared FootPresenter.
 * The adapter reads productList by reference and never calls a notify method itself.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.FootPrintData
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.presenter.FootPresenter
import com.bumptech.glide.Glide

/**
 * @description 脚印二级列表适配器
 */
class FootSecondAdapter(var productList: List<FootPrintData>, var mPresenter: FootPresenter) : RecyclerView.Adapter<FootSecondAdapter.RecyclerViewHolder>() {

    /**
     * Binding is delegated to the holder, which reads the item straight from productList at this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_foot_second, parent, false)
        return RecyclerViewHolder(itemView)
    }


    /**
     * The count follows whatever list productList currently holds; because it is a var, a replaced
     * list only shows once RecyclerView is told to refresh.
     */
    override fun getItemCount(): Int = productList.size



    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            // Each bind sets every view and listener again, so a recycled row keeps nothing from
            // the item it showed before.
            val data = productList[position]
            Glide.with(itemView.context)
                    .load(data.cover)
                    .into(itemView.findViewById<ImageView>(R.id.iv_foot_goods))
            itemView.findViewById<TextView>(R.id.tv_goods_name).text = data.name
            itemView.findViewById<TextView>(R.id.tv_discount_price).text = "￥${data.showPriceStr}"
            // The detail screen receives a fixed position extra of 4 together with this item's
            // aliasId and merchantId.
            itemView.findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener {
                val intent = Intent(itemView.context, ProductDetailActivity::class.java).apply {
                    putExtra("position", 4)
                    putExtra("aliasId", data.aliasId)
                    putExtra("merchantId", data.merchantId)
                }
                itemView.context.startActivity(intent)
            }
            // id, isCollection and productId are forced non-null only when the dot is tapped, so a
            // null field surfaces on tap rather than during bind.
            itemView.findViewById<ImageView>(R.id.more_dot).setOnClickListener { showMoreDialog(data.id!!,data.isCollection!!,data.productId!!) }

            // The divider is hidden only under the final row, e.g. position 2 of a 3-item list;
            // the else branch restores it because recycled rows keep their old visibility.
            if (position == productList.size - 1) {
                itemView.findViewById<View>(R.id.line).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
        }

        /**
         * A fresh dialog and layout are built on every tap, so no state carries over from an
         * earlier dialog.
         */
        fun showMoreDialog(id:Int,isCollection:Boolean,productId:Long) {
            val dialog = Dialog(itemView.context, R.style.DialogStyle)
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.dialog_foot_more, null)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window!!
            window.setGravity(Gravity.BOTTOM) //可以在此设置显示的动画效果

            val lp = window.attributes

            // A transparent background and zero decor padding let the sheet span the full width
            // set below.
            window.decorView.setBackgroundColor(itemView.resources.getColor(R.color.transparent))
            window.decorView.setPadding(0, 0, 0, 0)
            dialog.setContentView(view)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The modified attributes take effect only when written back to the window.
            window.attributes = lp
            dialog.show()

            val llDelete = view.findViewById<LinearLayout>(R.id.ll_delete)
            val llCollection = view.findViewById<LinearLayout>(R.id.ll_collection)
            val rlCancel = view.findViewById<RelativeLayout>(R.id.rl_cancel)
            val img = view.findViewById<ImageView>(R.id.iv_collection)
            val tv = view.findViewById<TextView>(R.id.tv_collection)

            // Only the collected state is styled here; a freshly inflated layout already shows the
            // uncollected look, so nothing needs resetting.
            if (isCollection){
                img.setImageResource(R.mipmap.foot_icon_collected)
                tv.setTextColor(ofColor(itemView.context,R.color.red_tab))
            }

            rlCancel.setOnClickListener { dialog.dismiss() }
            // Each action passes the ids to the presenter and closes the dialog; the row list
            // itself is not touched here.
            llDelete.setOnClickListener {
                mPresenter.deleteFootPrint(id)
                dialog.dismiss()
            }
            llCollection.setOnClickListener {
                mPresenter.collectFootPrint(id,productId)
                dialog.dismiss()
            }
        }

    }
}
