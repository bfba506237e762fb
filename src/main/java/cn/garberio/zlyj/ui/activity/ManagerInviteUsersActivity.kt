/*
 * Shows a manager's invite screen with a QR code, an invite code and the studio name, and lets the
 * user share the invite, copy the code or open the team list. initViews reads the studio id from
 * the launching intent and registers this activity as the click listener, and onActivityInject
 * injects and attaches the presenter that resumeViews calls. Presenter results come back through
 * the two success callbacks, which fill the views and store the share URLs that onClick later
 * checks.
 */
package cn.garberio.zlyj.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.ui.mvpview.ManagerInviteUsersMvpView
import cn.garberio.zlyj.ui.presenter.ManagerInviteUsersPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.utils.ZXingUtils

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import javax.inject.Inject

class ManagerInviteUsersActivity :BaseActivity(), ManagerInviteUsersMvpView{
    @Inject
    lateinit var mPresenter: ManagerInviteUsersPresenter
    private val contentViewId=R.layout.activity_manager_inviteuser
    /**
     * Stays 0 unless the launching intent carries "managerStudioId"; it is only forwarded to
     * MyInviteActivity.
     */
    private var managerStudioId=0
    /**
     * Assigned only in getUserInfoSuccess, from the studio share URL.
     */
    lateinit var bitmap: Bitmap
    private var url : String? = ""
    private var api: IWXAPI? = null
    var studioShareUrl:String ="";
    override fun getContentViewId(): Int = contentViewId

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
         // The invite-button branch dereferences api with !!, so that click depends on this
         // assignment having run first.
         api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");

        val bundle=intent.extras
        if (bundle!=null && intent.hasExtra("managerStudioId")){
            managerStudioId=bundle.getInt("managerStudioId",0)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_invite_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_invite_code_value).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_manager_team).setOnClickListener(this)
    }

    /**
     * Asks the presenter for both user info and studio details; results arrive through
     * getUserInfoSuccess and getManagerStudioByIdSuccess.
     */
    override fun resumeViews() {
        mPresenter.getUserInfo()
        mPresenter.getManagerStudioById()

    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }
    override fun onClick(v: View?) {
        // A subject-less when tests each branch in order, comparing the clicked view with a fresh
        // findViewById lookup for each id.
        when {
            v==findViewById<ImageView>(R.id.iv_back)->{
                finish()
            }
            v==findViewById<ImageView>(R.id.iv_invite_btn)->{
                // url and studioShareUrl are set only in getUserInfoSuccess, so the invite dialog stays
                // blocked until user info has arrived with a non-empty shareUrl and studioShareUrl.
                if (url.isNullOrEmpty() || studioShareUrl.isEmpty()){
                    ToastUtil.showShort("未获取到邀请链接")
                    return
                }
                ShowDialogIntegration.showInviteUsersDialog(this,studioShareUrl,api!!)
            }
            v==findViewById<TextView>(R.id.tv_invite_code_value)->{
                //获取剪贴板管理器：
                val cm :ClipboardManager=getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the displayed text without the "邀请码：" prefix added in
                // getUserInfoSuccess.
                cm.setText(findViewById<TextView>(R.id.tv_invite_code_value).text.toString().removePrefix("邀请码："))
                ToastUtil.showShort("邀请码复制成功!")
            }
            v==findViewById<TextView>(R.id.tv_manager_team)->{
                // Forwards managerStudioId, which is 0 if none was received, under the same extra
                // key this activity reads.
                val intent=Intent(this,MyInviteActivity::class.java)
                val bundle=Bundle()
                bundle.putInt("managerStudioId",managerStudioId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * Runs only when data is non-null; otherwise the company name view keeps its previous text.
     */
    override fun getManagerStudioByIdSuccess(content: ManagerStudioContent) {
        content.data?.apply {
            findViewById<TextView>(R.id.tv_company_name).text = this.studioName.toString()
        }
    }

    override fun getUserInfoSuccess(content: LoginVo) {
        // If data or the studio share URL is null, an empty string is stored.
        studioShareUrl=content.data?.studioShareUrl?.toString() ?: ""
        url = content.data?.shareUrl
        // Encodes studioShareUrl, not shareUrl, into a 720×720 image shown in iv_code.
        bitmap = ZXingUtils.createQRImage(content.data?.studioShareUrl, 720, 720)
        findViewById<ImageView>(R.id.iv_code).setImageBitmap(bitmap)
        // The "邀请码：" prefix must match the text that the copy branch in onClick removes, or the
        // copied code would keep it.
        findViewById<TextView>(R.id.tv_invite_code_value).text="邀请码："+content.data?.inviteCode

    }


}
