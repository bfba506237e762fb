/*
 * Shows one ordered item and lets the user choose between returning it with a refund and
 * exchanging it, then hands off to the matching apply screen. initViews copies the order
 * identifiers, amount and quantity from the launching intent into refundForm and quntity, and
 * shows the item's cover, name and attributes. onClick packs those same values into a new Bundle
 * with a refund_type code, starts the chosen activity and closes this one. The chooser also closes
 * itself when a result for request 1000 comes back OK.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.OrderDetailItems
import cn.garberio.zlyj.pojo.RefundBody
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_chose_server.*

class ChoseServerActivity : BaseActivity() {

    // Read from the "order_detail" extra; it stays null when extras are absent, which the safe
    // calls below tolerate.
    private var orderItemDetail: OrderDetailItems? = null
    // 退货单据信息
    private var refundForm: RefundBody = RefundBody()
    // Starts at 1, but getInt returns 0 when extras exist without "order_quantity".
    private var quntity:Int = 1
    override fun getContentViewId(): Int = R.layout.activity_chose_server

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // Fields are only filled when the intent carries extras; otherwise they keep their
        // defaults.
        intent.extras?.let {
            //规格详情
            orderItemDetail = it.getParcelable("order_detail")
            // 退货单据信息
            refundForm.payId = it.getString("pay_id")
            refundForm.orderId = it.getString("order_id")
            refundForm.orderItemId = it.getString("order_item_id")
            // The amount is kept so it can be passed on to the return path.
            refundForm.refundedPrice = it.getString("order_amount")
            quntity = it.getInt("order_quantity")
            //设置sku信息
            Glide.with(this)
                    .load(orderItemDetail?.productCover)
                    .into(iv_goods_logo)
            tv_goods_name.text = orderItemDetail?.productName
            tv_goods_value.text = orderItemDetail?.skuAttrsName
        }
        // The activity is the listener for all three views, so every tap is routed to onClick.
        iv_back.setOnClickListener(this)
        rl_return.setOnClickListener(this)
        rl_exchange.setOnClickListener(this)
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
    }

    override fun onClick(v: View?) {
        // The view is compared to the synthetic views by equality; a null view throws here.
        when (v!!) {
            iv_back -> finish()
            rl_return -> {
                val bundle = Bundle()
                bundle.putInt("refund_type", 2) //1仅退款 2退货退款
                bundle.putParcelable("order_detail", orderItemDetail)
                bundle.putString("pay_id", refundForm.payId)
                bundle.putString("order_id", refundForm.orderId)
                bundle.putString("order_item_id", refundForm.orderItemId)
                bundle.putString("order_amount", refundForm.refundedPrice)
                // Finishing right after the start means backing out of the apply screen skips this
                // chooser.
                startActivity(rl_return, ApplyRefundActivity::class.java, bundle)
                finish()
            }
            rl_exchange -> {
                val bundle = Bundle()
                // The exchange path passes the quantity instead of the amount.
                bundle.putInt("refund_type", 3)
                bundle.putParcelable("order_detail", orderItemDetail)
                bundle.putString("pay_id", refundForm.payId)
                bundle.putString("order_id", refundForm.orderId)
                bundle.putString("order_item_id", refundForm.orderItemId)
                bundle.putInt("order_quantity", quntity)
                startActivity(rl_return, ApplyExchangeActivity::class.java, bundle)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK closes the chooser; any other result leaves it
        // open.
        if (Activity.RESULT_OK == resultCode && requestCode == 1000) {
            finish()
        }
    }
}
