/*
 * Shows the invite introduction page and decides which invite screen the "invite now" button
 * opens. initViews asks the presenter for user info, and getUserInfoSuccess keeps isStudio and
 * studioShareUrl, which onClick reads on each tap. A studio user with a share url starts a manager
 * studio lookup. Its reply, getManagerStudioByIdSuccess, opens ManagerInviteUsersActivity; every
 * other user goes straight to InviteUsersActivity. The presenter is injected and attached in
 * onActivityInject, which must run before initViews uses it.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.ui.mvpview.InviteIntroductionMvpView
import cn.garberio.zlyj.ui.presenter.InviteIntroductionPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import com.alibaba.android.arouter.launcher.ARouter
import javax.inject.Inject

class InviteIntroductionActivity : BaseActivity(), InviteIntroductionMvpView, View.OnClickListener {

    /**
     * Stays 0 until user info arrives, so taps before then open the plain invite screen.
     */
    var isStudio = 0

    var studioShareUrl = ""

    var managerStudioId = 0
    @Inject
    lateinit var mPresenter: InviteIntroductionPresenter

    private val contentViewId: Int = R.layout.activity_invite_introduction

    override fun getManagerStudioByIdSuccess(it: ManagerStudioContent) {
        // Throws if the reply has no data or no id.
        managerStudioId = it.data!!.id!!
        val intent = Intent(this@InviteIntroductionActivity, ManagerInviteUsersActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("managerStudioId", managerStudioId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun getUserInfoSuccess(it: LoginVo) {
        // Throws if data or isStudio is missing. A missing share url becomes "", which keeps the
        // studio branch closed.
        isStudio = it.data?.isStudio!!
        studioShareUrl = it.data?.studioShareUrl?.toString() ?: ""
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this@InviteIntroductionActivity)
        StatusBarUtil.setLightMode(this@InviteIntroductionActivity)
        ARouter.getInstance().inject(this)

        mPresenter.getUserInfo()

        val backClick = findViewById<ImageView>(R.id.iv_back)
        backClick.setOnClickListener(this)
        val inviteNow = findViewById<ImageView>(R.id.iv_invite_now)
        inviteNow.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v!! == findViewById<ImageView>(R.id.iv_back)) {
            this.finish()
        } else if (v == findViewById<ImageView>(R.id.iv_invite_now)) {
            // Both conditions must hold, so isStudio 1 with an empty url still opens
            // InviteUsersActivity.
            if (isStudio == 1 && studioShareUrl.isNotEmpty()) {
                mPresenter.getManagerStudioById()
            } else {
                startActivity(Intent(this@InviteIntroductionActivity, InviteUsersActivity::class.java))
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }
}
