/*
 * Loads saved login and MQTT settings into the shared App and Mqtt objects, then sends the user to
 * a guide or splash screen. A private "share" flag picks the destination, and this activity
 * finishes either way.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.mqtt.Mqtt
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.utils.CommonUtil

class AppLauncherActivity : AppCompatActivity() {

    var isFirstRun = false
    var token =""



    override fun onCreate(savedInstanceState: Bundle?) {
        //fetch token
        token = GenApp.preferencesHelper.getStringConfig("user_token")!!
        // An empty stored token leaves the interceptor's token untouched.
        if(token.isNotEmpty()) RetrofitInterceptor.setToken(token)

        //fetch user info
        App.UID = GenApp.preferencesHelper.getIntConfig("user_id")
        App.inviteCode = GenApp.preferencesHelper.getStringConfig("user_invite_code")!!
        App.nickname = GenApp.preferencesHelper.getStringConfig("user_name")!!

        //fetch Mqtt info
        App.mqttUserName = GenApp.preferencesHelper.getStringConfig("mqtt_username")!!
        App.mqttPwd = GenApp.preferencesHelper.getStringConfig("mqtt_pwd")!!
        App.mqttTopic = GenApp.preferencesHelper.getStringConfig("mqtt_topic")!!
        Mqtt.userName = App.mqttUserName
        Mqtt.password = App.mqttPwd
        Mqtt.topic = App.mqttTopic
        // The username and a random number are joined with an underscore, so username alice gives
        // alice_ followed by that number.
        Mqtt.clientId = App.mqttUserName+"_"+ CommonUtil.fetchRandomNum()
        Log.d("mqtt clinet", Mqtt.clientId)

        val share = getSharedPreferences("share", Context.MODE_PRIVATE)
        // A missing flag defaults to true, so a fresh install counts as a first run.
        isFirstRun = share.getBoolean("isFirstRun", true)
        val editor = share.edit()

        super.onCreate(savedInstanceState)
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)

        if (isFirstRun) {
            // The flag is cleared before navigating, so the guide shows only once.
            editor.putBoolean("isFirstRun",false)
            editor.apply()
            startActivity(Intent(this, GuideActivity::class.java))
            // Finishing removes this launcher from the back stack.
            finish()
        } else {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }

    }
}
