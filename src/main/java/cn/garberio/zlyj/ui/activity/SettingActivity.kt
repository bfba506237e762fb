/*
 * Settings hub that decodes the "userInfo" intent extra into a LoginRD list and shows the app
 * version and user id once. It refreshes name and avatar from preferences on every resume, and
 * routes each row to its own screen. The exit button asks the injected SettingPresenter to delete
 * the push registration and log out. It then wipes preferences, the saved token and GenApp state
 * before opening LoginActivity. Presenter results come back through the SettingMvpView callbacks.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginRD
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.PushDeleteBody
import cn.garberio.zlyj.ui.mvpview.SettingMvpView
import cn.garberio.zlyj.ui.presenter.SettingPresenter
import cn.garberio.zlyj.utils.JsonUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity(), SettingMvpView {
    override fun getContentViewId(): Int = R.layout.activity_setting

    @Inject
    lateinit var mPresenter: SettingPresenter

    // Read once when the activity object is constructed, not on resume, so it keeps the id present
    // at launch.
    private var userId = GenApp.preferencesHelper.getIntConfig("user_id")
    var avatar: String = ""
    var userName: String = ""
    var userInfo: List<LoginRD> = ArrayList()

    override fun initViews() {
        //设置沉浸式状态栏
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // The non-null assertion throws if the activity was started without extras. The string is
        // expected to hold a JSON array of LoginRD.
        val data = intent.extras!!.getString("userInfo")
        // A TypeToken is needed because List<LoginRD> loses its element type at runtime, and Gson
        // needs the full generic type to build LoginRD items.
        val type = object : TypeToken<List<LoginRD>>() {}.type
        userInfo = Gson().fromJson(data, type)
        val packInfo = packageManager.getPackageInfo(packageName, 0);
        val versionName = packInfo.versionName
        // The version_now resource is a format string filled with the installed package's
        // versionName.
        tv_version.text = String.format(getString(R.string.version_now), versionName)
        tv_user_id.text = String.format(getString(R.string.user_id_value), userId)
        tv_btn_exit.setOnClickListener(this)
        iv_back.setOnClickListener(this)

        rl_setting_info.setOnClickListener(this)
        rl_setting_account_and_safe.setOnClickListener(this)
        rl_setting_feed_back.setOnClickListener(this)
        rl_setting_about_us.setOnClickListener(this)
        rl_setting_clear_cache.setOnClickListener(this)
        rl_check_version.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
                GenApp.setPosition(4)
            }
            tv_btn_exit -> {
                // The body takes App.token at this moment, before it is blanked below, so the
                // request names the current session's token.
                mPresenter.deleteRegistration(PushDeleteBody(Build.BRAND, App.token))

                mPresenter.logout()
                //清除SharedPreference
                GenApp.preferencesHelper.clear()
                GenApp.setAd(0)
                App.token = ""
                GenApp.clear()
                // The network interceptor goes back to a fixed default token, so later requests no
                // longer carry the old session's token.
                RetrofitInterceptor.setToken("YOUR_DEFAULT_TOKEN")
                startActivity(Intent(this, LoginActivity::class.java))
            }
            rl_setting_info -> {
                val bundle = Intent(this, SettingInformationActivity::class.java)
                // The list is serialized again under the same "userInfo" key in which this screen
                // received it.
                bundle.putExtra("userInfo", JsonUtil.formatJson(Gson().toJson(userInfo)))
                startActivity(bundle)
            }
            rl_setting_account_and_safe -> {
                startActivity(Intent(this, SettingAccountActivity::class.java))
            }
            rl_setting_feed_back -> {
                // Passes the name loaded in the latest onResume.
                startActivity(Intent(this, FeedBackActivity::class.java).putExtra("userName", userName))
            }
            rl_setting_about_us -> {
                startActivity(Intent(this, AboutUsActivity::class.java))
            }
            rl_setting_clear_cache -> {
                startActivity(Intent(this, ClearCacheActivity::class.java))
            }
            rl_check_version -> {
                // No request is made: this row always shows the same centered toast.
                ToastUtil.setGravity(Gravity.CENTER, 0, 0)
                ToastUtil.showShort("已经为最新版本")
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // toString on a missing value yields the text "null", not an empty string.
        avatar = GenApp.preferencesHelper.getStringConfig("user_avatar").toString()
        userName = GenApp.preferencesHelper.getStringConfig("user_name").toString()
        tv_user_name.text = userName
        // Glide is called only for a non-empty address, so an empty avatar leaves the layout's
        // default image in place.
        if (avatar.isNotEmpty()) {
            Glide.with(this)
                    .load(avatar)
                    .into(iv_user_head)
        }
    }

    override fun deleteRegistrationSuccess(it: PostVo) {

    }
}
