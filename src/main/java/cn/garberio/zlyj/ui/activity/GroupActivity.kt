/*
 * Displays a paged list of group offers under a banner header, using a MultiTypeAdapter with one
 * binder per item class and a refresh layout for pull-to-refresh and load-more. initViews reads
 * the optional "group" flag, registers the binders, shows the loading state and requests page 0.
 * The presenter replies through getGroupListSuccess or getGroupListFailed. These rebuild or extend
 * mItems, close whichever refresh animation is running, and on failure roll back mPage.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.JoinGroupListData
import cn.garberio.zlyj.pojo.JoinGroupListVo
import cn.garberio.zlyj.ui.itemview.BannerBean
import cn.garberio.zlyj.ui.itemview.BannerItemViewBinder
import cn.garberio.zlyj.ui.itemview.GroupItemViewBinder
import cn.garberio.zlyj.ui.mvpview.GroupMvpView
import cn.garberio.zlyj.ui.presenter.GroupPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_group.*

import javax.inject.Inject

/**
 * 拼团页面
 */
class GroupActivity : BaseActivity(), GroupMvpView, OnLoadMoreListener, OnRefreshListener {

    @Inject
    lateinit var mPresenter: GroupPresenter

    override fun getContentViewId(): Int = R.layout.activity_group

    private lateinit var mCutOrderListAdapter: MultiTypeAdapter

    private lateinit var mItems: MutableList<Any>

    private var mPage:Int = 0

    private var isNormalGroup = true

    override fun getGroupListSuccess(it: JoinGroupListVo) {
        // A first page starts the list over with the banner, so after any success mItems holds at
        // least one entry. finishRefresh runs only while a pull-down is in progress.
        if (mPage==0) {
            mItems.clear()
            mItems.add(BannerBean(""))
            if (refresh.state == RefreshState.Refreshing) {//判断是下拉刷新
                refresh.finishRefresh()
            }
        } else {//加载更多
            if (refresh.state == RefreshState.Loading) {//判断是上拉加载更多
                refresh.finishLoadMore()
            }
        }
        mItems.addAll(it.data!!)
        // Pages hold up to 20 rows. A page of 5 shows its 5 rows and turns off further load-more,
        // while a full page of 20 leaves load-more enabled.
        if (it.data!!.size < 20) {
            refresh.finishLoadMoreWithNoMoreData()
        }
        // A size below 2 means only the banner is present. For example, page 0 with no rows gives
        // [banner], so the empty view is shown.
        if (mItems.size<2) {
            onPageEmpty()
        } else {
            mCutOrderListAdapter.notifyDataSetChanged()
        }
    }

    override fun getGroupListFailed() {
        //加载异常
        if (refresh.state == RefreshState.Refreshing) {
            refresh.finishRefresh()
        }
        if (refresh.state == RefreshState.Loading) {
            // This undoes the increment from onLoadMore. If page 2 fails, mPage returns to 1, and
            // the next load-more asks for page 2 again.
            mPage--
            refresh.finishLoadMore()
        }
    }

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        ofLoadingArea(refresh)
        // isNormalGroup stays true unless the extras carry a "group" boolean.
        intent.extras?.let {
            if (intent.hasExtra("group")) {
                isNormalGroup = it.getBoolean("group")
            }
        }
        // One vertical span, so the rows stack as a single column.
        rv_join_a_group.layoutManager = StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL)
        mCutOrderListAdapter = MultiTypeAdapter()
        mCutOrderListAdapter.register(BannerBean::class.java,
                BannerItemViewBinder(R.mipmap.group_top_banner, true,false))
        mCutOrderListAdapter.register(JoinGroupListData::class.java,
                GroupItemViewBinder())
        rv_join_a_group.adapter = mCutOrderListAdapter
        mItems = mutableListOf()
        // Rows change only through this list followed by notifyDataSetChanged. Every object added
        // must be a BannerBean or a JoinGroupListData to match the registered binders.
        mCutOrderListAdapter.items = mItems
        refresh.setOnLoadMoreListener(this)
        refresh.setOnRefreshListener(this)
        onLoading()
        mPresenter.queryListOfJoinGroup(mPage)
        iv_back.setOnClickListener(this)
    }

    override fun onActivityInject() {
        DaggerViewComponent
                .builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mPage++
        mPresenter.queryListOfJoinGroup(mPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 0
        mPresenter.queryListOfJoinGroup(mPage)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
