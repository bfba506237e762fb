/*
 * Resets a forgotten password by phone number and SMS code. The send-code button validates the
 * phone and asks the presenter to send a code. On success the presenter calls sendCode, which
 * focuses the code field and starts a 60-second countdown that locks the button. The commit button
 * checks the fields locally, then passes phone, code and new password to the presenter, whose
 * success callback forgetPwd closes the screen. onDestroy cancels the countdown.
 */
package cn.garberio.zlyj.ui.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ForgetVo
import cn.garberio.zlyj.ui.mvpview.FotgetPwdMvpView
import cn.garberio.zlyj.ui.presenter.FotgetPwdPresenter
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

class ForgetPwdActivity : BaseActivity(), FotgetPwdMvpView {
  /**
   * Countdown length and tick interval are in milliseconds, so 60000 / 1000 gives one tick per
   * second over a minute.
   */
  private val totalTime = 60000L  //倒计时时间
  private val spaceTime: Long = 1000 //倒计时间隔
  /**
   * The timer is created on first use and reused for later sends.
   */
  private var timeCount: TimeCount? = null

  @Inject
  lateinit var mPresenter: FotgetPwdPresenter


  override fun getContentViewId(): Int {
    return R.layout.activity_forget_pwd
  }

  override fun initViews() {
    StatusBarViewUtil.setStatusTransparent(this)
    StatusBarUtil.setLightMode(this)
    findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_btn_commit).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_accept_code).setOnClickListener(this)

  }


  override fun onClick(v: View) {
    when (v) {
      findViewById<ImageView>(R.id.iv_back) -> finish()
      findViewById<TextView>(R.id.tv_btn_commit) -> {
        var phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        var newPwd = findViewById<EditText>(R.id.et_reset_pwd).text.toString().trim()
        var confirmPwd = findViewById<EditText>(R.id.et_confirm_pwd).text.toString().trim()
        val code = findViewById<EditText>(R.id.et_code).text.toString().trim()

        //两次新密码是否相等
        if (newPwd != confirmPwd) {
          ToastUtil.showShort("两次密码不一致！请重新输入")
          return
        }

        //验证码
        if (code.isEmpty()) {
          ToastUtil.showShort("请输入验证码")
          return
        }

        //新密码
        if (newPwd.isEmpty() || confirmPwd.isEmpty()) {
          ToastUtil.showShort("请输入新密码")
          return
        }

        mPresenter.forgetPwd(phone, code, newPwd)
      }
      findViewById<TextView>(R.id.tv_accept_code) -> {
        //手机号
        var phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        if (!CommonUtil.isPhoneNumber(phone)) {
          ToastUtil.showShort("请输入正确的手机号")
          return
        }

        mPresenter.sendCode(phone, 4)

      }
    }
  }

  override fun onActivityInject() {
    DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    mPresenter.attachView(this)
  }

  override fun forgetPwd(it: ForgetVo) {
    ToastUtil.showShort("重置密码成功")
    finish()
  }

  override fun sendCode() {
    ToastUtil.showShort("已发送短信验证码")
    findViewById<EditText>(R.id.et_code).requestFocus()
    startTimer()
  }

  inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
      // The button is made unclickable on every tick, so no second code request can start while
      // the countdown runs.
      findViewById<TextView>(R.id.tv_accept_code).isClickable = false
      // Integer division truncates, so 59500 ms remaining shows as 59s.
      findViewById<TextView>(R.id.tv_accept_code).text = (millisUntilFinished / 1000).toString() + "s"
      findViewById<TextView>(R.id.tv_accept_code).setTextColor(this@ForgetPwdActivity.ofColor(R.color.white))
      findViewById<TextView>(R.id.tv_accept_code).setBackgroundResource(R.mipmap.accept_code_bg)
    }

    /**
     * When the countdown ends, the button becomes clickable again and invites another request.
     */
    override fun onFinish() {
      findViewById<TextView>(R.id.tv_accept_code).isClickable = true
      findViewById<TextView>(R.id.tv_accept_code).text = "重新获取"
    }
  }


  private fun startTimer() {
    if (timeCount == null) {
      timeCount = TimeCount(totalTime, spaceTime)
    }
    timeCount?.start()
  }

  override fun onDestroy() {
    // Cancelling stops further onTick and onFinish calls, which would otherwise touch the views of
    // this finished activity.
    timeCount?.cancel()
    super.onDestroy()
  }
}
