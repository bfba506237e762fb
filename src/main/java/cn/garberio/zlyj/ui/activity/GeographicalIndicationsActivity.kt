/*
 * Shows products for one region as a two-column paged grid under a banner, filtered by an optional
 * search text. On start it asks the presenter for the banner and the region list; once regions
 * arrive, the first shown region becomes virtualId and page 0 is requested. The search key, the
 * search button, clearing the text box and choosing a region in the popup each reset page to 0,
 * store the trimmed text in search and call loadData. Pull-to-refresh reloads banner, regions and
 * products, while load-more raises page. The presenter answers through the MvpView callbacks,
 * which fill productList, stop the refresh or load-more animation and decide whether more pages
 * can be loaded.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.HomeBannerData
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.pojo.VirtualSortData
import cn.garberio.zlyj.pojo.VirtualSortVo
import cn.garberio.zlyj.ui.adapter.GeographyGoodsAdapter
import cn.garberio.zlyj.ui.adapter.PopupAdapter
import cn.garberio.zlyj.ui.mvpview.GeographicalMvpView
import cn.garberio.zlyj.ui.presenter.GeographicalIndicationsPresenter
import cn.garberio.zlyj.utils.ImeUtil
import cn.garberio.zlyj.utils.RouterUtil
import cn.garberio.zlyj.utils.SpaceItemDecoration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.widget.pupup.CommonPopupWindow

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_geographical_indications.*

import timber.log.Timber

class GeographicalIndicationsActivity : BaseActivity(), GeographicalMvpView,
    TextView.OnEditorActionListener, CommonPopupWindow.ViewInterface, OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Zero-based page index sent to the presenter; a result for page 0 replaces productList, and a
     * result for any higher page is appended to it.
     */
    var page = 0
    /**
     * Regions offered in the popup; only entries with isShow 1 and a non-blank title are kept, and
     * the popup's positions index straight into this list.
     */
    var citys: ArrayList<VirtualSortData> = arrayListOf()
    /**
     * One image address per banner entry, with an empty string where imgUrl is null, so banner
     * positions match it.data.
     */
    var images: ArrayList<String> = arrayListOf()
    private lateinit var mAdapter: PopupAdapter
    @Inject
    lateinit var mPresenter: GeographicalIndicationsPresenter

    /**
     * Sets mPresenter through Dagger and attaches this view; initViews calls the presenter, so it
     * depends on this injection having happened first.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    private var commonPopupWindow: CommonPopupWindow? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_geographical_indications
    }

    /**
     * Region id sent with every product request; it stays -1 until the region list arrives.
     */
    var virtualId = -1

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        toolbar.setNavigationIcon(R.mipmap.back_two)
        //返回
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        //注入ARouter
        ARouter.getInstance().inject(this)

        rv_geography_goods.layoutManager = GridLayoutManager(
            this,
            2, GridLayoutManager.VERTICAL, false
        )
        // The adapter is built over productList itself, so later changes to that list appear after
        // notifyDataSetChanged.
        homeGoodsAdapter = GeographyGoodsAdapter(productList)
        rv_geography_goods.adapter = homeGoodsAdapter


        if (rv_geography_goods.itemDecorationCount > 0) {
            rv_geography_goods.addItemDecoration(
                SpaceItemDecoration(
                    this.dp2px(10f),
                    dp2px(10f)
                )
            )
        } else {
            rv_geography_goods.addItemDecoration(
                SpaceItemDecoration(
                    this.dp2px(10f),
                    dp2px(10f)
                )
            )
        }

        et_home_search.setOnEditorActionListener(this)

        ImeUtil.showSoftKeyboard(et_home_search)
        ofLoadingArea(rv_geography_goods)
        // Banner and regions are requested here, but products are not; the first product request
        // waits for queryGeographicalsSuccess to set virtualId.
        mPresenter.getGeographyTopBanner()
        mPresenter.getVirtualName()
        et_home_search.addTextChangedListener(object : TextWatcher {
            // Only an emptied box reloads, so clearing the text shows the region's unfiltered
            // list, while typing does nothing until a search is submitted.
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isEmpty()) {
                    page = 0;
                    search = et_home_search.text.toString().trim()
                    loadData()
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
        })

        refresh.setEnableLoadMore(true)
        refresh.setOnLoadMoreListener(this)
        refresh.setOnRefreshListener(this)
        // These three clicks are handled by onClick below.
        tv_province.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        btn_cancel.setOnClickListener(this)
    }

    /**
     * Returns true for every action, so the editor's default handling is always consumed, not only
     * for the search key.
     */
    override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
        //键盘搜索键
        if (p1 == EditorInfo.IME_ACTION_SEARCH) {
            page = 0
            search = et_home_search.text.toString().trim()
            loadData()
        }
        return true
    }

    override fun queryProductsSuccess(it: ProductsRecommendVo) {

    }

    /**
     * Rebuilds the region list; for example, entries A (isShow 1), B (isShow 0) and C (title of
     * spaces) leave only A. If nothing passes, no products are requested.
     */
    override fun queryGeographicalsSuccess(it: VirtualSortVo) {
        citys.clear()
        citys.addAll((it.data ?: arrayListOf<VirtualSortData>()).filter { it.isShow == 1 && it.title!!.trim().isNotEmpty() }.toCollection(
            ArrayList()
        ))
        if (citys.size > 0) {
            // The first kept region replaces any earlier choice, and its products load with the
            // current page and search.
            virtualId = citys[0].id!!
            loadData()
        }
    }

    /**
     * Fills images and configures the banner; the listeners below look up it.data by banner
     * position, so they rely on images keeping the same order.
     */
    override fun getBannerImgs(it: HomeBannerVo) {
        images.clear()
        val iterator = it.data?: arrayListOf<HomeBannerData>()
        for (i in iterator) {
            images.add(i.imgUrl ?: "")
        }
        banner.setImageLoader(ZoneOfOriginActivity.GlideUrlImageLoader())
        // 设置监听
        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // Tints toolbar and status bar with the selected item's colour, which may come with or
            // without a leading "#": "ff8800" becomes "#ff8800". A null or empty colour returns
            // early, and a parse error is swallowed, so the previous tint stays.
            override fun onPageSelected(p0: Int) {
                val color = (it.data ?: arrayListOf<HomeBannerData>())[p0].color
                try {
                    if (color.isNullOrEmpty()) return
                    var parseColor: Int = -1
                    parseColor = if (color.startsWith("#")) {
                        Color.parseColor(color)
                    } else {
                        Color.parseColor("#$color")
                    }
                    toolbar.setBackgroundColor(parseColor)
                    StatusBarUtil.setColor(this@GeographicalIndicationsActivity, parseColor, 0)
                } catch (e: Exception) {
                }
            }
        })


        banner.setImages(images)
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        banner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(p0: Int) {
                // Routing uses the tapped item's paths and url, with a null title passed on as an
                // empty string.
                val path = it.data!![p0].paths
                val url = it.data!![p0].url
                val title = it.data!![p0].title ?: ""
                Timber.d("url path:${path}")
                RouterUtil.ofBannerPathRouter(this@GeographicalIndicationsActivity, path,url,title)
            }
        })
        // The banner turns its page every 5000 ms.
        banner.setDelayTime(5000)
        banner.start()
    }

    /**
     * For page 0 the list is cleared and a running refresh is ended; for later pages only a
     * running load-more is ended.
     */
    override fun getVirtualProductSuccess(it: VirtualProductVo, i: Int) {
        if (page == 0) {
            productList.clear()
            if (refresh.state === RefreshState.Refreshing) {
                refresh.finishRefresh()
            }
        } else {
            if (refresh.state === RefreshState.Loading) {
                refresh.finishLoadMore()
            }
        }
        productList.addAll(it.data!!.toCollection(ArrayList()))
        homeGoodsAdapter?.notifyDataSetChanged()

        // With total 25 and 20 loaded, load-more stays on and the banner is hidden; once 25 are
        // loaded, load-more is turned off and the banner shown. A null total counts as 0, so any
        // list then counts as complete.
        if (productList.size >= (it.total ?: 0)) {
            banner.visibility = View.VISIBLE
            refresh.setEnableLoadMore(false)
        } else {
            banner.visibility = View.GONE
            refresh.setEnableLoadMore(true)
        }

        if (productList.isEmpty()) {
            onPageEmpty()
        }
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            //点击取消，退出当前页
            R.id.btn_cancel -> finish()
            //选择地区
            R.id.tv_province -> showDownPop(v)
        //搜索
            R.id.tv_search -> {
                // The search button is throttled: a tap within 1500 ms of the last accepted one
                // only shows a toast, and lastTime moves only when a search runs.
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - lastTime) > 1500) {
                    page = 0;
                    search = et_home_search.text.toString().trim();
                    loadData()
                    lastTime = currentTimeMillis
                } else {
                    ToastUtil.showShort("正在搜索中。。。")
                }
            }
        }
    }

    /**
     * Hides the keyboard via the decor view's window token; if the window has no decor view yet,
     * nothing happens.
     */
    private fun hideInput() {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = getWindow().peekDecorView()
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
        }
    }

    /**
     * Does nothing while the popup is showing. This activity is passed as the popup's
     * ViewInterface, and getChildView below builds the region list inside it.
     */
    fun showDownPop(view: View) {
        if (commonPopupWindow != null && commonPopupWindow!!.isShowing) {
            return
        }
        commonPopupWindow = CommonPopupWindow.Builder(this)
            .setView(R.layout.popup_down)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setAnimationStyle(R.style.AnimDown)
            .setViewOnclickListener(this)
            .setOutsideTouchable(true)
            .create()
        commonPopupWindow?.showAsDropDown(view)
        // The y offset is the anchor's top on screen plus its height, so a top of 200 px and a
        // height of 48 px puts the popup at 248 px.
        val p = IntArray(2)
        view.getLocationOnScreen(p)
        val v = p[1] + view.height
        commonPopupWindow!!.showAtLocation(ll_search, Gravity.NO_GRAVITY, 0, v)
    }

    /**
     * The popup's adapter reads citys directly, so a chosen position maps to citys at the same
     * index for virtualId. The choice also updates the label, closes the popup and reloads page 0
     * with the current text.
     */
    override fun getChildView(view: View?, layoutResId: Int) {
        view!!.let {
            val recycleView: RecyclerView = it.findViewById(R.id.recycle_view)
            val llm =
                androidx.recyclerview.widget.LinearLayoutManager(this)
            recycleView.layoutManager = llm
            mAdapter = PopupAdapter(this, citys)
            recycleView.adapter = mAdapter
            mAdapter.setOnItemClickListener(object : PopupAdapter.MyOnclickListener {
                override fun onItemClick(view: View, content: String, position: Int) {
                    virtualId = citys[position].id!!
                    tv_province.text = content
                    commonPopupWindow?.dismiss()
                    page = 0;
                    search = et_home_search.text.toString().trim()
                    loadData()
                }
            })
        }
    }


    private var geographyGoodsAdapter: GeographyGoodsAdapter? = null
    /**
     * List shown by the grid adapter; getVirtualProductSuccess clears it on page 0 and appends
     * each result.
     */
    var productList: MutableList<VirtualProductData> = arrayListOf()
    var homeGoodsAdapter: GeographyGoodsAdapter? = null
    /**
     * Trimmed search text sent with each request; it changes only when a search starts, so
     * load-more keeps the last submitted text even if the box has since changed.
     */
    var search: String = ""

    /**
     * Every product request goes through here, and the keyboard is hidden after each one.
     */
    fun loadData() {
        mPresenter.getVirtualProduct(virtualId, page, search)
        hideInput()
    }

    /**
     * Besides page 0, this refetches banner and regions. The region callback then resets virtualId
     * to the first shown region and loads again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        mPresenter.getGeographyTopBanner()
        mPresenter.getVirtualName()
        loadData()
    }

    /**
     * page is raised before the request, so the request asks for the next page; the result is
     * appended because page is no longer 0.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    /**
     * Time in ms of the last accepted search-button tap; starting at 0 lets the first tap through.
     */
    private var lastTime: Long = 0

}
