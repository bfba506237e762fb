/*
 * Shows the user's bargain orders in one RecyclerView list, with pull-to-refresh and load-more
 * paging. A nonzero stored user id selects the joined-bargain query; a zero id selects the product
 * query. The presenter answers through the MvpView callbacks, which all edit the one item list and
 * then notify the adapter. After joined items are added, isEnterName makes the next non-empty
 * product result start with one "低价砍单" header.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.BargainOfUserJoinedData
import cn.garberio.zlyj.pojo.BargainProductVo
import cn.garberio.zlyj.pojo.BargainUserJoinVo
import cn.garberio.zlyj.pojo.BargainingProductData
import cn.garberio.zlyj.ui.itemview.BannerBean
import cn.garberio.zlyj.ui.itemview.BannerItemViewBinder
import cn.garberio.zlyj.ui.itemview.Category
import cn.garberio.zlyj.ui.itemview.CategoryItemViewBinder
import cn.garberio.zlyj.ui.itemview.CutItemViewBinder
import cn.garberio.zlyj.ui.itemview.UnCutItemViewBinder
import cn.garberio.zlyj.ui.mvpview.CutOrderMvpView
import cn.garberio.zlyj.ui.presenter.CutOrderPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_cut_order.*

import javax.inject.Inject

/**
 * 砍价单
 */
class CutOrderActivity : BaseActivity() , CutOrderMvpView , OnRefreshListener , OnLoadMoreListener {

    /**
     * Filled in onActivityInject, and every query below goes through it.
     */
    @Inject
    lateinit var mPresenter: CutOrderPresenter

    /**
     * Zero-based page index. Resume and refresh reset it to 0, load-more raises it, and the
     * callbacks use 0 to mean "rebuild the list".
     */
    private var page = 0 ;


    private lateinit var mCutOrderListAdapter : MultiTypeAdapter
    /**
     * The same list instance is given to the adapter in initViews. The callbacks change it in
     * place and then notify, so it must never be replaced.
     */
    private lateinit var mItems : MutableList<Any>
    /**
     * True once joined items have been appended. queryCutOrderListSuccess then adds one Category
     * header before the next non-empty data and clears the flag.
     */
    private var isEnterName = false ;
    /**
     * Read from preferences under "user_id". A value of 0 uses only the product query; any other
     * value starts with the joined-bargain query.
     */
    private var userId = 0


    override fun getContentViewId(): Int = R.layout.activity_cut_order

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(refresh_cut_order)

        userId = GenApp.preferencesHelper.getIntConfig("user_id")

        rv_cut_order.layoutManager = LinearLayoutManager(this)

        mCutOrderListAdapter = MultiTypeAdapter()

        // Each class maps list items of that type to a binder, so only these four types can be put
        // in mItems.
        mCutOrderListAdapter.register(BannerBean::class.java,
                BannerItemViewBinder(R.mipmap.cut_top_banner))

        mCutOrderListAdapter.register(BargainOfUserJoinedData::class.java,
                CutItemViewBinder())

        mCutOrderListAdapter.register(Category::class.java,
                CategoryItemViewBinder())

        mCutOrderListAdapter.register(BargainingProductData::class.java,
                UnCutItemViewBinder())

        rv_cut_order.adapter = mCutOrderListAdapter

        mItems = ArrayList()

        mCutOrderListAdapter.items = mItems

        refresh_cut_order.setOnLoadMoreListener(this)
        refresh_cut_order.setOnRefreshListener(this)

        iv_back.setOnClickListener(this)

    }

    /**
     * Reloads from the first page on every resume, so returning to this screen refreshes what is
     * shown.
     */
    override fun onResume() {
        super.onResume()
        // Pairs with the onPostEnd call at the start of each result callback.
        onPost()
        page = 0
        if (userId == 0) {
            mPresenter.queryCutOrderList(page)
        } else {
            mPresenter.queryCutThatEnterName(page)
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent
                .builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        // The !! throws if a null view is passed in.
        when(v!!.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        if (userId == 0) {
            mPresenter.queryCutOrderList(page)
        } else {
            mPresenter.queryCutThatEnterName(page)
        }
    }

    /**
     * Always asks for the product list, whatever userId is, using the page after the increment (0
     * becomes 1).
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        mPresenter.queryCutOrderList(page)
    }

    override fun queryCutOrderListSuccess(bargainUserJoinVO: BargainProductVo) {
        onPostEnd()
        val data = bargainUserJoinVO.data
        if (data != null) {
            if (page == 0) {
                // Only zero-id users rebuild here. For other users the enter-name callbacks have
                // already cleared the list and added the banner, so products are added after the
                // joined items.
                if (userId == 0) {
                    mItems.clear()
                    mItems.add(BannerBean(""))
                }
                // The refresh or load-more indicator is finished only if it is really in that
                // state. This lets the same callback serve resume, refresh and paging.
                if (refresh_cut_order.state == RefreshState.Refreshing) {
                    refresh_cut_order.finishRefresh()
                }
            } else {
                if (refresh_cut_order.state == RefreshState.Loading) {
                    refresh_cut_order.finishLoadMore()
                }
            }
            if (data.size > 0) {
                if (userId != 0 && isEnterName) {
                    mItems.add(Category("低价砍单"))
                    isEnterName = false
                }
                mItems.addAll(data)
            }
            mCutOrderListAdapter.notifyDataSetChanged()
            // A page of 20 or more keeps load-more on; 19 items turns it off.
            if (data.size >= 20) {
                refresh_cut_order.setEnableLoadMore(true)
            } else {
                refresh_cut_order.setEnableLoadMore(false)
            }
            // The banner alone gives a size of 1, so fewer than 2 means no real rows.
            if(mItems.size < 2) {
                onPageEmpty()
            }
        }
    }

    /**
     * On the first page the list is reset to just the banner and the header flag is cleared. Later
     * pages only stop the load-more indicator.
     */
    override fun queryCutListthatEnterNameFailed() {
        onPostEnd()
        if (page == 0) {
            mItems.clear()
            isEnterName = false

            mItems.add(BannerBean(""))
            mCutOrderListAdapter.notifyDataSetChanged()

            if (refresh_cut_order.state == RefreshState.Refreshing) {
                refresh_cut_order.finishRefresh()
            }
        } else {
            if (refresh_cut_order.state == RefreshState.Loading) {
                refresh_cut_order.finishLoadMore()
            }
        }
    }

    override fun queryCutListthatEnterNameSuccess(bargainProductVO: BargainUserJoinVo) {
        onPostEnd()

        // A first-page result always rebuilds from the banner, whatever the data, before the
        // joined items are added.
        if (page == 0) {
            mItems.clear()
            isEnterName = false
            mItems.add(BannerBean(""))
            if (refresh_cut_order.state == RefreshState.Refreshing) {
                refresh_cut_order.finishRefresh()
            }
        } else {
            if (refresh_cut_order.state == RefreshState.Loading) {
                refresh_cut_order.finishLoadMore()
            }
        }
        val data = bargainProductVO.data
        // Null or empty data leaves isEnterName false, so no header comes before the later product
        // rows.
        if (data != null && data.size > 0 ) {
            isEnterName = true
            mItems.addAll(data)
            mCutOrderListAdapter.notifyDataSetChanged()
        }
    }

}
