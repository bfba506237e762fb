/*
 * Shows a refund's details. It wires the back button, two negotiation-history entries and an
 * undo-return button. Both history entries open NegotiateHistoryActivity with no extras. The undo
 * button opens a confirmation dialog through ShowDialogIntegration. The presenter is injected and
 * attached in onActivityInject; this class calls none of its methods.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.RefundDetailMvpView
import cn.garberio.zlyj.ui.presenter.RefundDetailPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_refund_detail.*

import javax.inject.Inject

class RefundDetailActivity : BaseActivity(), RefundDetailMvpView{

    @Inject
    lateinit var mPresenter: RefundDetailPresenter

    private val contentViewId: Int = R.layout.activity_refund_detail

    override fun getContentViewId(): Int = contentViewId

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        iv_back.setOnClickListener(this)
        include_negotiate_history.setOnClickListener(this)
        include_negotiate_history2.setOnClickListener(this)
        tv_btn_undo_return.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v!! throws if the click arrives with a null view; views not listed fall through with no
        // action.
        when(v!!){
            iv_back -> finish()
            include_negotiate_history ->startActivity(  Intent(this, NegotiateHistoryActivity::class.java))
            include_negotiate_history2 ->startActivity(  Intent(this, NegotiateHistoryActivity::class.java))//跳转协商历史
            tv_btn_undo_return -> ShowDialogIntegration.showUndoApplyDialog(this)//跳转撤销申请弹框
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }
}
