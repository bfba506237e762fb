/*
 * Shows a phone-binding screen with a back button and a commit button, both handled in onClick. It
 * pre-fills the invite-code field from the clipboard shortly after the views are set up. The
 * presenter is injected and attached as this screen's view in onActivityInject.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.WechatBindPhoneMvpView
import cn.garberio.zlyj.ui.presenter.WechatBindPhonePresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_wechat_bind_phone.*
import javax.inject.Inject

class WechatBindPhoneActivity:BaseActivity(),View.OnClickListener,WechatBindPhoneMvpView {
    @Inject
    lateinit var mPresenter: WechatBindPhonePresenter

    override fun getContentViewId(): Int = R.layout.activity_wechat_bind_phone

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        getClipborardInviteCode()


        iv_back.setOnClickListener(this)
        tv_btn_commit.setOnClickListener(this)

    }

    /**
     * The read is posted 100 ms later on the field's handler. Only clipboard text whose trimmed
     * length is exactly 6 is copied, and it is copied untrimmed, so " 123456 " keeps its spaces
     * while "1234567" leaves the field empty.
     */
    fun getClipborardInviteCode() {
        et_invite_code.postDelayed({
            val clipboard = ClipboardUtil.getClipboard(this)
            Log.d("getClipborardUtil", "ON PARSE$clipboard")
            if (!clipboard.isNullOrEmpty()) {
                if (clipboard.trim().length == 6) {
                    et_invite_code.setText(clipboard)
                }
            }
        }, 100)
    }

    override fun onClick(v: View?) {
        if (v!! == iv_back) {
            finish()
        } else if (v == tv_btn_commit) {
            // Commit opens SplashActivity and finishes this screen, so going back from the splash
            // does not return here.
            startActivity(Intent(this,SplashActivity::class.java))
            finish()
        }
    }


}
