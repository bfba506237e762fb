/*
 * Shows how far an application has advanced as a row of step markers, driven by a status code that
 * is requested on each resume. onActivityInject fills mPresenter and attaches this activity as its
 * view. resumeViews asks the presenter for the status, and a successful result arrives in
 * getManagerStatusSuccess, which stores the code in status and recolours the markers. Status 2
 * offers a retry button that leads to FillManagerActivity, while status 0 forwards to
 * ApplyForManagerActivity at most once per instance, tracked by applyOpened.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.ui.mvpview.BecomeManagerMvpView
import cn.garberio.zlyj.ui.presenter.BecomeManagerPresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_bacome_manager.*
import javax.inject.Inject

class BecomeManagerActivity : BaseActivity(), BecomeManagerMvpView {

    /**
     * Read in resumeViews, so it must be injected in onActivityInject before then, or the lateinit
     * access throws.
     */
    @Inject lateinit var mPresenter: BecomeManagerPresenter
    override fun getContentViewId(): Int = R.layout.activity_bacome_manager
    /**
     * Holds the last code from getManagerStatusSuccess and stays 0 until the first result arrives.
     * Only the codes 0 to 4 are handled; any other code leaves the markers as they were.
     */
    var status: Int = 0
    /**
     * Set once and never reset in this instance.
     */
    private var applyOpened = false

    override fun getManagerStatusSuccess(it: ManagerStatusPostVo) {

        // Throws NullPointerException if data, userInformationDTO or managerStatus is null, before
        // any view is touched.
        status = it.data!!.userInformationDTO!!.managerStatus!!
        // The apply time is only written when an audit record with a createAt exists; otherwise
        // tv_applyTime keeps its previous text.
        it.data!!.managerAuditRecordDto?.let {
            val createAt = it.createAt
            if (createAt != null) {
                val longValue = createAt.toLong()
                tv_applyTime.text = DateFormatter.getLongTime2(longValue)
            }
        }

        // firstPoint, tv_shenhe, tv_yubei and tv_zhengshi are markers linked by view_1,
        // view_shenhe and view_yubei, and red marks a reached step. For example, status 3 turns
        // the first three markers red and leaves tv_zhengshi grey, while status 4 turns all four
        // red.
        when (status) {
            1 -> {
                include_become_manager_auditinglogo.visibility = View.VISIBLE
                include_become_manager_audit_fail.visibility = View.GONE
                // The title is set only for statuses 1, 3 and 4. In status 2 the failure layout is
                // shown instead, so the title keeps whatever text it had.
                tv_become_manager_title.text = "平台审核中，审核通过后为注册店长"
                firstPoint.background = getDrawable(R.drawable.red_point)
                view_1.background = getDrawable(R.color.red_line)
                tv_shenhe.background = getDrawable(R.drawable.red_point)
                view_shenhe.background = getDrawable(R.color.red_line)
                tv_review_text.text = "审核中"
                tv_yubei.background = getDrawable(R.drawable.grey_point)
                view_yubei.background = getDrawable(R.color.grey_line)
                tv_zhengshi.background = getDrawable(R.drawable.grey_point)
                tv_btn_apply_for_again.visibility = View.GONE
            }
            2 -> {
                include_become_manager_auditinglogo.visibility = View.GONE
                // The failure block replaces the auditing logo and carries the reason taken from
                // the audit record.
                include_become_manager_audit_fail.visibility = View.VISIBLE
                tvFailReason.text = it.data?.managerAuditRecordDto?.reason.toString()
                firstPoint.background = getDrawable(R.drawable.red_point)
                view_1.background = getDrawable(R.color.red_line)
                tv_shenhe.background = getDrawable(R.drawable.red_point)
                view_shenhe.background = getDrawable(R.color.red_line)
                tv_review_text.text = "审核不通过"
                tv_yubei.background = getDrawable(R.drawable.grey_point)
                view_yubei.background = getDrawable(R.color.grey_line)
                tv_zhengshi.background = getDrawable(R.drawable.grey_point)
                // This is the only status that shows the retry button; onClick sends it to
                // FillManagerActivity.
                tv_btn_apply_for_again.visibility = View.VISIBLE
            }
            3 -> {
                include_become_manager_auditinglogo.visibility = View.VISIBLE
                include_become_manager_audit_fail.visibility = View.GONE
                tv_become_manager_title.text = "平台审核通过"
                firstPoint.background = getDrawable(R.drawable.red_point)
                view_1.background = getDrawable(R.color.red_line)
                tv_shenhe.background = getDrawable(R.drawable.red_point)
                view_shenhe.background = getDrawable(R.color.red_line)
                tv_review_text.text = "审核通过"
                tv_yubei.background = getDrawable(R.drawable.red_point)
                view_yubei.background = getDrawable(R.color.red_line)
                tv_zhengshi.background = getDrawable(R.drawable.grey_point)
                tv_btn_apply_for_again.visibility = View.GONE
            }

            // This differs from status 3 only in tv_zhengshi turning red, which completes the row.
            4 -> {
                include_become_manager_auditinglogo.visibility = View.VISIBLE
                include_become_manager_audit_fail.visibility = View.GONE
                tv_become_manager_title.text = "平台审核通过"
                firstPoint.background = getDrawable(R.drawable.red_point)
                view_1.background = getDrawable(R.color.red_line)
                tv_shenhe.background = getDrawable(R.drawable.red_point)
                view_shenhe.background = getDrawable(R.color.red_line)
                tv_review_text.text = "审核通过"
                tv_yubei.background = getDrawable(R.drawable.red_point)
                view_yubei.background = getDrawable(R.color.red_line)
                tv_zhengshi.background = getDrawable(R.drawable.red_point)
                tv_btn_apply_for_again.visibility = View.GONE
            }

            // With no application on record, every step is grey and the apply screen opens once with
            // level 0.
            0 -> {
                //跳转到申请页面
                include_become_manager_auditinglogo.visibility = View.VISIBLE
                include_become_manager_audit_fail.visibility = View.GONE
                rl_status.visibility = View.VISIBLE
                tv_btn_apply_for_again.visibility = View.GONE

                firstPoint.background = getDrawable(R.drawable.grey_point)
                view_1.background = getDrawable(R.drawable.grey_point)
                tv_shenhe.background=getDrawable(R.drawable.grey_point)
                view_shenhe.background=getDrawable(R.drawable.grey_point)
                tv_yubei.background=getDrawable(R.drawable.grey_point)
                view_yubei.background=getDrawable(R.drawable.grey_point)
                tv_zhengshi.background=getDrawable(R.drawable.grey_point)

                // The intent is built on every status-0 result but is started only while
                // applyOpened is false.
                val intent = Intent(this, ApplyForManagerActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("level", 0)
                intent.putExtras(bundle)
                // Because resumeViews fetches the status again, returning here with status still 0
                // would otherwise open the apply screen once more.
                if (!applyOpened) {
                    applyOpened = true
                    startActivity(intent)
                }
            }

        }
    }

    /**
     * Both listeners point to this activity, so every click goes through onClick.
     */
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        iv_back.setOnClickListener(this)
        tv_btn_apply_for_again.setOnClickListener(this)

    }

    /**
     * The status is requested again each time this runs; while it stays 0 the apply screen is
     * opened only on the first such result.
     */
    override fun resumeViews() {
        //工作人员资料审核状态
        mPresenter.getManagerStatus()
    }


    override fun onClick(v: View) {
        // The branch is chosen by comparing the clicked view with the synthetic view references;
        // any other view is ignored.
        when (v) {
            iv_back -> finish()
            tv_btn_apply_for_again -> {
                val intent = Intent(this, FillManagerActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onActivityInject() {
        // Injection must come before attachView, since mPresenter is lateinit and attaching lets
        // presenter results reach this activity's callbacks.
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
        this.mPresenter.attachView(this)
    }
}
