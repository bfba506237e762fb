/*
 * Opens the product detail screen that matches an order's type when its row is tapped. Every
 * branch reads only the first entry of orderItems, so an order with null or empty items throws.
 * The type picks both the target activity and the extras it gets: 1, 2 and 3 each have their own
 * screen, and any other value, null included, falls back to ProductDetailActivity.
 */
package cn.garberio.zlyj.ui.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity

internal class OrderItemClickListener(private val itemView: View, private val bean: OrderListData) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent()
        val bundle = Bundle()
        when (bean.type) {
            // Type 1 sends the alias under "aliasId" plus the merchant id, the same keys as the
            // default branch.
            1 -> {
                intent.setClass(itemView.context, SnapProductDetailActivity::class.java)
                bundle.putString("aliasId", bean.orderItems!![0].productAliasId)
                bundle.putInt("merchantId", bean.merchantId!!)
            }
            // Type 2 uses the key "productAliasId" and adds the bargain product id and the point
            // price as a string. A null bargainProductId throws.
            2 -> {
                intent.setClass(itemView.context, CutProductDetailActivity::class.java)
                bundle.putString("productAliasId", bean.orderItems!![0].productAliasId)
                bundle.putInt("bargainId", bean.orderItems!![0].bargainProductId!!)
                bundle.putString("showPrice", bean.orderItems!![0].pointPrice.toString())
            }
            // Type 3 also uses "productAliasId" and adds the group product id, which throws if
            // null, along with a fixed status of 0.
            3 -> {
                intent.setClass(itemView.context, GroupProductDetailActivity::class.java)
                bundle.putString("productAliasId", bean.orderItems!![0].productAliasId)
                bundle.putInt("groupProductId", bean.orderItems!![0].groupProductId!!)
                bundle.putInt("status", 0)
            }
            else -> {
                // The default branch throws if merchantId is null, because it is put as a non-null
                // Int.
                intent.setClass(itemView.context, ProductDetailActivity::class.java)
                bundle.putString("aliasId", bean.orderItems!![0].productAliasId)
                bundle.putInt("merchantId", bean.merchantId!!)
            }
        }

        (itemView.context as Activity).startActivity(intent.apply {
            // The Bundle's entries are copied into the Intent's extras before the launch. The
            // launch throws if the context is not an Activity.
            putExtras(bundle)
        })
    }
}
