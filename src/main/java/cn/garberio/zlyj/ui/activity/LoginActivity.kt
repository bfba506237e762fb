/*
 * Signs a user in by phone and password or through WeChat authorization, and on success stores the
 * session and opens the main screen. initViews fills the fields from saved preferences, registers
 * on the event bus and wires the clicks. onClick and onEditorAction check the input and pass it to
 * the injected presenter. WeChat sign-in runs through bus events that call the presenter, whose
 * result returns through wxLoginSuccess. Both success callbacks lead to prepare4Login, and all of
 * this needs onActivityInject to have filled mPresenter first.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import cn.jpush.android.api.JPushInterface
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginRD
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.pojo.WxLoginVo
import cn.garberio.zlyj.ui.mvpview.LoginMvpView
import cn.garberio.zlyj.ui.presenter.LoginPresenter
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.JsonUtil
import cn.garberio.zlyj.utils.NumberTextUtil
import cn.garberio.zlyj.utils.PhoneNumberTextWatcher
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.wxapi.UserInfo
import cn.garberio.zlyj.wxapi.WxCodeEvent

import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.Subscribe

class LoginActivity : BaseActivity(), LoginMvpView, TextView.OnEditorActionListener {
    /**
     * The presenter calls this after a WeChat login. If the server asks for registration, the user
     * goes to PhoneLoginActivity with the social id; otherwise the session starts at once.
     */
    override fun wxLoginSuccess(vo: WxLoginVo) {
        // data and needRegister are asserted non-null, so a response without them throws here.
        val it = vo.data!!
        if (it.needRegister!!) {
            //跳转登录界面
            var bundle = Bundle()
            bundle.putInt("social_id", it.userSocialId!!)
            startActivity(this, ll_wechat, PhoneLoginActivity::class.java, bundle)
        } else {
            //直接跳转主页面
            prepare4Login(it)
        }
    }

    /**
     * Password visibility flag: 0 means masked and 1 means shown. Each tap on the eye in onClick
     * flips it.
     */
    var ad = 0
    private val contentViewId: Int = R.layout.activity_login

    @Inject
    lateinit var mPresenter: LoginPresenter
    var phone: String = ""
    var pwd: String = ""
    /**
     * Stays null until initViews creates it, which is why the WeChat click uses a safe call.
     */
    private var api: IWXAPI? = null
    var weUserInfo: UserInfo? = null
    /**
     * Lets the keyboard's Done action on the password field run the same checks as the login
     * button. It returns true for every action id, so the action is consumed even when it isn't
     * Done.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Spaces are removed before validation, so "138 0013 8000" is checked as
            // "13800138000".
            var phoneNumber: String =
                et_account.text.toString()
                    .trim().replace(" ".toRegex(), "")
            val pwd = et_pwd.text.toString().trim()
            if (!CommonUtil.isPhoneNumber(phoneNumber)) {
                ToastUtil.showShort("请输入手机号")
            }
            else if (pwd.isEmpty()) {
                ToastUtil.showShort("请输入密码")
            }
            else {
                mPresenter.loginByPwd(phoneNumber, pwd)
            }
        }
        return true
    }

    override fun loginByPwdSuccess(vo: LoginVo) {
        prepare4Login(vo.data!!)
    }

    /**
     * This is the shared success path for password and WeChat login. It hands the token to the
     * network interceptor and copies the account into the App statics. It then saves the account
     * to preferences, registers the device for push and replaces this screen with MainActivity.
     * Token, id, phone and inviteCode are asserted non-null, while nickname is saved as it is.
     */
    private fun prepare4Login(loginRd: LoginRD) {
        val token = loginRd.token!!
        RetrofitInterceptor.setToken(token)
        App.UID = loginRd.id!!
        App.token = token
        App.phone = loginRd.phone!!
        App.inviteCode = loginRd.inviteCode!!
        GenApp.preferencesHelper.saveConfig("user_id", loginRd.id!!)
        GenApp.preferencesHelper.saveConfig("user_name", loginRd.nickname)
        GenApp.preferencesHelper.saveConfig("user_token", loginRd.token)
        GenApp.preferencesHelper.saveConfig("user_phone", loginRd.phone)
        GenApp.preferencesHelper.saveConfig(
            "user_invite_code",
            loginRd.inviteCode
        )
        GenApp.position = 0
        GenApp.pushToken =
            JPushInterface.getRegistrationID(this)
        // The push body carries the uid, version name, device brand, the literal 1, version code
        // and push id. The package info is looked up once for each version field.
        mPresenter.pushRegistration(
            PushBody(
                App.UID,
                packageManager.getPackageInfo(packageName, 0).versionName,
                Build.BRAND,
                1,
                packageManager.getPackageInfo(packageName, 0).versionCode,
                GenApp.pushToken
            )
        )
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing after the start removes the login screen from the back stack.
        finish()
    }

    override fun getContentViewId(): Int = contentViewId

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        GenApp.bus.register(this)
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER")
        // Both fields are pre-filled by appending the saved phone and password, if any.
        et_account.text.append(GenApp.preferencesHelper.getStringConfig("user_phone"))
        et_pwd.text.append(GenApp.preferencesHelper.getStringConfig("user_password"))
        et_account.addTextChangedListener(
            PhoneNumberTextWatcher(
                et_account
            )
        )
        // The same keys are read again. Only when both a phone and a password are saved is the
        // account reformatted through NumberTextUtil and the password set again. A saved phone
        // with no password keeps the raw text appended above.
        val phone: String? =
            GenApp.preferencesHelper.getStringConfig("user_phone")
        val pwd: String? =
            GenApp.preferencesHelper.getStringConfig("user_password")
        if (!phone.isNullOrEmpty()) {
            if (!pwd.isNullOrEmpty()) {
                NumberTextUtil().getBlankNumberText(
                    et_account,
                    phone
                )
                et_pwd.setText(pwd)
            }
        }
        // The field starts masked, which matches ad = 0 and the closed eye. The cursors are then
        // moved to the end of the pre-filled text.
        et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
        et_pwd.setSelection(et_pwd.text.length)
        et_account.setSelection(et_account.text.length)
        iv_eye.setOnClickListener(this)
        tv_login_now.setOnClickListener(this)
        tv_register.setOnClickListener(this)
        tv_forget_pwd.setOnClickListener(this)
        tv_login_phone.setOnClickListener(this)
        ll_wechat.setOnClickListener(this)
        et_pwd.setOnEditorActionListener(this)
    }

    /**
     * One handler serves every view registered in initViews, and it dispatches by comparing
     * identity. v is asserted non-null.
     */
    override fun onClick(v: View?) {
        if (v!! == iv_eye) {
            if (ad == 0) {
                ad = 1
                iv_eye.setImageResource(R.mipmap.eye_open)
                et_pwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance();
            } else {
                ad = 0
                iv_eye.setImageResource(R.mipmap.eye_close)
                et_pwd.transformationMethod =
                    PasswordTransformationMethod.getInstance();
            }
        } else if (v == tv_login_now) {
            var phoneNumber: String =
                et_account.text.toString()
                    .trim().replace(" ".toRegex(), "")
            val pwd = et_pwd.text.toString().trim()
            when {
                !CommonUtil.isPhoneNumber(phoneNumber) -> {
                    ToastUtil.showShort("请输入手机号")
                }
                pwd.isEmpty() -> {
                    ToastUtil.showShort("请输入密码")
                }
                else -> {
                    // Unlike the keyboard path, this branch keeps the entered values in the phone
                    // and pwd properties.
                    this.phone = phoneNumber
                    this.pwd = pwd
                    mPresenter.loginByPwd(phoneNumber, pwd)
                }
            }
        } else if (v == tv_register) {
            startActivity(Intent(this, RegisterActivity::class.java))
        } else if (v == tv_forget_pwd) {
            startActivity(Intent(this, ForgetPwdActivity::class.java))
        } else if (v == tv_login_phone) {
            // onActivityResult matches request code 2000, so a successful phone login also closes
            // this screen.
            startActivityForResult(
                Intent(this, PhoneLoginActivity::class.java),
                2000
            )
        } else if (v == ll_wechat) {
            // Asks WeChat for authorization with the user-info scope. onWxCode forwards a
            // WxCodeEvent's code from the bus to the presenter.
            var req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            api?.sendReq(req)
        }
    }

    /**
     * Bus subscriber that keeps the user info, logs it as formatted JSON and logs in with the
     * openid, which is asserted non-null. The other fields it extracts go no further.
     */
    @Subscribe
    public fun fetchWXUserInfo(userInfo: UserInfo) {
        weUserInfo = userInfo
        val openid: String? = userInfo.openid
        val nickname: String? = userInfo.nickname
        val headimgurl: String? = userInfo.headimgurl
        val province: String? = userInfo.province
        val city: String? = userInfo.city
        val unionid: String? = userInfo.unionid
        val userJson = Gson().toJson(weUserInfo)
        Log.d("weChat_user", "we_user_info:${JsonUtil.formatJson(userJson)}")
        mPresenter.wxLogin(openid!!)
    }

    /**
     * Bus subscriber that passes the code to wxLogin, the same presenter call fetchWXUserInfo
     * makes with an openid.
     */
    @Subscribe
    public fun onWxCode(event : WxCodeEvent) {
        val code = event.code
        mPresenter.wxLogin(code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This screen closes only on RESULT_OK from the phone-login request; a cancel leaves it
        // open.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Back closes the login screen and opens MainActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Builds the Dagger component from App.appComponent to inject mPresenter. It then attaches
     * this view so the presenter's results reach the callbacks above.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(
            App.appComponent
        )
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        // Undoes the bus registration from initViews so events stop reaching a destroyed activity.
        super.onDestroy()
        GenApp.bus.unregister(this)
    }
}
