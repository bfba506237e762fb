/*
 * Splash screen that asks the presenter for splash entries, shows one of their images in the
 * banner and then moves on to MainActivity or GuideActivity. Navigation starts either from a user
 * click on skip or banner, or from a runnable posted on skip once the splash data arrives. The
 * changPath flag is the state these two paths share: any click sets it, and the timed runnable
 * only navigates while it is still false. onActivityInject must run before initViews, because
 * initViews calls the injected presenter.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import cn.jpush.android.api.JPushInterface
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.SplashVo
import cn.garberio.zlyj.ui.mvpview.SplashMvpView
import cn.garberio.zlyj.ui.presenter.SplashPresenter
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_splash.*

import javax.inject.Inject

/**
 * View side of the splash MVP pair; SplashPresenter calls getSplashSuccess when it has the splash
 * list.
 */
class SplashActivity : BaseActivity(), SplashMvpView {

    private val contentViewId = R.layout.activity_splash

    @Inject
    lateinit var mPresenter: SplashPresenter

    var handler = Handler()
    var isFirstRun: Boolean = false
    /**
     * Set by every navigating click; the delayed runnables posted in getSplashSuccess check it so
     * they don't open MainActivity a second time.
     */
    var changPath: Boolean = false
    var imageList: MutableList<String> = arrayListOf()
    var token = ""
    /**
     * paths and httpUrl are the banner click target, filled from the first splash entry and
     * forwarded to MainActivity as the "path" and "httpUrl" extras.
     */
    var paths = ""
    var httpUrl = ""

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        // A splash that is not the root of its task closes at once, before requesting splash data
        // or wiring clicks.
        if (!isTaskRoot) {
            finish()
            return
        }
        StatusBarViewUtil.setStatusColor(this)
        Log.e("1099", JPushInterface.getRegistrationID(this))
        mPresenter.getSplash()
        skip.setOnClickListener(this)

        banner.setOnClickListener(this)
    }

    override fun onActivityInject() {
        // Dagger fills mPresenter here; attaching the view next lets the presenter deliver
        // getSplashSuccess back to this activity.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        if (v!! == skip) {
            changPath = true
            // When isFirstRun is true, GuideActivity opens on top and this activity is not
            // finished.
            if (!isFirstRun) {
                var intent = Intent()
                intent.setClass(this, MainActivity::class.java)
                handler?.removeCallbacksAndMessages(null)
                startActivity(intent)
                GenApp.setPosition(0)
                finish()

            } else {
                handler?.removeCallbacksAndMessages(null)

                startActivity(Intent(this, GuideActivity::class.java))
            }
        } else if (v == banner) {
            // Until getSplashSuccess has stored a target, or when the entry has neither a path nor
            // a URL, a banner tap does nothing and the timer keeps running.
            if (paths.isEmpty() && httpUrl.isEmpty()) {
                return
            }
            changPath = true

            if (!isFirstRun) {
                var intent = Intent()
                intent.setClass(this, MainActivity::class.java)
                val bundle = Bundle()
                bundle.putString("path", paths)
                bundle.putString("httpUrl", httpUrl)
                intent.putExtras(bundle)
                handler?.removeCallbacksAndMessages(null)
                startActivity(intent)
                GenApp.setPosition(0)
                finish()

            } else {
                handler?.removeCallbacksAndMessages(null)

                startActivity(Intent(this, GuideActivity::class.java))
            }
        }
    }

    override fun getSplashSuccess(it: SplashVo) {
        imageList.clear()
        // Shuffling and taking one picks a single random image, so the banner shows one picture
        // per launch.
        for (item in it.data!!.shuffled().take(1)) {
            imageList.add(item.imgUrl!!)
        }
        banner.setImageLoader(GlideUrlImageLoader)
        banner.setImages(imageList)
        banner.setBannerStyle(0)
        banner.setDelayTime(2000)
        banner.start()

        if (!it.data.isNullOrEmpty()) {
            // The link and the duration come from the first entry in the order the list was
            // returned, not from the shuffled pick.
            paths = it.data[0].paths.toString()
            httpUrl = it.data[0].url.toString()
            // Duration counts seconds, so 5 gives a 5000 ms delay; zero or negative falls back to
            // 3000 ms.
            if (it.data[0].duration!! > 0) {
                skip.postDelayed({
                    if (!changPath) {

                        // The timed path opens MainActivity with no extras and without calling
                        // GenApp.setPosition.
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()

                    }
                }, it.data[0].duration!! * 1000L)
            } else {
                skip.postDelayed({
                    if (!changPath) {
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()

                    }
                }, 3000)
            }

        } else {
            skip.postDelayed({
                if (!changPath) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()

                }
            }, 3000)
        }
    }

}
