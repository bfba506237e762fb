/*
 * Opens a product detail screen so the product of an assessed order can be bought again. The order
 * type picks the activity, and the extras come from the order's first item only. Each branch puts
 * the keys its target screen reads.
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

class OrderAllAssessedBuyAgainClickListener(
    private val anchor: View,
    private val bean: OrderListData
):View.OnClickListener{
    /**
     * Assumes orderItems holds at least one entry and that the ids each branch reads are set; the
     * !! calls throw otherwise.
     */
    override fun onClick(v: View) {
        val intent = Intent()
        val bundle = Bundle()
        // Types 1, 2 and 3 each have their own detail screen; every other value, including null,
        // opens the plain product screen.
        when(bean.type){
            1->{
                //秒杀商品详情页
                intent.setClass(anchor.context, SnapProductDetailActivity::class.java)
                bundle.putString("aliasId",bean.orderItems!![0].productAliasId)
                bundle.putInt("merchantId",bean.merchantId!!)
                bundle.putInt("position",0)
            }
            2->{
                //砍价商品详情页
                intent.setClass(anchor.context, CutProductDetailActivity::class.java)
                bundle.putString("productAliasId",bean.orderItems!![0].productAliasId)
                bundle.putInt("bargainId",bean.orderItems!![0].bargainProductId!!)
                bundle.putString("showPrice","${bean.orderItems!![0].pointPrice}")
            }
            3->{
                //拼团商品详情页
                intent.setClass(anchor.context, GroupProductDetailActivity::class.java)
                bundle.putString("productAliasId",bean.orderItems!![0].productAliasId)
                bundle.putInt("groupProductId",bean.orderItems!![0].groupProductId!!)
                bundle.putInt("status",0)
            }
            else->{
                //普通商品
                intent.setClass(anchor.context, ProductDetailActivity::class.java)
                bundle.putString("aliasId",bean.orderItems!![0].productAliasId)
                bundle.putInt("merchantId",bean.merchantId!!)
                bundle.putInt("position",0)
            }
        }
        (anchor.context as Activity).startActivity(intent.putExtras(bundle))
    }
}
