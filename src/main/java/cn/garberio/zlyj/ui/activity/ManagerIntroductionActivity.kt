/*
 * Shows the manager introduction page. Tapping the apply button asks the presenter for the user's
 * manager status, and the reply opens the matching next screen. Status 0 opens the application
 * form, and 1 or 2 open BecomeManagerActivity. Status 3 or 4 opens the wallet and passes the
 * status along. For every reply this page then closes, so it does not stay behind the screen it
 * opened.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.ui.mvpview.ManagerIntroductionMvpView
import cn.garberio.zlyj.ui.presenter.ManagerIntroductionPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_manager_introduction.*

import javax.inject.Inject

class ManagerIntroductionActivity : BaseActivity(), ManagerIntroductionMvpView {


    @Inject
    lateinit var mPresenter: ManagerIntroductionPresenter

    private val contentViewId = R.layout.activity_manager_introduction

    override fun getManagerStatusSuccess(it: ManagerStatusPostVo) {
        // The `!!` calls throw if the reply has no data or no user information.
        val managerStatus = it.data!!.userInformationDTO!!.managerStatus
        // open the page matching the current manager status
        when (managerStatus) {
            0 -> {
                val intent = Intent(this, ApplyForManagerActivity::class.java)
                startActivity(intent)
            }
            1 -> {
                val progressDetailIntent = Intent(this, BecomeManagerActivity::class.java)
                startActivity(progressDetailIntent)
            }
            2 -> {
                val progressDetailIntent1 = Intent(this, BecomeManagerActivity::class.java)
                startActivity(progressDetailIntent1)
            }
            3, 4 -> {
                val progressDetailIntent1 = Intent(this, ManagerWalletActivity::class.java)
                val bundle = Bundle()
                // Under the "status" key the wallet gets 3 or 4, so it can tell the two states
                // apart.
                bundle.putInt("status", managerStatus!!)
                progressDetailIntent1.putExtras(bundle)
                startActivity(progressDetailIntent1)

            }
        }
        // This runs after every branch, so pressing back from the next screen skips this page.
        finish()
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        iv_back.setOnClickListener(this)
        iv_apply_manager.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!){
            iv_back->finish()
            iv_apply_manager->{
                // The routing happens only when the presenter calls back getManagerStatusSuccess;
                // this click just starts the request.
                mPresenter.getManagerStatus()
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)

        // Attaching the view lets the presenter deliver getManagerStatusSuccess to this activity.
        mPresenter.attachView(this)
    }
}
