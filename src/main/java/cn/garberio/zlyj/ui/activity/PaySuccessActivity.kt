/*
 * Shows the screen that follows a payment and has three jobs. It reads pay_id and order_id from
 * the launching intent, asks the presenter for a red package for that payment, and shows it in a
 * dialog when onRedPackage is called back. It also lists recommended products in a two-column grid
 * with pull-to-refresh and load-more paging. The page field is shared by the refresh listeners,
 * onResume and the success callback: a page 0 result replaces the list, and any higher page is
 * appended. The order button opens OrderDetailActivity with the ids under the keys payId and
 * orderId.
 */
package cn.garberio.zlyj.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.RedPackageData
import cn.garberio.zlyj.ui.adapter.RecommendGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.PaySuccessMvpView
import cn.garberio.zlyj.ui.presenter.PaySuccessPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pay_success.*

class PaySuccessActivity : BaseActivity(), PaySuccessMvpView {

    override fun getContentViewId(): Int = R.layout.activity_pay_success

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        val bundle = intent.extras
        if (bundle != null) {
            payId = bundle.getString("pay_id", "")
            mOrderId = bundle.getString("order_id", "")

            // The red package is requested only when the intent carries extras, and a missing key
            // sends "".
            mPresenter.getRedPackage(payId)
        }

        rv_recommand.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        adapter = RecommendGoodsAdapter(4, productRecommendList)
        rv_recommand.adapter = adapter
        refresh.setOnRefreshListener {
            // Resetting page to 0 makes getHomeProductsRecommandSuccess clear the list before
            // adding the returned items.
            page = 0
            mPresenter.getProductsRecommandList(page)
            // finishRefresh runs right after the request is issued, not in the success callback.
            it.finishRefresh(true)
        }
        refresh.setOnLoadMoreListener {
            // Bumps page before requesting, e.g. 0 to 1, so that page's items are appended after
            // the existing ones.
            page++
            mPresenter.getProductsRecommandList(page)
            it.finishLoadMore(true)
        }

        iv_back.setOnClickListener(this)
        tv_see_order.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches on the view instances themselves rather than on ids.
        when (v!!) {
            iv_back -> finish()
            tv_see_order -> {
                val bundle = Bundle()
                bundle.putString("payId", payId)
                bundle.putString("orderId", mOrderId)
                startActivity(
                    this,
                    tv_see_order,
                    OrderDetailActivity::class.java,
                    bundle
                )
                // Finishing here removes this screen from the back stack, so going back from the
                // order detail does not return to it.
                finish()
            }
        }
    }


    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    @Inject
    lateinit var mPresenter: PaySuccessPresenter

    var page: Int = 0

    // Stays -1 until onResume reads the extra, and only the value 1 changes the notice text.
    var confirmAd = -1
    lateinit var adapter: RecommendGoodsAdapter
    var productRecommendList: MutableList<ProductsData> = mutableListOf()

    var payId = ""
    var mOrderId = ""

    override fun getHomeProductsRecommandSuccess(it: ProductsRecommendVo) {
        // With page 0 the new items replace the list; with page 2, for example, they are added
        // after pages 0 and 1.
        if (page == 0) {
            productRecommendList.clear()
        }
        // The !! throws if the response has no data.
        productRecommendList.addAll(it.data!!)
        adapter.notifyDataSetChanged()
    }

    override fun onRedPackage(redPackage: RedPackageData) {
        // Posting through the toolbar queues the dialog on the main thread instead of showing it
        // inside the callback.
        toolbar.post {
            ShowDialogIntegration.showRedPackages(this, redPackage, payId)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on resume while still on page 0, including the first, which loads page 0.
        if (page == 0) {
            // Once load-more has moved page past 0, resuming does not reload, so the appended
            // pages are kept.
            mPresenter.getProductsRecommandList(page)
        }

        // The !! throws if the screen was started without extras; getInt gives 0 when confirmAd is
        // absent, which leaves the text unchanged.
        val extras = intent.extras!!
        confirmAd = extras.getInt("confirmAd")
        if (confirmAd == 1) {
            text.setText("当前商品拼团成功后可发货 \n拼团失败原路退还")
        }
    }
}
