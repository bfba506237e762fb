/*
 * Shows one withdrawal record. initViews reads the manager type and withdrawal id from the
 * launching intent, shows the loading state and asks the injected presenter for the record through
 * one of two calls chosen by type. The presenter answers through onWithdrawDetail, which fills in
 * the amount, bank account, bill id and creation time, then colours a three-step progress track by
 * status. mPresenter is set only in onActivityInject, which also attaches this activity as the
 * view that receives the result.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.QueryManagerWithdrawData
import cn.garberio.zlyj.ui.mvpview.WithdrawalDetailsMvpView
import cn.garberio.zlyj.ui.presenter.WithdrawalDetailsPresenter
import cn.garberio.zlyj.utils.DateFormatter
import kotlinx.android.synthetic.main.activity_withdrawal_details.*

import javax.inject.Inject

class WithdrawalDetailsActivity : BaseActivity(),
    WithdrawalDetailsMvpView {

    override fun onClick(v: View?) {
    }

    override fun getContentViewId(): Int = R.layout.activity_withdrawal_details

    override fun initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ofColor(R.color.progress_bg_grey))
        StatusBarUtil.setLightMode(this)
    }

    override fun initViews() {
        toolbar.setNavigationIcon(R.mipmap.back)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        txt_page_title.text = "提现详情"
        ofLoadingArea(rl_content)
        // Missing extras leave managerType and withdrawId at 0.
        val extras = intent.extras
        if (extras != null) {
            if (intent.hasExtra("managerType")) {
                managerType = extras.getInt("managerType", 0)
            }
            if (intent.hasExtra("withdraw_id")) {
                withdrawId = extras.getInt("withdraw_id", 0)
            }
        }
        // The loading state is shown even when no request follows, so a withdrawId of 0 leaves the
        // screen loading.
        onLoading()
        if (withdrawId > 0){
            // Any type other than 1, including the default 0, uses fetchWithdrawDetail. Both calls
            // report back through onWithdrawDetail.
            if (managerType != 1){
                mPresenter.fetchWithdrawDetail(withdrawId)
            }else{
                mPresenter.getManagerStudioWithdrawByWithdrawId(withdrawId)
            }
        }
    }

    private var managerType: Int = 0//角色类型，1 为工作室
    /**
     * Only a positive value read from the withdraw_id extra triggers a request.
     */
    private var withdrawId: Int = 0

    override fun onActivityInject() {
        DaggerViewComponent
            .builder()
            .appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }


    @Inject
    lateinit var mPresenter: WithdrawalDetailsPresenter

    /**
     * Called by the presenter with the fetched record. Every text is overwritten on each call.
     */
    override fun onWithdrawDetail(withdrawalDetails: QueryManagerWithdrawData) {

        tv_withdrawal_details_money.text = "￥" + withdrawalDetails.money
        // Bank name and branch name are joined directly, followed by the account number in
        // brackets, so bankName "A", branchName "B" and bankNum "1234" give "AB(1234)".
        tv_withdrawal_details_name.text = withdrawalDetails.bankName + withdrawalDetails.branchName + "(" + withdrawalDetails.bankNum + ")"
        tv_withdrawal_details_billid.text = withdrawalDetails.billId
        tv_createTime.text = DateFormatter.getLongTime(withdrawalDetails.createAt!!)

        // Statuses 0 and 2 turn the first two points and both connectors red and the third point
        // grey. Status 1 turns all three points red. Any other value leaves the status text and
        // track as laid out.
        when (withdrawalDetails.status) {
            0 -> {
                tv_withdrawal_details_status.text = "平台待审核"
                point1.setBackground(getDrawable(R.drawable.red_point))
                view_1.setBackground(getDrawable(R.color.red_line))
                point2.setBackground(getDrawable(R.drawable.red_point))
                view_2.setBackground(getDrawable(R.color.red_line))
                point3.setBackground(getDrawable(R.drawable.grey_point))
            }
            1 -> {
                tv_withdrawal_details_status.text = "已提现"
                point1.setBackground(getDrawable(R.drawable.red_point))
                view_1.setBackground(getDrawable(R.color.red_line))
                point2.setBackground(getDrawable(R.drawable.red_point))
                view_2.setBackground(getDrawable(R.color.red_line))
                point3.setBackground(getDrawable(R.drawable.red_point))
            }
            2 -> {
                tv_withdrawal_details_status.text = "审核未通过"
                point1.setBackground(getDrawable(R.drawable.red_point))
                view_1.setBackground(getDrawable(R.color.red_line))
                point2.setBackground(getDrawable(R.drawable.red_point))
                view_2.setBackground(getDrawable(R.color.red_line))
                point3.setBackground(getDrawable(R.drawable.grey_point))
                // Only status 2 also writes tv_status.
                tv_status.text = "审核未通过"
            }
        }

    }
}
