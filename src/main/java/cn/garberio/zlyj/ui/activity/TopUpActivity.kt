/*
 * Runs a top-up screen where the user picks one of up to four amount tiers and a payment method,
 * places an order through TopUpPresenter, and passes the returned payment data to the Alipay or
 * WeChat SDK. initViews registers on the event bus, creates the WeChat API and requests the tier
 * config and user info. The presenter answers through getConfigSuccess, which fills the tier
 * labels and the level flags, and through getUserInfoSuccess. Clicks set configId and payType, and
 * confirming starts a chain: addPointOrder, then addPointOrderSuccess, then toPay, then
 * paySuccess(PostVo). Alipay results return through mHandler and WeChat results through
 * onWxPayBack, and both end in paySuccess(), which routes on mToCharge.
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

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.carwash.model.pay.WxPayUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.CooperativeConfigVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PayVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.mvpview.TopUpMvpView
import cn.garberio.zlyj.ui.presenter.TopUpPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.widget.PayResult
import cn.garberio.zlyj.wxapi.WxPayCallBack

import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.IOException

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

class TopUpActivity : BaseActivity(), TopUpMvpView {

    //是否是从充电页面进来
    var mToCharge = 0

    /**
     * Tier number from 1 to 4, sent as a string to addPointOrder. It starts at 1 to match the
     * first tier, which getConfigSuccess highlights by default.
     */
    var configId = 1
    /**
     * 1 is Alipay, 2 is WeChat and 3 is union pay. onClick sets it, and addPointOrder, toPay and
     * the dispatch in paySuccess(PostVo) all read it.
     */
    var payType = 1
    /**
     * Created in initWxPay. The WeChat branch of paySuccess(PostVo) dereferences it with !!, so
     * initViews must have run first.
     */
    private var msgApi: IWXAPI? = null
    override fun getContentViewId(): Int = R.layout.activity_top_up

    @Inject
    lateinit var mPresenter: TopUpPresenter

    /**
     * Each flag turns true only when the config response contains that level, and nothing resets
     * it. The flags decide which tier backgrounds are drawn and which tier clicks take effect.
     */
    var level1 = false
    var level2 = false
    var level3 = false
    var level4 = false
    /**
     * it.data!! throws if the response has no data. The avatar is loaded and cached only when it
     * is non-empty; otherwise the head view keeps its layout image.
     */
    override fun getUserInfoSuccess(it: LoginVo) {
        var avatar = it.data!!.avatar
        if (avatar != null && avatar.isNotEmpty()){
            Glide.with(this)
                .load(avatar)
                .into(findViewById<RoundedImageView>(R.id.iv_user_head))
            //缓存用户头像
            GenApp.preferencesHelper.saveConfig("user_avatar", avatar)
        }

        //昵称与余额
        findViewById<TextView>(R.id.tv_user_name).text = it.data!!.nickname
        findViewById<TextView>(R.id.tv_user_integral).text = String.format(getString(R.string.balance_num),it.data!!.money?.toDouble())

    }

    //发起支付
    @Throws(IOException::class)
    override fun paySuccess(it: PostVo) {
        // Branches on the payType current when the response arrives, not on the value at confirm
        // time.
        when(payType){
            1->{
                //支付宝，异步调用
                val payRunnable = Runnable {
                    // payV2 blocks, so it runs on a new thread. The result goes to mHandler so
                    // that the toast and activity start run on the main thread.
                    val alipay = PayTask(this@TopUpActivity)
                    val result = alipay.payV2(it.data, true)
                    Log.i("msp", result.toString())
                    val msg = Message()
                    msg.what = 9000
                    // The handler casts this object back to Map<String, String> for PayResult.
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                val payThread = Thread(payRunnable)
                payThread.start()

            }
            2->{
                //交给微信sdk
                WxPayUtil.doWxPay(msgApi!!,it.data!!)
            }
            3->{
                //银联
            }
        }


    }
    // 处理支付宝支付结果
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val payResult = PayResult(msg.obj as Map<String, String>)
            val resultInfo = payResult.result// 同步返回需要验证的信息
            val resultStatus = payResult.resultStatus

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功
                paySuccess()
            } else {
                ToastUtil.showShort("支付失败")
            }
        }
    }

    /**
     * Each entry with level 1 to 4 sets that tier's "<price>元" label and flag, and other levels
     * are ignored. If a level repeats, the later entry's price wins. For example, with levels 1
     * and 3, tier 1 is drawn checked, tier 3 white, and tiers 2 and 4 gray.
     */
    override fun getConfigSuccess(it: CooperativeConfigVo) {
        //配置档的接口
        if (it.data != null){
            it.data!!.forEach { data ->
                when(data.level){
                    1->{
                        findViewById<TextView>(R.id.tv_level1).text = "${data.price}元"
                        level1 = true
                    }
                    2->{
                        findViewById<TextView>(R.id.tv_level2).text = "${data.price}元"
                        level2 = true
                    }
                    3->{
                        findViewById<TextView>(R.id.tv_level3).text = "${data.price}元"
                        level3 = true
                    }
                    4->{
                        findViewById<TextView>(R.id.tv_level4).text = "${data.price}元"
                        level4 = true
                    }
                }
            }
        }
        //默认选中金额是第一条
        if (level1){
            findViewById<RelativeLayout>(R.id.rl_level1).setBackground(resources.getDrawable(R.drawable.topup_checked_rectangle))
        }else{
            findViewById<RelativeLayout>(R.id.rl_level1).setBackground(resources.getDrawable(R.drawable.gray2_cbtoef_solid_18dp_rectangle))
        }

        if (level2){
            findViewById<RelativeLayout>(R.id.rl_level2).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
        }else{
            findViewById<RelativeLayout>(R.id.rl_level2).setBackground(resources.getDrawable(R.drawable.gray2_cbtoef_solid_18dp_rectangle))
        }

        if (level3){
            findViewById<RelativeLayout>(R.id.rl_level3).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
        }else{
            findViewById<RelativeLayout>(R.id.rl_level3).setBackground(resources.getDrawable(R.drawable.gray2_cbtoef_solid_18dp_rectangle))
        }

        if (level4){
            findViewById<RelativeLayout>(R.id.rl_level4).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
        }else{
            findViewById<RelativeLayout>(R.id.rl_level4).setBackground(resources.getDrawable(R.drawable.gray2_cbtoef_solid_18dp_rectangle))
        }

    }

    /**
     * Passes the order's payId together with the current payType. The !! operators throw if data
     * or payId is null.
     */
    override fun addPointOrderSuccess(it: PayVo) {
        mPresenter.toPay(it.data!!.payId!!,payType)
    }

    @Subscribe
    fun onWxPayBack(it: WxPayCallBack){
        // Only type 0 is treated as success; any other type is ignored without feedback.
        when(it.type){
            0->{
                ToastUtil.showShort("支付成功")
                paySuccess()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews so that the bus drops this activity once it is
        // destroyed.
        GenApp.bus.unregister(this)
    }
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // Registered before any payment can start, so that onWxPayBack can receive WeChat results.
        GenApp.bus.register(this)

        initWxPay()
        val contentView = findViewById<LinearLayout>(R.id.ll_content)
        ofLoadingArea(contentView)

        //接收Bundle
        val extras = intent.extras
        if (extras != null){
            mToCharge = extras.getInt("to_charge",0)
        }


        //获取充值档位接口
        mPresenter.getConfig()
        mPresenter.getUserInfo()
        // Matches the default payType of 1.
        findViewById<CheckBox>(R.id.cb_zfb).isChecked = true


        // Every listener is this activity, so all clicks go through onClick.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_zfb).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_wechat).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_union).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_level1).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_level2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_level3).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_level4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_rule).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_btn_confirm_topup).setOnClickListener(this)
    }

    private fun initWxPay() {
        msgApi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID")
        msgApi?.registerApp("YOUR_WX_APP_ID")
    }

    override fun onClick(v: View) {
        // Each branch compares v against a freshly looked-up view. View equality is identity, so
        // exactly one branch can match.
        when(v){
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
                //返回并设置首页tab位置
                GenApp.position = 4
            }
            findViewById<RelativeLayout>(R.id.rl_zfb)->{
                //选中支付宝
                findViewById<CheckBox>(R.id.cb_zfb).isChecked = true
                findViewById<CheckBox>(R.id.cb_wechat).isChecked = false
                findViewById<CheckBox>(R.id.cb_union).isChecked = false
                payType = 1
            }
            findViewById<RelativeLayout>(R.id.rl_wechat)->{
                //选中微信
                findViewById<CheckBox>(R.id.cb_zfb).isChecked = false
                findViewById<CheckBox>(R.id.cb_wechat).isChecked = true
                findViewById<CheckBox>(R.id.cb_union).isChecked = false
                payType = 2
            }
            findViewById<RelativeLayout>(R.id.rl_union)->{
                //选中银联
                findViewById<CheckBox>(R.id.cb_zfb).isChecked = false
                findViewById<CheckBox>(R.id.cb_wechat).isChecked = false
                findViewById<CheckBox>(R.id.cb_union).isChecked = true
                payType = 3
            }
            // A click on a tier missing from the config does nothing, leaving configId unchanged.
            // Only the other tiers that are present reset to white, so missing tiers stay gray.
            findViewById<RelativeLayout>(R.id.rl_level1) ->{
                if (level1){
                    //金额1
                    findViewById<RelativeLayout>(R.id.rl_level1).setBackground(resources.getDrawable(R.drawable.topup_checked_rectangle))
                    if (level2){
                        findViewById<RelativeLayout>(R.id.rl_level2).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    if (level3){
                        findViewById<RelativeLayout>(R.id.rl_level3).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    if (level4){
                        findViewById<RelativeLayout>(R.id.rl_level4).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    configId = 1
                }

            }
            findViewById<RelativeLayout>(R.id.rl_level2) ->{
                if (level2){
                    //金额2
                    if (level1){
                        findViewById<RelativeLayout>(R.id.rl_level1).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    findViewById<RelativeLayout>(R.id.rl_level2).setBackground(resources.getDrawable(R.drawable.topup_checked_rectangle))
                    if (level3){
                        findViewById<RelativeLayout>(R.id.rl_level3).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    if (level4){
                        findViewById<RelativeLayout>(R.id.rl_level4).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    configId = 2
                }

            }
            findViewById<RelativeLayout>(R.id.rl_level3) ->{
                if (level3){
                    //金额3
                    if (level1){
                        findViewById<RelativeLayout>(R.id.rl_level1).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    if (level2){
                        findViewById<RelativeLayout>(R.id.rl_level2).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    findViewById<RelativeLayout>(R.id.rl_level3).setBackground(resources.getDrawable(R.drawable.topup_checked_rectangle))
                    if (level4){
                        findViewById<RelativeLayout>(R.id.rl_level4).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    configId = 3
                }
            }
            findViewById<RelativeLayout>(R.id.rl_level4) ->{
                if (level4){
                    //金额4
                    if (level1){
                        findViewById<RelativeLayout>(R.id.rl_level1).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    if (level2){
                        findViewById<RelativeLayout>(R.id.rl_level2).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    if (level3){
                        findViewById<RelativeLayout>(R.id.rl_level3).setBackground(resources.getDrawable(R.drawable.white_cbtoef_solid_18dp_rectangle))
                    }
                    findViewById<RelativeLayout>(R.id.rl_level4).setBackground(resources.getDrawable(R.drawable.topup_checked_rectangle))
                    configId = 4
                }

            }
            findViewById<TextView>(R.id.tv_btn_confirm_topup) ->{
                //确认充值的接口
                mPresenter.addPointOrder(configId.toString(),payType.toString())
            }
            findViewById<LinearLayout>(R.id.ll_rule) ->{
                //积分规则
                startActivity(Intent(this,LevelRuleActivity::class.java))
            }
        }
    }
    /**
     * Builds the Dagger graph and attaches the view. Any earlier access to the lateinit mPresenter
     * would throw.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun notifyAlipaySuccess() {

    }
    /**
     * Called from both mHandler and onWxPayBack. With mToCharge 0 it opens TopupSuccessActivity
     * and closes this screen. With mToCharge 1 it only closes, returning to the previous screen.
     */
    fun paySuccess(){
        ToastUtil.showShort("充值成功")
        if (mToCharge == 0){
            //从充值页面进来的充值成功页——>跳去充值成功页
            startActivity(Intent(this@TopUpActivity,TopupSuccessActivity::class.java))
            finish()
        }else{
            //从充电页面进来的充值成功页——>回去充电界面
            finish()
        }
    }

}
