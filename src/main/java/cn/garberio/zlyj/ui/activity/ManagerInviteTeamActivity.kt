/*
 * Lists the members of one manager studio, chosen by a managerStudioId read from the launch
 * Intent. Each resume and each pull-to-refresh asks the presenter for the studio's counts. The
 * success callback refills contactMemberList, which is shared with ManagerContactTeamAdapter,
 * switches the empty-team view and ends the refresh animation. If no positive id was passed, the
 * page closes on resume.
 */
package cn.garberio.zlyj.ui.activity

import android.graphics.Bitmap
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ManagerStudioCountDtoList
import cn.garberio.zlyj.pojo.ManagerStudioCountVo
import cn.garberio.zlyj.ui.adapter.ManagerContactTeamAdapter
import cn.garberio.zlyj.ui.mvpview.ManagerInviteTeamMvpView
import cn.garberio.zlyj.ui.presenter.ManagerInviteTeamPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_manager_inviteteam.*

import javax.inject.Inject

class ManagerInviteTeamActivity : BaseActivity(), ManagerInviteTeamMvpView {

    @Inject
    lateinit var mPresenter: ManagerInviteTeamPresenter

    /**
     * Zero means no studio id was passed; resumeViews treats any value of 0 or less as a reason to
     * close.
     */
    private var managerStudioId: Int = 0
    lateinit var adapter: ManagerContactTeamAdapter
    private val contentViewId = R.layout.activity_manager_inviteteam

    /**
     * The adapter holds this exact list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val contactMemberList = mutableListOf<ManagerStudioCountDtoList>()

    private var url = ""
    private lateinit var api: IWXAPI
    lateinit var bitmap: Bitmap

    override fun getManagerStudioCountByIdSuccess(it: ManagerStudioCountVo) {
        // Clearing first stops repeated loads from adding duplicates. If the reply has no data or
        // no list, the list stays empty and the empty view keeps its previous visibility.
        contactMemberList.clear()
        // Only a load started by pull-to-refresh has a spinner to stop; loads started on resume
        // leave the state alone.
        if (refresh.state == RefreshState.Refreshing) {
            refresh.finishRefresh()
        }
        it.data?.let { data ->
            data.managerProfitVoucherCountDtoList?.let { list ->

                if (list.isEmpty()) {
                    rl_teamEmpty.visibility = View.VISIBLE
                } else {
                    rl_teamEmpty.visibility = View.GONE
                    contactMemberList.addAll(list)
                }
            }
        }
        // This runs even when nothing was added, so the adapter also redraws after the list is
        // cleared.
        adapter.notifyDataSetChanged()
    }


    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        ofLoadingArea(ll_content)
        // The WeChat SDK handle is created for the given app id and kept in api.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER")

        val intent = intent
        val bundle = intent.extras
        // getInt returns 0 when the key is missing, for example an Intent without extras, and that
        // 0 makes resumeViews close the page.
        if (bundle != null && intent.hasExtra("managerStudioId")) {
            managerStudioId = bundle.getInt("managerStudioId", 0)
        }


        recycler_my_manamger_team.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        adapter = ManagerContactTeamAdapter(contactMemberList)
        recycler_my_manamger_team.adapter = adapter
        refresh.setOnRefreshListener {
            // Pull-to-refresh reuses the id read at start-up, so it reloads the same studio.
            mPresenter.getManagerStudioCountById(managerStudioId)
        }
        iv_back.setOnClickListener(this)


    }

    override fun resumeViews() {
        // Each call, for example returning from another screen, fetches the list again. A missing
        // id closes the page instead.
        if (managerStudioId > 0) {
            // 我的工作室邀请成员
            mPresenter.getManagerStudioCountById(managerStudioId)
        } else {
            finish()
        }
    }


    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build().inject(this)

        mPresenter.attachView(this)
    }
}
