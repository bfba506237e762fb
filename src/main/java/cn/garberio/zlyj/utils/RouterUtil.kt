/*
 * Turns in-app link strings that contain "zhichaoyijia" into navigation. Most paths become ARouter
 * routes, while product, return and manager screens get explicit Intents and plain web addresses
 * open in WebActivity. Each public router takes the text after the first ":/" as the route and
 * picks one branch by substring checks in a fixed order, where the first match wins. It passes one
 * query value, from queryValue or else the text after the first "=", as an extra. Several routers
 * first send users whose App.UID is 0 to LoginActivity when the link contains needLogin. Manager
 * links go either to the caller's presenters or to this object's own getManagerStatus request,
 * whose reply picks the manager screen.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.runOnMainThread
import cn.garberio.appcore.extention.subscribeX
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.model.form.ManagerUidForm
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity
import cn.garberio.zlyj.ui.activity.BecomeManagerActivity
import cn.garberio.zlyj.ui.activity.CutProductDetailActivity
import cn.garberio.zlyj.ui.activity.ExchangeDetailActivity
import cn.garberio.zlyj.ui.activity.GroupProductDetailActivity
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity
import cn.garberio.zlyj.ui.activity.ProductDetailActivity
import cn.garberio.zlyj.ui.activity.ReturnDetailActivity
import cn.garberio.zlyj.ui.activity.SnapProductDetailActivity
import cn.garberio.zlyj.ui.activity.WebActivity
import cn.garberio.zlyj.ui.presenter.HomePresenter
import cn.garberio.zlyj.ui.presenter.HomeTablePresenter
import cn.garberio.zlyj.ui.presenter.MainPresenter
import cn.garberio.zlyj.utils.net.HttpErrorHelper

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.functions.Consumer

/**
 * Keeps no state of its own; App.UID is read at each call rather than cached.
 */
object RouterUtil {

    /**
     * Routes a link without a Context and without a login check. name becomes the virtual_title
     * extra for virtual and store/market routes, and the presenters are used only for
     * /store/manager links. Nothing happens when path is empty or lacks the "zhichaoyijia" marker.
     */
    fun ofPathRouter(
        path: String,
        name: String = "",
        mPresenter: HomePresenter? = null,
        mPresenter2: HomeTablePresenter? = null,
        mPresenter3: MainPresenter? = null
    ) {
        if (path.isNullOrEmpty())
            return
        if (!path.contains("zhichaoyijia"))
            return
        // Branches are tested in order and the first match wins, so a link holding both merchantId
        // and aliasId is routed as a merchant link; "virtual" also matches keys such as
        // virtual_id.
        when {
            path.contains("merchantId") -> {
                // Takes the value of the merchantId query pair, else the text between the first and
                // second "=": "…?merchantId=12&needLogin=1" gives "12".
                val param = path.split("=")
                val merchantId = queryValue(path, "merchantId") ?: param[1]
                val sourceUri = path.split(":/")
                val destinationUri = sourceUri[1].split("?")
                ARouter.getInstance().build(destinationUri[0]).withString("merchantId", merchantId).navigation()
            }
            path.contains("aliasId") -> {
                val param = path.split("=")
                val aliasId = param[1]
                val sourceUri = path.split(":/")
                val destinationUri = sourceUri[1].split("?")
                ARouter.getInstance().build(destinationUri[0]).withString("aliasId", aliasId).navigation()
            }
            path.contains("virtual") -> {
                val param = path.split("=")
                val virtualId = param[1]
                val sourceUri = path.split(":/")
                val destinationUri = sourceUri[1].split("?")
                ARouter.getInstance().build(destinationUri[0]).withString("virtual_id", virtualId)
                    .withString("virtual_title", name).navigation()
            }
            path.contains("store/market") -> {
                // The whole remainder, query included, is used as the route here, without
                // splitting on "?".
                val sourceUri = path.split(":/")
                val destinationUri = sourceUri[1]
                ARouter.getInstance().build(destinationUri).withString("virtual_title", name).navigation()
            }
            // No navigation happens here; each non-null presenter is asked for the manager status,
            // and what is shown next depends on those presenters.
            path.contains("/store/manager") -> {
                mPresenter?.getManagerStatus()
                mPresenter2?.getManagerStatus()
                mPresenter3?.getManagerStatus()
            }
            else -> {
                // As in the store/market branch, the query string is kept as part of the route
                // passed to build.
                val sourceUri = path.split(":/")
                val destinationUri = sourceUri[1]
                ARouter.getInstance().build(destinationUri).navigation()
            }
        }
    }

    /**
     * Same routing as ofPathRouter plus a login gate and a web fallback. path and httpUrl are
     * handled independently, so when both are set the route is opened and then the web page as
     * well, unless the login gate returns first.
     */
    fun ofPathRouterWithUrl(
        context: Context,
        path: String?,
        httpUrl: String?,
        name: String = "",
        mPresenter: HomePresenter? = null,
        mPresenter2: HomeTablePresenter? = null,
        mPresenter3: MainPresenter? = null
    ) {
        if (!path.isNullOrEmpty() && path.contains("zhichaoyijia")) {
            when {
                // When the link asks for login and App.UID is 0, a toast is shown, LoginActivity
                // is started and the method returns, so neither the route nor httpUrl is opened.
                path.contains("needLogin") -> {
                    if (App.UID == 0) {
                        ToastUtil.showShort("请先进行登录操作")
                        val intent = Intent(context, LoginActivity::class.java)
                        context.startActivity(intent)
                        return
                    }
                }
            }
            when {
                path.contains("merchantId") -> {
                    val param = path.split("=")
                    // merchantId is passed as an Int here, while ofPathRouter passes a String; a
                    // non-numeric value makes toInt throw NumberFormatException.
                    val merchantId = (queryValue(path, "merchantId") ?: param[1]).toInt()
                    val sourceUri = path.split(":/")
                    val destinationUri = sourceUri[1].split("?")
                    ARouter.getInstance().build(destinationUri[0]).withInt("merchantId", merchantId).navigation()
                }
                path.contains("aliasId") -> {
                    val param = path.split("=")
                    val aliasId = queryValue(path, "aliasId") ?: param[1]
                    val sourceUri = path.split(":/")
                    val destinationUri = sourceUri[1].split("?")
                    ARouter.getInstance().build(destinationUri[0]).withString("aliasId", aliasId).navigation()
                }
                path.contains("virtual") -> {
                    val param = path.split("=")
                    // Looks up the virtual_id key specifically and falls back to the text after
                    // the first "=".
                    val virtualId = queryValue(path, "virtual_id") ?: param[1]
                    val sourceUri = path.split(":/")
                    val destinationUri = sourceUri[1].split("?")
                    ARouter.getInstance().build(destinationUri[0]).withString("virtual_id", virtualId)
                        .withString("virtual_title", name).navigation()
                }
                path.contains("store/market") -> {
                    val sourceUri = path.split(":/")
                    val destinationUri = sourceUri[1]
                    ARouter.getInstance().build(destinationUri).withString("virtual_title", name).navigation()
                }
                path.contains("/store/manager") -> {
                    mPresenter?.getManagerStatus()
                    mPresenter2?.getManagerStatus()
                    mPresenter3?.getManagerStatus()
                }
                else-> {
                    val sourceUri = path.split(":/")
                    // The query string is dropped before building the route, unlike the fallback
                    // in ofPathRouter.
                    val destinationUri = sourceUri[1].split("?")[0]
                    ARouter.getInstance().build(destinationUri).navigation()
                }
            }
        }
        if (!httpUrl.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("title", "")
            if (httpUrl.startsWith("http://") || httpUrl.startsWith("https://")) {
                bundle.putString("url", httpUrl)
            } else {
                bundle.putString("url", "http://$httpUrl")
            }
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * Splits the link into a route and its query and handles more targets than the other routers.
     * Product and return detail screens are opened by explicit Intent built from query keys, and
     * unknown routes get every query pair as a string extra. Does nothing when path is empty or
     * lacks the marker.
     */
    fun ofPathRouter2(
        context: Context,
        path: String,
        name: String = "",
        mPresenter: HomePresenter? = null,
        mPresenter2: HomeTablePresenter? = null,
        mPresenter3: MainPresenter? = null
    ) {
        if (path.isNotEmpty() && path.contains("zhichaoyijia")) {
            val sourceUri = path.split(":/")
            val destinationUri = sourceUri[1]

            if (destinationUri.contains("?")) {
                //(过滤登陆页面)存在参数的界面
                val uris = destinationUri.split("?")
                val destinationPath = uris[0]
                val slotPath = uris[1]
                when {
                    // Same login gate as ofPathRouterWithUrl, but here it only applies to links
                    // that carry a query.
                    slotPath.contains("needLogin") -> {
                        if (App.UID == 0) {
                            ToastUtil.showShort("请先进行登录操作")
                            val intent = Intent(context, LoginActivity::class.java)
                            context.startActivity(intent)
                            return
                        }
                    }
                }
                when {
                    slotPath.contains("merchantId") -> {//店铺详情
                        // Reads the merchantId pair from slotPath. toInt throws
                        // NumberFormatException when the value is not a plain integer.
                        val merchantId = (queryValue(slotPath, "merchantId") ?: path.split("=")[1]).toInt()
                        ARouter.getInstance().build(destinationPath).withInt("merchantId", merchantId).navigation()
                    }
                    slotPath.contains("virtual") -> {
                        // Uses the value of the first query pair other than needLogin, whatever its
                        // key: "virtual_id=5&title=a" gives "5".
                        val virtualId = (slotPath.split("&").firstOrNull { it.split("=")[0] != "needLogin" } ?: slotPath.split("&")[0]).split("=")[1]
                        val postcard = ARouter.getInstance().build(destinationPath)
                        postcard.withString("virtual_id", virtualId)
                        postcard.withString("virtual_title", name).navigation()
                    }
                    // Checked after merchantId and virtual, so those query keys take precedence
                    // over the productDetail route name.
                    destinationPath.contains("productDetail") -> {//商品详情
                        var productId = 0
                        var intoType = 0//商品状态:0正常，1秒杀，2砍价，3拼团
                        var priority = 0
                        var productAliasId: String = ""
                        // Each pair is expected as key=value; unknown keys are ignored and numeric
                        // keys go through toInt. For "productId=7&intoType=2&aliasId=ab" this
                        // yields productId 7, intoType 2 and alias "ab", with priority left at 0.
                        slotPath.split("&").forEach {
                            val slot = it.split("=")[0]
                            val content = it.split("=")[1]
                            when (slot) {
                                "productId" -> {
                                    productId = content.toInt()
                                }
                                "priority" -> {
                                    priority = content.toInt()
                                }
                                "aliasId" -> {
                                    productAliasId = content
                                }
                                "intoType" -> {
                                    intoType = content.toInt()
                                }
                            }
                        }
                        val intent = Intent()
                        val bundle = Bundle()
                        // intoType picks the screen and its extra names: 0 opens
                        // ProductDetailActivity with aliasId and position 0, 1 the flash-sale
                        // screen, 2 the bargain screen and 3 the group screen. The example above
                        // opens CutProductDetailActivity with bargainId 7 and productAliasId "ab";
                        // priority is sent only for type 3, as status.
                        when (intoType) {
                            0 -> {
                                intent.setClass(context, ProductDetailActivity::class.java)
                                bundle.putString("aliasId", productAliasId)
                                bundle.putInt("position", 0)
                            }
                            1 -> {
                                intent.setClass(context, SnapProductDetailActivity::class.java)
                                bundle.putInt("flashSaleProductId", productId)
                                bundle.putString("productAliasId", productAliasId)
                            }
                            2 -> {
                                intent.setClass(context, CutProductDetailActivity::class.java)
                                bundle.putInt("bargainId", productId)
                                bundle.putString("productAliasId", productAliasId)
                            }
                            3 -> {
                                intent.setClass(context, GroupProductDetailActivity::class.java)
                                bundle.putInt("groupProductId", productId)
                                bundle.putString("productAliasId", productAliasId)
                                bundle.putInt("status", priority)
                            }
                        }
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    destinationPath.contains("returnedDetail") -> {
                        var targetId = 0L
                        var type = 0
                        // targetId is parsed as Long and sent as refund_id. Type 0 opens
                        // ReturnDetailActivity, 1 opens ExchangeDetailActivity, and any other type
                        // starts nothing.
                        slotPath.split("&").forEach {
                            val slot = it.split("=")[0]
                            val content = it.split("=")[1]
                            when (slot) {
                                "targetId" -> {
                                    targetId = content.toLong()
                                }
                                "type" -> {
                                    type = content.toInt()
                                }
                            }
                        }
                        if (type == 0) {
                            val intent = Intent(context, ReturnDetailActivity::class.java)
                            val bundle = Bundle()
                            bundle.putLong("refund_id", targetId)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        } else if (type == 1) {
                            val intent = Intent(context, ExchangeDetailActivity::class.java)
                            val bundle = Bundle()
                            bundle.putLong("refund_id", targetId)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                    else -> {
                        // Every query pair, needLogin included, becomes a String extra under its
                        // own key, so "id=5&tab=2" passes id "5" and tab "2".
                        val postcard = ARouter.getInstance().build(destinationPath)
                        slotPath.split("&").forEach {
                            val slot = it.split("=")[0]
                            val content = it.split("=")[1]
                            postcard.withString(slot, content)
                        }
                        postcard.navigation()
                    }
                }
            } else {
                // Links without a query have only these three outcomes; store/market sends name as
                // virtual_title.
                when {
                    destinationUri.contains("/store/manager") -> {
                        mPresenter?.getManagerStatus()
                        mPresenter2?.getManagerStatus()
                        mPresenter3?.getManagerStatus()
                    }
                    destinationUri.contains("/store/market") -> {
                        ARouter.getInstance().build(destinationUri).withString("virtual_title", name).navigation()
                    }
                    else -> {
                        ARouter.getInstance().build(destinationUri).navigation()
                    }
                }
            }
        }
    }

    /**
     * Banner variant of ofPathRouterWithUrl that needs an Activity. Manager links use this
     * object's getManagerStatus instead of presenters. There is no store/market branch, so such
     * links fall to the generic route unless an earlier branch matches.
     */
    fun ofBannerPathRouter(activity: Activity, path: String?, httpUrl: String?, name: String = "", mPresenter: HomePresenter? = null, mPresenter2: HomeTablePresenter? = null) {
        if (!path.isNullOrEmpty() && path.contains("zhichaoyijia")) {
            when {
                path.contains("needLogin") -> {
                    if (App.UID == 0) {
                        ToastUtil.showShort("请先进行登录操作")
                        val intent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(intent)
                        return
                    }
                }
            }
            when {
                path.contains("merchantId") -> {
                    val param = path.split("=")
                    val merchantId = (queryValue(path, "merchantId") ?: param[1]).toInt()
                    val sourceUri = path.split(":/")
                    val destinationUri = sourceUri[1].split("?")
                    ARouter.getInstance().build(destinationUri[0]).withInt("merchantId", merchantId).navigation()
                }
                path.contains("aliasId") -> {
                    val param = path.split("=")
                    val aliasId = queryValue(path, "aliasId") ?: param[1]
                    val sourceUri = path.split(":/")
                    val destinationUri = sourceUri[1].split("?")
                    ARouter.getInstance().build(destinationUri[0]).withString("aliasId", aliasId).navigation()
                }
                path.contains("virtual") -> {
                    val param = path.split("=")
                    val virtualId = queryValue(path, "virtual_id") ?: param[1]
                    val sourceUri = path.split(":/")
                    val destinationUri = sourceUri[1].split("?")
                    ARouter.getInstance().build(destinationUri[0]).withString("virtual_id", virtualId).withString("virtual_title", name).navigation()
                }
                path.contains("/store/manager") -> {
                    // Only starts the network request; the screen is chosen later in its callback.
                    getManagerStatus(activity)

                }else-> {
                    val sourceUri = path.split(":/")
                    val destinationUri = sourceUri[1].split("?")[0]
                    ARouter.getInstance().build(destinationUri).navigation()
                    // After a generic route, GenApp.setPosition is called with 0; the keyed and
                    // manager branches skip this call.
                    GenApp.setPosition(0)
                }
            }
        }
        // Same web fallback as ofPathRouterWithUrl, started from the given activity.
        if (!httpUrl.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("title", "")
            if (httpUrl.startsWith("http://") || httpUrl.startsWith("https://")) {
                bundle.putString("url", httpUrl)
            } else {
                bundle.putString("url", "http://$httpUrl")
            }
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Requests the manager status for the current App.UID, widened to Long, and opens a screen
     * from the reply; errors from the request go to HttpErrorHelper.ofMsg.
     */
    fun getManagerStatus(activity: Activity) {
        App.appComponent.httpApi().getManagerStatus(
            ManagerUidForm(
                App.UID.toLong()
            )
        ).runOnMainThread().subscribeX(
            Consumer<ManagerStatusPostVo> { post ->
                when (post.code) {
                    // On code 200 the reply must carry data and userInformationDTO, since both are
                    // dereferenced with !!; any other code shows post.message as a toast.
                    200 -> {
                        // Status 0 opens ApplyForManagerActivity, 1 and 2 open
                        // BecomeManagerActivity, and 3 and 4 open ManagerWalletActivity with the
                        // status as an extra; other values open nothing.
                        when (post.data!!.userInformationDTO!!.managerStatus) {
                            0 -> {
                                val intent = Intent(activity, ApplyForManagerActivity::class.java)
                                val bundle = Bundle()
                                intent.putExtras(bundle)
                                activity.startActivity(intent)
                            }
                            1 -> {
                                val intent = Intent(activity, BecomeManagerActivity::class.java)
                                activity.startActivity(intent)
                            }
                            2 -> {
                                val intent = Intent(activity, BecomeManagerActivity::class.java)
                                activity.startActivity(intent)
                            }
                            3 -> {
                                val intent = Intent(activity, ManagerWalletActivity::class.java)
                                val bundle = Bundle()
                                // The extra holds the same status value that selected this branch,
                                // 3 here and 4 in the next.
                                bundle.putInt("status", post.data!!.userInformationDTO!!.managerStatus!!)
                                intent.putExtras(bundle)
                                activity.startActivity(intent)
                            }
                            4 -> {
                                val intent = Intent(activity, ManagerWalletActivity::class.java)
                                val bundle = Bundle()
                                bundle.putInt("status", post.data!!.userInformationDTO!!.managerStatus!!)
                                intent.putExtras(bundle)
                                activity.startActivity(intent)
                            }
                        }
                    }
                    else -> {
                        ToastUtil.showShort(post.message!!)
                    }
                }
            },
            Consumer<Throwable> { throwable ->
                HttpErrorHelper.ofMsg(throwable)
            }
        )
    }

    /**
     * Returns the value of the first key=value pair named key after the first "?", or null when no
     * such pair has a value. Without a "?" the whole string is scanned, and pairs lacking "=" are
     * skipped. For "a/b?x=1&merchantId=12" with key merchantId it gives "12".
     */
    private fun queryValue(path: String, key: String): String? =
        path.substringAfter("?").split("&").map { it.split("=") }
            .firstOrNull { it.size > 1 && it[0] == key }?.get(1)
}
