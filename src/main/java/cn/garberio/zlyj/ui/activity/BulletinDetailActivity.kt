/*
 * Shows one bulletin passed in as JSON under the "bulletinData" extra. initViews parses it with
 * Gson, fills the title, cover image, formatted update time and author, and renders the HTML
 * content in a WebView. The WebView's client sends links containing "zhichaoyijia:" to in-app
 * routing and leaves all other links to default WebView handling.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.BulletinData
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.RouterUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_bulletin_detail.*

class BulletinDetailActivity : BaseActivity() {


    override fun getContentViewId() = R.layout.activity_bulletin_detail


    lateinit var bulletinData: BulletinData


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        //状态栏字体设置为深色
        StatusBarUtil.setLightMode(this)

        // Throws if the intent has no extras; a missing key becomes the text "null", which Gson
        // parses to null and the cast on the next line then rejects.
        var bulletinDataJson = intent.extras!!.getString("bulletinData").toString()
        bulletinData = Gson().fromJson<BulletinData>(bulletinDataJson,object:TypeToken<BulletinData>(){}.type) as BulletinData

        tv_title1.text = bulletinData.title
        Glide.with(this).load(bulletinData.cover).into(iv_pic)
        // updateAt must be present, otherwise this throws.
        tv_time.text = DateFormatter.getLongTime(bulletinData.updateAt!!)
        tv_author.text = "文章作者："+bulletinData.author
        webView.setHorizontalScrollBarEnabled(false) //水平不显示
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setAppCacheEnabled(false) //关闭存取缓存功能
        webView.settings.useWideViewPort = true
        webView.settings.allowFileAccess = false //禁止访问本地文件

        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
        // Starts at 25 percent scale; together with wide viewport and overview mode the page is
        // fitted to the screen width.
        webView.setInitialScale(25) //初始化比例值

        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH) //设置渲染优先级
        webView.settings.loadWithOverviewMode = true//让webView内容自适应屏幕宽度
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = false //关闭内置缩放控件
        webView.settings.defaultTextEncodingName = "utf-8"


        // With a null base URL the HTML is loaded as inline data, with UTF-8 as its encoding.
        webView.loadDataWithBaseURL(null, bulletinData.content, "text/html", "utf-8", null)

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                //当调用到这个方法的时候，说明webView将要加载新界面
                if (request != null) {
                    try {
                        val url = request.url.toString()
                        // Only non-empty URLs containing the custom scheme text are routed inside
                        // the app; returning true stops the WebView from loading them itself.
                        if (url.isNotEmpty() && url.contains("zhichaoyijia:")) {
                            RouterUtil.ofPathRouterWithUrl(this@BulletinDetailActivity, url, null)
                            return true
                        }
                    } catch (e: Exception) {
                        // Any failure while reading or routing the URL is only logged, and the
                        // request falls through to the default handling below.
                        e.printStackTrace()
                    }
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!){
            iv_back->{
                finish()
            }
        }
    }


    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

}
