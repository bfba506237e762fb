/*
 * Shows the user's wallet: a point balance, a list of top-up records, and buttons that lead to the
 * top-up and detail pages. initViews sets up the list and asks the injected MyWalletPresenter for
 * the point history and the user info. The presenter answers through getTopupHistorySuccess and
 * getUserInfoSuccess, which fill the views. The level that comes with the user info is kept so
 * that a later top-up click can choose which page to open.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.IntegralHistoryData
import cn.garberio.zlyj.pojo.IntegralHistoryVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.ui.adapter.TopupDetailAdapter
import cn.garberio.zlyj.ui.mvpview.MyWalletMvpView
import cn.garberio.zlyj.ui.presenter.MyWalletPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_my_wallet.*
import javax.inject.Inject

class MyWalletActivity : BaseActivity(), MyWalletMvpView {


    @Inject
    lateinit var mPresenter: MyWalletPresenter
    /**
     * Assigned in initViews; a history callback arriving before that would throw on this lateinit
     * field.
     */
    lateinit var adapter : TopupDetailAdapter
    private val contentViewId = R.layout.activity_my_wallet
    var detailList: MutableList<IntegralHistoryData> = ArrayList()
    /**
     * Stays 0 until the user info arrives, so a top-up click before then opens TopUpActivity.
     */
    var level = 0


    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun getUserInfoSuccess(it: LoginVo) {
        // Formats the points to two decimals followed by a space, so 12.5 becomes "12.50 "; a null
        // data or point throws.
        txt_balance.text = String.format("%.2f ",it.data!!.point!!.toDouble())
        level = it.data!!.level!!
    }

    override fun getTopupHistorySuccess(it: IntegralHistoryVo) {
        // Replaces the list rather than appending to it, so each response shows only its own
        // records.
        detailList.clear()
        detailList.addAll(it.data!!)
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        rv_topup_detail.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        adapter = TopupDetailAdapter(detailList)
        rv_topup_detail.adapter = adapter
        iv_back.setOnClickListener {
            onBackPressed()
        }

        // The activity itself handles these clicks, and onClick dispatches them by view id.
        btn_topup.setOnClickListener(this)
        rl_more.setOnClickListener(this)

        mPresenter.getPointHistory()
        mPresenter.getUserInfo()
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.btn_topup ->{
                // members (non-zero level) top up through the VIP page
                if (level != 0){
                    startActivity(v,VipTopUpActivity::class.java)
                }else{
                    startActivity(v,TopUpActivity::class.java)
                }

            }
            R.id.rl_more -> {
                startActivity(v, IntegralDetailActivity::class.java)

            }
        }

    }

}
