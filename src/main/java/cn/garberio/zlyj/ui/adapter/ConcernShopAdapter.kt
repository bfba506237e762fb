/*
 * Shows a list of followed shops in a RecyclerView, one row per ConcernShopData with its logo,
 * name, a cancel button and a tap target. onCreateViewHolder inflates the row layout and
 * onBindViewHolder hands the position to the holder's bind, which reads from the adapter's current
 * shopList. Cancel clicks go to the shared MyCollectionPresenter, and row taps open ShopActivity
 * for that shop.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garberio.zlyj.R
import cn.garberio.zlyj.pojo.ConcernShopData
import cn.garberio.zlyj.ui.activity.ShopActivity
import cn.garberio.zlyj.ui.presenter.MyCollectionPresenter

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class ConcernShopAdapter(var shopList: List<ConcernShopData>, var mPresenter: MyCollectionPresenter) : RecyclerView.Adapter<ConcernShopAdapter.RecyclerViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        if (shopList.size > 0) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_concern_shop, parent, false)
        return RecyclerViewHolder(view)

    }

    override fun getItemCount(): Int {
        return shopList.size
    }

    /**
     * Declared inner so bind can read the adapter's shopList and mPresenter; as shopList is a var,
     * bind always uses whichever list is currently assigned.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = shopList.get(position)

            // Glide is called only when a logo URL exists; otherwise the image view is left
            // untouched.
            if (item.logoUrl != null)
                Glide.with(itemView.context).load(item.logoUrl)
                    .into(itemView.findViewById<RoundedImageView>(R.id.iv_shop_logo))
            itemView.findViewById<TextView>(R.id.tv_shop_name).text =
                item.name

            itemView.findViewById<FrameLayout>(R.id.btn_cancel_concern)
                .setOnClickListener {
                    // The lambda captures this row's item, so the id sent is the one bound here; a
                    // null id throws here through the not-null assertion.
                    mPresenter.cancelShopCollection(item.id!!)
                }

            itemView.setOnClickListener {
                val intent = Intent(itemView.context, ShopActivity::class.java)
                // position and pagePosition are fixed values for every row; only merchantId
                // changes with the shop.
                intent.putExtra("position", 0)
                intent.putExtra("merchantId", item.id)
                intent.putExtra("pagePosition", 4)
                itemView.context.startActivity(intent)
            }
        }

    }

}
