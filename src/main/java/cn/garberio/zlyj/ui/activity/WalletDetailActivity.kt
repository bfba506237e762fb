/*
 * Shows wallet history in two tabs, spending and income, each a single-column list with its own
 * backing list and adapter. Tapping a tab header recolours the headers, swaps which list is
 * visible and asks the presenter for that tab's records. The presenter answers through
 * getExpenditureSuccess or getIncomeSuccess, which refill the matching list and notify its
 * adapter. The spending tab is requested on start, and the adapters are created in initViews, so a
 * callback arriving before that would hit an uninitialized lateinit.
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
import cn.garberio.zlyj.pojo.IntegralHistoryData
import cn.garberio.zlyj.pojo.IntegralHistoryVo
import cn.garberio.zlyj.ui.adapter.IntegralEarnAdapter
import cn.garberio.zlyj.ui.adapter.IntegralExpendAdapter
import cn.garberio.zlyj.ui.mvpview.IntegralDetailMvpView
import cn.garberio.zlyj.ui.presenter.IntegralDetailPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_integral_detail.*

import javax.inject.Inject

/**
 * 钱包明细
 */
class WalletDetailActivity : BaseActivity(), IntegralDetailMvpView {

    lateinit var expendAdapter: IntegralExpendAdapter
    lateinit var earnAdapter: IntegralEarnAdapter

    /**
     * The callbacks clear and refill these lists in place before notifying the adapters.
     */
    var expendList: MutableList<IntegralHistoryData> = ArrayList()
    var incomeList: MutableList<IntegralHistoryData> = ArrayList()

    /**
     * Each response replaces the whole income list rather than appending to it. A null `data`
     * throws.
     */
    override fun getIncomeSuccess(it: IntegralHistoryVo) {
        incomeList.clear()
        incomeList.addAll(it.data!!)
        earnAdapter.notifyDataSetChanged()
    }

    override fun getExpenditureSuccess(it: IntegralHistoryVo) {
        expendList.clear()
        expendList.addAll(it.data!!)
        expendAdapter.notifyDataSetChanged()
    }

    override fun getContentViewId(): Int = contentViewId
    private val contentViewId: Int = R.layout.activity_integral_detail

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(rl_content)
        txt_title.text = "钱包明细"
        earn.text = "收入"
        // A staggered grid with one span behaves as a plain vertical list.
        rv_integral_expend.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rv_integral_earn.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        expendAdapter = IntegralExpendAdapter(expendList, 1)
        earnAdapter = IntegralEarnAdapter(incomeList, 1)
        rv_integral_expend.adapter = expendAdapter
        rv_integral_earn.adapter = earnAdapter
        iv_back.setOnClickListener(this)
        rl_expend.setOnClickListener(this)
        rl_earn.setOnClickListener(this)
        // The spending tab loads first. The income list stays empty until its header is tapped.
        mPresenter.getWalletExpend()
    }

    override fun onClick(v: View?) {
        // A null view throws here. Views other than these three are ignored.
        when (v!!) {
            iv_back -> {
                finish()
            }
            rl_expend -> { //支出
                expend.setTextColor(ofColor(this, R.color.red_tab))
                earn.setTextColor(ofColor(this, R.color.black_tab))
                expend_line.visibility = View.VISIBLE
                earn_line.visibility = View.INVISIBLE
                rv_integral_expend.visibility = View.VISIBLE
                rv_integral_earn.visibility = View.INVISIBLE
                // Every tap fetches again, even when this tab is already selected.
                mPresenter.getWalletExpend()
            }
            rl_earn -> { //收入
                expend.setTextColor(ofColor(this, R.color.black_tab))
                earn.setTextColor(ofColor(this, R.color.red_tab))
                expend_line.visibility = View.INVISIBLE
                earn_line.visibility = View.VISIBLE
                rv_integral_expend.visibility = View.INVISIBLE
                rv_integral_earn.visibility = View.VISIBLE
                // The spending list is only hidden, so it keeps its last data until the spending
                // tab is tapped and refetched.
                mPresenter.getWalletIncome()
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        // Attaching lets the presenter deliver results to the success callbacks above.
        mPresenter.attachView(this)
    }

    @Inject
    lateinit var mPresenter: IntegralDetailPresenter

}
