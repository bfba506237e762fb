/*
 * Presents the membership introduction and sends the user to one of two top-up screens, depending
 * on whether they are already a member. initViews asks the presenter for user info straight away,
 * so it relies on onActivityInject having attached the presenter first. The presenter reports back
 * through getUserInfoSuccess, which stores the user's level. A tap on the become-membership image
 * reads that level to choose the destination.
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
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.ui.mvpview.MembershipIntroductionMvpView
import cn.garberio.zlyj.ui.presenter.MembershipIntroductionPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_membership_introduction.*

import javax.inject.Inject

class MembershipIntroductionActivity : BaseActivity(), MembershipIntroductionMvpView {
    override fun getContentViewId(): Int = R.layout.activity_membership_introduction
    /**
     * Member level from the latest user info; 0 means an ordinary user and is also the value until
     * getUserInfoSuccess runs, so a tap before the reply arrives is treated as non-member.
     */
    var level = 0

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        ARouter.getInstance().inject(this)

        /* 获取用户信息以判断用户是否为会员 */
        mPresenter.getUserInfo()

        iv_back.setOnClickListener(this)
        iv_become_membership.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> finish()
            iv_become_membership -> {

                // Example: level 2 opens VipTopUpActivity, while level 0 opens TopUpActivity.
                if (level != 0) {
                    // 会员充值
                    startActivity(
                        this@MembershipIntroductionActivity,
                        v,
                        VipTopUpActivity::class.java,
                        Bundle()
                    )
                } else {
                    // 普通用户充值
                    startActivity(
                        this@MembershipIntroductionActivity,
                        v,
                        TopUpActivity::class.java,
                        Bundle()
                    )
                }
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
    lateinit var mPresenter: MembershipIntroductionPresenter

    override fun getUserInfoSuccess(it: LoginVo) {
        // Overwrites level on every reply, so the most recent user info decides where the next tap
        // goes.
        level = it.data?.level!!
    }
}
