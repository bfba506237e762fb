/*
 * Shows a paged list of bank cards in a pull-to-refresh list, loaded through an injected presenter
 * that calls back into this activity. onActivityInject attaches the presenter, and initViews reads
 * the launch extras, builds the adapter over the shared cardDatas list and wires refresh and
 * load-more to getData. The page field decides whether a result replaces or extends cardDatas, so
 * page must be set before each getData call. A successful delete resets to page 0 and reloads, and
 * so does resumeViews.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.BankCardData
import cn.garberio.zlyj.pojo.BankCardMsgVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.adapter.BankCardAdapter
import cn.garberio.zlyj.ui.mvpview.ManagerBankCardMvpView
import cn.garberio.zlyj.ui.presenter.ManagerBankCardPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.scwang.smartrefresh.layout.constant.RefreshState

import kotlinx.android.synthetic.main.activity_my_bankcard.*

import javax.inject.Inject

class ManagerBankCardActivity : BaseActivity(), ManagerBankCardMvpView {

    /**
     * Only code 200 triggers the reload; any other code leaves the list as it is and shows no
     * message.
     */
    override fun deleteManagerBankCardSuccess(it: PostVo) {
        if (it.code == 200){
            ToastUtil.showShort("删除银行卡成功")
            page =0
            getData()
            onLoading()
        }

    }

    override fun queryManagerBankCardSuccess(it: BankCardMsgVo) {
        // Page 0 clears the list first, so a refresh replaces the cards, while later pages append
        // to them. Only the spinner matching the current refresh state is stopped.
        if (page==0){
            cardDatas.clear()
            if (refresh.state == RefreshState.Refreshing){
                refresh.finishRefresh()
            }

        }else{
            if (refresh.state == RefreshState.Loading){
                refresh.finishLoadMore()
            }
        }
        val list = it.data
        if (list != null) {
            for (data in list) {
                // Cards flagged as deleted are skipped; a null deleted flag throws here.
                if (!data.deleted!!){
                    cardDatas.add(data)
                }

            }
        }
        // Visibility follows the accumulated list, so an empty later page still shows the cards
        // already loaded.
        if (cardDatas.size >0){
            rv_bankCard.visibility=View.VISIBLE
            rl_empty.visibility=View.GONE
        }else{
            rv_bankCard.visibility=View.GONE
            rl_empty.visibility=View.VISIBLE
        }
        bankCardAdapter.notifyDataSetChanged()

    }

    private val contentViewId: Int = R.layout.activity_my_bankcard

    lateinit var bankCardAdapter: BankCardAdapter
    override fun getContentViewId(): Int = contentViewId

    /**
     * Handed to the adapter once in initViews, so later changes do not reach it.
     */
    var isChoose: Boolean = false

    @Inject
    lateinit var mPresenter: ManagerBankCardPresenter


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        val view = ll_content
        ofLoadingArea(view)
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // Each extra is read only if present, so missing extras keep the defaults false and 0.
            if (intent.hasExtra("isChoose")) {
                isChoose = bundle.getBoolean("isChoose", false)
            }
            if (intent.hasExtra("managerType")) {
                managerType = bundle.getInt("managerType", 0)
            }
            if (intent.hasExtra("managerStudioId")) {
                managerStudioId = bundle.getInt("managerStudioId", 0)
            }
        }
        rv_bankCard.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        // The adapter shares the cardDatas instance, which is why the callbacks change it in place
        // and then call notifyDataSetChanged.
        bankCardAdapter = BankCardAdapter(cardDatas, mPresenter, isChoose,managerType)

        rv_bankCard.adapter = bankCardAdapter

        refresh.setOnRefreshListener { refreshLayout ->
            page = 0
            getData()
        }
        // Load-more increments page before fetching; after pages 0 and 1 have loaded, the next
        // swipe requests page 2.
        refresh.setOnLoadMoreListener { refreshLayout ->
            page += 1
            getData()

        }
        iv_back.setOnClickListener(this)
        rl_addBankCard.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            v!! == iv_back -> finish()
            v == rl_addBankCard -> {
                //添加银行卡
                val intent = Intent(this, AddBankCardActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("managerType", managerType)
                bundle.putInt("managerStudioId", managerStudioId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }


    override fun resumeViews() {
        onLoading()
        page = 0
        getData()
    }

    var managerStudioId: Int = 0
    var managerType: Int = 0

    private fun getData() {
        // A managerType of 1 uses the studio list request; any other value, including the default
        // 0, uses the manager card query.
        if (managerType != 1) {
            mPresenter.queryManagerBankCard(page)
        } else {
            mPresenter.getManagerStudioBankList(page)
        }

    }

    var page: Int = 0


    val cardDatas: MutableList<BankCardData> = ArrayList()


    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        // Runs after injection so the presenter can deliver its success callbacks to this view.
        mPresenter.attachView(this)
    }
}
