/*
 * Shows a points page with a count of points received, a tabbed area that switches between a point
 * history list and a strategy web page, and buttons that lead to recharge, invitation and rule
 * screens. Dagger injects the presenter in onActivityInject and attaches this activity as its
 * view. initViews then wires the list, fonts and click listeners and asks the presenter for the
 * invite history and the points summary. The presenter answers through the MvpView callbacks,
 * which refill the shared history list or set ruleUrl and the strategy page. onDestroy tears the
 * web view down before the base class cleanup runs.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.IntegralHistoryData
import cn.garberio.zlyj.pojo.IntegralHistoryVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.SixSixZeroVo
import cn.garberio.zlyj.ui.adapter.IntegralHistoryAdapter
import cn.garberio.zlyj.ui.mvpview.IntegralMissionMvpView
import cn.garberio.zlyj.ui.presenter.IntegralMissionPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_integral_mission.*
import javax.inject.Inject

class IntegralMissionActivity : BaseActivity(), IntegralMissionMvpView, View.OnClickListener {
    override fun getPointStrategy(it: PostVo) {
        tv_integral_strategy.text = it.data
    }

    override fun getUserInfoSuccess(it: LoginVo) {
        it.data!!.point!!.toInt()
    }

    override fun getIncomePoints(it: IntegralHistoryVo) {
        // The list is cleared and refilled in place rather than reassigned, because it is the same
        // object handed to the adapter in initViews; notifyDataSetChanged then redraws every row.
        pointInviteList.clear()
        pointInviteList.addAll(it.data!!)
        integralHistoryAdapter.notifyDataSetChanged()
    }

    /**
     * Fills the received-points label through a format string and keeps the rule URL for the rule
     * button.
     */
    override fun getPointsSuccess(it: SixSixZeroVo) {
        tv_u_has_get_integral_value.text = String.format(getString(R.string.u_has_get_integral_value), "${it.data!!.receivedPoint}")
        //加载网页积分策略
        if (!it.data!!.pointStrategyUrl.isNullOrEmpty()){
            web_strategy.loadUrl(it.data!!.pointStrategyUrl)
        }
        ruleUrl = it.data!!.pointRuleUrl

    }

    /**
     * Does the same in-place refill as getIncomePoints, so whichever of the two arrives last
     * decides the rows shown.
     */
    override fun getInviteIntegralHistorySuccess(it: IntegralHistoryVo) {
        pointInviteList.clear()
        pointInviteList.addAll(it.data!!)
        integralHistoryAdapter.notifyDataSetChanged()
    }

    override fun getContentViewId(): Int = R.layout.activity_integral_mission

    /**
     * mPresenter is used at the end, so injection and attachView in onActivityInject must already
     * have run when this is called.
     */
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        rv_integral.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        integralHistoryAdapter = IntegralHistoryAdapter(pointInviteList)
        rv_integral.adapter = integralHistoryAdapter
        tv_u_has_get_integral_value.typeface = Typeface.createFromAsset(assets, "fonts/MFLangQian_Noncommercial-Regular.ttf")
        member_recharge.typeface = Typeface.createFromAsset(assets, "fonts/MFLangQian_Noncommercial-Regular.ttf")
        share_new_customer.typeface = Typeface.createFromAsset(assets, "fonts/MFLangQian_Noncommercial-Regular.ttf")
        shopping_integral.typeface = Typeface.createFromAsset(assets, "fonts/MFLangQian_Noncommercial-Regular.ttf")
        member_bonus.typeface = Typeface.createFromAsset(assets, "fonts/MFLangQian_Noncommercial-Regular.ttf")
        iv_back.setOnClickListener(this)
        tv_btn_recharge.setOnClickListener(this)
        rl_integral_history.setOnClickListener(this)
        rl_integral_strategy.setOnClickListener(this)
        tv_btn_share.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        tv_btn_invite.setOnClickListener(this)
        img_rule.setOnClickListener(this)
        mPresenter.getPointInvite()
        mPresenter.getSixSixZero()
    }

    override fun onClick(v: View?) {
        // The back button also resets the shared position held by GenApp to 0 as the screen
        // closes.
        if (v!! === iv_back) {
            finish()
            GenApp.setPosition(0)
        } else if (v === tv_btn_recharge) {
            // A UID of 0 is treated as not logged in: the user gets a toast, is sent to
            // LoginActivity and this screen closes, so they return to a fresh instance after
            // logging in.
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(Intent(this@IntegralMissionActivity, LoginActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this@IntegralMissionActivity, TopUpActivity::class.java))
            }
        } else if (v === rl_integral_history) {
            // Selecting the history tab shows the list and hides both strategy views, then swaps
            // the tab colours and underline to mark it as active.
            rv_integral.visibility = View.VISIBLE
            tv_integral_strategy.visibility = View.INVISIBLE
            web_strategy.visibility = View.INVISIBLE
            integral_history.setTextColor(this@IntegralMissionActivity.ofColor(R.color.red_tab))
            integral_strategy.setTextColor(this@IntegralMissionActivity.ofColor(R.color.black_tab))
            rl_integral_history.setBackgroundColor(this@IntegralMissionActivity.ofColor(R.color.pink))
            rl_integral_strategy.setBackgroundColor(this@IntegralMissionActivity.ofColor(R.color.white))
            history_line.visibility = View.VISIBLE
            strategy_line.visibility = View.INVISIBLE
        } else if (v === rl_integral_strategy) {
            rv_integral.visibility = View.INVISIBLE
            // The plain-text strategy view is set to GONE here but only INVISIBLE on the history
            // tab, so it keeps its space only in that tab.
            tv_integral_strategy.visibility = View.GONE
            web_strategy.visibility = View.VISIBLE
            integral_history.setTextColor(this@IntegralMissionActivity.ofColor(R.color.black_tab))
            integral_strategy.setTextColor(this@IntegralMissionActivity.ofColor(R.color.red_tab))
            rl_integral_history.setBackgroundColor(this@IntegralMissionActivity.ofColor(R.color.white))
            rl_integral_strategy.setBackgroundColor(this@IntegralMissionActivity.ofColor(R.color.pink))
            history_line.visibility = View.INVISIBLE
            strategy_line.visibility = View.VISIBLE
        } else if (v === tv_btn_share) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                finish()
            } else {
                startActivity(v, InviteUsersActivity::class.java)
            }
        } else if (v === iv_share) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                finish()
            } else {
                startActivity(v, InviteUsersActivity::class.java)
            }
        } else if (v === tv_btn_invite) {
            if (App.UID == 0) {
                ToastUtil.showShort("请先进行登录操作")
                startActivity(v, LoginActivity::class.java)
                finish()
            } else {
                startActivity(v, InviteUsersActivity::class.java)
            }
        } else if (v === img_rule) {
            // ruleUrl starts as an empty string, so a tap before getPointsSuccess has run shows
            // the no-rule toast instead of opening an empty page.
            if (!ruleUrl.isNullOrEmpty()){
                val bundle = Bundle()
                bundle.putString("title", "积分规则")
                bundle.putString("url", ruleUrl) //封装参数
                startActivity(img_rule, WebActivity::class.java, bundle)
            }else{
                ToastUtil.showShort("暂无规则记录")
            }
        }
    }

    @Inject
    lateinit var  mPresenter: IntegralMissionPresenter

    /**
     * Owned by this activity and given to the adapter once; callbacks only mutate its contents.
     */
    private var pointInviteList: MutableList<IntegralHistoryData> = ArrayList()

    private lateinit var integralHistoryAdapter: IntegralHistoryAdapter

    /**
     * Set only from the points summary; null and empty are both treated as no rule.
     */
    private var ruleUrl: String? = ""

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        // The web view is blanked, its history cleared and it is detached from its parent before
        // destroy() is called, because Android expects a WebView to be out of the view hierarchy
        // before it is destroyed.
        if (web_strategy != null) {
            web_strategy.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            web_strategy.clearHistory()
            (web_strategy.parent as ViewGroup).removeView(web_strategy)
            web_strategy.destroy()
        }
        super.onDestroy()
    }
}
