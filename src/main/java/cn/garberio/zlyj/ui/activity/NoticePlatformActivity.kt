/*
 * Shows a paged list of platform notices in a pull-to-refresh layout, fed by an injected
 * presenter. The refresh and load-more listeners stop their indicator right after sending the
 * request, without waiting for data. getPlatNoticeSuccess clears the list when page is 0 and then
 * appends each result. The page counter is shared between the listeners, onResume and the
 * callback, so whatever page is current when a result arrives decides whether it replaces or
 * extends the list.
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
import cn.garberio.zlyj.ui.adapter.MessageListAdapter
import cn.garberio.zlyj.ui.mvpview.NoticePlatformMvpView
import cn.garberio.zlyj.ui.presenter.NoticePlatformPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_notice_platform.*

import javax.inject.Inject

class NoticePlatformActivity : BaseActivity(),NoticePlatformMvpView {
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)

    }

    @Inject
    lateinit var mPresenter: NoticePlatformPresenter
    override fun getContentViewId(): Int {
        return R.layout.activity_notice_platform
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(refresh)
        rv_platform.layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)


        // The adapter keeps this same list instance, so updating it in place and notifying
        // refreshes the rows; the 2 is passed through unchanged.
        messageListAdapter = MessageListAdapter(2, noticeList)
        rv_platform.adapter = messageListAdapter

        refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 0
                mPresenter.getPlatNoticeList(page)
                // The indicator closes right away, before any result has arrived.
                it.finishRefresh(true)
            }
        })
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page advances first, so page 0 becomes 1 and its result is appended.
                page++
                mPresenter.getPlatNoticeList(page)
                it.finishLoadMore(true)
            }
        })
        iv_back.setOnClickListener(this)
    }

    var noticeList: MutableList<NoticeListData> = mutableListOf()
    var page = 0
    lateinit var messageListAdapter: MessageListAdapter

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
                GenApp.setPosition(2)
            }
        }

    }

    override fun getPlatNoticeSuccess(it: NoticeListVo) {
        // For example, after onResume resets page to 0, the reply replaces the whole list rather
        // than adding to it.
        if (page==0){
            noticeList.clear()
        }
        // A null data field throws here.
        noticeList.addAll( it.data!!)
        messageListAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // initViews starts no request, so the first load happens here. Each resume reloads
        // from the first page.
        page = 0
        mPresenter.getPlatNoticeList(page)
    }
}
