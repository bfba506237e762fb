/*
 * Lets the user set a new nickname. On start it parses the JSON list of LoginRD passed under the
 * "userInfo" extra, loads the stored avatar, gender and birthday from preferences, and focuses the
 * input with the soft keyboard shown. Taps on back, clear and finish all go through onClick.
 * Finish checks the text, stores it under "user_name", passes it with the stored profile values to
 * the injected presenter, and closes the screen. onActivityInject builds the Dagger component and
 * attaches this view, so it has to run before any click reaches the presenter.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginRD
import cn.garberio.zlyj.ui.mvpview.SettingInformationMvpView
import cn.garberio.zlyj.ui.presenter.SettingInformationPresenter
import cn.garberio.zlyj.utils.ImeUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_setting_nickname.*

import javax.inject.Inject

class SettingNicknameActivity : BaseActivity(), SettingInformationMvpView {

    @Inject
    lateinit var mPresenter: SettingInformationPresenter

    override fun getContentViewId(): Int = R.layout.activity_setting_nickname

    var nickName = ""
    var avatar = ""
    var gender = ""
    var userInfo: List<LoginRD> = ArrayList()
    var birthday: Long = 0


    override fun initViews() {

        //状态栏透明
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // The launching intent must carry extras; without them the !! assertion throws before
        // anything else is set up.
        val bundle = intent.extras!!.getString("userInfo")
        // The anonymous TypeToken keeps the generic List<LoginRD> type, so Gson builds LoginRD
        // objects rather than untyped maps.
        val userinfo = Gson().fromJson<List<LoginRD>>(bundle,
                object : TypeToken<List<LoginRD>>() {
                }.type)

        userInfo = userinfo
        // The avatar and birthday sent with the new nickname are the saved ones, which every edit
        // keeps current.
        avatar = GenApp.preferencesHelper.getStringConfig("user_avatar").toString()
        gender = GenApp.preferencesHelper.getStringConfig("user_gender").toString()
        birthday = GenApp.preferencesHelper.getLongConfig("birthday")

        et_nickname.requestFocus()
        ImeUtil.showSoftKeyboard(et_nickname)
        // The current stored name is only a hint, so the field itself starts empty.
        et_nickname.hint = GenApp.preferencesHelper.getStringConfig("user_name")

        iv_back.setOnClickListener(this)
        iv_clear.setOnClickListener(this)
        tv_btn_finish.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
            }
            tv_btn_finish -> {
                val nickName = et_nickname.text
                // The checks run in order: empty, then fewer than 4 characters, then spaces only.
                // For example, "ab" fails the length check, while four spaces pass it and are then
                // rejected by checkName.
                if (nickName.isEmpty()) {
                    ToastUtil.showShort("昵称不能为空")
                } else if (et_nickname.text.length < 4) {
                    //昵称至少4个字符
                    ToastUtil.showShort("昵称必须大于4个字符")
                } else if (checkName(et_nickname.text.toString())) {
                    ToastUtil.showShort("昵称不能全为空")
                } else {
                     // The name is written to preferences before the presenter call, so the local
                     // copy changes whatever the presenter does afterwards.
                     GenApp.preferencesHelper.saveConfig("user_name", et_nickname.text.toString())
                     mPresenter.editUserInfo(et_nickname.text.toString(),avatar,gender,birthday)
                     finish()
                     ToastUtil.showShort(nickName)

                }
            }
            iv_clear -> {
                et_nickname.setText("")
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    // true when the name consists only of spaces
    fun checkName(editName: String): Boolean {

        // Only the plain space character counts as blank. "a b" returns false at 'a', while a tab
        // returns false at once.
        for (char in editName.toList()) {
            if (char != ' ') {
                return false
            }
        }
        return true
    }

    /**
     * Kept empty to satisfy the view interface.
     */
    override fun onUploadSucceed(url: String) {

    }

}
