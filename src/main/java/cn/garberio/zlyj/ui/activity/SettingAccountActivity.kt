/*
 * Account and security screen showing the stored user id and a masked phone number, with rows that
 * open the phone and password edit screens. Both values are read again on every onResume, so a
 * change saved to preferences while an edit screen was on top shows up on return. Clicks reach the
 * single onClick handler because each view registers this activity as its listener.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_setting_account.*

class SettingAccountActivity : BaseActivity() {


    override fun getContentViewId(): Int = R.layout.activity_setting_account
    override fun initViews() {
        //设置沉浸式状态栏
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        iv_back.setOnClickListener(this)
        rl_edit_phone.setOnClickListener(this)
        rl_edit_pwd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The non-null assertion throws on a null view; each listener registered here passes its
        // own view, so the when matches by identity.
        when (v!!) {
            iv_back -> {
                finish()
            }
            rl_edit_phone -> {
                this.startActivity(Intent(this,EditPhoneActivity::class.java))
            }
            rl_edit_pwd ->{
                this.startActivity(Intent(this,EditPwdActivity::class.java))
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // The user id is stored as an int and shown as its decimal text.
        tv_user_id.text =  GenApp.preferencesHelper.getIntConfig("user_id").toString()
        // The assertion throws if no phone is stored. For example, a stored 13812345678 is shown
        // as 138******78.
        phone =  GenApp.preferencesHelper.getStringConfig("user_phone")!!
        // show only the first three and last two digits of the phone number
        tv_user_phone.text =  String.format( "%s******%s",phone.substring(0,3),phone.substring(phone.length-2,phone.length))
    }

    // Holds the number read on the last resume and stays empty until the first onResume.
    var phone:String = ""

}
