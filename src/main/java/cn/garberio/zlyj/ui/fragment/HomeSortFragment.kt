/*
 * Shows a paged product list for one virtual channel, with both pull-to-refresh and load-more on
 * its SmartRefresh layout. The channel id comes from the arguments set in newInstance. lazyInit,
 * onRefresh and onLoadMore each pass that id and the current page to the injected presenter, which
 * reports back through getVirtualProductSuccess. productList is shared with the adapter, so
 * results land in that list and the adapter is told to redraw. onFragmentInject has to run first,
 * because it fills mPresenter and attaches this fragment as the presenter's view.
 */
package cn.garberio.zlyj.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.adapter.HomeSortGoods2Adapter
import cn.garberio.zlyj.ui.mvpview.HomeSortMvpView
import cn.garberio.zlyj.ui.presenter.HomeSortPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_home_sort.*
import javax.inject.Inject

class HomeSortFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener, HomeSortMvpView {

    @Inject
    lateinit var mPresenter: HomeSortPresenter
    /**
     * At 0 the next result replaces the list; onRefresh resets it to 0 and onLoadMore raises it by
     * one.
     */
    private var page = 0

    var productList:ArrayList<VirtualProductData>  = ArrayList()

    var homeGoodsAdapter: HomeSortGoods2Adapter? = null

    override fun getContentViewId(): Int = R.layout.fragment_home_sort

    override fun getVirtualProductSuccess(it: VirtualProductVo, i: Int) {
        // Example: a refresh sets page to 0, so the old items are dropped before the new first
        // page is added; at page 2 the result is appended instead.
        if (page == 0) {
            productList.clear()
            if (refresh_home_sort.state == RefreshState.Refreshing)
                refresh_home_sort.finishRefresh()
        } else {
            if (refresh_home_sort.state == RefreshState.Loading)
                refresh_home_sort.finishLoadMore()
        }
        // A null data list throws here. The append sits after the branch so both the replace and
        // the append case share one adapter update.
        productList.addAll(it.data!!)
        homeGoodsAdapter?.notifyDataSetChanged()

        if (productList.isEmpty()) {
            onPageEmpty()
        }
    }

    override fun initViews() {
        ofLoadingArea(refresh_home_sort)
        rv_home_sort_content.layoutManager = LinearLayoutManager(context)
        homeGoodsAdapter = HomeSortGoods2Adapter(productList)
        rv_home_sort_content.adapter = homeGoodsAdapter

        refresh_home_sort.setOnLoadMoreListener(this)
        refresh_home_sort.setEnableRefresh(true)
        refresh_home_sort.setOnRefreshListener(this)
    }

    override fun lazyInit() {
        arguments?.takeIf {
            it.containsKey("virtual_id")
        }?.apply {
            mPresenter.getVirtualProduct(this!!.getInt("virtual_id"),page)
        }
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page is what makes getVirtualProductSuccess clear the list instead of
        // appending the first page again.
        page = 0
        arguments?.takeIf {
            it.containsKey("virtual_id")
        }?.apply {
            mPresenter.getVirtualProduct(this!!.getInt("virtual_id"),page)
        }
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        lazyInit()
    }

    companion object {

        /**
         * Stores the id under "virtual_id", the only key the request methods read.
         */
        fun newInstance(virtualChannelId: Int): HomeSortFragment {
            val fragment = HomeSortFragment()
            val args = Bundle()
            args.putInt("virtual_id",virtualChannelId)
            fragment.arguments = args
            return fragment
        }
    }
}
