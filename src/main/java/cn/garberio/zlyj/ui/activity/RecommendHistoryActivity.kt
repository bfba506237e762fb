/*
 * Shows a paged history of past recommendations, with one tab for products and one for merchants.
 * initViews binds a single-column list to an adapter that shares the activity's mutable list. It
 * then registers refresh, load-more and click listeners and fetches page 0 of the merchant tab.
 * fetchData asks the presenter for the current tab's page, and the presenter answers through the
 * two success callbacks. For page 0 those callbacks replace the list contents; for any other page
 * they append. The page and showType fields are shared between the listeners that change them and
 * the callbacks that read page.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.RecommendHistoryList
import cn.garberio.zlyj.pojo.RecommendHistorysVo
import cn.garberio.zlyj.ui.adapter.RecommendHistoryAdapter
import cn.garberio.zlyj.ui.mvpview.RecommendHistoryMvpView
import cn.garberio.zlyj.ui.presenter.RecommendHistoryPresenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import javax.inject.Inject

class RecommendHistoryActivity : BaseActivity(), RecommendHistoryMvpView, View.OnClickListener {
    /**
     * Merchant results: a page-0 response clears the list first, so a refresh or tab switch
     * replaces the rows, while later pages append. For example, page 2 with 10 rows on top of 20
     * existing rows gives 30.
     */
    override fun quertRecommendMerchantsSuccess(it: RecommendHistorysVo) {
        if (page==0) {
            recommendHistoryList?.clear()
            // The refresh animation is ended only when one is running, because tab clicks and the
            // first load also fetch page 0 without a pull gesture.
            if (refresh.state == RefreshState.Refreshing) refresh.finishRefresh()
        }else{
            if (refresh.state == RefreshState.Loading) refresh.finishLoadMore()
        }
        recommendHistoryList?.addAll(it?.data!!)
        recommendHistoryAdapter.notifyDataSetChanged()

        // The empty check runs after adding, so the empty state appears only when the whole list,
        // not just this response, has no rows.
        if(recommendHistoryList == null|| recommendHistoryList?.isEmpty()!!){
            onPageEmpty()
        }
    }

    /**
     * Product results, handled the same way as the merchant callback so that both tabs page
     * identically.
     */
    override fun quertRecommendProductsSuccess(it: RecommendHistorysVo) {
        if (page==0) {
            recommendHistoryList?.clear()
            if (refresh.state == RefreshState.Refreshing) refresh.finishRefresh()
        }else{
            if (refresh.state == RefreshState.Loading) refresh.finishLoadMore()
        }
        recommendHistoryList?.addAll(it?.data!!)
        recommendHistoryAdapter.notifyDataSetChanged()

        if(recommendHistoryList == null|| recommendHistoryList?.isEmpty()!!){
            onPageEmpty()
        }
    }

    override fun initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ofColor(R.color.progress_bg_grey))
        StatusBarUtil.setLightMode(this)//显示黑字黑图标
    }
    override fun getContentViewId(): Int = R.layout.activity_recommend_history

    private val ll_content: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rl_content) }
    private val refresh: SmartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refresh) }
    private val rv_recommand_history: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_recommand_history) }
    private val tv_recommand_product: TextView  by lazy{ findViewById<TextView>(R.id.tv_recommend_product)}
    private val tv_recommand_merchant: TextView  by lazy{ findViewById<TextView>(R.id.tv_recommend_merchant)}
    private val recommend_product_line: View by lazy { findViewById<View>(R.id.recommend_product_line) }
    private val recommend_merchant_line: View by lazy { findViewById<View>(R.id.recommend_merchant_line) }
    private val iv_back: ImageView by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val rl_recommend_product: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rl_recommend_product) }
    private val rl_recommend_merchant: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rl_recommend_merchant) }
    lateinit var recommendHistoryAdapter: RecommendHistoryAdapter
    /**
     * The adapter holds this same list by reference, so the callbacks change it in place and then
     * notify the adapter instead of reassigning it.
     */
    val recommendHistoryList :MutableList<RecommendHistoryList> = mutableListOf()
    /**
     * Chooses both the presenter query in fetchData and the row type the adapter is given.
     */
    var showType : Int = 1 //0: 推荐的商品  1：推荐的商家

    /**
     * Zero-based page index: 0 means the response replaces the list, and any higher value means it
     * appends.
     */
    var page: Int = 0

    @Inject
    lateinit var mPresenter: RecommendHistoryPresenter

    override fun initViews() {
        ofLoadingArea(ll_content)
        // A staggered grid with one vertical span behaves as a plain single-column list.
        rv_recommand_history.layoutManager = StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
        recommendHistoryAdapter = RecommendHistoryAdapter(recommendHistoryList,showType)
        rv_recommand_history.adapter = recommendHistoryAdapter

        // The merchant tab is selected at start, with Text14R and a visible underline; the product
        // tab is styled as unselected, matching onClick's styling.
        showType = 1
        tv_recommand_product.setTextAppearance(R.style.Text143)
        recommend_product_line.visibility = View.INVISIBLE
        tv_recommand_merchant.setTextAppearance(R.style.Text14R)
        recommend_merchant_line.visibility = View.VISIBLE

        refresh.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // A pull-to-refresh restarts at page 0, so the callback clears the old rows.
                page = 0
                fetchData(showType,page)
            }
        })
        refresh.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Load-more raises the page before fetching, so the callback appends the new rows.
                page++
                fetchData(showType,page)
            }
        })
        iv_back.setOnClickListener(this)
        rl_recommend_product.setOnClickListener(this)
        rl_recommend_merchant.setOnClickListener(this)
        // Shows the loading state over the area registered by ofLoadingArea before the first
        // request.
        onLoading()
        fetchData(showType,page)
    }
    override fun onClick(v: View?) {
        // Any click resets paging, so choosing a tab fetches that type's first page and the
        // callback replaces the list.
        page = 0
        if(v!! == iv_back){
            this.finish()
        }else if( v == rl_recommend_product){
            showType = 0
            tv_recommand_product.setTextAppearance(R.style.Text14R)
            recommend_product_line.visibility = View.VISIBLE
            tv_recommand_merchant.setTextAppearance(R.style.Text143)
            recommend_merchant_line.visibility = View.INVISIBLE
        }else if( v == rl_recommend_merchant){
            showType = 1
            tv_recommand_product.setTextAppearance(R.style.Text143)
            recommend_product_line.visibility = View.INVISIBLE
            tv_recommand_merchant.setTextAppearance(R.style.Text14R)
            recommend_merchant_line.visibility = View.VISIBLE
        }
        fetchData(showType,page)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityInject() {
        // mPresenter is lateinit, so injection must come before attachView; attaching makes this
        // activity receive the presenter's callbacks.
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
        mPresenter.attachView(this)
    }

    private fun fetchData(showType: Int, page: Int) {
        // The adapter type is set before the request, so rows bound afterwards use the current
        // tab's layout; a showType other than 0 or 1 sends no request.
        recommendHistoryAdapter.type = showType
        when(showType){
            0 ->{// product
                mPresenter.quertRecommendProducts(page)
            }
            1 ->{// merchant
                mPresenter.quertRecommendMerchants(page)
            }
        }

    }
}
