/*
 * Loads the current user's profile through the injected presenter, copies its id, gender, birthday
 * and phone into a form, and records the user's level. The apply button takes one of two paths. At
 * level 0 it shows a dialog. Otherwise, once all four form fields are filled, it hands the form to
 * FillManagerActivity as a Parcelable and closes. A RESULT_OK result with request code 125
 * replaces the held form with the returned one and submits it through the presenter, and a
 * response code of 200 opens BecomeManagerActivity. initViews relies on the presenter that
 * onActivityInject injected and attached.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.ApplyForManagerForm
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.mvpview.ApplyForManagerMvpView
import cn.garberio.zlyj.ui.presenter.ApplyForManagerPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_applyfor_manager.*

/**
 * 申请成为店长
 */
class ApplyForManagerActivity : BaseActivity(), ApplyForManagerMvpView {

    private val contentViewId: Int = R.layout.activity_applyfor_manager
    @Inject
    lateinit var mPresenter: ApplyForManagerPresenter

    // Filled field by field in getUserInfoSuccess and replaced as a whole by the form returned in
    // onActivityResult.
    var applyManagerData= ApplyForManagerForm()

    // Stays 0 until getUserInfoSuccess sets it, so a tap before the user info arrives takes the
    // dialog branch.
    var level = 0

    var status = 0

    override fun getContentViewId(): Int = contentViewId

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        mPresenter.getUserInfo()
        iv_back.setOnClickListener(this)
        tv_btn_applyfor_manager.setOnClickListener(this)
    }

    // Does nothing when data is null; the !! on id and level throws if the response leaves either
    // out.
    override fun getUserInfoSuccess(it: LoginVo) {
        it.data?.let { data ->
            applyManagerData.userId = data.id!!.toLong()
            applyManagerData.gender=data.gender
            applyManagerData.birthday=data.birthday
            applyManagerData.phone=data.phone
            level = data.level!!
        }
    }

    override fun applyForManagerSuccess(it: PostVo) {
        if (it.code == 200){
            startActivity(Intent(this, BecomeManagerActivity::class.java))
            finish()
        }
        // Checked separately from the code test, so a response carrying exactly this message shows
        // the dialog instead of navigating.
        if (it.message=="只有消费者合作社成员才能申请成为店长!"){
            ShowDialogIntegration.showGoToDialog(this)
        }
    }

    override fun onClick(p0: View?) {
        when(p0!!){
            iv_back->{
                finish()
            }
            tv_btn_applyfor_manager->{
                // userId and birthday must be non-null and gender and phone non-empty; if any
                // check fails, the tap does nothing.
                if (level == 0){
                    ShowDialogIntegration.showGoToDialog(this)
                }else if (applyManagerData.userId !=null &&!applyManagerData.gender.isNullOrEmpty() &&applyManagerData.birthday != null && !applyManagerData.phone.isNullOrEmpty() ){
                    val intent = Intent(this, FillManagerActivity::class.java)
                    val bundle = Bundle()
                    // This key must match the one read back in onActivityResult.
                    bundle.putParcelable("applyManagerData", applyManagerData)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored before the request code is even checked.
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == 125){
            val extras = data!!.extras!!
            applyManagerData = extras.getParcelable<Parcelable>("applyManagerData") as ApplyForManagerForm
            mPresenter.applyForManager(applyManagerData)
        }
    }
}
