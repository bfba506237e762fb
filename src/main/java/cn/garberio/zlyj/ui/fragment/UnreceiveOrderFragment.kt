/*
 * Shows a paged, pull-to-refresh list of orders, always requested with status argument 3. onResume
 * and the refresh and load-more listeners call the presenter's getOrder, and getOrderListSuccess
 * replaces the list on page 0 or appends on later pages before refreshing the adapter. When the
 * presenter reports a confirmed product, the list reloads from page 0.
 */
package cn.garberio.zlyj.ui.fragment

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.ui.adapter.OrderUnreceiveAdapter
import cn.garberio.zlyj.ui.mvpview.UnreceiveOrderMvpView
import cn.garberio.zlyj.ui.presenter.UnreceiveOrderPresenter

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_unreceive_order.*

import javax.inject.Inject

class UnreceiveOrderFragment : BaseFragment(),UnreceiveOrderMvpView {

    @Inject
    lateinit var mPresenter: UnreceiveOrderPresenter

    /**
     * Zero-based page index: 0 replaces the list and higher values append to it.
     */
    var mPage = 0
    override fun confirmProductSuccess() {
        // Triggers the refresh listener, which resets mPage and requests the first page again.
        refresh.autoRefresh()
    }

    override fun getOrderListSuccess(it: OrderListVo) {
        no_order.visibility = View.GONE
        // The refresh animation is finished only when one is running, because the onResume load
        // does not start one.
        if (mPage == 0) {
            unrecevireOrderList.clear()
            if (refresh.state == RefreshState.Refreshing) refresh.finishRefresh()

        } else {
            if (refresh.state == RefreshState.Loading) refresh.finishLoadMore()
        }
        // Null or empty data adds nothing, so a later page leaves the list unchanged.
        if (!it.data.isNullOrEmpty()) {
            unrecevireOrderList.addAll(it.data)
        }
        orderUnreceiveAdapter.notifyDataSetChanged()
        // The empty view shows only if nothing is left after merging, for example when page 0 has
        // no data.
        if (unrecevireOrderList.isEmpty()) {
            no_order.visibility = View.VISIBLE
        }
    }
    override fun getContentViewId(): Int = R.layout.fragment_unreceive_order

    lateinit var orderUnreceiveAdapter: OrderUnreceiveAdapter
    /**
     * The same list instance is given to the adapter, so it sees every change here after
     * notifyDataSetChanged.
     */
    var unrecevireOrderList = mutableListOf<OrderListData>()
    var search = ""

    override fun initViews() {
        ofLoadingArea(root)
        rv_unreceive.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The adapter also gets the presenter, so mPresenter must already be injected here.
        orderUnreceiveAdapter = OrderUnreceiveAdapter(unrecevireOrderList, mPresenter)
        rv_unreceive.adapter = orderUnreceiveAdapter

        refresh.setOnRefreshListener(
            object : OnRefreshListener{
                override fun onRefresh(it: RefreshLayout) {
                    mPage = 0
                    // Status argument 3 is used in every request here; refresh keeps the search
                    // term when one was passed in.
                    if (arguments != null) mPresenter.getOrder(3,mPage,search) else mPresenter.getOrder(3,mPage)
                }
            }
        )
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // mPage is incremented before the request, so the response takes the append
                // branch.
                mPage++
                if (arguments != null) mPresenter.getOrder(3,mPage,search) else mPresenter.getOrder(3,mPage)
            }
        })
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts over at page 0 and shows the loading view.
        mPage = 0
        onLoading()
        val bundle = arguments
        if(null!=bundle){
            // Stores the term so that later refresh and load-more requests repeat the same search.
            search = bundle.getString("search").toString()
            mPresenter.getOrder(3,mPage,search)

        }else{
            mPresenter.getOrder(3,mPage)

        }
    }

}
