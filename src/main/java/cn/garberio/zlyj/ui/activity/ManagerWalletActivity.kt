/*
 * Shows a manager's wallet screen. Each resume asks the presenter for manager status, wallet
 * balances, invite count and user info, and the results arrive through the ManagerWalletMvpView
 * callbacks. Those callbacks fill the views and cache values in fields (status, isStudio,
 * studioShareUrl, enableMoney). The click handler later reads these fields to choose which screen
 * to open and what extras to pass. The presenter must be injected and attached in onActivityInject
 * before resumeViews calls it.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.InviteVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.WalletPostVo
import cn.garberio.zlyj.ui.mvpview.ManagerWalletMvpView
import cn.garberio.zlyj.ui.presenter.ManagerWalletPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_manager_wallet.*

class ManagerWalletActivity : BaseActivity(),ManagerWalletMvpView {

    // Runs only after a tv_toInvite tap takes the studio path; the !! calls throw if the response
    // lacks data or an id.
    override fun getManagerStudioByIdSuccess(it: ManagerStudioContent) {
        val intent = Intent(this,ManagerInviteUsersActivity::class.java);
        val bundle = Bundle();
        bundle.putInt("managerStudioId",it.data!!.id!!)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun getUserInfoSuccess(it: LoginVo) {
        // isStudio equal to 1 together with a non-empty studioShareUrl selects the studio invite
        // path in onClick. A null share URL becomes empty, so that path is skipped.
        isStudio = it.data?.isStudio!!;
        studioShareUrl = it.data?.studioShareUrl?.toString() ?: "";
    }

    override fun getManagerStatusSuccess(it: ManagerStatusPostVo) {
        status = it.data!!.userInformationDTO!!.managerStatus!!
        // Status 3 and 4 keep the screen open and only switch which manager tab label is visible.
        // Any other value, including 0, shows a toast saying the user has not applied and closes
        // the activity. tv_invite is hidden in every branch.
        when(status){
            3->{
                tv_managerTab.visibility = View.VISIBLE
                tv_managerTabreal.visibility = View.GONE

                tv_invite.visibility = View.GONE
            }
            4->{
                tv_managerTab.visibility = View.GONE
                tv_managerTabreal.visibility = View.VISIBLE
                tv_invite.visibility = View.GONE
            }
            else->{
                tv_managerTab.visibility = View.VISIBLE
                tv_managerTabreal.visibility = View.GONE
                tv_invite.visibility = View.GONE
                ToastUtil.showShort("您还没有申请店长")
                finish();
            }
        }
    }

    override fun getInviteUsersSuccess(inviteVo: InviteVo) {
        // A null total leaves the count, progress and notice unchanged, while a null data throws.
        inviteVo.data!!.totalInviteNumber?.let {
            inviteNum = it
            tv_invite_nums.text = "当前邀请人数：${it}人"

            //邀请进度百分比，满120人为100
            var progress = BigDecimal(it).multiply(BigDecimal(100)).divide(BigDecimal(120), 0, RoundingMode.DOWN)
            // The result is truncated, so 90 invites gives 9000/120 = 75, and 150 invites gives
            // 125. Values above 100 can occur, which is why the check below uses >= 100.
            progerss_invitation.progress = progress.toInt()

            if(progress.toInt() >= 100){
                tv_notice.text = "恭喜您邀请社员人数已满足120啦，还可以继续邀请哦"
            }else{
                tv_notice.text = "邀请满足120社员是成为店长的必要条件哦"
            }
        }


    }

    override fun getManagerWalletSuccess(it: WalletPostVo) {
        it.data?.let { data ->
            tv_unReceiveMoney.text = "￥${data.unableMoney}"
            tv_unWithdrawMoney.text = "￥${data.enableMoney}"
            enableMoney = data.enableMoney!!;
            // compareTo ignores scale, so 0.00 counts as zero and hides the button. INVISIBLE
            // keeps its layout space.
            if (enableMoney.compareTo(BigDecimal.ZERO) > 0) {
                tv_withdrawal.visibility = View.VISIBLE
            } else {
                tv_withdrawal.visibility = View.INVISIBLE
            }
        }

    }

    override fun getContentViewId(): Int = R.layout.activity_manager_wallet

    // Stays 0 until the status callback runs, so tv_setting does nothing before then.
    var status = 0
    private var inviteNum = 0
    var isStudio = 0;
    var studioShareUrl = "";
    // Cached here so the withdrawal screen receives the last loaded balance.
    var enableMoney: BigDecimal = BigDecimal.ZERO;

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)//状态栏透明
        StatusBarUtil.setLightMode(this)//设置深色字体

        ofLoadingArea(ns_managerWallet);


        // Every listener registered here routes to this activity's onClick.
        iv_back.setOnClickListener(this)
        rl_recommendMerchant.setOnClickListener(this)
        rl_recommendProduct.setOnClickListener(this)
        rl_my_invite.setOnClickListener(this)

        tv_toInvite.setOnClickListener(this)

        include_manager_my_bankcard.setOnClickListener(this)
        tv_bill.setOnClickListener(this)
        tv_withdrawal.setOnClickListener(this)
        tv_setting.setOnClickListener(this)
    }

    override fun resumeViews() {

        // Running on each resume refreshes balances and status when the user returns from the
        // withdrawal, bill or settings screens.
        mPresenter.getManagerStatus();
        mPresenter.getManagerWallet();
        mPresenter.getMyInvite();
        mPresenter.getUserInfo()
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the synthetic view references; a null view throws.
        when (v!!) {
            iv_back -> {this.finish()}
            tv_setting -> {
                if (status > 0) {
                    val intent = Intent(this,ManagerSettingActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("status",status)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            rl_recommendMerchant ->{startActivity(Intent(this,RecommendMerchantActivity::class.java))}
            rl_recommendProduct ->{startActivity(Intent(this,RecommendProductActivity::class.java))}
            rl_my_invite ->{startActivity(Intent(this,MyInviteActivity::class.java))}
            tv_toInvite->{
                    // Before user info loads, isStudio is 0, so the ordinary invite screen opens.
                    // The studio path fetches the studio first and continues in
                    // getManagerStudioByIdSuccess.
                    if(isStudio == 1 && studioShareUrl.length > 0){
                        mPresenter.getManagerStudioById()
                    }else{
                        startActivity(Intent(this,InviteUsersActivity::class.java))
                    }
            }
            include_manager_my_bankcard -> {
                val intent = Intent(this, ManagerBankCardActivity::class.java)
                val bundle = Bundle()
                // The bank card, bill and withdrawal screens each receive managerType 0.
                bundle.putInt("managerType",0)
                bundle.putBoolean("isChoose",false)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            tv_bill -> {
                val intent = Intent(this, ManagerBilActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("managerType",0)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            tv_withdrawal -> {
                val intent = Intent(this, ManagerWithdrawalActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("managerType", 0)
                // Passed as text, for example "12.50", and keeps the BigDecimal's scale.
                bundle.putString("enableMoney", enableMoney.toString())
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    @Inject
    lateinit var mPresenter: ManagerWalletPresenter

    override fun onActivityInject() {
        // Builds the component from the app component so that mPresenter is filled in. Attaching
        // afterwards lets the presenter's callbacks reach this activity.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }
}
