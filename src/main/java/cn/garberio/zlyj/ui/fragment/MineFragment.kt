/*
 * Renders the account page: profile, balances, membership tier, order badges, manager and studio
 * panels, and a paged grid of recommended goods. On each resume it checks the stored token. With a
 * token it asks MinePresenter for user info, order counts, manager status and studio data; without
 * one it switches the layout to a guest look. Results come back through the MineMvpView callbacks,
 * which write the shared fields (userId, level, status, managerStudioId, isStudio, studioShareUrl,
 * userInfo) that the click handlers wired in initViews read later. The manager status and studio
 * callbacks start follow-up requests, so some panels appear only after a second response arrives.
 */
package cn.garberio.zlyj.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginRD
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ManagerStudioCountVo
import cn.garberio.zlyj.pojo.ManagerStudioWallet
import cn.garberio.zlyj.pojo.OrderNumVo
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.WalletPostVo
import cn.garberio.zlyj.ui.activity.ChatActivity
import cn.garberio.zlyj.ui.activity.ConsumerActivity
import cn.garberio.zlyj.ui.activity.ExchangeActivity
import cn.garberio.zlyj.ui.activity.ExchangeCouponActivity
import cn.garberio.zlyj.ui.activity.FootActivity
import cn.garberio.zlyj.ui.activity.InviteUsersActivity
import cn.garberio.zlyj.ui.activity.LogicsticsDetailActivity
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.ui.activity.ManagerContactActivity
import cn.garberio.zlyj.ui.activity.ManagerIntroductionActivity
import cn.garberio.zlyj.ui.activity.ManagerInviteUsersActivity
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity
import cn.garberio.zlyj.ui.activity.MemberIntroductionActivity
import cn.garberio.zlyj.ui.activity.MembershipIntroductionActivity
import cn.garberio.zlyj.ui.activity.MyAddressActivity
import cn.garberio.zlyj.ui.activity.MyCollectionActivity
import cn.garberio.zlyj.ui.activity.MyCouponActivity
import cn.garberio.zlyj.ui.activity.MyEvaluateActivity
import cn.garberio.zlyj.ui.activity.MyOrderActivity
import cn.garberio.zlyj.ui.activity.MyWalletActivity
import cn.garberio.zlyj.ui.activity.SettingActivity
import cn.garberio.zlyj.ui.activity.TopUpActivity
import cn.garberio.zlyj.ui.activity.VipTopUpActivity
import cn.garberio.zlyj.ui.adapter.RecommendGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.MineMvpView
import cn.garberio.zlyj.ui.presenter.MinePresenter
import cn.garberio.zlyj.utils.JsonUtil
import cn.garberio.zlyj.utils.SpaceItemDecoration

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment(), MineMvpView, NestedScrollView.OnScrollChangeListener {


    // Filled by the Dagger component in onFragmentInject. Because the property is lateinit, any
    // access before that injection throws.
    @Inject
    lateinit var mPresenter: MinePresenter

    // Created in initViews. The recommendation callback calls notifyDataSetChanged on it, so
    // initViews must run before the first product response lands.
    private lateinit var recommendGoodsAdapter: RecommendGoodsAdapter
    // Reloaded from preferences at the end of each onResume. Login-gated click handlers treat 0 as
    // not logged in and call toLogin instead.
    var userId: Int = 0
    // Records whether the compact top bar is shown (1) or hidden (0). The fade then runs only when
    // the scroll crosses the threshold, not on every scroll event.
    var ad: Int = 0
    // Zero-based page of the recommendation list. It is reset to 0 on resume and on
    // pull-to-refresh and incremented by load-more. The product callback checks it to decide
    // between replacing and appending.
    var page: Int = 0
    // Membership tier from the user info response. It picks which top-up screen opens and is
    // forwarded to ConsumerActivity.
    var level = 0
    // Manager status set by getManagerStatusSuccess and passed to ManagerWalletActivity. It stays
    // 0 until that response arrives.
    var status: Int = 0
    // Set only when the studio response has a non-empty name. It is used for the studio wallet and
    // count requests and passed to the contact and manager invite screens.
    var managerStudioId: Int = 0
    // Copied from user info. A value of 1 together with a non-empty studioShareUrl routes the
    // invite button to the manager invite screen.
    var isStudio: Int = 0

    override fun getContentViewId(): Int = R.layout.fragment_mine

    // Backing list for the recommendation grid. It is handed to the adapter at construction and
    // changed in place by getHomeProductsRecommandSuccess.
    var productsRecommendList: MutableList<ProductsData> = mutableListOf()

    // Injects the presenter, then attaches this fragment as its view so presenter results reach
    // the callbacks below.
    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    // Wires the two refresh layouts, the recommendation grid, the scroll listener and every click
    // target. It needs an attached fragment, because several calls assert that context and
    // activity are non-null.
    override fun initViews() {
        StatusBarUtil.setLightMode(activity)
        consumer_cooperative.setTypeface(
            Typeface.createFromAsset(context!!.assets, "fonts/SourceCodePro-Black.ttf")
        )
        // The outer layout can only load more, and the inner refresh1 can only pull to refresh.
        // Each listener sets page before calling the presenter, so the callback knows whether to
        // append or replace.
        refresh.setEnableRefresh(false)
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                page++
                mPresenter.getProductsRecommandList(page)
            }

        })
        // A pull reloads user info, order counts and the first recommendation page. Manager status
        // and studio data are not reloaded here; they are only requested from onResume.
        refresh1.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 0
                mPresenter.getUserInfo()
                mPresenter.getUserOrder()
                mPresenter.getProductsRecommandList(page)

            }

        })
        refresh1.setEnableLoadMore(false)
        // Two-column vertical grid for recommended goods.
        rv_guess_u_like.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        recommendGoodsAdapter =
            RecommendGoodsAdapter(4, productsRecommendList)
        // Adds the 10dp spacing decoration only when none sits at index 0. This keeps repeated
        // initViews calls on the same RecyclerView from stacking extra spacing.
        if (rv_guess_u_like.itemDecorationCount > 0) {
            val decor =
                rv_guess_u_like.getItemDecorationAt(0)
            if (decor == null) {
                rv_guess_u_like.addItemDecoration(
                    SpaceItemDecoration(
                        dp2px(context!!, 10f),
                        dp2px(context!!, 10f)
                    )
                )
            }
        } else {
            rv_guess_u_like.addItemDecoration(
                SpaceItemDecoration(
                    dp2px(context!!, 10f),
                    dp2px(context!!, 10f)
                )
            )
        }
        rv_guess_u_like.adapter = recommendGoodsAdapter

        scrollView.setOnScrollChangeListener(this)

        // Unlike toLogin, this button also finishes the host activity after opening the login
        // screen.
        tv_btn_login_now.setOnClickListener {
            startActivity(Intent(context, LoginActivity::class.java))
            activity!!.finish()
        }

        // The settings icon, its duplicate and the avatar share this logic. Each serializes the
        // cached userInfo list with Gson and passes the formatted JSON as the "userInfo" extra. It
        // then starts SettingActivity for a result with request code 2000.
        iv_setting.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                val intent = Intent(context, SettingActivity::class.java)
                val json = Gson().toJson(userInfo)
                intent.putExtra("userInfo", JsonUtil.formatJson(json))
                startActivityForResult(intent, 2000)
            }
        }
        iv_setting2.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                val intent = Intent(context, SettingActivity::class.java)
                val json = Gson().toJson(userInfo)
                intent.putExtra("userInfo", JsonUtil.formatJson(json))
                startActivityForResult(intent, 2000)
            }
        }
        //个人头像
        iv_user_head.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                val intent = Intent(context, SettingActivity::class.java)
                val json = Gson().toJson(userInfo)
                intent.putExtra("userInfo", JsonUtil.formatJson(json))
                startActivityForResult(intent, 2000)
            }
        }

        //普通会员--充值按钮
        tv_btn_prepaid1.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                // Tier 0 opens the plain top-up screen and any other tier opens the VIP one. For
                // example, level 2 opens VipTopUpActivity.
                if (level == 0)
                    startActivity(Intent(context, TopUpActivity::class.java))
                else
                    startActivity(Intent(context, VipTopUpActivity::class.java))
            }
        }

        //官方会员--充值按钮
        tv_btn_prepaid2.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                // This button opens the plain top-up screen for every tier.
                startActivity(Intent(context, TopUpActivity::class.java))
            }
        }

        //全部订单
        rl_more_order.setOnClickListener {
            // The five order rows all open MyOrderActivity and differ only in the "current" extra:
            // 0 through 4, in the order they appear here. The returns row opens ExchangeActivity
            // instead.
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(
                    Intent(
                        context,
                        MyOrderActivity::class.java
                    ).putExtra("current", 0)
                )
            }
        }

        //待付款订单
        rl_unpaid_order.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(
                    Intent(
                        context,
                        MyOrderActivity::class.java
                    ).putExtra("current", 1)
                )
            }
        }
        //待分享订单
        rl_unshare_order.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(
                    Intent(
                        context,
                        MyOrderActivity::class.java
                    ).putExtra("current", 2)
                )
            }
        }
        //待收货
        rl_unreceive_order.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(
                    Intent(
                        context,
                        MyOrderActivity::class.java
                    ).putExtra("current", 3)
                )
            }
        }

        //待评价
        rl_unassess_order.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(
                    Intent(
                        context,
                        MyOrderActivity::class.java
                    ).putExtra("current", 4)
                )
            }
        }

        //退换货
        rl_exchange_order.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(Intent(context, ExchangeActivity::class.java))
            }
        }

        //最新物流
        rl_latest_logicstics.setOnClickListener {
            // Opens with no login check, unlike the order rows.
            startActivity(Intent(context, LogicsticsDetailActivity::class.java))
        }


        //消费zlyj
        rl_consumer.setOnClickListener {
            // This row and rl_balance both open ConsumerActivity with the current level. Each sets
            // GenApp.position to 4 after starting it.
            val intent = Intent(context, ConsumerActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("level", level)
            intent.putExtras(bundle)
            startActivity(intent)
            GenApp.position = 4
        }
        //消费券
        rl_balance.setOnClickListener {
            val intent = Intent(context, ConsumerActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("level", level)
            intent.putExtras(bundle)
            startActivity(intent)
            GenApp.position = 4
        }

        //积分
        rl_point.setOnClickListener {
            startActivity(Intent(context, MyWalletActivity::class.java))
        }


        //我的优惠券
        iv_me_coupon.setOnClickListener {
            startActivity(Intent(context, MyCouponActivity::class.java))
        }

        //兑换优惠券
        img_exchange_coupon.setOnClickListener {
            // Uses the appcore startActivity extension with the tapped view. Nothing happens if
            // the fragment has no activity.
            activity?.let {
                startActivity(
                    it as Activity,
                    img_exchange_coupon,
                    ExchangeCouponActivity::class.java
                )
            }
        }

        //我的邀请
        iv_me_invite.setOnClickListener {
            // The manager invite screen needs both isStudio == 1 and a non-empty share URL, both
            // taken from the last user info response. Otherwise the ordinary invite screen opens.
            if (isStudio == 1 && studioShareUrl.length > 0) {
                val intent = Intent(context, ManagerInviteUsersActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("managerStudioId", managerStudioId)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                startActivity(Intent(context, InviteUsersActivity::class.java))
            }
        }
        //我的足迹
        iv_me_foot.setOnClickListener {
            startActivity(Intent(context, FootActivity::class.java))
        }

        //收货地址
        iv_me_address.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    MyAddressActivity::class.java
                ).putExtra("status", 0)
            )
        }

        //我的收藏
        iv_me_collection.setOnClickListener {
            startActivity(Intent(context, MyCollectionActivity::class.java))
        }

        //我的评价
        iv_me_evaluate.setOnClickListener {
            startActivity(Intent(context, MyEvaluateActivity::class.java))
        }

        //联系客服
        iv_me_service.setOnClickListener {
            // Opens ChatActivity through the appcore extension with a bundle holding a merchant_Id
            // of -1. The cast requires the fragment's context to be an Activity.
            var bundle = Bundle()
            bundle.putInt("merchant_Id", -1)
            startActivity(context as Activity, it, ChatActivity::class.java, bundle)
        }
        rl_manager.setOnClickListener {
            // Forwards status exactly as received. If the row is tapped before
            // getManagerStatusSuccess runs, 0 is sent.
            val intent = Intent(activity, ManagerWalletActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("status", status)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // All three membership introduction rows require a logged-in user.
        rl_member_icon.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(Intent(context, MemberIntroductionActivity::class.java))
            }

        }
        rl_members_icon.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(Intent(context, MembershipIntroductionActivity::class.java))
            }
        }
        rl_manager_icon.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                startActivity(Intent(context, ManagerIntroductionActivity::class.java))
            }
        }
        // Forwards managerStudioId, which stays 0 unless getManagerStudioByIdSuccess found a
        // studio with a name.
        ll_manager_contact.setOnClickListener {
            if (userId == 0) {
                toLogin()
            } else {
                val intent = Intent(context, ManagerContactActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("managerStudioId", managerStudioId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    // Shows a short toast and opens the login screen, leaving the host activity running. Every
    // login-gated handler above uses it.
    fun toLogin() {
        ToastUtil.showShort("请先进行登录操作")
        startActivity(Intent(context, LoginActivity::class.java))
    }

    // Copies the user record into fields, preferences and App globals, fills the balance labels,
    // and shows the views for the membership tier. Data, birthday, isStudio, money, phone, point
    // and level are all asserted non-null, so a response missing any of them throws.
    override fun getUserInfoSuccess(it: LoginVo) {
        avatar = it.data!!.avatar
        userName = it.data!!.nickname
        // userInfo holds at most one record: each response replaces the previous one. The settings
        // handlers serialize this list.
        userInfo.clear()
        userInfo.add(it.data!!)
        GenApp.preferencesHelper.saveConfig("birthday", it.data!!.birthday!!)
        GenApp.preferencesHelper.saveConfig("user_gender", it.data!!.gender)
        isStudio = it.data!!.isStudio!!
        // A null share URL becomes an empty string, which sends the invite button to the ordinary
        // invite screen.
        studioShareUrl = it.data!!.studioShareUrl?.toString() ?: ""
        App.point = it.data!!.money?.toDouble()!!
        App.phone = it.data!!.phone!!
        // The balances are formatted with two decimals. For example, a money value of 12.5 shows
        // as "12.50" in the integral balance label.
        tv_user_integral1.text = String.format(
            getString(R.string.balance_num),
            it.data!!.money!!.toDouble()
        )
        tv_user_integral2.text = String.format("%.2f 元", it.data!!.money!!.toDouble())
        tv_integral_balance.text = String.format("%.2f", it.data!!.money!!.toDouble())
        tv_integral_balance2.text = String.format("%.2f", it.data!!.point!!.toDouble())
        // A null or empty avatar leaves the previous images and the stored "user_avatar" value
        // unchanged.
        if (!avatar.isNullOrEmpty()) {
            Glide.with(this).load(avatar).into(iv_user_head)
            Glide.with(this).load(avatar).into(iv_user_head_small)
            GenApp.preferencesHelper.saveConfig("user_avatar", avatar)
        }
        tv_user_name.text = userName
        var sb = StringBuffer()
        sb.append("社员中心")
        // Saved before the when, so the top-up and consumer handlers use the new tier even if no
        // branch matches.
        level = it.data!!.level!!
        // Each tier from 0 to 4 shows exactly one of the five status tabs and hides the rest. Tier
        // 0 also shows integral and hides the manager panel. A value outside 0 to 4 leaves all
        // visibilities as they were, and the label gets no suffix.
        when (it.data!!.level) {
            0 -> {

                sb.append("")
                tv_status_tab.visibility = View.VISIBLE
                tv_status_tab2.visibility = View.INVISIBLE
                tv_status_tab3.visibility = View.INVISIBLE
                tv_status_tab4.visibility = View.INVISIBLE
                tv_status_tab5.visibility = View.INVISIBLE
                integral.visibility = View.VISIBLE
                rl_regular_member.visibility = View.GONE
                ll_official_member.visibility = View.VISIBLE
                ll_manager.visibility = View.GONE

            }

            1 -> {
                sb.append("(社员卡社员)")
                tv_status_tab.visibility = View.INVISIBLE
                tv_status_tab2.visibility = View.VISIBLE
                tv_status_tab3.visibility = View.INVISIBLE
                tv_status_tab4.visibility = View.INVISIBLE
                tv_status_tab5.visibility = View.INVISIBLE
                ll_official_member.visibility = View.VISIBLE
                rl_regular_member.visibility = View.GONE
            }

            2 -> {
                sb.append("(金卡社员 )")
                tv_status_tab.visibility = View.INVISIBLE
                tv_status_tab2.visibility = View.INVISIBLE
                tv_status_tab3.visibility = View.VISIBLE
                tv_status_tab4.visibility = View.INVISIBLE
                tv_status_tab5.visibility = View.INVISIBLE
                ll_official_member.visibility = View.VISIBLE
                rl_regular_member.visibility = View.GONE
            }

            3 -> {
                sb.append("(宝石卡社员)")
                tv_status_tab.visibility = View.INVISIBLE
                tv_status_tab2.visibility = View.INVISIBLE
                tv_status_tab3.visibility = View.INVISIBLE
                tv_status_tab4.visibility = View.VISIBLE
                tv_status_tab5.visibility = View.INVISIBLE
                ll_official_member.visibility = View.VISIBLE
                rl_regular_member.visibility = View.GONE
            }
            4 -> {
                sb.append("(钻石卡社员)")
                tv_status_tab.visibility = View.INVISIBLE
                tv_status_tab2.visibility = View.INVISIBLE
                tv_status_tab3.visibility = View.INVISIBLE
                tv_status_tab4.visibility = View.INVISIBLE
                tv_status_tab5.visibility = View.VISIBLE
                rl_regular_member.visibility = View.GONE
                ll_official_member.visibility = View.VISIBLE
            }

        }
        // The label is the base text plus the tier suffix appended in the branch above.
        txt_consumer_vip.text = sb.toString()
    }

    // Runs on every return to the page, so the data is fetched again each time. It resets paging,
    // branches on the stored token, always requests the first recommendation page, and reloads
    // userId last.
    override fun onResume() {
        super.onResume()
        page = 0
        // The stored token is asserted non-null. An empty token counts as logged out and selects
        // the guest layout below.
        if (GenApp.preferencesHelper.getStringConfig("user_token")!!.isNotEmpty()) {
            mPresenter.getUserInfo()
            mPresenter.getUserOrder()
            mPresenter.getManagerStatus()
            mPresenter.getManagerStudioById()
            tv_iv_unlogin.visibility = View.INVISIBLE
            tv_user_integral1.visibility = View.VISIBLE
            unlogin.visibility = View.INVISIBLE
            iv_unlogin.visibility = View.GONE
            ll_service.visibility = View.VISIBLE
            tv_btn_login_now.visibility = View.GONE
            refresh.visibility = View.VISIBLE
            guess_u_like.visibility = View.VISIBLE
            rv_guess_u_like.visibility = View.VISIBLE
            // What the guest branch hid comes back after a login.
            rl_latest_logicstics.visibility = View.VISIBLE
            integral.visibility = View.VISIBLE
            tv_user_integral2.visibility = View.VISIBLE
            ll_consumer.background = null
        } else {
            // The guest layout hides balances, logistics, services, recommendations and the
            // official-member block. It gives ll_consumer a rounded white background, which the
            // logged-in branch clears again.
            tv_user_name.text = "去登录"
            tv_iv_unlogin.visibility = View.VISIBLE
            tv_status_tab.visibility = View.GONE
            tv_status_tab2.visibility = View.GONE
            tv_user_integral1.visibility = View.GONE
            unlogin.visibility = View.GONE
            rl_latest_logicstics.visibility = View.GONE
            integral.visibility = View.GONE
            tv_user_integral2.visibility = View.GONE
            iv_unlogin.visibility = View.VISIBLE
            ll_service.visibility = View.GONE
            tv_btn_login_now.visibility = View.VISIBLE
            guess_u_like.visibility = View.GONE
            refresh.visibility = View.GONE
            ll_official_member.visibility = View.GONE
            ll_consumer.setBackgroundResource(R.drawable.background_white_radius)
        }
        // The first page is requested for guests too, even though the guest branch hides the
        // grid's containers.
        mPresenter.getProductsRecommandList(page)
        // Read after the branch, so the click handlers see the login state stored at this resume.
        userId = GenApp.preferencesHelper.getIntConfig("user_id")
    }

    var avatar: String? = ""
    var userName: String? = ""
    var userInfo: MutableList<LoginRD> = mutableListOf()
    var studioShareUrl = ""
    // The ad flag makes the fade fire once per crossing. For example, scrolling from 40 to 150
    // fades the bar in and sets ad to 1. Scrolling on to 300 does nothing, and going back to 80
    // fades it out and resets ad to 0.
    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Fade the collapsed top bar in or out once the scroll crosses 100px
        val fadeIn: AlphaAnimation = AlphaAnimation(0f, 1f)
        val fadeOut: AlphaAnimation = AlphaAnimation(1f, 0f)
        fadeIn.duration = 500
        fadeOut.duration = 500
        // New animation objects are built on every call, but one is started only when ad says the
        // bar's state must flip.
        if (scrollY >= 100 && ad == 0) {
            ad = 1

            ll_hide_bar.startAnimation(fadeIn)
            ll_hide_bar.visibility = View.VISIBLE
        } else if (scrollY < 100 && ad == 1) {
            ad = 0

            ll_hide_bar.startAnimation(fadeOut)
            ll_hide_bar.visibility = View.INVISIBLE
        }
    }

    var enableMoney = BigDecimal.ZERO
    var todayMoney = BigDecimal.ZERO

    // Sets each of the five order badges from its count: zero hides the badge and any other value
    // shows it. Counts above 10 also set the text size to 12, while counts from 1 to 10 keep the
    // badge's current size. For example, 11 unpaid shows "11" at size 12, and 10 shows "10"
    // unchanged.
    override fun getUserOrderSuccess(it: OrderNumVo) {
        it.data!!.let {
            if (it.unPaidNumber != 0) {
                if (it.unPaidNumber!! > 10) {
                    circle_unpaid.visibility = View.VISIBLE
                    circle_unpaid.textSize = 12f
                    circle_unpaid.text = it.unPaidNumber.toString()
                } else {
                    circle_unpaid.visibility = View.VISIBLE
                    circle_unpaid.text = it.unPaidNumber.toString()
                }
            } else {
                circle_unpaid.visibility = View.GONE
            }

            if (it.unShareNumber != 0) {
                if (it.unShareNumber!! > 10) {
                    circle_unshare.textSize = 12f
                    circle_unshare.visibility = View.VISIBLE
                    circle_unshare.text = it.unShareNumber.toString()
                } else {
                    circle_unshare.visibility = View.VISIBLE
                    circle_unshare.text = it.unShareNumber.toString()
                }
            } else {
                circle_unshare.visibility = View.GONE
            }


            // The unSend count drives the to-receive badge.
            if (it.unSendNumber != 0) {

                if (it.unSendNumber!! > 10) {
                    circle_unreceive.textSize = 12f
                    circle_unreceive.visibility = View.VISIBLE
                    circle_unreceive.text = it.unSendNumber.toString()
                } else {
                    circle_unreceive.visibility = View.VISIBLE
                    circle_unreceive.text = it.unSendNumber.toString()
                }
            } else {
                circle_unreceive.visibility = View.GONE
            }

            if (it.unEvaluateNumber != 0) {

                if (it.unEvaluateNumber!! > 10) {
                    circle_unassess.textSize = 12f
                    circle_unassess.visibility = View.VISIBLE
                    circle_unassess.text = it.unEvaluateNumber.toString()
                } else {
                    circle_unassess.visibility = View.VISIBLE
                    circle_unassess.text = it.unEvaluateNumber.toString()
                }
            } else {
                circle_unassess.visibility = View.GONE
            }


            if (it.refundingNumber != 0) {
                if (it.refundingNumber!! > 10) {
                    circle_exchange.textSize = 12f
                    circle_exchange.visibility = View.VISIBLE
                    circle_exchange.text = it.refundingNumber.toString()
                } else {
                    circle_exchange.visibility = View.VISIBLE
                    circle_exchange.text = it.refundingNumber.toString()
                }
            } else {
                circle_exchange.visibility = View.GONE
            }

        }
    }

    // Statuses 0 to 2 hide the manager panel. Statuses 3 and 4 show their own tab and request the
    // manager wallet, whose callback then makes the panel visible. Any other value changes
    // nothing. Data, the DTO and the status are all asserted non-null.
    override fun getManagerStatusSuccess(it: ManagerStatusPostVo) {
        it.data!!.userInformationDTO!!.managerStatus!!.let {
            status = it

            when (status) {
                0 -> {
                    ll_manager.visibility = View.GONE
                }
                1 -> {
                    ll_manager.visibility = View.GONE
                }
                2 -> {
                    ll_manager.visibility = View.GONE
                }
                3 -> {
                    tv_managerTab.visibility = View.VISIBLE
                    mPresenter.getManagerWallet()
                }
                4 -> {
                    tv_managerTabreal.visibility = View.VISIBLE
                    mPresenter.getManagerWallet()
                }

            }
        }
    }

    // The panel is shown even when data is null. In that case the amount labels keep their
    // previous text.
    override fun getManagerWalletSuccess(it: WalletPostVo) {
        it.data?.let {
            tv_unReceiveMoney.text = it.unableMoney.toString()
            tv_unWithdrawMoney.text = it.enableMoney.toString()
        }
        ll_manager.visibility = View.VISIBLE
    }

    // A studio counts as present only when its name is non-empty. In that case the contact row is
    // shown, the id is stored, and the studio's wallet and daily count are requested.
    override fun getManagerStudioByIdSuccess(it: ManagerStudioContent) {
        if (!it.data?.studioName.isNullOrEmpty()) {
            ll_manager_contact.visibility = View.VISIBLE
            managerStudioId = it.data!!.id!!
            mPresenter.getManagerStudioWallet(managerStudioId)
            mPresenter.getManagerStudioCountById(managerStudioId)
        }
    }

    // Shows the studio's enableMoney converted through Double.
    override fun getManagerStudioWalletSuccess(it: ManagerStudioWallet) {
        it.data?.let {
            tv_studio_unReceiveMoney.text = it.enableMoney?.toDouble().toString()
        }
    }

    // Shows the studio's todayMoney converted through Double; a missing count DTO leaves the label
    // unchanged.
    override fun getManagerStudioCountByIdSuccess(it: ManagerStudioCountVo) {
        it.data?.studioCountDto?.let {
            tv_studio_todayMoney.text = it.todayMoney?.toDouble().toString()
        }
    }

    // On page 0 the list ends up holding only the new page: it is cleared, filled, cleared again
    // and refilled before the second notify, and the pull-to-refresh indicator is finished if it
    // is running. On later pages the items are appended once and the load-more indicator is
    // finished. For example, page 0 with 10 items gives 10, and a following page 1 with 10 gives
    // 20.
    override fun getHomeProductsRecommandSuccess(it: ProductsRecommendVo) {
        if (page == 0) productsRecommendList.clear()
        productsRecommendList.addAll(it.data!!)
        // Every product in the list must have non-null tags with non-null names, because both are
        // asserted in this loop and the one below.
        productsRecommendList.forEach { itt ->

            val flavors = mutableListOf<String>()
            itt.tags!!.forEach { itttt ->
                flavors.add(itttt.name!!)

            }

        }
        recommendGoodsAdapter.notifyDataSetChanged()
        if (page == 0) {
            productsRecommendList.clear()
            if (refresh1.state == RefreshState.Refreshing) {
                refresh1.finishRefresh()
            }

        } else {
            if (refresh.state == RefreshState.Loading) {
                refresh.finishLoadMore()
            }

        }
        if (page == 0) productsRecommendList.addAll(it.data!!)
        productsRecommendList.forEach { itt ->

            val flavors = mutableListOf<String>()
            itt.tags!!.forEach { itttt ->
                flavors.add(itttt.name!!)

            }

        }
        recommendGoodsAdapter.notifyDataSetChanged()
    }
}
