/*
 * Collects a withdrawal amount and a chosen bank card, then sends a withdrawal request through the
 * injected presenter. initViews reads managerType, managerStudioId and the available balance from
 * the launching intent. The text watcher and the withdraw-all button keep the amount field no
 * higher than that balance. Choosing a card opens ManagerBankCardActivity with request code 101,
 * and the returned card is stored for submission. managerType picks the presenter call and form,
 * and a success callback opens the withdrawal history with the same ids and closes this screen.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.ApplyForManagerWithdrawForm
import cn.garberio.zlyj.model.form.ManagerStudioWithdrawForm
import cn.garberio.zlyj.pojo.BankCardData
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.mvpview.ManagerWithdrawalMvpView
import cn.garberio.zlyj.ui.presenter.ManagerWithdrawalPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_manager_withdrawal.*

import java.math.BigDecimal

import javax.inject.Inject

class ManagerWithdrawalActivity : BaseActivity(), ManagerWithdrawalMvpView {

    @Inject lateinit var mPresenter: ManagerWithdrawalPresenter
    override fun getContentViewId(): Int = R.layout.activity_manager_withdrawal

    /**
     * The presenter calls this with the server response. It acts only when code is 200 and the
     * message equals the literal success text; any other response does nothing here.
     */
    override fun applyForManagerWithdrawSuccess(it: PostVo) {
        if (it.code == 200 && it.message ==  "成功"){
            ToastUtil.showShort("申请提现成功")
            et_enablemony.setText("")
            var bundle = Bundle()
            bundle.putInt("managerType", managerType)
            bundle.putInt("managerStudioId", managerStudioId)
            intent.putExtras(bundle)
            // The history screen gets the same managerType and managerStudioId, so it opens on the
            // same account's records.
            startActivity(this, tv_btn_withdrawal, WithdrawalHistoryActivity::class.java,bundle)
            finish()
        }
    }

    /**
     * The available balance stays zero when no enableMoney extra is passed, and then any positive
     * entry is clamped to "0".
     */
    var enableMoney = BigDecimal.ZERO
    var managerType: Int = 0
    var managerStudioId: Int = 0
    /**
     * A default card has a null id until a card is picked in onActivityResult, and submission is
     * refused while the id is null.
     */
    var card = BankCardData()

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        val mainExtras = intent.extras
        mainExtras?.let {
            if (intent.hasExtra("managerType")) {
                managerType = it.getInt("managerType", 0)
            }
            if (intent.hasExtra("managerStudioId")) {
                managerStudioId = it.getInt("managerStudioId", 0)
            }
            if (intent.hasExtra("enableMoney")) {
                // The balance arrives as a string and is parsed into a BigDecimal, so the cap
                // comparison uses exact decimal values.
                enableMoney = BigDecimal(it.getString("enableMoney")!!)
            }
        }

        tv_can_withdrawal.text = "可提现金额￥"+enableMoney+"元，"

        iv_back.setOnClickListener(this)
        tv_withdrawal_history.setOnClickListener(this)
        tv_btn_withdrawal.setOnClickListener(this)
        tv_all_withdrawal.setOnClickListener(this)
        rl_manager_card.setOnClickListener(this)

        et_enablemony.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Caps the entered amount at the available balance
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.isNotEmpty()){
                        // Text that does not parse as a number, such as a lone ".", leaves the
                        // field as it is.
                        var amount = it.toString().toBigDecimalOrNull() ?: return
                        // compareTo is used instead of equals, so 50 and 50.00 count as equal.
                        // With a balance of 50.00, typing 60 rewrites the field to "50.00". That
                        // rewrite fires this callback again, but the new value equals the balance,
                        // so the reset does not repeat.
                        if (amount.compareTo(enableMoney) > 0) {
                            et_enablemony.setText(enableMoney.toString())
                        }
                    }
                }
            }
        })

    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
            }
            tv_all_withdrawal -> {
                et_enablemony.setText(enableMoney.toString())
            }
            rl_manager_card -> {
                // Request code 101 is matched in onActivityResult. The isChoose flag and both ids
                // go to the card screen.
                startActivityForResult(Intent(this,ManagerBankCardActivity::class.java).apply { val bundle = Bundle()
                    bundle.putBoolean("isChoose",true)
                    bundle.putInt("managerType", managerType)
                    bundle.putInt("managerStudioId", managerStudioId)
                    putExtras(bundle) },101)
            }
            tv_withdrawal_history -> {
                var bundle= Bundle()
                bundle.putInt("managerType", managerType)
                bundle.putInt("managerStudioId", managerStudioId)
                startActivity(Intent(this,WithdrawalHistoryActivity::class.java).apply { putExtras(bundle) })
            }
            tv_btn_withdrawal -> {
                // Empty text and text that does not parse both show the same prompt and stop the
                // submission.
                var money: BigDecimal  = if (et_enablemony.text.toString().isNotEmpty()){
                    et_enablemony.text.toString().toBigDecimalOrNull() ?: run {
                        ToastUtil.showShort("请输入提现金额")
                        return
                    }
                }else{
                    ToastUtil.showShort("请输入提现金额")
                    return
                }

                // Zero and negative amounts are rejected before the card check.
                if (money.compareTo(BigDecimal.ZERO)  <=  0){
                    ToastUtil.showShort("提现金额必须大于0")
                    return
                }

                if (card.id == null){
                    ToastUtil.showShort("请完整填写信息")
                }else if (managerType!=1){
                    mPresenter.applyForManagerWithdraw(ApplyForManagerWithdrawForm(App.UID.toLong(),money,card.id))
                }else{
                    mPresenter.postManagerStudioWithdraw(ManagerStudioWithdrawForm(managerStudioId,money,card.id))
                }
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent
                .builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        // The view is attached after injection, so presenter callbacks such as
        // applyForManagerWithdrawSuccess reach this activity.
        mPresenter.attachView(this)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled card choice keeps the card that was picked before.
        if (resultCode != Activity.RESULT_OK)
            return

        when(requestCode){
            101 -> {
                val b = data!!.extras!!
                // The returned card replaces the stored one and fills the three card labels. The
                // bank line joins the bank name and branch, then the card number in parentheses.
                card = b.getParcelable("card") as BankCardData
                tv_card_holdname.text = card.holdName
                tv_card_phone.text = "预留手机号："+card.phone
                tv_card_name.text = card.bankName+card.branchName+"("+card.bankNum+")"
            }
        }
    }
}
