/*
 * Recharge-history screen: on start it asks the presenter for top-up records and shows them in a
 * one-column list. The adapter wraps detailList itself, so getTopupHistorySuccess only refills
 * that list in place and tells the adapter to redraw; replacing the list object would leave the
 * adapter showing the old one.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.IntegralHistoryData
import cn.garberio.zlyj.pojo.IntegralHistoryVo
import cn.garberio.zlyj.ui.adapter.TopupDetailAdapter
import cn.garberio.zlyj.ui.mvpview.TopUpDetailMvpView
import cn.garberio.zlyj.ui.presenter.TopUpDetailPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_topup_detail.*

import javax.inject.Inject

/**
 *@描述 充值明细
 */
class TopUpDetailActivity : BaseActivity(), TopUpDetailMvpView {

    private val contentViewId = R.layout.activity_topup_detail

    @Inject
    lateinit var mPresenter: TopUpDetailPresenter

    var detailList = mutableListOf<IntegralHistoryData>()

    lateinit var adapter: TopupDetailAdapter

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        mPresenter.getTopupHistory()

        iv_back.setOnClickListener(this)

        // A staggered grid with one span lays the rows out as a plain vertical list.
        rv_topup_detail.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        adapter = TopupDetailAdapter(detailList)
        rv_topup_detail.adapter = adapter
    }

    override fun onActivityInject() {
        // Injection fills mPresenter before initViews calls getTopupHistory on it.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        if (v!! == iv_back) {
            finish()
        }
    }

    override fun getTopupHistorySuccess(it: IntegralHistoryVo) {
        // Clearing before adding swaps the old records for the new response instead of appending,
        // so repeated loads don't duplicate rows.
        detailList.clear()
        detailList.addAll(it.data!!)
        adapter.notifyDataSetChanged()
    }
}
