/*
 * Displays a manager studio's balance, earnings and member list, taking `managerStudioId` from the
 * launching intent. The injected presenter fetches studio, wallet and count data on every resume
 * and on pull-to-refresh, and its `...Success` callbacks fill the views. A persisted
 * `manager_contact_eye` flag masks amounts as "****" and hides the withdrawal button. The last
 * fetched amounts are cached in fields, so unmasking can redraw them without reloading.
 * `onActivityInject` must inject and attach `mPresenter` before `initViews` or `resumeViews` call
 * it.
 */
package cn.garberio.zlyj.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ManagerStudioCountDtoList
import cn.garberio.zlyj.pojo.ManagerStudioCountVo
import cn.garberio.zlyj.pojo.ManagerStudioWallet
import cn.garberio.zlyj.ui.adapter.ManagerContactTeamAdapter
import cn.garberio.zlyj.ui.mvpview.ManagerContactMvpView
import cn.garberio.zlyj.ui.presenter.ManagerContactPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.scwang.smartrefresh.layout.constant.RefreshState

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_manager_contact.*

class ManagerContactActivity : BaseActivity(), ManagerContactMvpView {



    override fun getContentViewId(): Int = R.layout.activity_manager_contact

    @Inject
    lateinit var mPresenter: ManagerContactPresenter

    // Stays 0 when the extra is missing; `resumeViews` closes the screen for any value that isn't
    // positive.
    private var managerStudioId: Int =0

    lateinit var adapter: ManagerContactTeamAdapter

    // Last withdrawable amount from the wallet callback, shown when unmasked and passed as text to
    // the withdrawal screen.
    private var enableMoney: BigDecimal? = BigDecimal.ZERO

    // Owned by the adapter, which reads it directly, so it is changed in place and followed by
    // `notifyDataSetChanged`.
    private val contactMemberList= mutableListOf<ManagerStudioCountDtoList>()


    // Cached earnings let the eye toggle restore the labels without a new request.
    var todayMoney: BigDecimal? = BigDecimal.ZERO
    var totalMoney: BigDecimal? = BigDecimal.ZERO
    // 0 means amounts are visible and any other value means masked; the success callbacks write
    // figures only when it is 0.
    var isHide=0

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(ll_content)
        if (intent.extras != null) {
            if (intent.hasExtra("managerStudioId")) {
                managerStudioId = intent.extras!!.getInt("managerStudioId", 0)
            }
        }
        // Restores the mask state chosen on a previous visit.
        isHide = GenApp.preferencesHelper.getIntConfig("manager_contact_eye")
        if (isHide != 0) {
            // INVISIBLE rather than GONE: `onClick` reads this button's visibility to decide which
            // way the eye toggles.
            tv_btn_withdrawal.visibility = View.INVISIBLE
            tv_can_withdrawal_money.text = "****"
            tv_today_earnings.text = "****"
            tv_total_earnings.text = "****"
            iv_eye.setImageResource(R.mipmap.eye_close)
        } else {
            tv_btn_withdrawal.visibility = View.VISIBLE
            // Amount texts are left alone here; the success callbacks fill them once data arrives.
            tv_can_withdrawal_money.visibility = View.VISIBLE
            iv_eye.setImageResource(R.mipmap.no_hide_eye)
        }

        // A staggered grid with one span lays items out as a plain vertical list.
        recycler_my_manamger_team.layoutManager=StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
        adapter=ManagerContactTeamAdapter(contactMemberList)
        recycler_my_manamger_team.adapter=adapter

        // Repeats the resume requests; only `getManagerStudioCountByIdSuccess` ends the refresh
        // animation.
        refresh.setOnRefreshListener {
            mPresenter.getManagerStudioById()
            mPresenter.getManagerStudioWallet(managerStudioId)
            mPresenter.getManagerStudioCountById(managerStudioId)
        }

        iv_back.setOnClickListener(this)
        tv_bill.setOnClickListener(this)
        rl_earnings_instructions.setOnClickListener(this)
        tv_btn_withdrawal.setOnClickListener(this)
        iv_eye.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back ->{
                finish()
            }
            iv_eye->{
                // The toggle state comes from the button's visibility, and `isHide` is then kept
                // in step with it.
                if(tv_btn_withdrawal.visibility ==View.INVISIBLE){
                    isHide = 0
                    tv_btn_withdrawal.visibility =View.VISIBLE
                    tv_can_withdrawal_money.text=enableMoney.toString()
                    tv_today_earnings.text = "今日收益 $todayMoney"
                    tv_total_earnings.text = "累计收益 $totalMoney"
                    iv_eye.setImageResource(R.mipmap.no_hide_eye)
                    // Persists the choice so the next `initViews` restores it.
                    GenApp.preferencesHelper.saveConfig("manager_contact_eye", 0)
                }else if(tv_btn_withdrawal.visibility ==View.VISIBLE){
                    isHide = 1
                    tv_btn_withdrawal.visibility =View.INVISIBLE
                    tv_can_withdrawal_money.text="****"
                    tv_today_earnings.text = "****"
                    tv_total_earnings.text = "****"
                    iv_eye.setImageResource(R.mipmap.eye_close)
                    GenApp.preferencesHelper.saveConfig("manager_contact_eye", 1)
                }
            }
            tv_bill->{
                val bundle = Bundle()
                bundle.putInt("managerType",1)
                bundle.putInt("managerStudioId",managerStudioId)
                // managerType 1 plus the studio id tell the bill screen which records to load.
                startActivity(v, ManagerBilActivity::class.java,bundle)
            }
            rl_earnings_instructions ->{
                AlertDialog.Builder(this)
                    .setMessage("        联络处权益是联络处下属所有店长邀约注册会员在平台所产生的正常消费成交额的0.8%。")
                    .setPositiveButton("确定") { di: DialogInterface, _: Int -> di.dismiss() }
                    .show()
            }
            tv_btn_withdrawal -> {
                val intent = Intent(this, ManagerWithdrawalActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("managerType",1)
                bundle.putInt("managerStudioId",managerStudioId)
                // Hands over the cached balance as a string, for example "12.50".
                bundle.putString("enableMoney",enableMoney.toString())
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun resumeViews() {
        // Runs on every resume, so the data is reloaded after returning from screens opened here.
        onLoading()
        mPresenter.getManagerStudioById()
        // `getManagerStudioById` is already sent before this check, so it goes out even when the
        // screen then finishes.
        if (managerStudioId > 0) {
            mPresenter.getManagerStudioWallet(managerStudioId)
            mPresenter.getManagerStudioCountById(managerStudioId)
        } else {
            finish()
        }

    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this);
    }

    override fun getManagerStudioWalletSuccess(it: ManagerStudioWallet) {
        // A response without data keeps the previous `enableMoney`.
        it.data?.let { walletData  ->
            enableMoney=walletData.enableMoney
            if(isHide==0){
                tv_can_withdrawal_money.text=enableMoney.toString()
            }
        }
    }

    override fun getManagerStudioCountByIdSuccess(it: ManagerStudioCountVo) {
        // Clearing first means a response with a null list leaves the list empty rather than
        // stale.
        contactMemberList.clear()
        adapter.notifyDataSetChanged()
        if(refresh.state == RefreshState.Refreshing){
            refresh.finishRefresh()
        }
        // Earnings are cached even while masked, so unmasking later shows the latest figures.
        it.data?.let {data ->
            data.studioCountDto?.let {dto->
                todayMoney= dto.todayMoney
                totalMoney=dto.totalMoney
                if(isHide==0){
                    tv_today_earnings.text = "今日收益 ${dto.todayMoney}"
                    tv_total_earnings.text = "累计收益 ${dto.totalMoney}"
                }
            }
            data.managerProfitVoucherCountDtoList?.let {vList->
                if (vList.isEmpty()){
                    rl_teamEmpty.visibility=View.VISIBLE
                }else{
                    rl_teamEmpty.visibility=View.GONE
                    contactMemberList.addAll(vList)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getManagerStudioByIdSuccess(it: ManagerStudioContent) {
        // Both null data and an empty name count as having no studio: a toast is shown and the
        // screen closes before any title is set.
        if (it.data?.studioName.isNullOrEmpty()){
            ToastUtil.showShort("您还没有成立工作室")
            finish()
            return
        }
        it.data?.let {data->
            tv_toolbar_title.text="联络处(${data.studioName})"
            tv_manager_company.text="${data.studioName}"
        }
    }

}
