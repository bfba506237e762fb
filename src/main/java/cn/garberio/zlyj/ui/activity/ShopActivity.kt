/*
 * Shows one merchant's shop page: a header with shop info and a favourite button, above three tabs
 * whose fragments are created only when first opened. initViews reads merchantId, position and
 * pagePosition from the launching intent, asks the injected presenter for shop info, and opens the
 * tab given by position. The presenter reports back through the ShopMvpView callbacks, which fill
 * the header and keep the subscribe flag and the button in step. onClick routes every registered
 * click by setting mCurrentTab and then running tabSwitch, unless back or a login redirect returns
 * first.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.QrCodeData
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.ui.fragment.ShopActivityFragment
import cn.garberio.zlyj.ui.fragment.ShopGoodsFragment
import cn.garberio.zlyj.ui.fragment.ShopHomeFragmnet
import cn.garberio.zlyj.ui.mvpview.ShopMvpView
import cn.garberio.zlyj.ui.presenter.ShopPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_shop.*

import javax.inject.Inject

class ShopActivity : BaseActivity(), ShopMvpView{

    @Inject
    lateinit var mPresenter:ShopPresenter

    /**
     * Read from the intent extras in initViews; it keys the shop info request, the favourite
     * calls, the share link and every tab fragment.
     */
    var merchantId = 0
    //0 已收藏，1 未收藏
    var subscribe = 0
    /**
     * Flips subscribe and redraws the button, so a flag of 1 (not favourited) before the call ends
     * as 0 with the favourited look, and 0 ends as 1.
     */
    override fun subscribeSuccess() {
        if (subscribe == 1){
            tv_btn_concern.setBackgroundResource(R.mipmap.shop_btn_concerned)
            tv_btn_concern.text = "已收藏"
            subscribe = 0
        }else{
            tv_btn_concern.setBackgroundResource(R.mipmap.shop_btn_un)
            tv_btn_concern.text = "收藏"
            subscribe = 1
        }

    }

    /**
     * data and bricksAndMortar must be non-null, as both are read with !!. isSubscribe true sets
     * the flag to 0, while false or null sets it to 1.
     */
    override fun getShopInfoSuccess(it: ShopVo) {
        val data = it.data
        Glide.with(this).load(data!!.logoUrl).into(iv_shop_logo)
        tv_shop_name.text = data!!.name
        if (data!!.bricksAndMortar!!){
            tv_shop_tab.text = "实体店"
        }else{
            tv_shop_tab.text = "线上店"
        }
        tv_shop_address.text = String.format(getString(R.string.address_value),data!!.addressStr)
        subscribe = if (data!!.isSubscribe == true) 0 else 1
        if (subscribe == 0){
            tv_btn_concern.setBackgroundResource(R.mipmap.shop_btn_concerned)
            tv_btn_concern.text = "已收藏"
        }else{
            tv_btn_concern.setBackgroundResource(R.mipmap.shop_btn_un)
            tv_btn_concern.text = "收藏"
        }
    }

    /**
     * mCurrentTab is the tab to show and mLastTab the one on screen; tabSwitch hides the fragment
     * tagged with mLastTab, so mLastTab has to be updated after each switch.
     */
    private var mCurrentTab :Int = 0
    private var mLastTab :Int = 0

    private var mCurrentView :View? = null
    private var mLastView :View? = null

    private var api: IWXAPI? = null

    /**
     * pagePosition is written to GenApp.position on back press, and position picks the opening
     * tab.
     */
    var pagePosition = 0
    var position = 0
    override fun getContentViewId(): Int = R.layout.activity_shop


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setDarkMode(this)
        ARouter.getInstance().inject(this)
        ofLoadingArea(ll_content)
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER")
        // The extras must exist. A missing key reads as 0 through Bundle.getInt, so a missing
        // position opens tab 0.
        merchantId = intent.extras!!.getInt("merchantId")
        //调用接口加载一些数据
        mPresenter.getShopInfo(merchantId)

        position = intent.extras!!.getInt("position")
        pagePosition = intent.extras!!.getInt("pagePosition")
        // Only 0, 1 and 2 open a tab; any other value leaves the content area empty until a tab is
        // clicked.
        when(position){
            0 -> {
                mCurrentTab = 0
                tabSwitch(mCurrentTab, mLastTab)
                mLastTab = mCurrentTab
            }
            1 -> {
                mCurrentTab = 1
                tabSwitch(mCurrentTab, mLastTab)
                mLastTab = mCurrentTab
            }
            2 -> {
                mCurrentTab = 2
                tabSwitch(mCurrentTab, mLastTab)
                mLastTab = mCurrentTab
            }
        }

        iv_back.setOnClickListener(this)
        rl_home.setOnClickListener(this)
        rl_goods.setOnClickListener(this)
        rl_activity.setOnClickListener(this)
        tv_btn_concern.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        rl_search.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@ShopActivity,SearchActivity::class.java).putExtra("entranceAd",0))
            }

        })

    }

    /**
     * Back finishes at once; the three tab rows only change mCurrentTab; favourite and share need
     * a logged-in user.
     */
    override fun onClick(v: View?) {
        if (v!! == iv_back) {
            finish()
            GenApp.position = pagePosition
            return
        }else if (v == rl_home){
            mCurrentTab = 0
        }else if (v == rl_goods){
            mCurrentTab = 1
        }else if (v == rl_activity){
            mCurrentTab = 2
        }else if (v == tv_btn_concern){
            // A UID of 0 is treated as not logged in: the user is sent to LoginActivity and no tab
            // switch follows.
            if (App.UID == 0){
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                return
            }
            // A flag of 1 favourites at once, while 0 asks for confirmation first; either way the
            // current flag value is what the presenter receives.
            if (subscribe == 1){
                mPresenter.subscribeShop(merchantId, subscribe)
            }else{
                showCancelDialog(mPresenter)
            }
        }else if (v == iv_share){
            if (App.UID == 0){
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                return
            }
            // invalidTime is in seconds: now plus 7 × 24 × 3600 = 604800, so a link made at
            // 1,000,000 s expires at 1,604,800 s.
            val data = QrCodeData(
                    url = "zhichaoyijia://store/storeDetail?merchantId=" + merchantId,
                    invalidTime = System.currentTimeMillis() / 1000 + 7 * 24 * 3600,
                    from = App.UID,
                    scheme = "zhichaoyijia"
            )

            val json = Gson().toJson(data)
            // Sharing runs only when the API object exists; the QR data goes as JSON along with
            // its expiry.
            api?.let {
                ShowDialogIntegration.showShareShop(this,json,data.invalidTime,it)
            }
        }
        // Also reached after the favourite and share buttons, where mCurrentTab still equals
        // mLastTab, so the visible fragment is hidden and shown again in the same transaction.
        tabSwitch(mCurrentTab, mLastTab)
        mLastView = v
        mLastTab = mCurrentTab

    }

    /**
     * Builds a centred, full-width confirmation dialog; "think again" only closes it, and confirm
     * closes it and sends the cancel request.
     */
    fun showCancelDialog(mPresenter:ShopPresenter) {
        val dialog = Dialog(this, R.style.DialogStyle)
        val convertView = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_concern, null)
        // 点击Dialog以外区域可以关闭Dialog
        dialog.setCanceledOnTouchOutside(true)
        // 可以按返回键取消Dialog
        dialog.setCancelable(true)
        val window = dialog.window
        //设置居中
        window!!.setGravity(Gravity.CENTER)
        val wl = window.attributes
        //设置透明
        window.decorView.setBackgroundColor(ofColor(R.color.transparent))
        // Padding is in pixels, 48 on the left and right, so the full-width dialog keeps a margin.
        window.decorView.setPadding(48, 0, 48, 0)
        dialog.setContentView(convertView)
        //这一句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        dialog.show()
        val rl_confirm = convertView.findViewById<RelativeLayout>(R.id.rl_confirm)
        convertView.findViewById<RelativeLayout>(R.id.rl_think_again).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
        rl_confirm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dialog.dismiss()
                //取消收藏
                mPresenter.subscribeShop(merchantId,subscribe)
            }
        })

    }
    /**
     * Fragments are tagged with their tab index as a string ("0", "1", "2"), so later switches
     * find and reuse them instead of creating new ones. Example, 0 to 2: fragment "0" is hidden,
     * home_line goes invisible, activity_line shows, and ShopActivityFragment is created, added
     * with tag "2" and shown. index must be 0 to 2, or currentFragment stays null and the !! below
     * throws.
     */
    private fun tabSwitch(index :Int,lastIndex :Int) {
        val ft = supportFragmentManager.beginTransaction()
        var currentFragment: Fragment? = supportFragmentManager.findFragmentByTag(index.toString())
        val lastFragmentbyTag = supportFragmentManager.findFragmentByTag(lastIndex.toString())
        if(lastFragmentbyTag != null){
            ft.hide(lastFragmentbyTag)
        }
        // Hides the old tab's underline before the new one is shown, so only one underline is
        // visible.
        when (lastIndex) {
            0 -> home_line.visibility = View.INVISIBLE
            1 -> goods_line.visibility = View.INVISIBLE
            2 -> activity_line.visibility = View.INVISIBLE
        }
        when (index) {
            0 -> {
                home_line.visibility = View.VISIBLE
                if (currentFragment == null) {
                    currentFragment = ShopHomeFragmnet.newInstance(merchantId = merchantId)
                }
            }
            1 -> {
                goods_line.visibility = View.VISIBLE
                if (currentFragment == null) {
                    currentFragment = ShopGoodsFragment.newInstance(merchantId = merchantId)
                }
            }
            2 -> {
                activity_line.visibility = View.VISIBLE
                if (currentFragment == null) {
                    currentFragment = ShopActivityFragment.newInstance(merchantId = merchantId)
                }
            }
        }

        //如果没有被添加
        if (!currentFragment!!.isAdded)
        //调用add方法。第一个参数是容器的id，第二个就是将要添加的fragment
            ft.add(R.id.ll_content!!, currentFragment!!, "${index}")
        //最终将ft提交，使选择能显示
        ft
                .show(currentFragment!!)
                .commitAllowingStateLoss()
    }


    /**
     * Builds the view component from the app component and fills mPresenter; initViews uses
     * mPresenter, so this injection must already have run by then.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        // Attaching this activity as the view lets the presenter call subscribeSuccess and
        // getShopInfoSuccess.
        mPresenter.attachView(this)
    }
}
