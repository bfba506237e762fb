/*
 * Lists withdrawal records page by page in a refreshable list. initViews reads the manager type
 * and studio id from the intent, binds the adapter to historyList, and wires pull-to-refresh to
 * reset page to 0 and load-more to increment it. Both go through getData, which picks the
 * presenter call by managerType. resumeViews also reloads from page 0. The presenter replies
 * through queryManagerWithdrawSuccess, which clears the list only for page 0, appends the returned
 * rows and ends whichever refresh or load-more animation is running.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.QueryManagerWithdrawData
import cn.garberio.zlyj.pojo.QueryManagerWithdrawsPostVo
import cn.garberio.zlyj.ui.adapter.WithdrawalHistoryAdapter
import cn.garberio.zlyj.ui.mvpview.WithdrawalHistoryMvpView
import cn.garberio.zlyj.ui.presenter.WithdrawalHistoryPresenter

import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_withdrawal_history.*

import javax.inject.Inject

class WithdrawalHistoryActivity : BaseActivity(),
    WithdrawalHistoryMvpView {

    override fun onClick(v: View?) {
    }

    override fun queryManagerWithdrawSuccess(it: QueryManagerWithdrawsPostVo) {
        // Page 0 is a fresh load, so old rows are dropped before appending. A load-more moves page
        // to 1 and the new rows are added after the existing ones.
        if (page == 0) {
            historyList.clear()
            // Each finish call is made only while its own animation is active, because a load
            // started from resumeViews runs with none active.
            if (refresh.state == RefreshState.Refreshing){
                refresh.finishRefresh()
            }
        }else{
            if (refresh.state == RefreshState.Loading) {
                refresh.finishLoadMore()
            }
        }
        // Null data adds nothing, so a page-0 reply with null data ends in the empty page.
        it.data?.let{
            historyList.addAll(it)
        }
        withdrawalHistoryAdapter.notifyDataSetChanged()
        if (historyList.isEmpty()){
            onPageEmpty()
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_withdrawal_history

    override fun initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ofColor(R.color.progress_bg_grey))
        StatusBarUtil.setLightMode(this)
    }

    override fun initViews() {
        toolbar.setNavigationIcon(R.mipmap.back)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        ofLoadingArea(rl_content)
        val extras = intent.extras
        if (extras != null) {
            if (intent.hasExtra("managerType")) {
                managerType = extras.getInt("managerType", 0)
            }
            if (intent.hasExtra("managerStudioId")) {
                managerStudioId = extras.getInt("managerStudioId", 0)
            }
        }
        txt_page_title.text = "提现记录"
        rv_withdrawal.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The adapter is given the same list instance, so the in-place clear and addAll followed
        // by notifyDataSetChanged are what update the list on screen.
        withdrawalHistoryAdapter = WithdrawalHistoryAdapter(historyList,managerType)
        rv_withdrawal.adapter = withdrawalHistoryAdapter
        refresh.setOnRefreshListener {
            page = 0
            getData()
        }
        refresh.setOnLoadMoreListener {
            page += 1
            getData()
        }
    }

    override fun resumeViews() {
        onLoading()
        page = 0
        getData()
    }

    // 工作室（managerType 为 1）走单独的提现记录接口
    private fun getData() {
        // The default type 0 uses queryManagerWithdraw, which takes no studio id.
        if (managerType != 1){
            mPresenter.queryManagerWithdraw(page)
        }else{
            mPresenter.getManagerStudioWithdrawList(managerStudioId, page)
        }
    }

    var page = 0
    var managerType: Int =
        0

    val historyList: MutableList<QueryManagerWithdrawData> = mutableListOf()
    lateinit var withdrawalHistoryAdapter: WithdrawalHistoryAdapter
    override fun onActivityInject() {
        DaggerViewComponent
            .builder()
            .appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    @Inject
    lateinit var mPresenter: WithdrawalHistoryPresenter
    /**
     * Used only on the studio path. It stays 0 if the intent lacks managerStudioId.
     */
    var managerStudioId: Int = 0

}
