/*
 * Recharge-success screen: it loads the user's info to show the current balance and offers links
 * onward. Back just closes it. The detail link opens WalletDetailActivity on top and keeps this
 * screen open. Continue opens ConsumerActivity and closes this screen. Shopping calls
 * GenApp.setPosition(0), opens MainActivity and closes this screen.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.ui.mvpview.TopupSuccessMvpView
import cn.garberio.zlyj.ui.presenter.TopupSuccessPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_topup_success.*

import javax.inject.Inject

/**
 *@描述 充值成功
 */
class TopupSuccessActivity : BaseActivity(), TopupSuccessMvpView {

    private val contentViewId = R.layout.activity_topup_success

    @Inject
    lateinit var mPresenter: TopupSuccessPresenter

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // The balance text stays as laid out until the presenter answers through
        // getUserInfoSuccess.
        mPresenter.getUserInfo()

        iv_back.setOnClickListener(this)
        tv_topup_detail.setOnClickListener(this)
        tv_btn_continue.setOnClickListener(this)
        tv_btn_shopping.setOnClickListener(this)

    }

    override fun onActivityInject() {
        // Dagger must set mPresenter before attachView and before initViews uses it.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        if (v!! == iv_back) {
            finish()
        } else if (v == tv_topup_detail) {
            startActivity(Intent(this, WalletDetailActivity::class.java))
        } else if (v == tv_btn_continue) {
            startActivity(Intent(this, ConsumerActivity::class.java))
            finish()
        } else if (v == tv_btn_shopping) {
            // The position is set before starting MainActivity, so it is in place when
            // MainActivity starts.
            GenApp.setPosition(0)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun getUserInfoSuccess(it: LoginVo) {
        // money is turned into a Double and passed to the balance_now format string; for example,
        // a money of 12.5 gives the value 12.5, printed in whatever style that string's format
        // sets.
        tv_integral.text = String.format(getString(R.string.balance_now), it.data!!.money?.toDouble())
    }
}
