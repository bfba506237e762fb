/*
 * Shows the user's points history as two single-column lists, one for spending and one for
 * earning, with two tab rows that switch between them. The presenter is injected and given this
 * view in onActivityInject. Its success callbacks refill the list behind the matching adapter.
 * Tapping a tab restyles both tabs, shows that tab's list and asks the presenter to fetch its data
 * again.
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

class IntegralDetailActivity : BaseActivity(), IntegralDetailMvpView {

    @Inject
    lateinit var mPresenter: IntegralDetailPresenter
    override fun getContentViewId(): Int = R.layout.activity_integral_detail

    /**
     * These lists are the adapters' backing data; the callbacks clear and refill them rather than
     * assigning new lists, so each adapter keeps reading the same object.
     */
    var expendList = mutableListOf<IntegralHistoryData>()
    var incomeList = mutableListOf<IntegralHistoryData>()
    lateinit var expendAdapter: IntegralExpendAdapter
    lateinit var earnAdapter:IntegralEarnAdapter

    /**
     * A null data field makes the !! throw; an empty one leaves the list empty.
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

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // Spending is the first tab loaded; earning data is requested only when its tab is tapped.
        mPresenter.getExpend()

        // One span in vertical orientation lays the items out as a plain single-column list.
        rv_integral_expend.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rv_integral_earn.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        expendAdapter = IntegralExpendAdapter(expendList)
        earnAdapter = IntegralEarnAdapter(incomeList)
        rv_integral_expend.adapter = expendAdapter
        rv_integral_earn.adapter = earnAdapter
        iv_back.setOnClickListener(this)
        rl_expend.setOnClickListener(this)
        rl_earn.setOnClickListener(this)
    }

    /**
     * Each tab branch mirrors the other, with one label red and one black, and one underline and
     * list visible and the other invisible. INVISIBLE keeps the hidden list's layout space.
     */
    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
            }
            rl_expend -> {
                expend.setTextColor(ofColor(this@IntegralDetailActivity, R.color.red_tab))
                earn.setTextColor(ofColor(this@IntegralDetailActivity, R.color.black_tab))
                expend_line.visibility = View.VISIBLE
                earn_line.visibility = View.INVISIBLE
                rv_integral_expend.visibility = View.VISIBLE
                rv_integral_earn.visibility = View.INVISIBLE
                mPresenter.getExpend()
            }
            rl_earn -> {
                expend.setTextColor(ofColor(this@IntegralDetailActivity, R.color.black_tab))
                earn.setTextColor(ofColor(this@IntegralDetailActivity, R.color.red_tab))
                expend_line.visibility = View.INVISIBLE
                earn_line.visibility = View.VISIBLE
                rv_integral_expend.visibility = View.INVISIBLE
                rv_integral_earn.visibility = View.VISIBLE
                mPresenter.getIncome()
            }
        }
    }

    /**
     * mPresenter is lateinit, so injection has to run before attachView uses it.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }
}
