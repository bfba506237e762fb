/*
 * Shows the signed-in user's membership card and routes taps to wallet, top-up and manager
 * screens. Each resume asks the injected presenter for user info, and getUserInfoSuccess fills the
 * name, level badge, balance and points bar, stores the level in preferences and refreshes the
 * rights grid. The level kept there later picks the top-up screen. Tapping the manager entry asks
 * the presenter for the manager status, and getManagerStatusSuccess opens a screen chosen by that
 * status.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.ui.adapter.ConsumerRightsAdapter
import cn.garberio.zlyj.ui.mvpview.ConsumerMvpView
import cn.garberio.zlyj.ui.presenter.ConsumerPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_consumer.*

class ConsumerActivity : BaseActivity(), ConsumerMvpView, View.OnClickListener {
    override fun getContentViewId(): Int = R.layout.activity_consumer

    // Set in onActivityInject; reading it before then throws because it is lateinit.
    @Inject
    lateinit var mPresenter: ConsumerPresenter

    var consumerRightsAdapter: ConsumerRightsAdapter? = null
    // Stays 0 until a user-info load reports a level, so taps before then act as for level 0.
    var level = 0
    // Points from the last load, kept when a later load has no points.
    var usePoint: BigDecimal = BigDecimal.ZERO

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        val llContent = findViewById<LinearLayout>(R.id.ll_content)
        ofLoadingArea(llContent)
        // Four columns, laid out top to bottom.
        rv_right.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        // The adapter gets the level value held at this moment, which is 0 here.
        consumerRightsAdapter = ConsumerRightsAdapter(level)
        rv_right.adapter = consumerRightsAdapter
        iv_back.setOnClickListener(this)
        tv_integral_detail.setOnClickListener(this)
        ll_topUp.setOnClickListener(this)
        ll_becomeManager.setOnClickListener(this)
    }

    override fun resumeViews() {
        // Runs on each resume, so the card is refreshed after returning from top-up or manager
        // screens.
        mPresenter.getUserInfo()
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        // Comes after inject so mPresenter is set before it is used.
        mPresenter.attachView(this)
    }

    override fun getUserInfoSuccess(loginVo: LoginVo) {
        // Throws if data is null, so the later safe calls on data never see null data.
        tv_user_name.text = loginVo.data!!.nickname
        // Only levels 1 to 4 change the card and badge; any other level leaves the views as they
        // were.
        when (loginVo.data?.level) {
            1 -> {
                rl_card.setBackgroundResource(R.mipmap.member_bg_card_vip)
                tv_status_tab.setBackgroundResource(R.mipmap.me_user_level1)
                tv_status_tab.text = ""
            }
            2 -> {
                rl_card.setBackgroundResource(R.mipmap.member_bg_card_vip)
                tv_status_tab.setBackgroundResource(R.mipmap.me_user_levle2)
                tv_status_tab.text = ""
            }
            3 -> {
                rl_card.setBackgroundResource(R.mipmap.member_bg_card_vip)
                tv_status_tab.setBackgroundResource(R.mipmap.me_user_levle3)
                tv_status_tab.text = ""
            }
            4 -> {
                rl_card.setBackgroundResource(R.mipmap.member_bg_card_vip)
                tv_status_tab.setBackgroundResource(R.mipmap.me_user_levle4)
                tv_status_tab.text = ""
            }
        }
        tv_integral.text = loginVo.data?.money.toString()
        // A null level keeps the previous level, which starts at 0.
        level = loginVo.data?.level ?: level
        // Saved under "user_level" after the null fallback, so a missing level re-saves the
        // previous one.
        GenApp.preferencesHelper.saveConfig("user_level", level)
        consumerRightsAdapter?.notifyDataSetChanged()
        loginVo.data!!.point?.let {
            usePoint = it
        }
        // The bar reaches full at 660 points: 330 points gives 330/660*100 = 50, and anything
        // above 660 is capped at 100.
        if (usePoint.toDouble()>660.0){
            progress_horizontal.setProgress(100)
        }else{
            progress_horizontal.setProgress((usePoint.toDouble()/660.0*100).toInt())
        }
    }

    override fun getManagerStatusSuccess(postVo: ManagerStatusPostVo) {
        // Throws if data or userInformationDTO is null; a null status or one outside 0 to 4 opens
        // nothing.
        when (postVo.data!!.userInformationDTO!!.managerStatus) {
            0 -> {
            startActivity(Intent(this,ApplyForManagerActivity::class.java))
            }
            // Statuses 1 and 2 open the same screen.
            1 -> {
                startActivity(Intent(this,BecomeManagerActivity::class.java))
            }
            2 -> {
                startActivity(Intent(this,BecomeManagerActivity::class.java))
            }
            3 -> {
                val intent = Intent(this,ManagerWalletActivity::class.java)
                val bundle = Bundle()
                // Passes the status, 3 or 4, so the wallet screen can tell the two cases apart.
                bundle.putInt("status", postVo.data!!.userInformationDTO!!.managerStatus!!)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            4 -> {
                val intent = Intent(this,ManagerWalletActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("status", postVo.data!!.userInformationDTO!!.managerStatus!!)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            iv_back -> {
                finish()
            }
            tv_integral_detail -> {
                startActivity(Intent(this,WalletDetailActivity::class.java))
            }
            ll_topUp -> {
                // Level 0 opens the plain top-up screen and any other level opens the VIP one,
                // using the level from the last user-info load.
                if (level==0){
                    startActivity(Intent(this, TopUpActivity::class.java))
                }else{
                    startActivity(Intent(this, VipTopUpActivity::class.java))
                }
            }
            ll_becomeManager -> {
                mPresenter.getManagerStatus()
            }
        }
    }
}
