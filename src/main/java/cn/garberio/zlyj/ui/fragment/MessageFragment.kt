/*
 * Shows the user's chat list together with entries for logistics notices, platform notices and
 * common problems, and sends users who are not logged in to the login screen. The list adapter is
 * created in one of two places: initViews when App.UID is not 0, or onResume once a stored token
 * is non-empty. An isInitialized check keeps onResume from creating it twice. Each onResume with a
 * token asks the presenter for the chat list, and fetchChatListSuccess refills the shared list and
 * redraws it.
 */
package cn.garberio.zlyj.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ChatItemVo
import cn.garberio.zlyj.pojo.ChatListVo
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.ui.activity.NormalProblemActivity
import cn.garberio.zlyj.ui.activity.NoticeLogisticActivity
import cn.garberio.zlyj.ui.activity.NoticePlatformActivity
import cn.garberio.zlyj.ui.adapter.MessageListAdapter
import cn.garberio.zlyj.ui.mvpview.MessageMvpView
import cn.garberio.zlyj.ui.presenter.MessagePresenter

import kotlinx.android.synthetic.main.fragment_message.view.*

import javax.inject.Inject

class MessageFragment : BaseFragment(), MessageMvpView {
    @Inject
    lateinit var mPresenter: MessagePresenter
    override fun getContentViewId(): Int = R.layout.fragment_message

    /**
     * fetchChatListSuccess reads this, so it must be created before any fetch result arrives.
     */
    lateinit var messageListAdapter: MessageListAdapter

    /**
     * A single list instance is given to the adapter and refilled in place, never reassigned.
     */
    var messageList = mutableListOf<ChatItemVo>()

    override fun initViews() {
        StatusBarUtil.setLightMode(activity)

        // The list and its adapter are set up here when a user id is present (App.UID is not 0),
        // otherwise in onResume once a token exists.
        if (App.UID != 0) {
            // A single-column staggered grid, which lays the chats out as a plain vertical list.
            requireView().rv_message_list.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            messageListAdapter = MessageListAdapter(1, messageList = messageList)
            requireView().rv_message_list.adapter = messageListAdapter
        }

        requireView().ll_logistics.setOnClickListener {
            // UID 0 counts as logged out. toLogin also finishes the host activity.
            if (App.UID == 0) {
                toLogin()
            } else {
                startActivity(Intent(context, NoticeLogisticActivity::class.java))
            }
        }
        requireView().ll_platform.setOnClickListener {
            // Platform notices open without a login check, through the appcore startActivity
            // extension, which takes the clicked view and an empty bundle.
            val bundle = Bundle()
            startActivity(context as Activity, it, NoticePlatformActivity::class.java, bundle)
        }
        requireView().ll_problem.setOnClickListener {
            if (App.UID == 0) {
                toLogin()
            } else {
                startActivity(Intent(context, NormalProblemActivity::class.java))
            }
        }
        requireView().tv_btn_to_login.setOnClickListener {
            startActivity(Intent(context, LoginActivity::class.java))
            // Sets position 2 as toLogin does, but leaves the host activity open.
            GenApp.setPosition(2)
        }

        // Pull-to-refresh and load-more are both off, so the list changes only through the fetch
        // in onResume.
        requireView().refresh.setEnableRefresh(false)
        requireView().refresh.setEnableLoadMore(false)

    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // The !! throws if the preference returns null. An empty token skips the whole block, so
        // the visibility of the list and empty views stays as it was.
        val token: String = GenApp.preferencesHelper.getStringConfig("user_token")!!
        if (token.isNotEmpty()) {
            requireView().refresh.visibility = View.VISIBLE
            requireView().ll_empty.visibility = View.GONE
            // If initViews already built the adapter, or an earlier resume did, no second one is
            // made.
            if (!::messageListAdapter.isInitialized) {
                requireView().rv_message_list.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                messageListAdapter = MessageListAdapter(1, messageList = messageList)
                requireView().rv_message_list.adapter = messageListAdapter
            }
            // Runs on every resume, so the chats reload each time the screen returns.
            mPresenter.fetchChatList()
        }
    }

    fun toLogin() {
        ToastUtil.showShort("请先进行登录操作")
        startActivity(Intent(context, LoginActivity::class.java))
        // activity!! throws if the fragment is no longer attached.
        activity!!.finish()
        GenApp.setPosition(2)
    }

    override fun fetchChatListSuccess(it: ChatListVo) {
        // Drops chats that have no lastMessage, so a reply with 3 items, one of them lacking it,
        // shows 2. data!! throws if the reply carries no list.
        val list = it.data!!.filter { chatItem -> chatItem.lastMessage != null }
        messageList.clear()
        messageList.addAll(list)
        // Works because onResume always creates the adapter before it calls fetchChatList.
        messageListAdapter.notifyDataSetChanged()
    }
}
