/*
 * Shows the user's exchange order history in a single-column list, acting as the view for
 * ExchangePresenter. The list is requested on every onResume and on pull-to-refresh.
 * getExchangeOrderSuccess refills the list instance the adapter was built on, then shows either
 * the list or the empty-state view. Load-more is switched off, so each response replaces the whole
 * list.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ExchangeOrderVo
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.ui.adapter.OrderExchangeAdapter
import cn.garberio.zlyj.ui.mvpview.ExchangeMvpView
import cn.garberio.zlyj.ui.presenter.ExchangePresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_exchange.*
import javax.inject.Inject

/**
 * 兑换记录
 */

class ExchangeActivity :BaseActivity(),ExchangeMvpView{

    @Inject
    lateinit var mPresenter : ExchangePresenter

    lateinit var orderExchangeAdapter: OrderExchangeAdapter

    private val  contentViewId = R.layout.activity_exchange
    /**
     * The adapter holds this same instance. It is changed in place and never reassigned, so
     * notifyDataSetChanged picks up new rows.
     */
    var exchangeOrderList: MutableList<ExchangeOrderdata> = mutableListOf()

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun getExchangeOrderSuccess(it: ExchangeOrderVo) {
        // Cleared first so a response replaces the rows rather than appending. When the data is
        // empty, the list view is hidden and the empty-state view is shown.
        exchangeOrderList.clear()
        if (it.data!!.isNotEmpty()){
            exchangeOrderList.addAll(it.data)
            orderExchangeAdapter.notifyDataSetChanged()
            refresh.visibility=View.VISIBLE
            no_order.visibility=View.GONE
        }else{
            refresh.visibility=View.GONE
            no_order.visibility=View.VISIBLE
        }

    }

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // A span count of 1 lays the items out in one vertical column.
        rv_exchange.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        orderExchangeAdapter = OrderExchangeAdapter(exchangeOrderList)
        rv_exchange.adapter = orderExchangeAdapter

        iv_back.setOnClickListener(this)

        refresh.setOnRefreshListener {
            mPresenter.getExchangeOrderList()
            // The refresh indicator is closed right after the request is issued, not when the
            // response arrives.
            it.finishRefresh(true)
        }
        refresh.setEnableLoadMore(false)//是否启用上拉加载功能

    }

    override fun onClick(v: View?) {
        when(v!!){
            iv_back->{
                finish()
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()

        // Reloading in onResume also covers the first display, because onResume follows creation.
        mPresenter.getExchangeOrderList()
    }

}
