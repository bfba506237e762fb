/*
 * Shows a two-column grid of hot spring products for a virtual id passed in the intent. Items are
 * loaded 20 at a time through HotSpringPresenter. initViews reads the extras and binds the adapter
 * to productList. It then requests page 0 and wires pull-to-refresh and load-more.
 * getHotListSuccess replaces or appends items depending on page, ends the pending refresh state
 * and turns load-more on or off against the reported total.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.adapter.SpecialSellingAdapter
import cn.garberio.zlyj.ui.mvpview.HotSpringMvpView
import cn.garberio.zlyj.ui.presenter.HotSpringPresenter
import cn.garberio.zlyj.utils.SpaceItemDecoration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.scwang.smartrefresh.layout.constant.RefreshState

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_hot_spring.*

class HotSpringActivity : BaseActivity(), HotSpringMvpView {
    // Set by the Dagger injection in onActivityInject, which also attaches this activity as the
    // presenter's view.
    @Inject
    lateinit var mPresenter: HotSpringPresenter
    //热汤页
    var specialSellingAdapter: SpecialSellingAdapter?=null
    // Shared with specialSellingAdapter. It is changed in place and the adapter is notified, so
    // this reference must stay the same.
    var productList = arrayListOf<VirtualProductData>()
    // Stays -1 when the intent has no such extra and is passed to the presenter as is.
    private var virtualId = -1
    // Zero-based page number, and the request offset is page*20. Page 2, for example, asks for 20
    // items from offset 40.
    private var page = 0
    // Start and end times come from the intent (0 when absent) and are only handed to the adapter.
    private var mStartTime =0L
    private var mEndTime = 0L
    override fun getContentViewId(): Int = R.layout.activity_hot_spring

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        virtualId = intent.getIntExtra("virtual_hot_spring_id", -1)
        mStartTime = intent.getLongExtra("hot_spring_start_date",0L)
        mEndTime = intent.getLongExtra("hot_spring_end_date",0L)
        rvHotSpring.layoutManager = GridLayoutManager(this@HotSpringActivity, 2, RecyclerView.VERTICAL, false)
        specialSellingAdapter = SpecialSellingAdapter(productList,mStartTime,mEndTime)
        rvHotSpring.adapter = specialSellingAdapter
        // The 10dp spacing decoration is added only when none exists at index 0, so spacing is not
        // stacked twice.
        if(rvHotSpring.itemDecorationCount>0){
            val itemDecorationAt = rvHotSpring.getItemDecorationAt(0)
            if(itemDecorationAt==null){
                rvHotSpring.addItemDecoration(SpaceItemDecoration(dp2px(this,10f), dp2px(this,10f)))
            }
        }else{
            rvHotSpring.addItemDecoration(SpaceItemDecoration(dp2px(this,10f), dp2px(this,10f)))
        }
        mPresenter.getHotList(virtualId,page*20,20)//热汤
        refresh_hot_spring.let {
            it.setOnRefreshListener {
                // Resetting page before the request makes getHotListSuccess clear the list rather
                // than append to it.
                page = 0
                mPresenter.getHotList(virtualId,page*20,20)//热汤
            }
            it.setOnLoadMoreListener {
                // page is advanced before the response arrives. From page 1, load-more sets page 2
                // and requests offset 40.
                page += 1
                mPresenter.getHotList(virtualId,page*20,20)//热汤
            }
        }

        iv_back.setOnClickListener(this)
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }


    override fun onClick(v: View?) {
        // v must not be null; the !! throws otherwise.
        when (v!!.id) {
            R.id.iv_back ->{
                finish()
            }
        }
    }

    override fun getHotListSuccess(it: VirtualProductVo) {
        // Page 0 means a first load or a refresh, so old items are dropped. Any other page
        // appends.
        if (page==0){
            productList.clear()
            // The finish calls run only when the layout is in the matching state, because the
            // initial load was not started by a pull.
            if (refresh_hot_spring.state == RefreshState.Refreshing) {
                refresh_hot_spring.finishRefresh()
            }
        }else{
            if (refresh_hot_spring.state == RefreshState.Loading) {
                refresh_hot_spring.finishLoadMore()
            }
        }
        productList.addAll(it.data!!)
        specialSellingAdapter!!.notifyDataSetChanged()

        // Load-more turns off once the collected count reaches total, and a missing total counts
        // as 0. With 20 of 45 loaded it stays on, and with total null it turns off.
        if(productList.size>=(it.total?:0)){
            refresh_hot_spring.setEnableLoadMore(false)
        }else{
            refresh_hot_spring.setEnableLoadMore(true)
        }
        // An empty result, even after a refresh, shows the page's empty state.
        if(productList.isEmpty()){
            onPageEmpty()
        }
    }
}
