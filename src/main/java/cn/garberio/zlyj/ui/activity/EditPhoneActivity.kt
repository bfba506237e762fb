/*
 * Lets the user change the bound phone number: they first request an SMS code, then submit the
 * phone number and the code through SettingAccountPresenter. A successful sendCode starts a
 * 60-second countdown that disables the code button until it ends. A successful changePhone clears
 * saved preferences, sets the user id to 0, resets the Retrofit interceptor token and opens the
 * login screen. changePwdSuccess comes from the shared view interface and performs a wider logout.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.View

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.SettingAccountMvpView
import cn.garberio.zlyj.ui.presenter.SettingAccountPresenter
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_edit_phone.*

/**
 * @Desc    修改绑定手机号
 */
class EditPhoneActivity : BaseActivity(), SettingAccountMvpView {


    override fun getContentViewId(): Int = R.layout.activity_edit_phone

    @Inject
    lateinit var mPresenter: SettingAccountPresenter


    // Calls exit on the presenter, then opens login and clears preferences, GenApp.position, the
    // App token, the GenApp state and the interceptor token before finishing. This clears more
    // than changePhoneSuccess does.
    override fun changePwdSuccess() {
        ToastUtil.showShort("修改成功，请重新登录")
        mPresenter.exit()
                    startActivity(Intent(this, LoginActivity::class.java))
                    GenApp.preferencesHelper.clear()
                    GenApp.position = 0
                    App.setToken("")
                    GenApp.clear()
                    RetrofitInterceptor.setToken("YOUR_DEFAULT_TOKEN")
                    finish()
    }

    // The countdown starts only after the presenter confirms the send, so a failed request leaves
    // the button clickable.
    override fun sendCodeSuccess() {
        ToastUtil.showShort("已发送短信验证码")
        startTimer()
    }

    // Clears only the preferences, the UID and the interceptor token, then finishes. Unlike
    // changePwdSuccess, it leaves GenApp.position and the App token untouched.
    override fun changePhoneSuccess() {
        ToastUtil.showShort("请重新登录")
        startActivity(Intent(this, LoginActivity::class.java))
        GenApp.preferencesHelper.clear()
        App.setUID(0)
        RetrofitInterceptor.setToken("YOUR_DEFAULT_TOKEN")
        finish()
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        iv_back.setOnClickListener(this)
        tv_accept_code.setOnClickListener(this)
        tv_btn_commit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when{
            v!! == iv_back -> finish()
            v == tv_accept_code -> {
                val phone = et_phone.text.toString().trim()
                // A badly formed number stops here; the 5 is passed unchanged to sendCode.
                if (!CommonUtil.isPhoneNumber(phone)) {
                    ToastUtil.showShort("手机号错误")
                    return
                }

                    mPresenter.sendCode(phone, 5)
            }
            v == tv_btn_commit -> {
                val phone = et_phone.text.toString().trim()
                val code = et_code.text.toString().trim()
                // Each check shows its own toast and returns, so changePhone runs only when all of
                // them pass.
                if (!CommonUtil.isPhoneNumber(phone)) {
                    ToastUtil.showShort("手机号错误")
                    return
                }
                if (phone.isEmpty()) {
                    ToastUtil.showShort("请输入手机号")
                    return
                }
                if (code.isEmpty()) {
                    ToastUtil.showShort("请输入验证码")
                    return
                }

                    mPresenter.changePhone(phone, code)
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    //----------------------------------------倒计时开始-----------------------------------------------
    private val totalTime = 60000
    // The timer runs 60000 ms in total with a tick every 1000 ms, so the label counts down from
    // about 60s.
    private val spaceTime = 1000
    private var timeCount: TimeCount? = null
    private fun startTimer() {
        // A single timer is created once and reused; calling start again restarts the same
        // countdown.
        if (timeCount == null) {
            timeCount = TimeCount(totalTime.toLong(), spaceTime.toLong())
        }
        timeCount!!.start()
    }

    override fun onDestroy() {
        // The timer is cancelled so that no tick or finish callback touches views after the
        // activity is destroyed.
        timeCount?.cancel()
        super.onDestroy()
    }

    inner class TimeCount//在这里传入总的时间，已经每次的改变时间
    (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            tv_accept_code.isClickable = false
            // Integer division truncates, so 59500 ms remaining displays as "59s".
            tv_accept_code.text = "${millisUntilFinished / 1000}s"
            tv_accept_code.setTextColor(this@EditPhoneActivity.ofColor(R.color.red_tab))  //修改验证码文字颜色
        }

        override fun onFinish() {  //结束时恢复文字，并把点击状态置为true
            // Clickability is restored so that the user can request another code.
            tv_accept_code.isClickable = true
            tv_accept_code.text = "重新获取"
            tv_accept_code.setTextColor(this@EditPhoneActivity.ofColor(R.color.red_tab))  //修改验证码文字颜色
        }
    }
    //----------------------------------------倒计时结束-----------------------------------------------
}
