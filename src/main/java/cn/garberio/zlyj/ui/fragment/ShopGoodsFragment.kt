/*
 * Shows a merchant's goods in a two-column grid, with sort tabs, pull-to-refresh and paging. The
 * merchant id comes in through the fragment arguments. Each tab tap, refresh, load-more and resume
 * sets sort and page, then calls loadData, which asks the presenter for that page. The presenter
 * answers through getShopGoodsList, which fills the shared productList that the adapter draws
 * from.
 */
package cn.garberio.zlyj.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.ui.adapter.HomeGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.ShopGoodsMvpView
import cn.garberio.zlyj.ui.presenter.ShopGoodsPresenter
import cn.garberio.zlyj.utils.SpaceItemDecoration
import kotlinx.android.synthetic.main.fragment_shop_goods.*
import javax.inject.Inject

class ShopGoodsFragment : BaseFragment(),ShopGoodsMvpView {

    override fun getContentViewId(): Int {
        return contentViewId
    }
    companion object {
        /**
         * The key "merchant_Id" must match the one loadData reads; a fragment built without this
         * method sends no requests.
         */
        fun newInstance(merchantId: Int): ShopGoodsFragment {
            val fragment = ShopGoodsFragment()
            val bundle = Bundle()
            bundle.putInt("merchant_Id", merchantId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The adapter is given this same list instance, so changing it and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    var productList: MutableList<ProductsData> = mutableListOf()

    lateinit var adapter: HomeGoodsAdapter

    /**
     * Sort codes sent to the presenter: 0 comprehensive, 1 sold, 2 new, 5 and 4 the two price
     * directions. Page counts from 0.
     */
    var sort = 0
    var page = 0
    private val contentViewId = R.layout.fragment_shop_goods

    /**
     * Holds the price direction for the next price tap: 0 means that tap picks sort 5 with the up
     * arrow, 1 means it picks sort 4 with the down arrow.
     */
    var ad = 0

    @Inject
    lateinit var mPresenter: ShopGoodsPresenter

    /**
     * Page 0 replaces the list and later pages append to it. A null data field throws here.
     */
    override fun getShopGoodsList(it: ProductsRecommendVo) {
        if (page == 0) {
            productList.clear()
        }
        productList.addAll(it.data!!)
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        rv_goods_list.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        adapter = HomeGoodsAdapter(0, productList)
        // A decoration is added only when the list has none yet, so running initViews again on the
        // same RecyclerView does not stack the 10dp spacing.
        if (rv_goods_list.itemDecorationCount > 0) {
            rv_goods_list.getItemDecorationAt(0) ?: rv_goods_list.addItemDecoration(
                    SpaceItemDecoration(
                            dp2px(
                                    context!!,
                                    10f
                            ), dp2px(context!!, 10f)
                    )
            )
        } else {
            rv_goods_list.addItemDecoration(
                    SpaceItemDecoration(
                            dp2px(
                                    context!!,
                                    10f
                            ), dp2px(context!!, 10f)
                    )
            )
        }
        rv_goods_list.adapter = adapter
        // Each tab turns its own label red and the other three black, then reloads from page 0.
        rl_comprehensive.setOnClickListener {
            comprehensive.setTextColor(ofColor(context!!, R.color.red_tab))
            sold.setTextColor(ofColor(context!!, R.color.black_tab))
            new_text.setTextColor(ofColor(context!!, R.color.black_tab))
            price.setTextColor(ofColor(context!!, R.color.black_tab))
            sort = 0
            page=0
            loadData()
        }
        rl_sold.setOnClickListener {
            comprehensive.setTextColor(ofColor(context!!, R.color.black_tab))
            sold.setTextColor(ofColor(context!!, R.color.red_tab))
            new_text.setTextColor(ofColor(context!!, R.color.black_tab))
            price.setTextColor(ofColor(context!!, R.color.black_tab))
            sort = 1
            page=0
            loadData()
        }
        rl_new.setOnClickListener {
            comprehensive.setTextColor(ofColor(context!!, R.color.black_tab))
            sold.setTextColor(ofColor(context!!, R.color.black_tab))
            new_text.setTextColor(ofColor(context!!, R.color.red_tab))
            price.setTextColor(ofColor(context!!, R.color.black_tab))
            sort = 2
            page=0
            loadData()
        }
        rl_price.setOnClickListener {
            comprehensive.setTextColor(ofColor(context!!, R.color.black_tab))
            sold.setTextColor(ofColor(context!!, R.color.black_tab))
            new_text.setTextColor(ofColor(context!!, R.color.black_tab))
            price.setTextColor(ofColor(context!!, R.color.red_tab))
            // Toggles between the two price sort directions
            if (ad == 0) {
                // Example: with ad at 0, the first tap gives sort 5 and the up arrow; a second tap
                // gives sort 4 and the down arrow, and ad goes back to 0.
                ad = 1
                iv_price_up.visibility = View.VISIBLE
                iv_price_down.visibility = View.INVISIBLE
                sort = 5
                page=0
                loadData()
            } else {
                ad = 0
                sort = 4
                page=0
                loadData()
                iv_price_up.visibility = View.INVISIBLE
                iv_price_down.visibility = View.VISIBLE
            }
        }

        refresh.setOnRefreshListener {
            page = 0
            loadData()
            // Refresh is marked done as soon as the request is handed to the presenter, not when
            // the data arrives.
            it.finishRefresh(true)
        }
        refresh.setOnLoadMoreListener {
            // Example: two load-mores after a reset request pages 1 and 2; any tab, refresh or
            // resume sets page back to 0.
            page = page+1
            loadData()
            it.finishLoadMore(true)
        }
    }

    override fun onFragmentInject() {
        // Injection has to come before attachView, because mPresenter is lateinit and is set only
        // here.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    fun loadData() {
        // With no arguments or no merchant key, nothing is requested and the list keeps what it
        // shows.
        arguments?.takeIf {
            it.containsKey("merchant_Id")
        }?.let {
            mPresenter.getShopGoodsList(it.getInt("merchant_Id"), sort, page)
        }
    }


    override fun onResume() {
        super.onResume()
        // This reloads with whatever sort is current, starting again from the first page.
        page = 0
        loadData()
    }
}
