/*
 * Shows the message screen: three fixed entries (logistics, platform notices, common problems), a
 * login button, and a list of chat sessions filled from the presenter. initViews wires the toolbar
 * back button, the entries and the login button, and sets up the RecyclerView only when App.UID is
 * nonzero. onResume requests the chat list whenever the saved user token is non-empty, and
 * fetchChatListSuccess refills the shared messageList and refreshes the adapter. Pull-to-refresh
 * and load-more are turned off, so in this class onResume is what triggers each reload.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ChatItemVo
import cn.garberio.zlyj.pojo.ChatListVo
import cn.garberio.zlyj.ui.adapter.MessageListAdapter
import cn.garberio.zlyj.ui.mvpview.MessageMvpView
import cn.garberio.zlyj.ui.presenter.MessagePresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.fragment_message.*

import javax.inject.Inject

class MessageActivity : BaseActivity(), MessageMvpView {
    override fun fetchChatListSuccess(it: ChatListVo) {
        // 只保留有最后一条消息的会话
        val list = it.data!!.filter { chat -> chat.lastMessage != null }

        // The adapter holds this same list object, so it is cleared and refilled in place rather
        // than replaced; e.g. 5 sessions where 2 have no last message leave 3 rows.
        messageList.clear()
        messageList.addAll(list)
        // messageListAdapter is only set when App.UID was nonzero in initViews; otherwise it is
        // set up here before use.
        if (!::messageListAdapter.isInitialized) {
            // One span with orientation 1 (vertical) makes a single-column vertical list.
            rv_message_list.layoutManager = StaggeredGridLayoutManager(1, 1)
            messageListAdapter = MessageListAdapter(1, null, messageList)
            rv_message_list.adapter = messageListAdapter
        }
        messageListAdapter.notifyDataSetChanged()

    }

    override fun getContentViewId(): Int = R.layout.fragment_message

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        txt_page_title.text = "消息"
        // 设置返回按钮
        toolbar.setNavigationIcon(R.mipmap.back)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }

        })

        // 已登录时初始化消息列表
        if (App.UID != 0) {
            rv_message_list.layoutManager = StaggeredGridLayoutManager(1, 1)
            messageListAdapter = MessageListAdapter(1, null, messageList)
            rv_message_list.adapter = messageListAdapter
        }

        // The logistics and problem entries require a nonzero App.UID, otherwise toLogin runs; the
        // platform entry below opens without that check.
        ll_logistics.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (App.UID == 0) {
                    toLogin()
                } else {
                    startActivity(
                        Intent(
                            this@MessageActivity,
                            NoticeLogisticActivity::class.java
                        )
                    )
                }
            }
        })
        ll_platform.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(
                    this@MessageActivity,
                    view,
                    NoticePlatformActivity::class.java,
                    Bundle()
                )
            }

        })
        ll_problem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (App.UID == 0) {
                    toLogin()
                } else {
                    startActivity(
                        Intent(
                            this@MessageActivity,
                            NormalProblemActivity::class.java
                        )
                    )
                }
            }

        })

        tv_btn_to_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(Intent(this@MessageActivity, LoginActivity::class.java))
                GenApp.position = 2
            }

        })


        /* 刷新 */
        refresh.setEnableRefresh(false)
        refresh.setEnableLoadMore(false)

    }

    /**
     * Left empty: every listener in this screen is its own anonymous object, so nothing is routed
     * to this method.
     */
    override fun onClick(v: View?) {

    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    @Inject
    lateinit var mPresenter: MessagePresenter
    /**
     * Backing list handed to MessageListAdapter; it must remain the same instance for
     * notifyDataSetChanged to show new data.
     */
    var messageList: MutableList<ChatItemVo> = ArrayList<ChatItemVo>()
    /**
     * Created either in initViews when logged in or in fetchChatListSuccess; the isInitialized
     * check there keeps it from being built twice.
     */
    lateinit var messageListAdapter: MessageListAdapter

    override fun onResume() {
        super.onResume()
        // With a non-empty token the list is shown, the empty view hidden and the chat list
        // fetched; with an empty token the views are left unchanged and nothing loads.
        val token = GenApp.preferencesHelper.getStringConfig("user_token")
        if (token!!.isNotEmpty()) {
            refresh.   visibility = View.VISIBLE
            ll_empty.visibility = View.GONE

            /* 获取消息列表 */
            mPresenter.fetchChatList()
        }
    }

    fun toLogin() {
        ToastUtil.showShort("请先进行登录操作")
        // Finishing after opening login means pressing back from the login screen does not return
        // to this screen.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
