package cn.garberio.zlyj.ui.fragment

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.ui.adapter.OrderUnassessAdapter
import cn.garberio.zlyj.ui.mvpview.UnassessOrderMvpView
import cn.garberio.zlyj.ui.presenter.UnassessOrderPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_unassess_order.*
import javax.inject.Inject

class UnassessOrderFragment : BaseFragment(),UnassessOrderMvpView{

    override fun getContentViewId(): Int {
        return R.layout.fragment_unassess_order
    }

    @Inject
    lateinit var mPresenter: UnassessOrderPresenter

    lateinit var orderUnassessAdapter:OrderUnassessAdapter

    var unassessOrderList: MutableList<OrderListData> = ArrayList()

    /**
     * Pages are numbered from 0. Page 0 replaces the list and later pages append to it.
     */
    var mPage = 0
    var search = ""

    override fun initViews() {
        ofLoadingArea(root)
        rv_unassess.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        orderUnassessAdapter = OrderUnassessAdapter(unassessOrderList)
        rv_unassess.adapter = orderUnassessAdapter
        refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mPage = 0
                if (arguments != null) mPresenter.getUnassessOrder(4,mPage,search) else mPresenter.getUnassessOrder(4,mPage)
            }
        })
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Every request in this fragment passes the same 4 as its first argument.
                mPage+=1
                if (arguments != null) mPresenter.getUnassessOrder(4,mPage,search) else mPresenter.getUnassessOrder(4,mPage)
            }

        })
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun getOrderSuccess(it: OrderListVo) {
        no_order.visibility = View.GONE
        if (mPage == 0){
            unassessOrderList.clear()
            // The finish calls run only in the matching state, because onResume also loads page 0
            // without any pull gesture.
            if (refresh.state == RefreshState.Refreshing){
                refresh.finishRefresh()
            }
        }else{
            if (refresh.state == RefreshState.Loading){
                refresh.finishLoadMore()
            }
        }
        it.data.apply {
            if (!this.isNullOrEmpty()){
                unassessOrderList.addAll(this)
            }
        }
        orderUnassessAdapter.notifyDataSetChanged()
        // The empty view appears only when the whole list is empty, not when a later page returns
        // nothing.
        if (unassessOrderList.isEmpty()){
            no_order.visibility = View.VISIBLE
        }

    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 0.
        mPage = 0
        onLoading()
        arguments?.apply {
            // When "search" is missing, getString returns null and the template turns it into the
            // text "null".
            search = "${getString("search")}"
            mPresenter.getUnassessOrder(4,mPage,search)
        } ?: mPresenter.getUnassessOrder(4,mPage)
    }
}
