/*
 * Shows product search results in a two-column grid, with tabs for sorting and a right-side drawer
 * for filtering by brand and price range, and pages more results on pull-to-refresh and load-more.
 * initViews reads the intent extras, requests the brand list and the first page. Every reload goes
 * through loadData, which passes the shared filter state (search text, sort, brandIds, max, min,
 * page offset, categoryId) to the presenter. The presenter answers through queryProductsSuccess
 * and getBrandsSuccess. mPresenter must be injected and attached in onActivityInject before
 * initViews uses it.
 */
package cn.garberio.zlyj.ui.activity

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.BrandData
import cn.garberio.zlyj.pojo.BrandVo
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.ui.adapter.BrandAdapter
import cn.garberio.zlyj.ui.adapter.HomeGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.SearchResultsMvpView
import cn.garberio.zlyj.ui.presenter.SearchResultsPresenter
import cn.garberio.zlyj.utils.ImeUtil
import cn.garberio.zlyj.utils.SpaceItemDecoration

import kotlinx.android.synthetic.main.activity_search_results.*

import java.math.BigDecimal

import javax.inject.Inject

class SearchResultsActivity : BaseActivity(), SearchResultsMvpView, TextView.OnEditorActionListener {

    override fun getContentViewId(): Int = R.layout.activity_search_results

    /**
     * Set by onActivityInject; initViews calls it at once, so injection has to happen first.
     */
    @Inject
    lateinit var mPresenter: SearchResultsPresenter

    /**
     * Built in initViews over productList itself, so changes to that list show up after
     * notifyDataSetChanged.
     */
    lateinit var adapter: HomeGoodsAdapter
    /**
     * Assigned only when the screen tab opens the drawer, so any code that reads it must run after
     * that.
     */
    lateinit var brandAdapter: BrandAdapter
    /**
     * Zero-based page index; loadData turns it into an offset of page * 20, so page 2 asks from
     * item 40.
     */
    var page = 0
    var merchantId: Int? = null
    var sort = 0  //0综合 1销量 2新品 4价格降序 5价格升序
    var productList: MutableList<ProductsData> = mutableListOf()
    /**
     * Read from the extras and handed to GenApp.setPosition when the back button closes the
     * screen.
     */
    var entranceAd = -1
    var search = ""
    var ad: Int = -1//ad==0降序 箭头向下 ad==1升序 箭头向上
    /**
     * Flat list of brand ids from every selected brand; brand clicks toggle entries, and opening
     * the drawer or reset clears it.
     */
    var brandIds: MutableList<Int> = mutableListOf()
    /**
     * Filled by getBrandsSuccess and shown by BrandAdapter when the drawer opens.
     */
    var brandList: MutableList<BrandData> = mutableListOf()
    /**
     * 0 means the brand grid is shown and 1 means it is hidden; iv_pull1 toggles it.
     */
    var ad1: Int = 0
    var ad2: Int = 0//ad2==0展开 ad2==1收起
    /**
     * Null means no bound is sent; only confirm sets these and only reset clears both.
     */
    var min: BigDecimal? = null
    var max: BigDecimal? = null
    /**
     * Set only when the intent carries no search text.
     */
    var categoryId: Int? = null

    override fun initViews() {


        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, ofColor(R.color.grey_100), 0)

        // Requested up front so the list is likely filled before the drawer is first opened.
        mPresenter.getBrands()

        // The !! throws if the activity was started without extras.
        entranceAd = intent.extras!!.getInt("entranceAd")
        iv_back.setOnClickListener(this)
        rl_comprehensive.setOnClickListener(this)
        rl_sold.setOnClickListener(this)
        rl_new.setOnClickListener(this)
        rl_price.setOnClickListener(this)
        rl_screen.setOnClickListener(this)
        iv_pull1.setOnClickListener(this)
        iv_pull2.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        rl_search.setOnClickListener(this)

        rv_goods_list.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        adapter = HomeGoodsAdapter(0, productList)
        // Spacing is added only when the grid has no decoration yet or its first one is null, so
        // the 10dp gaps do not stack.
        if (rv_goods_list.itemDecorationCount > 0) {
            val itemDecorationAt = rv_goods_list.getItemDecorationAt(0)
            if (itemDecorationAt == null) {
                rv_goods_list.addItemDecoration(
                    SpaceItemDecoration(
                        dp2px(
                            10f
                        ), dp2px(10f)
                    )
                )
            }
        } else {
            rv_goods_list.addItemDecoration(
                SpaceItemDecoration(
                    dp2px(
                        10f
                    ), dp2px(10f)
                )
            )
        }
        rv_goods_list.adapter = adapter
        et_home_search.setOnEditorActionListener(this)

        // A search string takes precedence; otherwise categoryId is read, and Bundle.getInt gives
        // 0 when that key is absent.
        if (intent.extras!!.getString("search") != null) {
            search = intent.extras!!.getString("search").toString()
            et_home_search.setText(search)
            // Puts the cursor after the prefilled text.
            et_home_search.setSelection(search.length)
        } else categoryId = intent.extras!!.getInt("categoryId")


        loadData()


        // Refresh goes back to page 0 so queryProductsSuccess replaces the list. finishRefresh is
        // called as soon as loadData returns, without waiting for the result.
        refresh.setOnRefreshListener {
            page = 0
            loadData()
            it.finishRefresh(true)
        }
        // Load-more moves to the next page, so the result is appended.
        refresh.setOnLoadMoreListener {
            page += 1
            loadData()
            it.finishLoadMore(true)
        }

    }

    /**
     * Appends to what is already there; the !! throws if the response has no data.
     */
    override fun getBrandsSuccess(it: BrandVo) {
        brandList.addAll(it.data!!)
    }

    /**
     * Page 0 replaces the list and later pages append. When the combined list is empty, the empty
     * view is shown and the adapter is not notified.
     */
    override fun queryProductsSuccess(it: ProductsRecommendVo) {

        if (page == 0) productList.clear()
        productList.addAll(it.data!!)
        if (productList.size > 0) {
            rv_goods_list.visibility = View.VISIBLE
            no_content.visibility = View.GONE
            adapter.notifyDataSetChanged()
        } else {
            rv_goods_list.visibility = View.GONE
            no_content.visibility = View.VISIBLE
        }
        // Selected brands stay set until the drawer is opened again or reset, so paging and
        // refreshing keep the brand filter.
    }

    /**
     * Injects first, then attaches, so presenter callbacks can reach this activity.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Reads the text field directly, trimmed, so typed but unsubmitted text is also used when
     * sorting or paging.
     */
    fun loadData() {
        mPresenter.queryProducts(
            et_home_search.text.toString().trim(),
            merchantId,
            sort,
            brandIds,
            max,
            min,
            page * 20,
            categoryId
        )
    }

    /**
     * Only the search action reloads from page 0. Returning true consumes every editor action,
     * including the ones ignored here.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            page = 0
            search = et_home_search.text.toString().trim()
            loadData()
        }
        return true
    }

    override fun onClick(v: View?) {
        when {
            // The !! throws on a null view. Back also reports entranceAd to GenApp.
            v!! == iv_back -> {
                finish()
                GenApp.setPosition(entranceAd)

            }
            // Each sort tab highlights its own label, sets sort, and reloads from page 0 with the
            // other filters kept.
            v == rl_comprehensive -> {
                comprehensive.setTextColor(ofColor(R.color.red_tab))
                sold.setTextColor(ofColor(R.color.black_tab))
                new_text.setTextColor(ofColor(R.color.black_tab))
                price.setTextColor(ofColor(R.color.black_tab))
                screen.setTextColor(ofColor(R.color.black_tab))
                sort = 0
                page = 0
                loadData()
            }
            v == rl_sold -> {
                comprehensive.setTextColor(ofColor(R.color.black_tab))
                sold.setTextColor(ofColor(R.color.red_tab))
                new_text.setTextColor(ofColor(R.color.black_tab))
                price.setTextColor(ofColor(R.color.black_tab))
                screen.setTextColor(ofColor(R.color.black_tab))
                sort = 1
                page = 0
                loadData()
            }
            v == rl_new -> {
                comprehensive.setTextColor(ofColor(R.color.black_tab))
                sold.setTextColor(ofColor(R.color.black_tab))
                new_text.setTextColor(ofColor(R.color.red_tab))
                price.setTextColor(ofColor(R.color.black_tab))
                screen.setTextColor(ofColor(R.color.black_tab))
                sort = 2
                page = 0
                loadData()
            }
            // ad starts at -1, so the first tap takes the else branch: ad 0, down arrow, sort 4
            // (descending). The next tap gives ad 1, up arrow, sort 5 (ascending), and later taps
            // keep alternating.
            v == rl_price -> {
                comprehensive.setTextColor(ofColor(R.color.black_tab))
                sold.setTextColor(ofColor(R.color.black_tab))
                new_text.setTextColor(ofColor(R.color.black_tab))
                price.setTextColor(ofColor(R.color.red_tab))
                screen.setTextColor(ofColor(R.color.black_tab))
                page = 0
                if (ad == 0) {
                    ad = 1
                    iv_price_up.visibility = View.VISIBLE
                    iv_price_down.visibility = View.INVISIBLE
                    sort = 5
                    loadData()
                } else {
                    ad = 0
                    iv_price_up.visibility = View.INVISIBLE
                    iv_price_down.visibility = View.VISIBLE
                    sort = 4
                    loadData()
                }
            }
            // Opening the drawer drops earlier brand selections. The brand grid and a new
            // BrandAdapter are rebuilt each time, while products are not reloaded until confirm.
            v == rl_screen -> {
                ImeUtil.hideSoftKeyboard(et_home_search)
                brandIds.clear()
                comprehensive.setTextColor(ofColor(R.color.black_tab))
                sold.setTextColor(ofColor(R.color.black_tab))
                new_text.setTextColor(ofColor(R.color.black_tab))
                price.setTextColor(ofColor(R.color.black_tab))
                drawerlayout.openDrawer(rl_right)
                drawerlayout.setScrimColor(Color.parseColor("#66000000"))

                rv_brand.layoutManager =
                    GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
                // Same guard as the goods grid, so reopening the drawer does not add more spacing.
                if (rv_brand.itemDecorationCount > 0) {
                    val itemDecorationAt = rv_brand.getItemDecorationAt(0)
                    if (itemDecorationAt == null) {
                        rv_brand.addItemDecoration(
                            SpaceItemDecoration(
                                dp2px(10f),
                                dp2px(10f)
                            )
                        )
                    }
                } else {
                    rv_brand.addItemDecoration(
                        SpaceItemDecoration(
                            dp2px(10f),
                            dp2px(10f)
                        )
                    )
                }
                brandAdapter = BrandAdapter(brandList)
                rv_brand.adapter = brandAdapter
                brandAdapter.setOnItemClickListener(object : BrandAdapter.OnItemItemClickListener {
                    override fun onClick(position: Int) {
                        // 点击品牌时切换其所有id在筛选列表中的选中状态
                        val mutableListOf = mutableListOf<Int>()
                        // A brand's ids field is comma-separated, e.g. "3,7" gives [3, 7]. toInt
                        // throws on any part that is not a whole number.
                        for (i in 0 until brandList[position].ids!!.split(",").size) {
                            mutableListOf.add(
                                brandList[position].ids!!.split(",")[i].toInt()
                            )
                        }
                        // Each id is toggled on its own, so tapping the same brand again removes
                        // both 3 and 7.
                        for (i in mutableListOf) {
                            if (brandIds.contains(i))
                                brandIds.remove(i)
                            else
                                brandIds.add(i)
                        }
                    }
                })

            }
            // INVISIBLE hides the brand grid but keeps its space in the layout.
            v == iv_pull1 -> {
                if (ad1 == 0) {
                    ad1 = 1
                    rv_brand.visibility = View.INVISIBLE
                    iv_pull1.setImageResource(R.mipmap.pull_up)
                } else {
                    ad1 = 0
                    rv_brand.visibility = View.VISIBLE
                    iv_pull1.setImageResource(R.mipmap.pull_down)
                }
            }
            // Same toggle for the price range row, tracked by ad2.
            v == iv_pull2 -> {
                if (ad2 == 0) {
                    ad2 = 1
                    ll_price_range.visibility = View.INVISIBLE
                    iv_pull2.setImageResource(R.mipmap.pull_up)
                } else {
                    ad2 = 0
                    ll_price_range.visibility = View.VISIBLE
                    iv_pull2.setImageResource(R.mipmap.pull_down)
                }
            }
            // Reset clears both price fields, the selected brands and both bounds, and stores
            // brandClear = 1 in config. It does not reload; the list changes only after confirm.
            v == tv_reset -> {
                et_highest.setText(null)
                et_lowest.setText(null)
                GenApp.preferencesHelper.saveConfig("brandClear", 1)
                brandIds.clear()
                max = null
                min = null
                brandAdapter.notifyDataSetChanged()
            }
            v == tv_confirm -> {

                // Only non-empty fields overwrite max and min, so an emptied field keeps the
                // previous bound. Text that is not a number leaves that bound unset.
                if (et_highest.text.isNotEmpty()) max =
                    et_highest.text.toString().trim().toBigDecimalOrNull()
                if (et_lowest.text.isNotEmpty()) min =
                    et_lowest.text.toString().trim().toBigDecimalOrNull()


                // Closes the drawer and reloads from page 0 with the current brands and bounds.
                drawerlayout.closeDrawer(rl_right)
                page = 0
                loadData()
            }
            // Tapping the search bar only brings up the keyboard; the search itself runs from
            // onEditorAction.
            v == rl_search -> {
                ImeUtil.showSoftKeyboard(et_home_search)
            }
        }
    }

}
