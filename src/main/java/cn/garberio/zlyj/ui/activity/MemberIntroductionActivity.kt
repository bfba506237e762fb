/*
 * Shows a screen with a back button and two entry images that open the membership introduction and
 * the service provider introduction screens. initViews makes the status bar transparent in light
 * mode, runs ARouter injection, and registers the activity itself as the click listener for all
 * three views. onActivityInject builds the Dagger component from App.appComponent and attaches the
 * presenter, which this screen does not call otherwise.
 */
package cn.garberio.zlyj.ui.activity

import android.os.Bundle
import android.view.View

import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.MemberIntroductionMvpView
import cn.garberio.zlyj.ui.presenter.MemberIntroductionPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_member_introduction.*

import javax.inject.Inject

class MemberIntroductionActivity : BaseActivity(), MemberIntroductionMvpView {
    override fun getContentViewId(): Int = R.layout.activity_member_introduction

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        ARouter.getInstance().inject(this)

        iv_back.setOnClickListener(this)
        iv_membership.setOnClickListener(this)
        iv_manager.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Because the activity is the listener for all three views, comparing v against each view
        // selects the action; both destinations are started with an empty Bundle.
        when (v!!) {
            iv_back -> finish()
            iv_membership -> {
                // 会员介绍
                startActivity(this@MemberIntroductionActivity, v, MembershipIntroductionActivity::class.java, Bundle())
            }
            iv_manager -> {
                // 服务商介绍
                startActivity(this@MemberIntroductionActivity, v, ManagerIntroductionActivity::class.java, Bundle())

            }
        }
    }

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    @Inject
    lateinit var mPresenter: MemberIntroductionPresenter
}
