/*
 * Starts CommentActivity for the clicked order, passing its id and the count of its order items as
 * size.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.view.View
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.CommentActivity

class OrderAllGoCommentClickListener(
    private val anchor: View,
    private val bean: OrderListData
) :View.OnClickListener{
    override fun onClick(v: View) {
        val intent = Intent(anchor.context, CommentActivity::class.java)
        intent.putExtra("orderId", bean.orderId)
        // orderItems must be non-null, or the click throws before navigating.
        intent.putExtra("size", bean.orderItems!!.size)
        anchor.context.startActivity(intent)
    }
}
