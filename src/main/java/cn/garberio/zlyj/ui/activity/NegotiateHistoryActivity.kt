/*
 * Lists the negotiation records of one refund, identified by a long id taken from the launching
 * intent. initViews prepares the list, reads the id and asks NegotiateHistoryPresenter for the
 * records. getRefundsHistorySuccess adds the records to the list the adapter was built from and
 * refreshes the adapter. The back arrow closes the screen.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.RefundsHistoryData
import cn.garberio.zlyj.pojo.RefundsHistoryVo
import cn.garberio.zlyj.ui.adapter.NegotiateAdapter
import cn.garberio.zlyj.ui.mvpview.NegotiateHistoryMvpView
import cn.garberio.zlyj.ui.presenter.NegotiateHistoryPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_negotiate_history.*
import javax.inject.Inject

class NegotiateHistoryActivity : BaseActivity(), NegotiateHistoryMvpView {

    @Inject
    lateinit var mPresenter: NegotiateHistoryPresenter
    private val contentViewId = R.layout.activity_negotiate_history
    lateinit var negotiateAdapter: NegotiateAdapter
    val historys: MutableList<RefundsHistoryData> = ArrayList()
    /**
     * Stays 0 when the intent carries no "id" extra, and the request is still sent with 0.
     */
    var id = 0L

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun getRefundsHistorySuccess(it: RefundsHistoryVo) {
        // Null data adds nothing; otherwise the records are appended to whatever the list already
        // holds.
        it.data?.let { it1 -> historys.addAll(it1) }
        negotiateAdapter.notifyDataSetChanged()
        // Checked after adding, so the toast appears only when the list is still empty after this
        // response.
        if (historys.isEmpty()) {
            ToastUtil.showShort("暂无数据")
        }
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        rv_negotiate_history.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        negotiateAdapter = NegotiateAdapter(historys)
        rv_negotiate_history.adapter = negotiateAdapter

        val bundle = intent.extras
        // Without the extra, getLong would also give 0, so id keeps its default either way.
        if (bundle != null) {
            if (intent.hasExtra("id")) {
                id = bundle.getLong("id")
            }
        }
        mPresenter.getRefundsHistory(id)

        iv_back.setOnClickListener(this)


    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {

        when (v!!) {
            iv_back -> finish()

        }
    }


}
