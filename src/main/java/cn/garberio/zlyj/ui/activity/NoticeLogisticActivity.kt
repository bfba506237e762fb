/*
 * Shows a paged list of logistics notices inside a pull-to-refresh layout, with data supplied by
 * an injected presenter. initViews sets up the list and the refresh and load-more listeners, then
 * requests page 0. The presenter calls back getNoticeLogistic, which replaces the list on page 0
 * or appends to it otherwise, then closes whichever gesture is running. The shared page counter
 * decides between replacing and appending, so it must be set before each request. mPresenter is
 * lateinit, so injection has to happen before initViews uses it.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.NoticeListData
import cn.garberio.zlyj.pojo.NoticeListVo
import cn.garberio.zlyj.ui.adapter.NoticeLogisticAdapter
import cn.garberio.zlyj.ui.mvpview.NoticeLogisticMvpView
import cn.garberio.zlyj.ui.presenter.NoticeLogisticPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_notice_logistic.*

import javax.inject.Inject

class NoticeLogisticActivity : BaseActivity(),NoticeLogisticMvpView {

    @Inject
    lateinit var mPresenter: NoticeLogisticPresenter

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    lateinit var noticeLogisticAdapter: NoticeLogisticAdapter
    /**
     * Zero-based page index sent with each request; 0 means the next result replaces the list.
     */
    var page = 0
    override fun getContentViewId(): Int {
        return R.layout.activity_notice_logistic
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(refresh)
        rv_notice.layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The adapter keeps this same list instance, so clearing and adding to noticeList in
        // place, followed by a notify, updates the view.
        noticeLogisticAdapter = NoticeLogisticAdapter(noticeList);
        rv_notice.adapter = noticeLogisticAdapter
        refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 0
                mPresenter.getLoisticNotice(page)
            }
        })

        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page advances before the request, so page 0 becomes 1 and its result is
                // appended.
                page++
                mPresenter.getLoisticNotice(page)
            }
        })
        iv_back.setOnClickListener(this)
        onLoading("")
        mPresenter.getLoisticNotice(page)
    }
    var noticeList: MutableList<NoticeListData> = mutableListOf()
    override fun getNoticeLogistic(it: NoticeListVo) {
        // The gesture is finished here, when data arrives, not when it is requested.
        if (page==0){
            noticeList.clear()
            if (refresh.state == RefreshState.Refreshing) {
                refresh.finishRefresh()
            }
        }else{
            if (refresh.state == RefreshState.Loading) {
                refresh.finishLoadMore()
            }
        }
        // A null data field throws here.
        noticeList.addAll( it.data!!)

        noticeLogisticAdapter.notifyDataSetChanged()
        // Only an empty overall list triggers the empty state; an empty later page leaves the
        // existing rows shown.
        if (noticeList.isEmpty()){
            onPageEmpty()
        }
    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
                GenApp.setPosition(2)
            }
        }
    }
}
