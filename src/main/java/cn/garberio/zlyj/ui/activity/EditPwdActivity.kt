/*
 * Lets a logged-in user change their password using an SMS verification code, acting as the view
 * for SettingAccountPresenter. Tapping the code button asks the presenter to send a code to
 * App.phone. Only after sendCodeSuccess does the screen focus the code field and start a 60-second
 * countdown on that button. The submit button checks the inputs and passes them to changePwd. On
 * changePwdSuccess the stored session is wiped and the user is sent to LoginActivity.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.CountDownTimer
import android.text.method.PasswordTransformationMethod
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
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_edit_pwd.*
import javax.inject.Inject

/**
 * 修改密码
 */

class EditPwdActivity :BaseActivity(),SettingAccountMvpView{

    /**
     * Lateinit, so it must be set by onActivityInject before any click handler runs, or access
     * throws.
     */
    @Inject
    lateinit var  mPresenter : SettingAccountPresenter

    private val  contentViewId = R.layout.activity_edit_pwd

    /**
     * Milliseconds; with spaceTime at 1000 the countdown ticks about once a second for 60 seconds.
     */
    private val totalTime = 60*1000                      //总时长1分钟
    private val spaceTime = 1000                          //定时器时间间隔1秒

    override fun getContentViewId(): Int {
        return contentViewId
    }
    /**
     * Required by the shared SettingAccountMvpView interface; this screen does nothing with it.
     */
    override fun changePhoneSuccess() {
    }

    override fun changePwdSuccess() {
        ToastUtil.showShort("密码修改成功,请重新登陆")

        //清bean数据
        GenApp.preferencesHelper.clear()
        App.UID=0
        App.token=""

        // After the preferences and the App fields, GenApp state is cleared and the interceptor's
        // token is reset to a fixed default, so later requests no longer carry the old token.
        GenApp.clear()
        //清token
        RetrofitInterceptor.setToken("YOUR_DEFAULT_TOKEN")
        // Finishing before launching login removes this screen from the back stack, so pressing
        // back on the login screen cannot return here.
        finish()
        startActivity(Intent(this, LoginActivity ::class.java))
    }

    override fun sendCodeSuccess() {
        ToastUtil.showShort("已发送短信验证码")
        et_code.requestFocus()
        // The countdown begins only once the server reports the code was sent, not when the button
        // is tapped.
        startTimer()
    }

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // Masks both new-password fields; the old-password field gets no transformation here.
        et_input_new_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
        et_confirm_new_pwd.transformationMethod = PasswordTransformationMethod.getInstance()

        iv_back.setOnClickListener(this)
        tv_btn_commit.setOnClickListener(this)
        tv_accept_code.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!){

            iv_back->{
                finish()
            }
            tv_btn_commit->{
                val oldPwd = et_input_old_pwd.text.toString().trim()
                val newPwd = et_input_new_pwd.text.toString().trim()
                val confirmPwd = et_confirm_new_pwd.text.toString().trim()
                val code = et_code.text.toString().trim()
                // Checks run top to bottom and the first one that fails shows a toast and returns.
                // For example, old "abc", new and confirm "12345" and code "8888" pass the first
                // five checks and stop at the length check with "密码至少6位".
                when{
                    oldPwd.isEmpty()->{
                        ToastUtil.showShort("请输入原密码")
                        return
                    }
                    newPwd!=confirmPwd->{
                        ToastUtil.showShort("两次密码不一致！请重新输入")
                        return
                    }
                    code.isEmpty()->{
                        ToastUtil.showShort("请输入验证码")
                        return
                    }
                    newPwd.isEmpty()->{
                        ToastUtil.showShort("请输入新密码")
                        return
                    }
                    confirmPwd.isEmpty()->{
                        ToastUtil.showShort("请确认新密码")
                        return
                    }
                    newPwd.length<6->{
                        ToastUtil.showShort("密码至少6位")
                        return
                    }
                }
                // Argument order is code, old, new; the confirmation is only compared locally and
                // is not sent.
                mPresenter.changePwd(code,oldPwd,newPwd)

            }
            tv_accept_code->{
                mPresenter.sendCode(App.phone,3)
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    //倒计时
    private var  timeCount : TimeCount? =null

    //倒计时
    private fun startTimer() {
        // The timer is created on the first successful send and the same instance is reused after
        // that.
        if (timeCount==null)
            timeCount = TimeCount(totalTime.toLong(), spaceTime.toLong())
        timeCount!!.start()
    }

    override fun onDestroy() {
        // Cancelled here so tick callbacks stop touching this activity's views once it is
        // destroyed.
        timeCount?.cancel()
        super.onDestroy()
    }


    /**
     * Declared inner so the callbacks can reach the activity's views and use it as a Context for
     * colours.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,和计时的时间间隔
        override fun onTick(millisUntilFinished: Long) {
            tv_accept_code.isClickable = false
            // Integer division floors the value, so 59400 ms remaining shows "59s". The button
            // stays unclickable while the count runs.
            tv_accept_code.text = (millisUntilFinished / 1000).toString() + "s"
            tv_accept_code.setTextColor(ofColor(this@EditPwdActivity,R.color.red_tab))
        }

        override fun onFinish() {
            // Clicks are restored and the label switches to a retry prompt; the colour is set to
            // the same value as during the countdown.
            tv_accept_code.isClickable = true
            tv_accept_code.text = "重新获取"
            tv_accept_code.setTextColor(ofColor(this@EditPwdActivity,R.color.red_tab))
        }
    }

}
