/*
 * Shows special-selling products for one virtual id in a two-column grid, with a full-width banner
 * on top, inside a pull-to-refresh layout that supports paging. initViews sets up the grid, the
 * binders and the listeners, then requests page 0. A refresh resets the page and load-more
 * advances it, and each asks the presenter for goods. The presenter answers through
 * getSpecialSellingGoodsSuccess, which rebuilds or extends the shared mItems list depending on the
 * current page and decides whether more pages remain. The page field is shared between the
 * listeners and that callback, so the callback acts on the page that was last requested.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.itemview.BannerBean
import cn.garberio.zlyj.ui.itemview.BannerItemViewBinder
import cn.garberio.zlyj.ui.itemview.SpecialSellingViewBinder
import cn.garberio.zlyj.ui.mvpview.SpecialSellingView
import cn.garberio.zlyj.ui.presenter.SpecialSellingPresenter
import cn.garberio.zlyj.utils.SpaceItemDecoration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_special_selling.*

class SpecialSellingActivity: BaseActivity(), SpecialSellingView {
    // Zero-based page index. When it is 0, the next result rebuilds the list from scratch.
    private var page = 0
    // Stays -1 when the launching intent carries no virtual_tip_goods_id.
    private var virtualId = -1

    @Inject
    lateinit var mPresenter: SpecialSellingPresenter
    // The same list instance is handed to the adapter as its items, so changes here appear after
    // notifyDataSetChanged.
    private lateinit var mItems: MutableList<Any>
    private lateinit var mSpecialSellingAdapter: MultiTypeAdapter


    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ofLoadingArea(refresh_special_selling)
        virtualId = intent.getIntExtra("virtual_tip_goods_id", -1)
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        rvSpecialSelling.layoutManager = layoutManager
        mSpecialSellingAdapter = MultiTypeAdapter()

        // The banner shows a fixed drawable. The BannerBean added with results only carries an
        // empty string.
        var bannerItemViewBinder = BannerItemViewBinder(R.mipmap.banner_national_day, false)

        mSpecialSellingAdapter.register(
            BannerBean::class.java,
            bannerItemViewBinder
        )

        mSpecialSellingAdapter
            .register(VirtualProductData::class.java, SpecialSellingViewBinder())
        mItems = mutableListOf()
        mSpecialSellingAdapter.items = mItems
        rvSpecialSelling.adapter = mSpecialSellingAdapter

        // 设置 GridLayoutManager 每个条目(item)占用的 SpanSize
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 2 spans, a banner fills the whole row and each product takes half of it, giving
            // two products per row. Any other item type gets 0.
            override fun getSpanSize(position: Int): Int {
                val item = mItems[position]
                if (item is BannerBean) {
                    return 2
                } else if (item is VirtualProductData) {
                    return 1
                }

                return 0
            }

        }
        // The 10dp spacing is added only when the list has no decoration yet, or when the first
        // slot returns null, so the spacing is not stacked twice.
        if (rvSpecialSelling.itemDecorationCount > 0) {
            val target = rvSpecialSelling.getItemDecorationAt(0)

            if (target == null) {
                rvSpecialSelling.addItemDecoration(
                    SpaceItemDecoration(
                        dp2px(10f),
                        dp2px(10f),
                        true
                    )
                )
            }
        } else {
            rvSpecialSelling.addItemDecoration(
                SpaceItemDecoration(
                    dp2px(10f),
                    dp2px(10f),
                    true
                )
            )
        }

        mPresenter.getSpecialSellingGoods(virtualId,page)
        refresh_special_selling.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
               // A refresh starts again from page 0, which makes the callback clear the list.
               page = 0
                mPresenter.getSpecialSellingGoods(virtualId,page)
            }
        })
        refresh_special_selling.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request, so the callback sees the new page and
                // appends to the list.
                page++
                mPresenter.getSpecialSellingGoods(virtualId,page)
            }
        })

        iv_back.setOnClickListener(this)
    }


    override fun getSpecialSellingGoodsSuccess(it: VirtualProductVo, virtualId: Int) {
        // Page 0 replaces everything and puts the banner back first. Later pages keep that banner
        // and only append.
        if(page == 0){
            mItems.clear()
            mItems.add(BannerBean(""))
            if(refresh_special_selling.state == RefreshState.Refreshing){
                refresh_special_selling.finishRefresh()
            }
        }else{
            if(refresh_special_selling.state == RefreshState.Loading){
                refresh_special_selling.finishLoadMore()

            }
        }
        // data must be non-null, because the !! throws otherwise.
        mItems.addAll(it.data!!)

        mSpecialSellingAdapter.notifyDataSetChanged()
        // Subtracting one leaves the banner out of the count, and a null total counts as 0.
        // Example: with a total of 20, a banner plus 20 products gives 21 - 1 = 20 >= 20, so
        // load-more closes. With only 10 products loaded, it stays open.
        if(mItems.size-1 >= it.total ?: 0){
            refresh_special_selling.finishLoadMoreWithNoMoreData()
        }else{
            refresh_special_selling.setEnableLoadMore(true)
        }

        // A size below 2 means only the banner is present, so no products came back.
        if(mItems.size < 2){
            onPageEmpty()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back -> {
                finish()

            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        // The presenter must already be injected when attachView is called on it.
        mPresenter.attachView(this)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_special_selling
    }
}
