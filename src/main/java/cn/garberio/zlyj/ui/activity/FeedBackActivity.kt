/*
 * Collects a feedback message of up to 800 characters and submits it through the injected
 * FeedBackPresenter. The activity is its own TextWatcher: onTextChanged stores the current text in
 * wordNum, then afterTextChanged refreshes the "n/800" counter and trims any input past mMaxNum.
 * onActivityInject must run before the commit button is used, because it injects mPresenter and
 * attaches this view so that feedBackSuccess can show a toast and close the screen.
 */
package cn.garberio.zlyj.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.FeedBackMvpView
import cn.garberio.zlyj.ui.presenter.FeedBackPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_feed_back.*

import javax.inject.Inject

class FeedBackActivity : BaseActivity(), FeedBackMvpView, TextWatcher {

    override fun feedBackSuccess() {
        ToastUtil.showShort("反馈成功")
        finish()
    }

    override fun afterTextChanged(s: Editable?) {
        // The counter shows the text length minus num; with num at 0 and 15 characters typed, the
        // label reads "15/800".
        val number = s!!.length - num
        var numberStr = StringBuffer()
        numberStr.append(number)
        numberStr.append("/")
        numberStr.append(800)
        tv_words_count.text = numberStr.toString()

        selectionStart = et_leave_word.selectionStart
        selectionEnd = et_leave_word.selectionEnd

        // wordNum is set by onTextChanged, which the platform calls before afterTextChanged, so
        // the lateinit property is already initialized when it is read here.
        if (wordNum.length > mMaxNum) {
            //删除多余输入的字（不会显示出来）
            s.delete(selectionStart - 1, selectionEnd)
            et_leave_word.setText(s)
            et_leave_word.setSelection(selectionEnd)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        wordNum = s!!

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    @Inject
    lateinit var mPresenter: FeedBackPresenter
    override fun getContentViewId(): Int  = R.layout.activity_feed_back

    var mMaxNum: Int = 800
    var selectionStart = 0
    var selectionEnd = 0
    lateinit var wordNum: CharSequence
    var num = 0
    var nickName = ""
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // Throws if the launching intent has no extras or no "userName" string.
        nickName = intent.extras!!.getString("userName")!!
        tv_phone_num.text = GenApp.preferencesHelper.getStringConfig("user_phone")
        tv_nickname_value.text = nickName
        //此监听器查看输入字数、选中位置
        et_leave_word.addTextChangedListener(this)
        // One listener object serves all three views, and onClick tells them apart by comparing
        // the clicked view with each one.
        iv_back.setOnClickListener(this)
        tv_clear.setOnClickListener(this)
        tv_btn_commit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            v!! == iv_back -> {
                finish()
            }
            v == tv_clear -> {
                et_leave_word.text = null
                tv_words_count.text = "0/800"
            }
            v == tv_btn_commit -> {
                // Emptiness is checked on the trimmed text, which is also what gets sent.
                if (et_leave_word.text.trim().length == 0)
                    ToastUtil.showShort("意见不能为空！")
                else
                    mPresenter.feedBack(et_leave_word.text.toString().trim())
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
        mPresenter.attachView(this)
    }

}
