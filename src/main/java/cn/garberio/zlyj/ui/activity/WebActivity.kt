/*
 * Shows either a remote page or an HTML string in a WebView under a toolbar whose title follows
 * the load. initViews reads the "title" and "url" extras into mTitle and mUrl, then sets up the
 * WebView. Its client hands URLs containing "zhichaoyijia:" to RouterUtil and closes the screen.
 * Its chrome client drives the progress bar and the title. The injected presenter reports
 * red-package results through onRedPackageJoined, which shows them in a dialog, and onDestroy
 * tears the WebView down.
 */
package cn.garberio.zlyj.ui.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.RedPackageResultData
import cn.garberio.zlyj.ui.mvpview.WebMvpView
import cn.garberio.zlyj.ui.presenter.WebPresenter
import cn.garberio.zlyj.utils.RouterUtil
import cn.garberio.zlyj.utils.ShowDialogIntegration
import kotlinx.android.synthetic.main.activity_web.*
import java.net.MalformedURLException
import javax.inject.Inject

class WebActivity : BaseActivity(), WebMvpView, View.OnClickListener {

    @Inject
    lateinit var mPresenter: WebPresenter

    /**
     * Toolbar title from the "title" extra. It stays "" without extras and becomes null when the
     * key is missing; in both cases the page's own title is shown once loading finishes.
     */
    private var mTitle: String? = ""

    /**
     * Address from the "url" extra. When it is null or empty, the "data" extra is loaded as raw
     * HTML instead.
     */
    private var mUrl: String? = ""


    override fun getContentViewId(): Int = R.layout.activity_web


    override fun initViews() {

        toolbar.setNavigationIcon(R.mipmap.back)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        if (intent.extras != null) {
            mTitle = intent.extras!!.getString("title")
            mUrl = intent.extras!!.getString("url")
            Log.d("WEB_HTML", "url:  $mUrl     title:$mTitle")
        }

        val  textView = txt_page_title as TextView
        textView.text = mTitle

        // 访问网页内容
        web.isHorizontalScrollBarEnabled = false
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.settings.setAppCacheEnabled(false)
        web.settings.useWideViewPort = true
        web.settings.allowFileAccess = true
        web.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        web.setInitialScale(25)//为25%
        web.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        web.settings.loadWithOverviewMode = true
        web.settings.useWideViewPort = true
        web.settings.setSupportZoom(false)
        web.settings.builtInZoomControls = false
        web.settings.displayZoomControls = false
        web.settings.defaultTextEncodingName = "utf-8"

        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request != null) {
                    try {
                        val url = request.url.toString()
                        // The check is contains, not startsWith, so "zhichaoyijia:" anywhere in
                        // the URL routes it in-app. Returning true stops the WebView from loading
                        // it, and finish closes this screen after routing.
                        if (url.isNotEmpty() && url.contains("zhichaoyijia:")) {
                            RouterUtil.ofPathRouterWithUrl(this@WebActivity, url,null)
                            finish()
                            return true
                        }
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                    }

                }
                Log.e("InternetActivity", request.toString())
                // All other URLs, and null requests, fall through to the default, which lets the
                // WebView load them itself.
                return super.shouldOverrideUrlLoading(view, request)

            }
        }

        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {

                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                    if (TextUtils.isEmpty(mTitle)) {
                        // 标题为链接内容时不显示
                        if (view.title?.contains("http") == false) {
                            txt_page_title.text = view.title
                        } else {
                            txt_page_title.text = ""
                        }
                    } else {
                        txt_page_title.text = mTitle
                    }
                } else {
                    // Below 80 a loading placeholder is shown, and from 80 to 99 the page title
                    // appears even when mTitle is set. For example, 50 shows the placeholder, 85
                    // the page title, and 100 restores mTitle.
                    if (newProgress < 80) {
                        txt_page_title.text = "加载中..."
                    } else {
                        // 标题为链接内容时不显示
                        if (view.title?.contains("http") == false) {
                            txt_page_title.text = view.title
                        } else {
                            txt_page_title.text = ""
                        }
                    }
                    if (progressBar.visibility == View.INVISIBLE) {
                        progressBar.visibility = View.VISIBLE
                    }
                    progressBar.progress = newProgress
                }

                super.onProgressChanged(view, newProgress)
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {

                Log.d("onJsAlert", "current url:$url")
                // On pages whose title contains "红包雨", alerts from a URL containing "packageId"
                // are confirmed at once, and true tells the WebView no dialog is needed. Every
                // other alert gets the default handling.
                if (view?.title?.contains("红包雨") == true) {

                    if(!url.isNullOrEmpty() && url.contains("packageId")){
                        result?.confirm()
                        return true
                    }

                }

                return super.onJsAlert(view, url, message, result)
            }
        }
        if (!TextUtils.isEmpty(mUrl)) {

            web.loadUrl(mUrl)
        } else {
            val data = intent.extras!!.getString("data")
            Log.d("webdata", data)
            // The HTML from the "data" extra is loaded with a null base URL and decoded as UTF-8.
            web.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)

        // mPresenter is lateinit, so attachView must follow inject or it throws.
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        if (web != null) {
            (window.decorView as ViewGroup).removeAllViews()
            web.removeAllViews()
            web.clearCache(true)
            web.clearHistory()
            web.destroy()
        }
        super.onDestroy()
    }

    override fun initStatusBar() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, ofColor(this, R.color.white), 0)
    }

    override fun onRedPackageJoined(data: RedPackageResultData?) {
        if(data!=null){
            ShowDialogIntegration.showRedPackageResults(this,data)
        }
    }
}
