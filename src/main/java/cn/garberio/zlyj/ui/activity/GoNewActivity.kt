/*
 * Shows a paged, single-column product list fetched through the injected presenter, with
 * pull-to-refresh and load-more. onActivityInject injects the presenter and attaches it. initViews
 * then requests page 0 and wires up the list and the refresh layout. Each result arrives in
 * getNewProducts, which reads the shared page counter to decide whether to replace or extend
 * productList.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.dp2px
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
import cn.garberio.zlyj.utils.SpaceItemDecoration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_go_new.*

import javax.inject.Inject

class GoNewActivity : BaseActivity(),
        GoNewMvpView {

    @Inject
    lateinit var mPresenter: GoNewPresenter
    lateinit var adapter: HomeGoodsAdapter
    /**
     * Zero-based page index. At 0, the next result replaces the list instead of being appended to
     * it.
     */
    var page = 0
    override fun getContentViewId(): Int = R.layout.activity_go_new
    var productList = mutableListOf<ProductsData>()

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        mPresenter.getNewProducts(page)
        ARouter.getInstance().inject(this)
        rv_new.layoutManager = GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
        adapter = HomeGoodsAdapter(0, productList, 1)
        //设置间隔，避免重复添加Decoration
        if (rv_new.itemDecorationCount > 0) {
            val itemDecorationAt = rv_new.getItemDecorationAt(0)
            if (itemDecorationAt == null) {
                rv_new.addItemDecoration(SpaceItemDecoration(dp2px(10f), dp2px(10f)))
            }
        } else rv_new.addItemDecoration(SpaceItemDecoration(dp2px(10f), dp2px(10f)))
        rv_new.adapter = adapter
        //刷新和加载更多操作
        refresh.setOnRefreshListener {
            page = 0
            mPresenter.getNewProducts(page)
            // The refresh indicator closes at once, marked as a success, without waiting for the
            // presenter's reply.
            it.finishRefresh(true);
        }
        refresh.setOnLoadMoreListener {
            // The counter advances before the request, so loading after page 0 asks for page 1,
            // and that reply is appended.
            page++
            mPresenter.getNewProducts(page)
            it.finishLoadMore(true);
        }
        iv_back.setOnClickListener(this)
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun getNewProducts(it: ProductsRecommendVo) {
        if (page == 0) {
            productList!!.clear()
        }
        // This changes the list given to the adapter in place. notifyDataSetChanged then redraws
        // every row.
        productList!!.addAll(it!!.data!!)
        adapter.notifyDataSetChanged()
    }

    override fun getSameProducts(it: ProductsRecommendVo) {

    }

    override fun getVirtualProductSuccess(it: VirtualProductVo) {

    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
                GenApp.setPosition(0)
            }
        }
    }
}
