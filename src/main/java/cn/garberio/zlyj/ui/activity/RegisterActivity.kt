/*
 * Runs a phone-number registration screen. Taps are validated here and passed to the injected
 * presenter, which calls back sendCode, registerSuccess and loginByPwdSuccess. A successful
 * registration logs in with the phone and password saved at tap time. Login then stores the
 * session, registers for push and opens SplashActivity. The countdown timer for the code button is
 * created lazily and cancelled in onDestroy.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import cn.jpush.android.api.JPushInterface
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.pojo.RegisterVo
import cn.garberio.zlyj.ui.mvpview.RegisterMvpView
import cn.garberio.zlyj.ui.presenter.RegisterPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.widget.UrAgreementTextView
import kotlinx.android.synthetic.main.activity_register.*
import javax.inject.Inject

class RegisterActivity : BaseActivity(),RegisterMvpView {

    /**
     * Filled by Dagger in onActivityInject, which must run before any click handler or callback
     * uses it.
     */
    @Inject
    lateinit var mPresenter : RegisterPresenter

    /**
     * Created on the first successful code send and reused afterwards, so each later send restarts
     * the same 60-second countdown.
     */
    private var timeCount: TimeCount? = null
    override fun getContentViewId(): Int = R.layout.activity_register
    var phone = ""
    var password = ""

    /**
     * Mirrors the agreement checkbox through the listener in initViews, and registration is
     * refused while it is false.
     */
    var checked = true   // 用户默认同意授权

    //总时间 毫秒 默认1分钟
    private val totalTime: Long = (60 * 1000).toLong()

    //间隔时间
    private val spaceTime: Long = 1000


    /**
     * Each !! throws before anything is saved if data or that field is null, so the session values
     * are written in full or not at all.
     */
    override fun loginByPwdSuccess(loginVo: LoginVo) {
        //用户信息
        RetrofitInterceptor.token = loginVo.data!!.token!!
        App.UID = loginVo.data!!.id!!
        App.token = loginVo.data!!.token!!
        App.phone = loginVo.data!!.phone!!
        App.inviteCode = loginVo.data!!.inviteCode!!
        GenApp.preferencesHelper.saveConfig("user_id", loginVo.data!!.id!!)
        GenApp.preferencesHelper.saveConfig("user_name", loginVo.data!!.nickname)
        GenApp.preferencesHelper.saveConfig("user_token", loginVo.data!!.token)
        GenApp.preferencesHelper.saveConfig("user_phone", loginVo.data!!.phone)
        GenApp.preferencesHelper.saveConfig("user_gender", loginVo.data!!.gender)
        // The JPush registration ID is read after login so the push record sent next carries both
        // the user id and this device's token.
        GenApp.pushToken = JPushInterface.getRegistrationID(this)
        mPresenter.pushRegistration(PushBody(App.UID, packageManager.getPackageInfo(packageName, 0).versionName,
                Build.BRAND,1 ,packageManager.getPackageInfo(packageName, 0).versionCode, GenApp.pushToken))
        // Finishing after opening SplashActivity removes this screen from the back stack.
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }


    override fun registerSuccess(registerVo: RegisterVo) {
        // The response body is not used; the app logs in with the phone and password stored by
        // onClick, and loginByPwdSuccess continues from there.
        mPresenter.loginByPwd(phone,password)

    }

    override fun sendCode() {
        ToastUtil.showShort("已发送短信验证码")
        // Focus moves to the code field, and the button stays locked until the countdown ends.
        et_code.requestFocus()
        startTimer()
    }


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        et_phone.requestFocus()
        getClipborardInviteCode()
        iv_back.setOnClickListener(this)
        rl_btn_register.setOnClickListener(this)
        tv_accept_code.setOnClickListener(this)
        utxt_tip.setAgreementClickListener(object : UrAgreementTextView.OnAgreementClickListener {
            override fun clickListener(leftStr: String, rightStr: String, checked: Boolean) {
                this@RegisterActivity.checked = checked
                if (rightStr.contains("服务协议")){
                    val bundle = Bundle()
                    bundle.putString("title", "服务协议")
                    bundle.putString("url", "http://api.service.example/api/pweb/h5/serve")
                    startActivity(utxt_tip, WebActivity::class.java, bundle)

                }else if(rightStr.contains("隐私政策")){
                    val bundle = Bundle()
                    bundle.putString("title", "隐私政策")
                    bundle.putString("url", "http://api.service.example/api/pweb/h5/privacy")
                    startActivity(utxt_tip, WebActivity::class.java, bundle)
                }
            }
        })
    }


    /**
     * 粘贴板中若存在6位或8位的邀请码则填入
     */
    fun getClipborardInviteCode(){
        // The clipboard is read 100 ms later, on the invite field's message queue, rather than at
        // once.
        et_invite_code.postDelayed( Runnable {
            val clipboard = ClipboardUtil.getClipboard(this)
            Log.d("getClipborardUtil", "ON PARSE" + clipboard)
            if(clipboard.isNullOrEmpty())
                return@Runnable
            when{
                // The length test uses the trimmed text, but the untrimmed text is filled in, so "
                // 123456 " is set with its spaces. Lengths such as 7 leave the field unchanged.
                clipboard.trim().length == 6 -> {
                    et_invite_code.setText(clipboard)
                }
                clipboard.trim().length == 8 -> {
                    et_invite_code.setText(clipboard)
                }
            }
            }, 100)
    }

    override fun onClick(v: View?) {
        // The !! throws if a null view is passed.
        when (v!!) {
            iv_back -> finish()
            //注册
            rl_btn_register -> {
                // 用户协议检测
                if(!checked){
                    ToastUtil.showShort("请选中示例应用《服务协议》及《隐私政策》")
                    return
                }

                val phoneNumber = et_phone.text.toString().trim()
                val pwd = et_pwd.text.toString().trim()
                val verificationCode = et_code.text.toString().trim()
                val inviteCode = et_invite_code.text.toString().trim()

                // The checks run in this order, and the first one that fails shows its toast and
                // stops the request.
                if (!CommonUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtil.showShort("手机号错误")
                    return
                }

                if (verificationCode.isEmpty()) {
                    ToastUtil.showShort("请输入验证码")
                    return
                }
                if (pwd.isEmpty()) {
                    ToastUtil.showShort("请输入密码")
                    return
                }

                // The password is trimmed first, so "abcde" (5 characters) is rejected and
                // "abcdef" passes.
                if (pwd.isBlank() || pwd.length < 6) {
                    ToastUtil.showShort("新密码不符合要求！请重新输入")
                    return
                }

                // These are stored once validation passes, and registerSuccess logs in with them,
                // so the login always uses the values from the tap that sent the request, even if
                // the fields are edited afterwards.
                phone = phoneNumber
                password = pwd

                mPresenter.register(phoneNumber, verificationCode, pwd, inviteCode)
            }
            tv_accept_code -> {
                val phoneNumber = et_phone.text.toString().trim()
                if (!CommonUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtil.showShort("请输入正确的手机号")
                    return
                }
                // Only the phone number is checked before asking for a code. The countdown starts
                // in sendCode, not here.
                mPresenter.sendCode(phoneNumber,0)
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Integer division shows whole seconds, so 59400 ms left displays "59s". Each tick disables
     * the button and restyles it.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            tv_accept_code.isClickable = false
            tv_accept_code.text = (millisUntilFinished / 1000).toString() + "s"
            tv_accept_code.setTextColor(this@RegisterActivity.ofColor(R.color.white))
            tv_accept_code.setBackgroundResource(R.mipmap.accept_code_bg)
        }

        /**
         * Only clickability and text are restored here. The white text and background set in
         * onTick remain.
         */
        override fun onFinish() {
            tv_accept_code.isClickable = true
            tv_accept_code.text = "重新获取"
        }

    }

    /**
     * start() on an existing CountDownTimer restarts it from the full total time.
     */
    private fun startTimer() {
        if (timeCount == null)
            timeCount = TimeCount(totalTime, spaceTime)
        timeCount!!.start()
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from touching this activity's views after it is
        // destroyed.
        timeCount?.cancel()
        super.onDestroy()
    }


}
