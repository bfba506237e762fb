/*
 * Shows a manager settings screen with a back button and an entry that opens ManagerExitActivity.
 * initViews reads an integer status from the launching intent and registers this activity as the
 * click listener. onActivityInject builds the Dagger component, injects the presenter and attaches
 * this view to it.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.ManagerSettingMvpView
import cn.garberio.zlyj.ui.presenter.ManagerSettingPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

class ManagerSettingActivity:BaseActivity(), ManagerSettingMvpView{
    @Inject
    lateinit var mPresenter: ManagerSettingPresenter
    private val contentViewId= R.layout.activity_manager_setting
    override fun getContentViewId(): Int = contentViewId
    /**
     * Starts at 3 and is replaced in initViews by the "status" extra, which also falls back to 3
     * when the key is absent.
     */
    var status=3
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // The !! means this screen needs a launching intent with extras; with no extras it throws
        // NullPointerException.
        status=intent.extras!!.getInt("status",3)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_exitmanager).setOnClickListener(this)
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with each looked-up view using equality; other views fall
        // through and nothing happens.
        when(v){
            findViewById<ImageView>(R.id.iv_back)->{
                finish()
            }
            findViewById<RelativeLayout>(R.id.rl_exitmanager)->{
                // Opens the exit screen with no extras and leaves this activity on the back stack.
                val intent= Intent(this,ManagerExitActivity::class.java)
                startActivity(intent)
            }
        }
    }


}
