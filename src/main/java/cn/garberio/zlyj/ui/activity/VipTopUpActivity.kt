/*
 * Runs the VIP top-up screen: it loads the top-up options and the user's card data, lets the user
 * choose an amount and a payment method, then pays through a two-step order flow. initViews builds
 * the list, asks the presenter for the config and the user info, and registers this activity on
 * GenApp.bus. Pressing confirm calls addPointOrder, then addPointOrderSuccess calls toPay, and the
 * presenter's success lands in paySuccess(PostVo). That method sends Alipay results back through
 * mHandler and WeChat results back through the bus event onWxPayBack. Both routes end in
 * paySuccess(). chargeList, payType and mToCharge are shared by these steps.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.carwash.model.pay.WxPayUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.CooperativeConfigData
import cn.garberio.zlyj.pojo.CooperativeConfigVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PayVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.adapter.ChargeAdapter
import cn.garberio.zlyj.ui.mvpview.VipTopUpMvpView
import cn.garberio.zlyj.ui.presenter.VipTopUpPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.widget.PayResult
import cn.garberio.zlyj.wxapi.WxPayCallBack

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.IOException

import javax.inject.Inject

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar

import org.greenrobot.eventbus.Subscribe

class VipTopUpActivity : BaseActivity(), VipTopUpMvpView {

    /**
     * Set from the checked list item when confirm is pressed and kept between presses; 0 means no
     * item has been chosen yet.
     */
    var configId = 0
    /**
     * Built in initViews over the same chargeList instance, so the list's contents and isChecked
     * flags are what the adapter shows.
     */
    var mAdapter: ChargeAdapter? = null
    @Inject
    lateinit var mPresenter: VipTopUpPresenter
    /**
     * Read from the "to_charge" extra; when it is nonzero, paySuccess() only closes this screen
     * and does not open TopupSuccessActivity.
     */
    var mToCharge = 0
    /**
     * Created in initWxPay, which initViews calls; the WeChat branch of paySuccess(PostVo) uses it
     * with !!, so that setup must come first.
     */
    private var msgApi: IWXAPI? = null
    private val contentViewId: Int = R.layout.activity_vip_top_up
    /**
     * 1 is Alipay, 2 is WeChat and 3 is the union row, as set in onClick; it starts at 1 to match
     * cb_zfb, which initViews checks.
     */
    var payType = 1

    /**
     * Filled by getConfigSuccess; onClick reads each item's isChecked to find the configId to
     * order.
     */
    val chargeList = ArrayList<CooperativeConfigData>()

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * results posted from the Alipay worker thread are handled there, where the toast and
     * navigation run.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            // msg.obj is the map that payV2 returned in the pay runnable below.
            val payResult = PayResult(msg?.obj as Map<String, String>)

            val resultInfo  = payResult.getResult()
            val resultStatus = payResult.getResultStatus()

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {

                paySuccess()

            } else {
                ToastUtil.showShort("支付失败")
            }

        }
    }

    /**
     * Appends a copy of the returned items and pre-checks the first, so confirm has an id even if
     * the user never taps the list. If mAdapter is still null the refresh is skipped, and the
     * adapter shows the filled list once initViews attaches it.
     */
    override fun getConfigSuccess(it: CooperativeConfigVo) {

        chargeList.addAll(ArrayList(it.data!!))
        chargeList[0].isChecked = true
        mAdapter?.notifyDataSetChanged()

    }

    override fun getUserInfoSuccess(it: LoginVo) {
        findViewById<TextView>(R.id.tv_user_name).text = it.data!!.nickname
        // Levels 1 to 4 each pick a tag image and clear the tag text; any other level leaves the
        // layout's defaults in place.
        when (it.data!!.level) {
            1 -> {
                findViewById<RelativeLayout>(R.id.rl_card).setBackgroundResource(R.mipmap.member_bg_card_vip)
                findViewById<TextView>(R.id.tv_status_tab).setBackgroundResource(R.mipmap.me_user_level1)
                findViewById<TextView>(R.id.tv_status_tab).text = ""
            }
            2 -> {
                findViewById<TextView>(R.id.tv_status_tab).text = ""
                findViewById<RelativeLayout>(R.id.rl_card).setBackgroundResource(R.mipmap.member_bg_card_vip)
                findViewById<TextView>(R.id.tv_status_tab).setBackgroundResource(R.mipmap.me_user_levle2)
            }
            3 -> {
                findViewById<RelativeLayout>(R.id.rl_card).setBackgroundResource(R.mipmap.member_bg_card_vip)
                findViewById<TextView>(R.id.tv_status_tab).setBackgroundResource(R.mipmap.me_user_levle3)
                findViewById<TextView>(R.id.tv_status_tab).text = ""
            }
            4 -> {
                findViewById<TextView>(R.id.tv_status_tab).text = ""
                findViewById<RelativeLayout>(R.id.rl_card).setBackgroundResource(R.mipmap.member_bg_card_vip)
                findViewById<TextView>(R.id.tv_status_tab).setBackgroundResource(R.mipmap.me_user_levle4)
            }
        }
        findViewById<TextView>(R.id.tv_integral).text = it.data!!.money.toString()
        // Progress is point out of 660 as a percentage: 330 gives 330 / 660 * 100 = 50. 660 itself
        // gives 100 through the else branch, and anything above 660 is capped at 100.
        val point = it.data!!.point!!.toDouble()
        if (point > 660) {
            findViewById<ZzHorizontalProgressBar>(R.id.progress_horizontal).setProgress(100)
        } else {
            findViewById<ZzHorizontalProgressBar>(R.id.progress_horizontal).setProgress((point / 660 * 100).toInt())
        }

    }

    @Throws(IOException::class)
    override fun paySuccess(it: PostVo) {

        // it.data is the payment string from toPay. Only types 1 and 2 start a payment here.
        when (payType) {
            // 支付宝支付
            1 -> {

                // payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands
                // its result to mHandler instead of touching views.
                val payRunnable = Runnable {
                    val alipay = PayTask(this@VipTopUpActivity)
                    val result = alipay.payV2(it.data, true)
                    Log.i("msp", result.toString())
                    val msg = Message()
                    msg.what = 9000
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

                val payThread = Thread(payRunnable)

                payThread.start()
            }

            // 微信支付
            2 -> {
                // The WeChat result does not come back here; it arrives on the bus as a
                // WxPayCallBack and is handled by onWxPayBack.
                WxPayUtil.doWxPay(msgApi!!, it.data!!)
            }
        }
    }

    /**
     * Receives the WeChat pay result posted on GenApp.bus. Only type 0 counts as success, and
     * other types are dropped without a message. Delivery depends on the register call in
     * initViews and the unregister call in onDestroy.
     */
    @Subscribe
    fun onWxPayBack(it: WxPayCallBack) {
        if (it.type == 0) {
            ToastUtil.showShort("支付成功")
            paySuccess()
        }

    }

    private fun initWxPay() {
        // The same app id is passed to createWXAPI and registerApp before any doWxPay call uses
        // msgApi.
        msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER")
        msgApi?.registerApp("WECHAT_APP_ID_PLACEHOLDER")

    }

    /**
     * This is the second step of the order flow: the created order's payId and the chosen payType
     * go to toPay.
     */
    override fun addPointOrderSuccess(it: PayVo) {
        val checkId = it.data!!.payId!!
        mPresenter.toPay(checkId, payType)
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        initWxPay()
        GenApp.bus.register(this)
        ofLoadingArea(findViewById(R.id.ll_content))

        // If there are no extras, or the key is absent, mToCharge stays 0.
        if (intent.extras != null) {
            mToCharge = intent.extras!!.getInt("to_charge", 0)
        }


        mPresenter.getConfig()

        findViewById<CheckBox>(R.id.cb_zfb).isChecked = true

        findViewById<RecyclerView>(R.id.rv_charge).layoutManager = LinearLayoutManager(this)
        mAdapter = ChargeAdapter(chargeList)
        findViewById<RecyclerView>(R.id.rv_charge).adapter = mAdapter

        mPresenter.getUserInfo()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_zfb).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_wechat).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_union).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_rule).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_btn_confirm_topup).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Branches match by comparing the clicked view against fresh findViewById lookups.
        when (v!!) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
                GenApp.setPosition(4)
            }
            // The three payment rows act as one radio group: each click checks its own box, clears
            // the other two and sets payType.
            findViewById<RelativeLayout>(R.id.rl_zfb) -> {
                findViewById<CheckBox>(R.id.cb_zfb).isChecked = true
                findViewById<CheckBox>(R.id.cb_wechat).isChecked = false
                findViewById<CheckBox>(R.id.cb_union).isChecked = false
                payType = 1
            }
            findViewById<RelativeLayout>(R.id.rl_wechat) -> {
                findViewById<CheckBox>(R.id.cb_zfb).isChecked = false
                findViewById<CheckBox>(R.id.cb_wechat).isChecked = true
                findViewById<CheckBox>(R.id.cb_union).isChecked = false
                payType = 2
            }
            findViewById<RelativeLayout>(R.id.rl_union) -> {
                findViewById<CheckBox>(R.id.cb_zfb).isChecked = false
                findViewById<CheckBox>(R.id.cb_wechat).isChecked = false
                findViewById<CheckBox>(R.id.cb_union).isChecked = true
                payType = 3
            }
            findViewById<TextView>(R.id.tv_btn_confirm_topup) -> {
                // The loop has no break, so if several items are checked the last one wins. If
                // none is checked, configId keeps its earlier value.
                chargeList.forEach {
                    if (it.isChecked) {
                        configId = it.id!!
                    }
                }
                // The config id and pay type are sent to the presenter as strings.
                if (configId != 0) mPresenter.addPointOrder(configId.toString(), payType.toString())
                else ToastUtil.showShort("请选择充值额度")

            }
            findViewById<LinearLayout>(R.id.ll_rule) -> {
                startActivity(Intent(this, LevelRuleActivity::class.java))
            }
        }
    }

    /**
     * Injection must happen before attachView, since mPresenter is a lateinit property; attaching
     * this activity is what routes the presenter's callbacks to the methods above.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)

        mPresenter.attachView(this)
    }

    /**
     * This is the end point of both payment routes: the Alipay result through mHandler and the
     * WeChat result through onWxPayBack.
     */
    fun paySuccess() {
        ToastUtil.showShort("充值成功")
        if (mToCharge == 0) {
            val intent = Intent(this, TopupSuccessActivity::class.java)
            startActivity(intent)
            finish()
        } else
            finish()
    }

    /**
     * This undoes the bus registration from initViews, so WeChat pay events stop reaching this
     * screen once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        GenApp.bus.unregister(this)
    }


}
