/*
 * Shows a one-column, paged list of products that the injected presenter fetches, with its title
 * and logo chosen by the "virtual_title" launch extra. onActivityInject builds the component and
 * attaches this view, and initViews then reads the extra, wires the refresh and load-more
 * listeners, and requests page 0. The presenter answers through getSameProducts, which clears
 * productList or appends to it and then refreshes the adapter. The page field is shared by the
 * listeners and that callback, and its value decides whether results replace or extend the list.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.adapter.HomeGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.GoNewMvpView
import cn.garberio.zlyj.ui.presenter.GoNewPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.constant.RefreshState

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_go_new.*

class SameProductsActivity : BaseActivity(), GoNewMvpView {

    //声明适配器
    lateinit var adapter: HomeGoodsAdapter

    // initViews calls this presenter, so onActivityInject must run before initViews.
    @Inject
    lateinit var mPresenter: GoNewPresenter

    // Zero-based page index: 0 makes the callback replace productList, and any higher value makes
    // it append.
    var page = 0

    private val contentViewId: Int = R.layout.activity_go_new

    // The adapter is given this same list, so editing it and then calling notifyDataSetChanged
    // updates the grid.
    var productList = mutableListOf<ProductsData>()

    var virtualTitle: String = ""

    override fun getContentViewId(): Int = contentViewId

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)   //设置沉浸式状态栏
        StatusBarUtil.setLightMode(this);//修改状态栏颜色
        txt_title.text = "商场同款"   //头布局文字
        iv_go_new_logo.setImageResource(R.mipmap.shopping_same)

        ofLoadingArea(rl_content)
        ARouter.getInstance().inject(this)//参数获取必须添加

        /**
         * 业务代码
         * */
        intent.extras?.apply {
            virtualTitle = getString("virtual_title")!!
            txt_title.text = virtualTitle
        }

        // The extra overrides the default logo set above. Without extras virtualTitle keeps its
        // initial value, which matches none of the three titles, so the logo is hidden while the
        // default title text stays.
        when (virtualTitle) {
            "商场同款" -> iv_go_new_logo.setImageResource(R.mipmap.shopping_same)
            "平台推荐" -> iv_go_new_logo.setImageResource(R.mipmap.platform_recommended)
            "爆款直降" -> iv_go_new_logo.setImageResource(R.mipmap.hot_products)
            else -> iv_go_new_logo.visibility = View.GONE
        }


        // A span count of 1 makes the grid a single vertical column.
        rv_new.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        adapter = HomeGoodsAdapter(0, productList, 1)
        rv_new.adapter = adapter


        // Pull-to-refresh resets to page 0 so the callback clears old items before adding new
        // ones.
        refresh.setOnRefreshListener {
            page = 0
            mPresenter.getSameProducts(page)
            it.finishRefresh(true)
        }
        // Each load-more advances one page, for example from 0 to 1, and the callback appends that
        // page.
        refresh.setOnLoadMoreListener {
            page++
            mPresenter.getSameProducts(page)
            it.finishLoadMore(true)
        }

        iv_back.setOnClickListener(this)

        onLoading()
        mPresenter.getSameProducts(page)


    }

    override fun onClick(it: View?) {
        if (it!! == iv_back) {
            finish()
            GenApp.setPosition(0)
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
                .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun getNewProducts(it: ProductsRecommendVo) {

    }

    // page is read when the answer arrives. With page 2 the else branch closes a running load-more
    // and the items are appended, while with page 0 the list is cleared first and a running
    // refresh is closed.
    override fun getSameProducts(it: ProductsRecommendVo) {
        if (page == 0) {
            productList.clear()
            //请求完毕，关闭刷新
            if (refresh.state == RefreshState.Refreshing) {
                refresh.finishRefresh()
            }
        }else{
            if (refresh.state == RefreshState.Loading) {
                refresh.finishLoadMore()
            }
        }
        productList.addAll(it.data!!)
        adapter.notifyDataSetChanged()
        // Only an empty total list triggers the empty page, so an empty later page leaves earlier
        // items showing.
        if (productList.isEmpty()) {
            onPageEmpty()
        }
    }

    override fun getVirtualProductSuccess(it: VirtualProductVo) {

    }


}
