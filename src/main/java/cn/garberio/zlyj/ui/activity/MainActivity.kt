/*
 * Runs the app's main screen, with five bottom tabs backed by fragments in one container and
 * switched by show/hide transactions tagged with the tab index strings "0" to "4". On creation it
 * restores user and MQTT settings from preferences and registers the push ID with the presenter.
 * It also asks for storage and phone permissions and routes any launch extras. On each resume it
 * checks for a newer version and parses a share code found on the clipboard. Presenter callbacks
 * open manager pages, a shared-product dialog or an update dialog, while event-bus subscribers
 * switch tabs, recheck the version or send a logged-out user to login. The fields mLastTab and
 * mCurrentTab are shared by clicks and page events and must stay in step with the fragment tags.
 */
package cn.garberio.zlyj.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.jpush.android.api.JPushInterface
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.network.RetrofitInterceptor
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.net.NetworkStateReceiver
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.mqtt.Connections
import cn.garberio.mqtt.Mqtt
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.event.CheckEvent
import cn.garberio.zlyj.event.PageEvent
import cn.garberio.zlyj.pojo.GetPushBody
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.pojo.PushBody
import cn.garberio.zlyj.pojo.VersionVo
import cn.garberio.zlyj.ui.fragment.CartFragment
import cn.garberio.zlyj.ui.fragment.HomeFragment
import cn.garberio.zlyj.ui.fragment.MessageFragment
import cn.garberio.zlyj.ui.fragment.MineFragment
import cn.garberio.zlyj.ui.fragment.SortFragment
import cn.garberio.zlyj.ui.mvpview.MainMvpView
import cn.garberio.zlyj.ui.presenter.MainPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.CommonUtil
import cn.garberio.zlyj.utils.LogUtil
import cn.garberio.zlyj.utils.RouterUtil
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.utils.net.MessageEvent
import cn.garberio.zlyj.widget.dialog.UpdateApkDialog

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity(), MainMvpView {

    @Inject
    lateinit var mPresenter: MainPresenter
    /**
     * The update dialog is created at most once per activity instance. Once it is non-null, later
     * version checks show nothing new, so reopening keeps the first download link.
     */
    private var dialog: UpdateApkDialog? = null

    /**
     * Opens the shared-product dialog unless the share belongs to the logged-in user; a null uid
     * counts as someone else's share. The response data must be non-null, since it is unwrapped
     * with !!.
     */
    override fun parsingProductShareCodeSuccess(it: ParsingCodePostVo) {
        if (it.data!!.uid == null || it.data!!.uid != App.UID) {
            ShowDialogIntegration.showShareCodeProductDetailDialog(this, it)
        }
    }

    /**
     * Routes by managerStatus: 0 goes to the application page, and 1 and 2 both go to the
     * become-manager page. 3 and 4 go to the wallet page with that number passed under the key
     * "status". Any other value opens nothing.
     */
    override fun getManagerStatusSuccess(it: ManagerStatusPostVo) {
        when (it.data!!.userInformationDTO!!.managerStatus) {
            0 -> {
                //跳转 申请为店长页面
                startActivity(Intent(this, ApplyForManagerActivity::class.java))
            }
            1 -> {
                //跳转 成为店长页面
                startActivity(Intent(this, BecomeManagerActivity::class.java))
            }
            2 -> {
                //跳转 成为店长页面
                startActivity(Intent(this, BecomeManagerActivity::class.java))
            }
            3 -> {
                //恭喜成为店长页面
                var intent = Intent(this, ManagerWalletActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("status", 3)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            4 -> {
                var intent = Intent(this, ManagerWalletActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("status", 4)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    private val contentViewId = R.layout.activity_main


    override fun getContentViewId() = contentViewId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore, the fragment manager has already re-added the old fragments, so only
        // the references are read back under the keys written by onSaveInstanceState. Adding fresh
        // ones here would put a second copy in the container.
        if (savedInstanceState != null) {
            // The message tab has no field and is not saved, so only keys 0, 1, 3 and 4 are read.
            if (supportFragmentManager.getFragment(savedInstanceState, "0") != null) {
                homeFragment = supportFragmentManager.getFragment(savedInstanceState, "0") as HomeFragment
            }

            if (supportFragmentManager.getFragment(savedInstanceState, "1") != null) {
                sortFragment = supportFragmentManager.getFragment(savedInstanceState, "1") as SortFragment
            }
            if (supportFragmentManager.getFragment(savedInstanceState, "3") != null) {
                cartFragment = supportFragmentManager.getFragment(savedInstanceState, "3") as CartFragment
            }
            if (supportFragmentManager.getFragment(savedInstanceState, "4") != null) {
                mineFragment = supportFragmentManager.getFragment(savedInstanceState, "4") as MineFragment
            }
        } else {
            // On a fresh start only the home tab is added, tagged "0" so tabSwitch can find it by
            // tag. The other tabs are created on their first switch.
            homeFragment = HomeFragment()
            supportFragmentManager.beginTransaction().add(R.id.fl_container, homeFragment!!, "${0}").show(homeFragment!!).commit()
        }

    }

    /**
     * Read from preferences when the activity object is constructed, before initViews. The stored
     * value must be non-null.
     */
    var token = GenApp.preferencesHelper.getStringConfig("user_token")!!
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        // Registers with the event bus so the @Subscribe methods below receive events; onDestroy
        // unregisters.
        GenApp.bus.register(this)
        Mqtt.connectAction(this)
        //获取token
        if (token.isNotEmpty() && App.UID != 0) {
            // This block runs only with a logged-in user (a non-empty token and a non-zero UID).
            // The token is handed to the network interceptor and app state. Then the push
            // registration ID, app version name and code, device brand and the constant 1 are sent
            // to the server.
            RetrofitInterceptor.token = token
            App.token = token
            GenApp.pushToken = JPushInterface.getRegistrationID(this)
            mPresenter.pushRegistration(
                PushBody(
                    App.UID, packageManager.getPackageInfo(packageName, 0).versionName,
                    android.os.Build.BRAND, 1, packageManager.getPackageInfo(
                        packageName, 0
                    ).versionCode, GenApp.pushToken
                )
            )
        }
        // All five tab containers share this activity's onClick, which tells them apart by view
        // identity.
        findViewById<LinearLayout>(R.id.ll_home).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_message).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_cart).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_mine).setOnClickListener(this)

        // The permission prompt is deferred 500 ms through the tab bar's message queue. It is
        // skipped entirely when write-storage is already granted, whatever the state of the other
        // two permissions.
        findViewById<LinearLayout>(R.id.ll_tab).postDelayed(Runnable {
            //获取写入sd卡权限
            if (ContextCompat.checkSelfPermission(
                    this@MainActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this@MainActivity, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE
                    ), 666
                )
            }
        }, 500)

        // When the launching intent carries extras, its "path" and "httpUrl" values (or empty
        // strings if absent) go to the router. The home fragment's presenter goes along too, and
        // it is null when home was not restored or created.
        val bundle = intent.extras
        if (bundle != null) {
            RouterUtil.ofPathRouterWithUrl(
                this,
                if (intent.hasExtra("path")) "${bundle.getString("path")}" else "",
                if (intent.hasExtra("httpUrl")) "${bundle.getString("httpUrl")}" else "",
                "",
                homeFragment?.mPresenter
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // reInit runs first so UID and MQTT fields are loaded from preferences before the version
        // check and clipboard parse use them.
        reInit()
        mPresenter.getVersion()
        getClipborardUtil()
        // Every known MQTT connection's client is re-registered with this activity on each resume;
        // onDestroy unregisters them.
        Connections.getInstance(this).connections.forEach { it ->
            it.value.client.registerResources(this)
        }

    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    var exitTime = 0L

    /**
     * Maps the tapped tab to an index, then switches away from the last tab. The message tab
     * requires a login: with UID 0 it opens the login screen and returns before any switch.
     * Tapping the current tab still runs tabSwitch with equal indices, which hides and then shows
     * the same fragment.
     */
    override fun onClick(v: View?) {
        when (v!!) {
            findViewById<LinearLayout>(R.id.ll_home) -> {
                mCurrentTab = 0
            }
            findViewById<LinearLayout>(R.id.ll_sort) -> {
                mCurrentTab = 1
            }
            findViewById<LinearLayout>(R.id.ll_message) -> {
                if(App.UID==0){
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v, LoginActivity::class.java)
                    return
                }
                mCurrentTab = 2
            }
            findViewById<LinearLayout>(R.id.ll_cart) -> {
                mCurrentTab = 3
            }
            findViewById<LinearLayout>(R.id.ll_mine) -> {
                mCurrentTab = 4
            }
        }
        tabSwitch(mCurrentTab, mLastTab)
        mLastTab = mCurrentTab
        // The new tab index is also stored app-wide in GenApp.position.
        GenApp.position = mLastTab
    }

    /**
     * Index of the tab now showing; tabSwitch hides its fragment and greys its icon.
     */
    private var mLastTab = 0
    /**
     * Index requested by the latest click or page event, 0 to 4, matching the fragment tags.
     */
    private var mCurrentTab = 0
    /**
     * References kept so onSaveInstanceState can store them; the message tab has none.
     */
    private var homeFragment: HomeFragment? = null
    private var sortFragment: SortFragment? = null
    private var cartFragment: CartFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Finds both fragments by tag and hides the old one. It greys the old tab's icon and text,
     * marks the new tab red, and creates the new fragment if no fragment has that tag. The new
     * fragment is added under that tag and shown. Example: going from home to cart hides tag "0",
     * then finds or creates tag "3", adds it if needed and shows it in one transaction.
     */
    private fun tabSwitch(currentTab: Int, lastIndex: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        //拿到要显示和要隐藏的fragment
        var showFragment: Fragment? = fragmentManager.findFragmentByTag("${currentTab}")
        val hideFragment = fragmentManager.findFragmentByTag("${lastIndex}")
        if (hideFragment != null) {
            transaction.hide(hideFragment!!)
        }
        //把之前选择的设置正常状态
        when (lastIndex) {
            0 -> {
                findViewById<ImageView>(R.id.iv_home).setBackgroundResource(R.mipmap.tab_home)
                findViewById<TextView>(R.id.tv_home).setTextColor(ofColor(this, R.color.grey_999))
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_sort).setBackgroundResource(R.mipmap.tab_sort)
                findViewById<TextView>(R.id.tv_sort).setTextColor(ofColor(this, R.color.grey_999))
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_message).setBackgroundResource(R.mipmap.tab_message)
                findViewById<TextView>(R.id.tv_message).setTextColor(
                    ofColor(
                        this,
                        R.color.grey_999
                    )
                )
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_cart).setBackgroundResource(R.mipmap.tab_cart)
                findViewById<TextView>(R.id.tv_cart).setTextColor(ofColor(this, R.color.grey_999))
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_mine).setBackgroundResource(R.mipmap.tab_mine)
                findViewById<TextView>(R.id.tv_mine).setTextColor(ofColor(this, R.color.grey_999))
            }
        }
        //把选中的fragment设置选中状态
        when (currentTab) {
            0 -> {
                findViewById<ImageView>(R.id.iv_home).setBackgroundResource(R.mipmap.tab_home_select)
                findViewById<TextView>(R.id.tv_home).setTextColor(ofColor(this, R.color.red_tab))
                if (showFragment == null) {
                    showFragment = HomeFragment()
                    homeFragment = showFragment
                }
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_sort).setBackgroundResource(R.mipmap.tab_sort_select)
                findViewById<TextView>(R.id.tv_sort).setTextColor(ofColor(this, R.color.red_tab))
                if (showFragment == null) {
                    showFragment = SortFragment()
                    sortFragment = showFragment
                }
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_message).setBackgroundResource(R.mipmap.tab_message_select)
                findViewById<TextView>(R.id.tv_message).setTextColor(ofColor(this, R.color.red_tab))
                if (showFragment == null) {
                    showFragment = MessageFragment()
                }
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_cart).setBackgroundResource(R.mipmap.tab_cart_select)
                findViewById<TextView>(R.id.tv_cart).setTextColor(ofColor(this, R.color.red_tab))
                if (showFragment == null) {
                    showFragment = CartFragment()
                    cartFragment = showFragment
                }
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_mine).setBackgroundResource(R.mipmap.tab_mine_select)
                findViewById<TextView>(R.id.tv_mine).setTextColor(ofColor(this, R.color.red_tab))
                if (showFragment == null) {
                    showFragment = MineFragment()
                    mineFragment = showFragment
                }
            }
        }

        // New fragments are added under the tab tag so the next findFragmentByTag finds them
        // instead of making another.
        if (!showFragment!!.isAdded) {
            transaction.add(R.id.fl_container, showFragment, "${currentTab}")
        }
        // commitAllowingStateLoss lets the switch run even after state has been saved, as when an
        // event arrives while the activity is in the background. The change is then lost if the
        // activity is later restored.
        transaction.show(showFragment).commitAllowingStateLoss()
    }

    /**
     * Fills mPresenter from a component built on the app component, then attaches this view. Every
     * call to mPresenter relies on this having run.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)

    }


    override fun onStart() {
        super.onStart()
        // Registers the network state receiver each time the activity becomes visible.
        NetworkStateReceiver.registerNetworkStateReceiver(this)
    }

    /**
     * Undoes the bus and MQTT registrations made in initViews and onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        GenApp.bus.unregister(this)
        Connections.getInstance(this).connections.forEach { it ->
            it.value.client.unregisterResources()
        }
        LogUtil.d("MainActivity:onDestroy()")
    }


    /**
     * 双击返回键退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first back press, or a press more than 2000 ms after the last hint, shows the hint
        // and records the time. A press within 2000 ms calls GenApp.clear and resets the saved tab
        // to 0. Example: presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms
        // show the hint twice. Returning true consumes the key, so default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showShort("再按一次退出程序")
                exitTime = System.currentTimeMillis()
            } else {
                GenApp.clear()
                GenApp.position = 0
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes when a screen started with request code 2000 returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            finish()
        }
    }


    /**
     * 内存重启，数据恢复
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same index keys that onCreate reads back. Only fragments created or
        // restored in this instance are saved, and the message fragment never is.
        if (homeFragment != null) supportFragmentManager.putFragment(outState, "${0}", homeFragment!!)
        if (sortFragment != null) supportFragmentManager.putFragment(outState, "${1}", sortFragment!!)
        if (cartFragment != null) supportFragmentManager.putFragment(outState, "${3}", cartFragment!!)
        if (mineFragment != null) supportFragmentManager.putFragment(outState, "${4}", mineFragment!!)
        super.onSaveInstanceState(outState)
    }


    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // Only the "login" message is handled. The saved token is blanked, so the next creation
        // skips push registration, and then the login screen opens. Other messages are ignored.
        when (event.msg) {
            //被踢用户
            "login" -> {
                GenApp.preferencesHelper.saveConfig("user_token", "")
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }


    /**
     * Reruns the version request; getVersionSuccess decides whether a dialog appears.
     */
    @Subscribe
    fun onCheckEvent(event: CheckEvent) {
        //升级弹窗
        mPresenter.getVersion()

    }


    /**
     * 切换主页面
     */
    @Subscribe
    fun onPageEvent(event: PageEvent) {
        val page: Int = event.page
        // Pages outside 0 to 4 are ignored. Unlike onClick, this path does not update
        // GenApp.position and skips the login check for the message tab.
        if (page > -1 && page < 5) {
            this.mCurrentTab = page
            tabSwitch(mCurrentTab, mLastTab)
            mLastTab = mCurrentTab
        }
    }

    /**
     * Returns quietly when the response has no data or no download URL. Otherwise every other
     * field must be present, since each is unwrapped with !!.
     */
    override fun getVersionSuccess(it: VersionVo) {
        if (it.data == null) return
        if (it.data!!.downloadUrl.isNullOrEmpty()) return
        startUpdate(
            it.data!!.changeLog!!,
            it.data!!.downloadUrl!!,
            it.data!!.versionCode!!,
            it.data!!.versionName!!,
            it.data!!.versionMinCode!!
        )
    }


    //检查 APP更新
    private fun startUpdate(
        contentMsg: String,
        downloadUrl: String,
        newCode: Int,
        newVersionName: String,
        versionMinCode: Int
    ) {
        val packageManager: PackageManager = packageManager
        val packageInfo: PackageInfo
        var isforce = true
        // Flag value 1 is PackageManager.GET_ACTIVITIES; only versionCode is read from the result.
        packageInfo = packageManager.getPackageInfo(
            packageName,
            1
        )
        val vCode = packageInfo.versionCode
        // No dialog appears when the installed code equals or exceeds the server's code. The
        // update is forced unless the installed code is above versionMinCode. Example: installed 5
        // and new 7 gives a forced update with min 5, or an optional one with min 4.
        if (vCode == newCode) {
            return
        } else if (vCode > newCode) {
            return
        }
        if (vCode > versionMinCode) isforce=false
        //退出或者关闭弹窗再次进入使用原先的链接
        if (dialog == null) {
            dialog = UpdateApkDialog(this@MainActivity, newVersionName, contentMsg, downloadUrl, isforce)
            dialog?.show()
        }
    }

    @Subscribe
    fun onMsgEvent(body: GetPushBody) {
        // Push bodies with paths are routed using this activity's presenter; null paths do
        // nothing.
        val paths = body.paths
        if (paths != null)
            RouterUtil.ofPathRouter2(this, paths, mPresenter3 = mPresenter)
    }


    /**
     * 从剪贴板读取商品分享口令并解析
     */
    fun getClipborardUtil() {
        // Reads the clipboard 100 ms after posting, on every resume. Text counts as a share code
        // only when it is non-empty and contains both marker strings. The segment between the
        // first and second ₤ (or to the end if there is only one) goes to the presenter, whose
        // success callback is parsingProductShareCodeSuccess. The clipboard is cleared whenever
        // the markers match, even without a ₤, so the same text is not parsed on the next resume.
        findViewById<FrameLayout>(R.id.fl_container).postDelayed(Runnable {
            val clipboard = ClipboardUtil.getClipboard(this)
            Log.d("getClipborardUtil", "ON PARSE$clipboard")
            if (!clipboard.isNullOrEmpty() && clipboard.contains("復zんíゞ这句话") && clipboard.contains("打开晓百合")) {
                //链接提取出来
                val strSplit = clipboard.split("₤")
                if (strSplit.size > 1) mPresenter.parsingProductShareCode(strSplit[1], this)  //获取商品详情
                ClipboardUtil.clearClipboard(this)
            }
        }, 100)
    }

    /**
     * 从本地配置恢复用户与MQTT信息
     */
    fun reInit() {
        // Loads user and MQTT settings only while UID is 0, so it returns at once after a user id
        // is set; if the preference still holds 0 it reloads on every resume. Each string
        // preference must be non-null. The MQTT client id appends a random number from CommonUtil
        // to the user name, giving a new id on each load.
        if (App.UID != 0) return
        //首次进入
        App.UID = GenApp.preferencesHelper.getIntConfig("user_id")
        App.inviteCode = GenApp.preferencesHelper.getStringConfig("user_invite_code")!!
        App.nickname = GenApp.preferencesHelper.getStringConfig("user_name")!!
        App.mqttUserName = GenApp.preferencesHelper.getStringConfig("mqtt_username")!!
        App.mqttPwd = GenApp.preferencesHelper.getStringConfig("mqtt_pwd")!!
        App.mqttTopic = GenApp.preferencesHelper.getStringConfig("mqtt_topic")!!
        Mqtt.userName = App.mqttUserName
        Mqtt.password = App.mqttPwd
        Mqtt.topic = App.mqttTopic
        Mqtt.clientId = "${App.mqttUserName}_${CommonUtil.fetchRandomNum()}"
    }


}
