/*
 * Shows a manager's bills in two tabs, cashback or income and withdrawals, loaded page by page
 * through an injected presenter. initViews reads managerType and managerStudioId from the intent,
 * labels the tabs and hands the adapter the shared dataList. Resume, tab clicks and
 * pull-to-refresh set page to 0, load-more raises it, and each then calls fetchData, which picks
 * one of four presenter requests. The two success callbacks clear the list on page 0, append the
 * rows, stop the refresh animation and set the adapter type. mPresenter is lateinit, so
 * onActivityInject must run before fetchData is reached.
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
import cn.garberio.zlyj.pojo.ManagerBilData
import cn.garberio.zlyj.pojo.ManagerBilPostVo
import cn.garberio.zlyj.pojo.QueryManagerWithdrawsPostVo
import cn.garberio.zlyj.ui.adapter.ManagerBilAdapter
import cn.garberio.zlyj.ui.mvpview.ManagerBilMvpView
import cn.garberio.zlyj.ui.presenter.ManagerBilPresenter

import com.scwang.smartrefresh.layout.constant.RefreshState

import kotlinx.android.synthetic.main.activity_manager_bil.*

import javax.inject.Inject

class ManagerBilActivity : BaseActivity(),
    ManagerBilMvpView {

    @Inject
    lateinit var mPresenter: ManagerBilPresenter

    override fun getContentViewId(): Int =
        R.layout.activity_manager_bil

    override fun initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ofColor(R.color.progress_bg_grey))
        StatusBarUtil.setLightMode(this)
    }

    override fun initViews() {
        toolbar.setNavigationIcon(R.mipmap.back)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        txt_page_title.text = "账单"

        ofLoadingArea(rl_content)

        // Each extra is read only when present; otherwise the value stays 0, which picks the
        // non-studio requests in fetchData and the cashback label.
        if (intent.hasExtra("managerType")) {
            managerType = intent.extras?.getInt("managerType", 0)!!
        }
        if (intent.hasExtra("managerStudioId")) {
            managerStudioId = intent.extras?.getInt("managerStudioId", 0)!!
        }

        // A managerType of 1 labels the first tab as income; any other value labels it as
        // cashback.
        if (managerType == 1) {
            tv_bil_cashback.text = "收入"
            tv_bil_withdrawal.text = "提现"
        } else {
            tv_bil_cashback.text = "返现"
            tv_bil_withdrawal.text = "提现"
        }

        rv_bil_data.run {
            // One span with orientation 1 (vertical) makes this grid act as a plain vertical list.
            layoutManager = StaggeredGridLayoutManager(1, 1)
            // dataList is passed in here and later changed in place by the success callbacks
            // before notifyDataSetChanged.
            managerBilAdapter = ManagerBilAdapter(dataList, showType, managerType)
            adapter = managerBilAdapter
        }

        refresh.run {
            setOnRefreshListener { refreshLayout ->
                page = 0
                fetchData(showType, page)
            }
            setOnLoadMoreListener { refreshLayout ->
                page++
                fetchData(showType, page)
            }
        }

        rl_bil_cashback.setOnClickListener(this)
        rl_bil_withdrawal.setOnClickListener(this)

    }

    /**
     * This reloads the first page on every resume.
     */
    override fun resumeViews() {
        page = 0
        onLoading()
        fetchData(showType, page)
    }

    override fun onClick(v: View?) {
        page = 0
        // The first tab sets showType 0 and the second sets 1, and each swaps the text style and
        // underline. v!! throws on a null view.
        when (v!!) {
            rl_bil_cashback -> {
                showType = 0
                tv_bil_cashback.setTextAppearance(R.style.Text14R)
                bil_cashback_line.visibility = View.VISIBLE
                tv_bil_withdrawal.setTextAppearance(R.style.Text143)
                bil_withdrawal_line.visibility = View.INVISIBLE
            }

            rl_bil_withdrawal -> {
                showType = 1
                tv_bil_cashback.setTextAppearance(R.style.Text143)
                bil_cashback_line.visibility = View.INVISIBLE
                tv_bil_withdrawal.setTextAppearance(R.style.Text14R)
                bil_withdrawal_line.visibility = View.VISIBLE
            }
        }
        onLoading()
        fetchData(showType, page)
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    override fun queryManagerBilSuccess(it: ManagerBilPostVo) {
        // The refresh or load-more is finished only if that state is active, so loads started by
        // resume or a tab click leave it untouched.
        if (page == 0) {
            dataList.clear()
            if (refresh.state == RefreshState.Refreshing) refresh.finishRefresh()
        } else {
            if (refresh.state == RefreshState.Loading) refresh.finishLoadMore()
        }
        var data = it.data
        if (data != null) {
            dataList.addAll(data)
        }
        // Type 0 marks the rows as bill entries for the adapter.
        managerBilAdapter.type = 0
        managerBilAdapter.notifyDataSetChanged()
    }

    override fun queryManagerWithdrawSuccess(it: QueryManagerWithdrawsPostVo) {
        if (page == 0) {
            dataList.clear()
            if (refresh.state == RefreshState.Refreshing) refresh.finishRefresh()
        } else {
            if (refresh.state == RefreshState.Loading) refresh.finishLoadMore()
        }
        // Withdrawal rows are turned into ManagerBilData with only id, createAt and money copied,
        // so both tabs share one list.
        var data = it.data
        if (data != null) {
            for (d in data) {
                dataList.add(
                    ManagerBilData(
                        id = d.id,
                        createAt = d.createAt,
                        money = d.money
                    )
                )
            }
        }
        // Type 1 marks the rows as withdrawals.
        managerBilAdapter.type = 1
        managerBilAdapter.notifyDataSetChanged()
    }

    private fun fetchData(type: Int, page: Int) {
        // For example, showType 1 with managerType 1 calls
        // getManagerStudioWithdrawList(managerStudioId, page). A type other than 0 or 1 sends no
        // request.
        when (type) {
            0 -> {
                if (managerType == 1) {
                    mPresenter.getManagerStudioWallerLogList(managerStudioId, page)
                } else {
                    mPresenter.queryManagerBil(page)
                }
            }

            1 -> {
                if (managerType == 1) {
                    mPresenter.getManagerStudioWithdrawList(managerStudioId, page)
                } else {
                    mPresenter.queryManagerWithdraw(page)
                }
            }
        }
    }

    /**
     * The zero-based index of the page last requested, read by the callbacks to choose between
     * clearing and appending.
     */
    var page = 0
    var showType = 0
    lateinit var managerBilAdapter: ManagerBilAdapter
    var managerType = 0
    var managerStudioId = 0
    val dataList = ArrayList<ManagerBilData>()

}
