/*
 * Lets the user sign in with a phone number and an SMS code, or bind a phone number to a social
 * account when the screen is opened with a social_id extra. The socialId read in initViews decides
 * both which presenter call the login button makes and which code type sendCode requests. The
 * presenter is injected and attached in onActivityInject, and it reports back through sendCode()
 * and loginSuccess(). On success the session is written to App fields, RetrofitInterceptor and
 * preferences, a push registration is sent, and MainActivity is started. After each code is sent,
 * TimeCount runs a 60-second countdown on the request button, and onDestroy cancels it.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.ui.mvpview.PhoneLoginMvpView
import cn.garberio.zlyj.ui.presenter.PhoneLoginPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil
import javax.inject.Inject

class PhoneLoginActivity : BaseActivity(), PhoneLoginMvpView{
    override fun getContentViewId(): Int = R.layout.activity_phone_login
    override fun initViews() {
        //设置全透明状态栏
        StatusBarViewUtil.setStatusTransparent(this)
        //字体颜色适配
        StatusBarUtil.setLightMode(this)
        // Any extras bundle switches the screen to binding mode. getInt returns 0 when social_id
        // is missing, which leaves socialId at 0 and keeps the plain login path.
        val extras = intent.extras
        if (extras != null) {
            socialId = extras.getInt("social_id")
            findViewById<TextView>(R.id.txt_tip).text = "绑定手机号"
        }
        getClipborardInviteCode()
        findViewById<TextView>(R.id.tv_btn_login).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_accept_code).setOnClickListener(this)
    }


    /**
     * A value of 0 means ordinary phone login, and any other value selects the binding path in
     * onClick.
     */
    private var socialId: Int = 0
    /**
     * Created lazily by startTimer and reused for later resends. It stays null if no code was ever
     * sent, so onDestroy cancels it through a null-safe call.
     */
    private var timeCount: TimeCount? = null

    fun getClipborardInviteCode() {
        // The clipboard is read 100 ms later through the field's message queue. Its text is copied
        // into the invite field only when the trimmed length is 6 or 8, so "AB12CD" fills the
        // field and "hello" is ignored.
        findViewById<EditText>(R.id.et_invite_code).postDelayed({
            val clipboard = ClipboardUtil.getClipboard(this@PhoneLoginActivity)
            Log.d("getClipborardUtil", "ON PARSE"+clipboard)
            if (!clipboard.isNullOrEmpty()) {
                if (clipboard.trim().length == 6 || clipboard.trim().length == 8) {
                    findViewById<EditText>(R.id.et_invite_code).setText(clipboard)
                }
            }
        }, 100)
    }

    /**
     * The clicked view is matched by comparing it against each view returned by findViewById.
     */
    override fun onClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back)->finish()
            findViewById<TextView>(R.id.tv_btn_login) -> {
                val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
                // Only the code is checked here. An empty code shows a toast and stops before any
                // request is made.
                if (code.isEmpty()) {
                    ToastUtil.showShort("请输入验证码")
                    return
                }
                val inviteCode = findViewById<EditText>(R.id.et_invite_code).text.toString().trim()
                // The invite code may be an empty string and is passed through unchanged.
                if (socialId != 0) {//表示从微信过来
                    mPresenter.bindWx(phone, code, socialId, inviteCode)
                } else {
                    mPresenter.loginByCode(phone, code, inviteCode)
                }

            }
            findViewById<TextView>(R.id.tv_accept_code) -> {
                val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                // A phone number that fails CommonUtil.isPhoneNumber stops the code request with a
                // toast.
                if (!CommonUtil.isPhoneNumber(phone)) {
                    ToastUtil.showShort("请输入正确的手机号")
                    return
                }
                // The code type is 2 for binding and 1 for plain login.
                if (socialId != 0) {//表示从微信过来
                    mPresenter.sendCode(phone, 2)
                } else {
                    mPresenter.sendCode(phone, 1);
                }
            }
        }
    }

    @Inject
    lateinit var mPresenter: PhoneLoginPresenter

    /**
     * Injection has to come before attachView, because reading the lateinit mPresenter before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this);
        mPresenter.attachView(this)
    }

    override fun loginSuccess(it: LoginVo) {
        val activity = this
        // Each !! throws NullPointerException if the response lacks that field. This happens
        // before anything is saved or any screen is started.
        val data = it.data!!
        RetrofitInterceptor.token = data.token!!

        App.UID = data.id!!
        App.token = data.token!!
        App.phone = data.phone!!
        App.inviteCode = data.inviteCode!!

        GenApp.preferencesHelper.saveConfig("user_id", data.id!!)
        GenApp.preferencesHelper.saveConfig("user_name", data.nickname)
        GenApp.preferencesHelper.saveConfig("user_token", data.token)
        GenApp.preferencesHelper.saveConfig("user_phone",data.phone)

        GenApp.position = 0
        //用户登录绑定推送设备token
        val pushToken = JPushInterface.getRegistrationID(activity)
        GenApp.pushToken = pushToken
        val app = packageManager.getPackageInfo(packageName, 0)
        mPresenter.pushRegistration(
                PushBody(
                        App.UID,
                        app.versionName,
                        Build.BRAND,
                        1,
                        app.versionCode,
                        GenApp.pushToken
                )
        )
        // RESULT_OK is set before finish, so a caller that started this screen for a result
        // receives it.
        startActivity(Intent(activity, MainActivity::class.java))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Called by the presenter once a code has been sent. It moves focus to the code field and
     * starts the countdown.
     */
    override fun sendCode() {
        ToastUtil.showShort("已发送短信验证码")
        findViewById<EditText>(R.id.et_code).requestFocus()
        startTimer()
    }

    /**
     * The timer runs for 60000 ms and ticks every 1000 ms. With 45500 ms left, integer division
     * shows "45s".
     */
    private val totalTime = 60000
    private val spaceTime = 1000
    private fun startTimer() {
        // The single TimeCount is reused, and calling start() again restarts it from the full 60
        // seconds.
        if (timeCount == null) {
            timeCount = TimeCount(totalTime.toLong(),spaceTime.toLong())
        }
        timeCount!!.start()
    }

    override fun onDestroy() {
        // Cancelled here so that no tick or finish callback touches the views after the activity
        // is destroyed.
        timeCount?.cancel()
        super.onDestroy()
    }

    inner class TimeCount : CountDownTimer {

        /**
         * @param millisInFuture
         * The number of millis in the future from the call to
         * [.start] until the countdown is done and
         * [.onFinish] is called.
         * @param countDownInterval
         * The interval along the way to receive
         * [.onTick] callbacks.
         */
        constructor(millisInFuture: Long, countDownInterval: Long) : super(
                millisInFuture,
                countDownInterval
        )

        /**
         * The button is made unclickable on every tick, which blocks a new code request while the
         * countdown runs.
         */
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_accept_code).isClickable = false
            findViewById<TextView>(R.id.tv_accept_code).text =  ((millisUntilFinished / 1000).toString() + "s")
            findViewById<TextView>(R.id.tv_accept_code).setTextColor(ofColor(this@PhoneLoginActivity, R.color.white))

            findViewById<TextView>(R.id.tv_accept_code).setBackgroundResource(R.mipmap.accept_code_bg)

        }

        /**
         * Clicking is re-enabled and the label changes to a retry prompt. The white text and
         * background set during ticking are left as they are.
         */
        override fun onFinish() {
            findViewById<TextView>(R.id.tv_accept_code).isClickable = true
            findViewById<TextView>(R.id.tv_accept_code).text = "重新获取"

        }
    }
}
