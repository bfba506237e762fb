/*
 * Shows the user's avatar, nickname, points and invite count, with a list of the users they
 * invited. Each onResume asks the presenter for fresh data, and getInviteUsersSuccess fills the
 * header views and replaces the list contents. The adapter keeps a reference to inviteUserList, so
 * the list is changed in place and the adapter is then notified.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.InviteUserSubVo
import cn.garberio.zlyj.pojo.InviteVo
import cn.garberio.zlyj.ui.adapter.MyInviteAdapter
import cn.garberio.zlyj.ui.mvpview.MyInviteMvpView
import cn.garberio.zlyj.ui.presenter.MyInvitePresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_my_invite.*

import javax.inject.Inject

/**
 * @Description: 我的邀请
 */
class MyInviteActivity : BaseActivity(), MyInviteMvpView {

    /**
     * Clears the list, fills the header and then refills the list from the response. A null data
     * or inviteUsers throws.
     */
    override fun getInviteUsersSuccess(it: InviteVo) {
        inviteUserList.clear()
        Glide.with(this).load(it.data!!.avatar).into(iv_user_head)
        tv_user_name.text = it.data!!.nickname
        // The number goes into the string resource's format pattern through String.format.
        tv_my_integral.text = String.format(getString(R.string.my_integral_num),it.data!!.points)
        tv_invite_total.text= String.format(getString(R.string.invite_total_num),it.data!!.totalInviteNumber)
        inviteUserList.addAll(it.data!!.inviteUsers!!)
        myInviteAdapter.notifyDataSetChanged()
    }

    private val contentViewId: Int = R.layout.activity_my_invite
    override fun getContentViewId() = contentViewId

    /**
     * The adapter is built on this instance, so it is changed only in place and never reassigned.
     */
    var inviteUserList = arrayListOf<InviteUserSubVo>()


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(ll_content)
        rv_my_invite.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        myInviteAdapter = MyInviteAdapter(inviteUserList)
        rv_my_invite.adapter = myInviteAdapter

        iv_back.setOnClickListener(this)
    }

    @Inject
    lateinit var mPresenter : MyInvitePresenter
    lateinit var myInviteAdapter: MyInviteAdapter

    override fun onClick(v: View?) {

        when (v!!) {
            iv_back -> {
                finish()
                GenApp.setPosition(4)
            }

        }


    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Fetching here instead of in initViews reloads the data each time the screen comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getMyInvite()
    }

}
