/*
 * Shows the About screen, which displays the installed app version and opens two web pages through
 * WebActivity. The presenter is injected and given this view in onActivityInject. initViews then
 * asks it for the about data, which arrives in getAboutUs. mPresenter is lateinit, so injection
 * must happen before initViews runs, or reading it throws. Taps are routed through onClick to
 * either close the screen or open one of the pages.
 */
package cn.garberio.zlyj.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.AboutUsVo
import cn.garberio.zlyj.ui.mvpview.AboutUsMvpView
import cn.garberio.zlyj.ui.presenter.AboutUsPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

class AboutUsActivity : BaseActivity() ,MvpView, AboutUsMvpView, View.OnClickListener {

    override fun getContentViewId(): Int = R.layout.activity_about_us

    @Inject
    lateinit var mPresenter: AboutUsPresenter


    /**
     * getPackageInfo below can throw NameNotFoundException, so initViews declares it.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun initViews() {

        //设置状态栏透明
        StatusBarViewUtil.setStatusTransparent(this)
        //改变状态栏图标文字颜色
        StatusBarUtil.setLightMode(this)
        mPresenter.getAboutUs()
        val tv_version = findViewById<TextView>(R.id.tv_version)
        // The installed versionName fills the label; for example, "1.2.0" gives "Version V1.2.0
        // build by Sample Studio".
        tv_version.text = String.format("Version V%s build by Sample Studio",packageManager.getPackageInfo(packageName, 0).versionName)


        // All three views share this activity as listener, so onClick tells them apart by
        // comparing against the views.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_service).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_privacy).setOnClickListener(this)

    }

    override fun getAboutUs(it: AboutUsVo) {
    }

    override fun onClick(v: View?) {
        // Each branch looks its view up again and compares it with v. A view that matches no
        // branch does nothing, and a null v throws at the !!.
        when (v!!) {
            findViewById<ImageView>(R.id.iv_back) -> finish()

            findViewById<RelativeLayout>(R.id.rl_service)->{
                var bundle = Bundle()
                bundle.putString("title","服务协议")
                bundle.putString("url","http://api.shop.example/api/pweb/h5/serve")
                // The page title and address go to WebActivity under the keys "title" and "url".
                startActivity(this@AboutUsActivity,v,WebActivity::class.java, bundle)

            }

            findViewById<RelativeLayout>(R.id.rl_privacy)->{
                val bundle = Bundle()
                bundle.putString("title","隐私政策")
                bundle.putString("url","http://api.shop.example/api/pweb/h5/privacy")
                startActivity(this@AboutUsActivity,v,WebActivity::class.java, bundle)
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        // Attaching the view lets the presenter call back into getAboutUs.
        mPresenter.attachView(this)
    }
}
