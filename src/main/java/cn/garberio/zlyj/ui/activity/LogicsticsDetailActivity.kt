/*
 * Shows the logistics details of one shipment. initViews reads a logistics code and an order id
 * from the launching intent's extras, sets up a list backed by traceList, and asks the injected
 * presenter to fetch data. The presenter answers through onLogisticsData or onLogisticsError.
 * mPresenter must already be injected and attached by onActivityInject before initViews calls
 * fetchLogistics.
 */
package cn.garberio.zlyj.ui.activity

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LogisticsData
import cn.garberio.zlyj.pojo.LogisticsTraces
import cn.garberio.zlyj.pojo.LogisticsVo
import cn.garberio.zlyj.ui.adapter.LogicsticsAdapter
import cn.garberio.zlyj.ui.mvpview.LogicsticsDetailMvpView
import cn.garberio.zlyj.ui.presenter.LogicsticsDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import android.view.View

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_logicstics_detail.*

class LogicsticsDetailActivity : BaseActivity(), LogicsticsDetailMvpView {

    override fun getContentViewId(): Int = R.layout.activity_logicstics_detail
    // Bundle.getString returns null for a missing key, so these can become null after initViews.
    private var logisticCode: String? = ""
    private var orderId: String? = ""

    @Inject
    lateinit var mPresenter: LogicsticsDetailPresenter

    // The adapter holds this same list object, so it is changed in place and followed by
    // notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
    private val traceList = ArrayList<LogisticsTraces>()
    lateinit var adapter: LogicsticsAdapter

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        val extras = intent.extras
        if (extras != null) {
            logisticCode = extras.getString("logistics_code")
            orderId = extras.getString("order_id")
        }

        iv_back.setOnClickListener(this)
        // A staggered grid with one vertical span lays items out as a plain vertical list.
        rv_logicstics.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        adapter = LogicsticsAdapter(traceList)
        rv_logicstics.adapter = adapter
        mPresenter.fetchLogistics(logisticCode, orderId)
        // The copy icon stays hidden until a response arrives, so there is nothing to copy before
        // then.
        iv_copy.visibility = View.INVISIBLE
    }

    override fun onClick(v: View?) {
        // The non-null assertion throws if a null view is passed.
        when (v!!) {
            iv_back -> finish()
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onLogisticsData(it: LogisticsData) {
        iv_copy.visibility = View.VISIBLE
        tv_order_id.text = String.format(this.resources.getString(R.string.order_id_value), it.orderId)
        tv_express_name.text = String.format(this.resources.getString(R.string.express_name_value), it.shipperName)
        tv_express_order.text = String.format(this.resources.getString(R.string.express_order_value), it.logisticCode)

        // Clearing first makes each response replace the shown traces instead of adding to them.
        traceList.clear()
        // Throws if the response has no traces.
        traceList.addAll(ArrayList(it.traces!!))
        adapter.notifyDataSetChanged()
        // The click listener captures this value, so each new response replaces the code that gets
        // copied.
        val numData = it.logisticCode

        iv_copy.setOnClickListener {
            ClipboardUtil.CopyClipboard(this@LogicsticsDetailActivity,numData)
            ToastUtil.showShort("复制成功")
        }


    }

    // A null error shows fixed placeholder text, otherwise its message; in both cases the content
    // block is hidden.
    override fun onLogisticsError(it: LogisticsVo?) {
        if (it == null)
            tv_express_name.text = "暂无物流信息"
        else tv_express_name.text = it?.message

        rl_content.visibility = View.GONE
    }
}
