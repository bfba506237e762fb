/*
 * Shows a three-level category browser: a left list of top-level categories, a horizontal tab
 * strip of the selected category's sub-categories, and a paged product list on the right. The
 * presenter delivers categories into mTabTile and secondList. Tapping a left item sets position
 * and rebuilds the tab strip. Selecting a tab sets categoryId and calls loadData, and the sort
 * buttons and refresh/load-more gestures change sort or page before calling loadData too.
 * queryProductsSuccess then merges the results. onFragmentInject must run before initViews,
 * because initViews calls the injected presenter.
 */
package cn.garberio.zlyj.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.CategoriesChildren
import cn.garberio.zlyj.pojo.CategoriesGrandChildren
import cn.garberio.zlyj.pojo.CategoriesVo
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.ui.activity.SearchActivity
import cn.garberio.zlyj.ui.activity.SortProductAdapter
import cn.garberio.zlyj.ui.adapter.SortFirstAdapter
import cn.garberio.zlyj.ui.adapter.SortSecondAdapter
import cn.garberio.zlyj.ui.mvpview.SortMvpView
import cn.garberio.zlyj.ui.presenter.SortPresenter

import com.blankj.utilcode.util.NetworkUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_sort.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class SortFragment : BaseFragment(),SortMvpView,NetworkUtils.OnNetworkStatusChangedListener, View.OnClickListener {
    /**
     * Replaces both category lists. secondList is keyed by each category's index in mTabTile, so
     * the left list's position selects its sub-category list. It throws if data or any
     * grandChildren is null.
     */
    override fun getCategoriesSuccess(it: CategoriesVo) {
        mTabTile.clear()
        secondList.clear()
        mTabTile.addAll(it.data!!)
        for (i in 0 until mTabTile.size) {
            secondList[i] = it.data!![i].grandChildren!!
        }
        firstAdapter.notifyDataSetChanged()
        commonNavigator?.notifyDataSetChanged()

    }
    override fun getContentViewId(): Int = R.layout.fragment_sort

    @Inject
    lateinit var mPresenter: SortPresenter
    lateinit var firstAdapter: SortFirstAdapter
    lateinit var secondAdapter: SortSecondAdapter
    lateinit var sortProductAdapter: SortProductAdapter
    /**
     * Index of the selected left category, used as the key into secondList.
     */
    var position: Int=0
    /**
     * Zero-based page number; the request offset is page * 20.
     */
    var page: Int=0
    var mTabTile:MutableList<CategoriesChildren> = arrayListOf()
    private var commonNavigator:CommonNavigator?=null
    /**
     * Sub-categories per top-level category, keyed by index in mTabTile.
     */
    var secondList : HashMap<Int, List<CategoriesGrandChildren>> = hashMapOf()
    var productsDataList : MutableList<ProductsData> = arrayListOf()
    var categoryId: Int? = null
    /**
     * Sort code sent to the presenter: 1 after tapping sold, and 4 or 5 after tapping price.
     */
    var sort: Int=0
    /**
     * Price direction toggle, starting at -1. The first price tap takes the else branch (ad=0,
     * sort=4, down arrow), and the next tap switches to ad=1, sort=5, up arrow.
     */
    var ad: Int=-1

    override fun onFragmentInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)

        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarUtil.setLightMode(activity)
        // Unregistered in onDestroyView.
        NetworkUtils.registerNetworkStatusChangedListener(this)
        // Built before categories arrive; getCount returns 0 while secondList is empty, so no tabs
        // show yet.
        initMagicIndicator()
        ofLoadingArea(rl_sort_product)
        rv_left.layoutManager= StaggeredGridLayoutManager(1 , StaggeredGridLayoutManager.VERTICAL)
        firstAdapter= SortFirstAdapter(mTabTile)
        rv_left.adapter=firstAdapter
        rv_right.layoutManager= StaggeredGridLayoutManager(1 , StaggeredGridLayoutManager.VERTICAL)
        sortProductAdapter = SortProductAdapter(productsDataList)
        rv_right.adapter=sortProductAdapter
        // Changing the left category resets paging and rebuilds the tabs; products load only once
        // a tab is selected.
        firstAdapter.setOnItemClickListener (object :SortFirstAdapter.OnItemItemClickListener{
            override fun onClick(position: Int) {
                this@SortFragment.position=position
                page=0
                commonNavigator?.notifyDataSetChanged()
            }
        })
        iv_search.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java).putExtra("entranceAd",1))
        }
        mPresenter.getCategories()
        sold.setOnClickListener(this)
        price.setOnClickListener(this)

        // Restarts from the first page. The refresh finishes at once rather than when results
        // return.
        rl_sort_product.setOnRefreshListener {
            page=0
            loadData()
            it.finishRefresh(true)
        }
        // Advances one page, e.g. page 2 requests offset 40.
        rl_sort_product.setOnLoadMoreListener {
            page++
            loadData()
            it.finishLoadMore(true)
        }
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this.context)
        commonNavigator!!.setAdjustMode(false)
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Zero before categories load; otherwise the number of sub-categories under the
                // selected left item. This throws if position has no entry.
                return if (secondList.isEmpty()) 0 else secondList[position]!!.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)

                val customLayout = LayoutInflater.from(context).inflate(R.layout.home_tab_item, null)
                val tv_title_first = customLayout.findViewById<TextView>(R.id.tv_title_first)

                tv_title_first.text = secondList[position]!![index].name

                commonPagerTitleView.contentView = customLayout

                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) { // 在选中时，更改字体颜色
                        tv_title_first.setTextColor(ofColor(context!!,R.color.red_CB2C3E))
                        tv_title_first.textSize = 13f
                        // The selected tab drives the product query: it stores that sub-category's
                        // id and reloads from page 0, keeping the current sort.
                        categoryId=secondList[position]!![index].id
                        page=0
                        loadData()
                    }

                    override fun onDeselected(index: Int, totalCount: Int) { // 在未选中时，更改字体颜色
                        tv_title_first.setTextColor(ofColor(context!!,R.color.grey_666))
                        tv_title_first.textSize = 13f
                    } 

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                }

                // 点击事件
                commonPagerTitleView.setOnClickListener {

                    magic_indicator1.onPageSelected(index)
                    magic_indicator1.onPageScrolled(
                        index,
                        0f,
                        0
                    )

                }
                // Every title creation selects tab 0, so after a rebuild the first sub-category is
                // selected and its products are loaded through onSelected.
                magic_indicator1.onPageSelected(0)
                magic_indicator1.onPageScrolled(
                    0,
                    0f,
                    0
                )
                return commonPagerTitleView
            }

            // No indicator line is drawn, so selection shows only through the title colour.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }

        magic_indicator1.setNavigator(commonNavigator)
    }

    override fun queryProductsSuccess(it: ProductsRecommendVo){
        // Page 0 replaces the list and later pages append.
        if(page==0){
            productsDataList.clear()
        }
        productsDataList.addAll(it.data!!)
        // A page shorter than 20 is treated as the last one. For example, 12 items stops
        // load-more, while 20 items keeps it enabled.
        if(it.data!!.size < 20){
            rl_sort_product.finishLoadMoreWithNoMoreData()
        }else{
            rl_sort_product.setNoMoreData(false)
            rl_sort_product.setEnableLoadMore(true)
        }
        // Shows the empty state only when the accumulated list, not just this page, is empty.
        if(productsDataList.size==0){
            onPageEmpty()
        }
        sortProductAdapter.notifyDataSetChanged()
    }
    override fun onClick(v: View?) {
        when (v!!) {
            // Sorting by sales highlights sold, resets to page 0 and reloads.
            sold -> {
                sold.setTextColor(ofColor(context!!,R.color.red_tab))
                price.setTextColor(ofColor(context!!,R.color.black_tab))
                sort=1
                page=0
                loadData()
            }
            // Each price tap flips the direction via ad and reloads from page 0.
            price -> {
                sold.setTextColor(ofColor(context!!,R.color.black_tab))
                price.setTextColor(ofColor(context!!,R.color.red_tab))
                page=0
                if(ad==0){
                    ad=1
                    iv_price_up.visibility = View.VISIBLE
                    iv_price_down.visibility = View.INVISIBLE
                    sort=5
                    loadData()
                }else{
                    ad=0
                    iv_price_up.visibility = View.INVISIBLE
                    iv_price_down.visibility = View.VISIBLE
                    sort=4
                    loadData()
                }
            }
        }
    }

    private fun loadData() {
        // A fixed page size of 20 matches the short-page check in queryProductsSuccess; page 3
        // gives offset 60. categoryId stays null until a tab has been selected.
        mPresenter.queryProducts(sort,page * 20,categoryId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // Categories are reloaded on reconnect only while the fragment is visible to the user.
        if(userVisibleHint){
            mPresenter.getCategories()
        }
    }

    override fun onDisconnected() {

    }
}
