/*
 * Shows a two-column grid of products for the channel id stored in the arguments, loaded one page
 * at a time. The presenter fetches a page, and getFlagshipListSuccess merges it into productList,
 * which the adapter shares, then redraws the grid. Pull-to-refresh sets page back to 0 and
 * refetches, while load-more increments page and refetches through lazyInit. Load-more is switched
 * off once the list holds the reported total. onFragmentInject must run before lazyInit, onRefresh
 * or onLoadMore, because they all call the injected presenter.
 */
package cn.garberio.zlyj.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ColumnInfoVo
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.adapter.GeographyGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.BaiheFlagShipMvpView
import cn.garberio.zlyj.ui.presenter.BaiheFlagShipPresenter
import cn.garberio.zlyj.utils.SpaceItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_baihe_flag_ship.*
import javax.inject.Inject

class BaiheFlagShipFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener, BaiheFlagShipMvpView {
    override fun getContentViewId(): Int = R.layout.fragment_baihe_flag_ship
    /**
     * Zero-based page index sent with each request; a response that arrives while it is 0 replaces
     * the list instead of appending to it.
     */
    private var page = 0
    /**
     * The adapter receives this exact instance, so the grid only reflects changes made to it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    var productList = ArrayList<VirtualProductData>()
    var homeGoodsAdapter: GeographyGoodsAdapter? = null
    @Inject
    lateinit var mPresenter: BaiheFlagShipPresenter
    override fun queryFlagshipSuccess(it: ColumnInfoVo) {
    }

    /**
     * Merges a fetched page: page 0 clears the old items first, and any later page is appended;
     * each refresh or load-more animation is stopped only when that one is actually running.
     */
    override fun getFlagshipListSuccess(it: VirtualProductVo) {
        if (page == 0) {
            productList.clear()
            if (refresh_baihe_flag_ship.state == RefreshState.Refreshing) refresh_baihe_flag_ship.finishRefresh()
        } else {
            if (refresh_baihe_flag_ship.state == RefreshState.Loading) refresh_baihe_flag_ship.finishLoadMore()
        }
        // Throws if the response carries no data list.
        productList.addAll(it.data!!)
        homeGoodsAdapter?.notifyDataSetChanged()
        // A null total counts as 0, which turns load-more off. Example: 20 items held with a total
        // of 45 keeps it on; 45 held with a total of 45 turns it off.
        if (productList.size >= it.total ?: 0) {
            refresh_baihe_flag_ship.setEnableLoadMore(false)
        } else {
            refresh_baihe_flag_ship.setEnableLoadMore(true)
        }
        // The list can only end up empty here when the first page came back with no items.
        if (productList.isEmpty()) onPageEmpty()
    }

    companion object {
        /**
         * The id is stored under "virtual_id", the key lazyInit and onRefresh check; a fragment
         * built without it never requests anything.
         */
        fun newInstance(virtualChannelId: Int) =
                BaiheFlagShipFragment().apply {
                    arguments = Bundle().apply {
                        putInt("virtual_id", virtualChannelId)
                    }
                }
    }

    override fun initViews() {
        ofLoadingArea(refresh_baihe_flag_ship)
        rv_baihe_flag_ship.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        homeGoodsAdapter = GeographyGoodsAdapter(productList)
        rv_baihe_flag_ship.adapter = homeGoodsAdapter
        if (rv_baihe_flag_ship.itemDecorationCount > 0) {
            rv_baihe_flag_ship.addItemDecoration(SpaceItemDecoration(context!!.dp2px(10f), context!!.dp2px(10f)))
        } else {
            rv_baihe_flag_ship.addItemDecoration(SpaceItemDecoration(context!!.dp2px(10f), context!!.dp2px(10f)))
        }
        refresh_baihe_flag_ship.setOnLoadMoreListener(this)
        refresh_baihe_flag_ship.setEnableRefresh(true)
        refresh_baihe_flag_ship.setOnRefreshListener(this)
    }

    override fun lazyInit() {
        // Without the "virtual_id" argument nothing is requested, and the grid stays empty.
        arguments?.takeIf { it.containsKey("virtual_id") }?.apply {
            mPresenter.getFlagshipList(getInt("virtual_id"), page)
        }
    }

    override fun onFragmentInject() {
        DaggerViewComponent
                .builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        // Attaching this view after injection is what lets the presenter call back into the
        // success methods.
        mPresenter.attachView(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        arguments?.takeIf { it.containsKey("virtual_id") }?.apply {
            mPresenter.getFlagshipList(getInt("virtual_id"), page)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so lazyInit asks for the next page using the same
        // id.
        page++
        lazyInit()
    }
}
