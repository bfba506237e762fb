/*
 * Lets the user pick one of three gender rows, ticking the chosen one, and submits it with the
 * nickname, avatar and birthday read from preferences. The presenter is injected and attached in
 * onActivityInject. initViews then loads the four saved fields and ticks the saved gender. Row
 * taps change only the gender field and the icons. The finish button passes all four fields to
 * editUserInfo, stores the gender locally and closes the screen.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginRD
import cn.garberio.zlyj.ui.mvpview.SettingInformationMvpView
import cn.garberio.zlyj.ui.presenter.SettingInformationPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_setting_gender.*

import javax.inject.Inject

class SettingGenderActivity : BaseActivity(), SettingInformationMvpView,View.OnClickListener {

    var nickName = ""
    var avatar = ""
    /**
     * Holds "male", "female" or "unknow" after any row tap; before that it is whatever string
     * preferences returned.
     */
    var gender = ""
    var birthday:Long = 0
    private val contentViewId = R.layout.activity_setting_gender
    var userInfo = listOf<LoginRD>()

    @Inject
    lateinit var mPresenter: SettingInformationPresenter

    override fun getContentViewId() = contentViewId

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        // mPresenter is lateinit, so inject must run before this line or the access throws
        // UninitializedPropertyAccessException.
        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // Expects a "userInfo" extra holding a JSON array of LoginRD. The nickname, avatar and
        // birthday sent with the gender are the saved ones, which every edit keeps current.
        val userInfoStr = intent.extras!!.getString("userInfo")
        val type = object : TypeToken<List<LoginRD>>(){}.type
        userInfo = Gson().fromJson<List<LoginRD>>(userInfoStr,type)

        this.nickName = GenApp.preferencesHelper.getStringConfig("user_name").toString()
        this.avatar = GenApp.preferencesHelper.getStringConfig("user_avatar").toString()
        this.gender = GenApp.preferencesHelper.getStringConfig("user_gender").toString()
        this.birthday = GenApp.preferencesHelper.getLongConfig("birthday")

        iv_back.setOnClickListener(this)
        rl_male.setOnClickListener(this)
        rl_female.setOnClickListener(this)
        rl_unknow.setOnClickListener(this)
        tv_btn_finish.setOnClickListener(this)

        // Only the saved gender's icon is shown; a saved value matching none of the three leaves
        // every icon as the layout set it.
        when(this.gender) {
            "male" -> {
                iv_male.visibility = View.VISIBLE
            }
            "female" -> {
                iv_female.visibility = View.VISIBLE
            }
            "unknow" -> iv_unknow.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when{
            // A null view throws NullPointerException here.
            v!! == iv_back -> finish()
            // Each row shows its own icon and hides the other two, so exactly one icon is visible
            // after any tap.
            v == rl_male -> {
                this.iv_male.visibility = View.VISIBLE
                this.iv_female.visibility = View.INVISIBLE
                this.iv_unknow.visibility = View.INVISIBLE
                this.gender = "male"
            }
            v == rl_female -> {
                this.iv_male.visibility = View.INVISIBLE
                this.iv_female.visibility = View.VISIBLE
                this.iv_unknow.visibility = View.INVISIBLE
                this.gender = "female"
            }
            v == rl_unknow -> {
                this.iv_male.visibility = View.INVISIBLE
                this.iv_female.visibility = View.INVISIBLE
                this.iv_unknow.visibility = View.VISIBLE
                this.gender = "unknow"
            }
            v == tv_btn_finish -> {
                mPresenter.editUserInfo(nickName,avatar,gender,birthday)
                // The local write does not depend on any result of editUserInfo, so user_gender
                // holds the new value even if the edit fails.
                GenApp.preferencesHelper.saveConfig("user_gender",gender)
                finish()
            }

        }
    }

    /**
     * Required by SettingInformationMvpView; this screen takes no action on an upload URL.
     */
    override fun onUploadSucceed(url: String) {

    }
}
