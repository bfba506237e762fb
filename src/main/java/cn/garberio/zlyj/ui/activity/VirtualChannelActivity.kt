/*
 * Shows a paged product list for one virtual channel, whose id and title come from the launch
 * extras. initViews builds the list, then wires pull-to-refresh and load-more so that both call
 * the presenter with the shared `page` counter. getVirtualProductSuccess reads that same counter
 * to decide whether to replace the list or append to it. The presenter is used inside initViews,
 * so injection in onActivityInject has to happen first.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.adapter.HomeSortGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.GoNewMvpView
import cn.garberio.zlyj.ui.presenter.GoNewPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_go_new.*

import javax.inject.Inject

class VirtualChannelActivity : BaseActivity(), GoNewMvpView {
    var virtualId: Int = 0
    var virtualTitle: String = ""
    var productList: ArrayList<VirtualProductData> = ArrayList()
    /**
     * Shared by the listeners and the success callback: 0 means replace the list, anything higher
     * means append.
     */
    var page: Int = 0
    private val contentViewId: Int = R.layout.activity_go_new
    lateinit var adapter: HomeSortGoodsAdapter

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        ofLoadingArea(rl_content)
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // A missing key throws through `!!`, and non-numeric text throws
            // NumberFormatException. Without extras, the id stays 0 and the title stays empty.
            virtualId = extras.getString("virtual_id")!!.toInt()
            virtualTitle = extras.getString("virtual_title")!!
            txt_title.text = virtualTitle
        }
        // A grid with one span lays items out as a single vertical column.
        rv_new.layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)
        // The flagged adapter variant is chosen when either the title matches this literal or the
        // id is 10029.
        adapter = if (virtualTitle == "新人专享" || virtualId == 10029) {
            HomeSortGoodsAdapter(productList, true)
        } else {
            HomeSortGoodsAdapter(productList)
        }
        rv_new.adapter = adapter

        refresh.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Resetting to 0 makes the callback clear the old items instead of appending to
                // them.
                page = 0
                mPresenter.getVirtualProduct(virtualId,page)
            }

        })

        refresh.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // The counter is raised before the request, so after the first load (page 0) the
                // next load asks for page 1.
                page += 1
                mPresenter.getVirtualProduct(virtualId,page)
            }

        })
        iv_back.setOnClickListener(this)
        onLoading()
        mPresenter.getVirtualProduct(virtualId,page)

    }

    override fun onClick(v: View?) {
       // A null view throws here, and only the back button is handled.
       when(v!!){
           iv_back ->{
               finish()
               GenApp.setPosition(0)
           }
       }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun getNewProducts(it: ProductsRecommendVo) {
    }

    override fun getVirtualProductSuccess(it: VirtualProductVo) {
        if (page == 0) {
            productList.clear()
            // The state checks mean the first load, started without a gesture, never calls
            // finishRefresh.
            if (refresh.state == RefreshState.Refreshing) {
                refresh.finishRefresh()
            }
        } else {
            if (refresh.state == RefreshState.Loading) {
                refresh.finishLoadMore()
            }
        }
        // A null `data` throws here.
        productList.addAll(it.data!!)
        adapter.notifyDataSetChanged()
        // The list can only be empty after a first-page response with no items, because later
        // pages only add to it.
        if (productList.isEmpty()){
            onPageEmpty()
        }

    }

    @Inject
    lateinit var mPresenter: GoNewPresenter

    override fun getSameProducts(it: ProductsRecommendVo) {
    }

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }
}
