/*
 * Collects bank card details from a form and submits them through AddBankCardPresenter, which is
 * attached to this view after Dagger injection. Intent extras decide whether the card belongs to a
 * studio or an individual. The bank name is not typed in. It is picked in ChoseBankActivity and
 * written back into tv_bankName when that screen returns a result. On commit, the card number
 * length and the required fields are checked before either presenter call is made.
 * addManagerBankCardSuccess closes the screen once the server answers with code 200.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.AddBankForm
import cn.garberio.zlyj.model.form.ManagerStudioBankForm
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.mvpview.AddBankCardMvpView
import cn.garberio.zlyj.ui.presenter.AddBankCardPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_add_bankcard.*
import javax.inject.Inject

class AddBankCardActivity : BaseActivity(), AddBankCardMvpView {
    @Inject
    lateinit var mPresenter: AddBankCardPresenter


    var managerType:Int=0 //1为工作室  0 个人
    var managerStudioId=0


    override fun getContentViewId(): Int = R.layout.activity_add_bankcard

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)

        StatusBarUtil.setLightMode(this)
        // Both extras fall back to 0 when absent, so a missing managerType takes the personal
        // path.
        intent.extras?.let {
            if (intent.hasExtra("managerType"))
                managerType=it.getInt("managerType",0)
            if (intent.hasExtra("managerStudioId"))
                managerStudioId=it.getInt("managerStudioId",0)
        }

        iv_back.setOnClickListener(this)
        rl_bankName.setOnClickListener(this)
        tv_commit.setOnClickListener(this)


    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)

        mPresenter.run {
            attachView(this@AddBankCardActivity)
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!) {
            iv_back -> finish()

            rl_bankName -> {
                // Request code 256 ties this launch to the branch in onActivityResult that fills
                // tv_bankName.
                startActivityForResult(Intent(this, ChoseBankActivity::class.java), 256)
            }

            tv_commit -> {
                val banName = tv_bankName.text.toString()
                val brachName = et_brachBankName.text.toString()
                val bankNum = et_bankCardNum.text.toString()
                val name = et_name.text.toString()
                val phone = et_phone.text.toString()
                // Length is checked before emptiness, so an empty number gets the wrong-length
                // toast. For example, 15 digits is rejected and 19 digits passes.
                if (bankNum.length in 16..19) {
                    if (banName.isNotEmpty()
                            && brachName.isNotEmpty()
                            && bankNum.isNotEmpty()
                            && name.isNotEmpty()
                            && phone.isNotEmpty()
                    ) {
                        // Only the value 1 sends ManagerStudioBankForm with managerStudioId; any
                        // other value sends AddBankForm.
                        if(managerType==1)
                            mPresenter.addManagerStudioBank(ManagerStudioBankForm(
                                    banName,brachName,name,phone,bankNum,App.getUID().toLong(),managerStudioId))
                        else
                            mPresenter.addManagerBankCard(AddBankForm(App.getUID().toLong(), banName, brachName, name, bankNum, phone))
                    } else {
                        ToastUtil.showShort("请填写完整信息")
                    }
                } else {
                    ToastUtil.showShort("银行卡位数不正确")
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            256 -> {
                // Expects the picker to return a "bankName" extra; a null intent or null extras
                // throws.
                tv_bankName.text = data!!.extras!!.getString("bankName")
                tv_bankName.setTextAppearance(R.style.Text143)
            }

            else -> {

            }
        }
    }

    /**
     * Only code 200 shows the success toast and finishes the activity; other codes leave the form
     * open with no message from here.
     */
    override fun addManagerBankCardSuccess(it: PostVo) {
        if(it.code==200){
            ToastUtil.showShort("添加银行卡成功")
            finish()
        }
    }



}
