/*
 * Shows a home channel page made of two banners, a paged grid of entrance icons, three promoted
 * zones and an endlessly paged product grid, all filled from callbacks of HomeTotalSortPresenter.
 * initViews wires the views and fires the presenter queries. Each zone is loaded in two steps: a
 * column callback takes the first column's id and asks for that column's products, whose callback
 * fills the views. The page field is shared by the refresh and load-more listeners, lazyInit and
 * getVirtualProductSuccess, which uses it to choose between replacing and appending products.
 * onFragmentInject must run before any presenter call, because mPresenter is lateinit and is only
 * assigned there.
 */
package cn.garberio.zlyj.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ColumnInfoVo
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.HomeEntranceData
import cn.garberio.zlyj.pojo.HomeEntranceVo
import cn.garberio.zlyj.pojo.HomeMiddleBannerVo
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.activity.BaiheFlagshipActivity
import cn.garberio.zlyj.ui.activity.HotSpringActivity
import cn.garberio.zlyj.ui.activity.SpecialSellingActivity
import cn.garberio.zlyj.ui.adapter.HomeTabPagerAdapter
import cn.garberio.zlyj.ui.adapter.HomeTotalSortGoodsAdapter
import cn.garberio.zlyj.ui.adapter.TipGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.HomeTotalSortMvpView
import cn.garberio.zlyj.ui.presenter.HomeTotalSortPresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.utils.HomeGlideUrlImageLoader
import cn.garberio.zlyj.utils.MySpannableString
import cn.garberio.zlyj.utils.MyViewPager
import cn.garberio.zlyj.utils.RouterUtil
import cn.garberio.zlyj.utils.SpaceItemDecoration

import com.azhon.appupdate.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

import java.util.Objects

import javax.inject.Inject

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import timber.log.Timber

/**
 * Acts as the presenter's view, as the scroll listener that toggles the back-to-top button, and as
 * the single click handler for every tappable area registered in initViews.
 */
class HomeTotalSortFragment : BaseFragment(), HomeTotalSortMvpView,
    NestedScrollView.OnScrollChangeListener, View.OnClickListener {

    /**
     * Assigned by Dagger in onFragmentInject; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter :HomeTotalSortPresenter

    override fun getContentViewId(): Int = R.layout.fragment_home_total_sort

    /**
     * Stays -1 until queryTopGoodsSuccess stores the first column's id; tapping ll_tip_goods
     * before that sends -1 to SpecialSellingActivity.
     */
    private var tipGoodVirtaulId = -1
    /**
     * Set together with mStartTime and mEndTime in queryHotSuccess; all three are sent as extras
     * when rl_pre_hot is tapped, and are -1, 0 and 0 if no data has arrived yet.
     */
    private var hotSpringVirtaulId = -1
    /**
     * Zero-based product page: refresh resets it to 0, load-more increments it, and
     * getVirtualProductSuccess reads it to decide whether to clear productList first.
     */
    private var page = 0
    private var mStartTime = 0L
    private var mEndTime = 0L

    lateinit var homeTablePagerAdapter: HomeTabPagerAdapter
    /**
     * One fragment per page of ten entrances; this list object is handed to HomeTabPagerAdapter in
     * initViews and is cleared and refilled in place by getHomeEntrancesSuccess.
     */
    private var homeTableFragments = ArrayList<HomeTableFragment>()
    /**
     * Padded with blank HomeEntranceData so its size is always a multiple of ten after
     * getHomeEntrancesSuccess.
     */
    var tabTitleList = ArrayList<HomeEntranceData>()
    private var tipGoodsList = ArrayList<VirtualProductData> ()
    /**
     * Backing list of HomeTotalSortGoodsAdapter, mutated in place and followed by
     * notifyDataSetChanged.
     */
    var productList = ArrayList<VirtualProductData> ()
    var bannerImageList : MutableList<String> = arrayListOf()
    /**
     * Filled in through the adapter's HeaderView callback, so it is only set once the adapter has
     * called covertView.
     */
    private lateinit var mHeaderView: View

    private var commonTable: CommonNavigator? = null
    /**
     * Page count returned by the navigator adapter's getCount, so it must be updated before
     * commonTable is notified.
     */
    var tablePagerNum = 0
    var ad = 0
    
    /**
     * Created in initViews; callbacks that reach it with !! must not run before initViews.
     */
    private var homeGoodsAdapter: HomeTotalSortGoodsAdapter? = null    
    private var tipGoodsAdapter: TipGoodsAdapter? = null
    
    /**
     * Only the first column of the response is used; when the list is null or empty the section's
     * visibility is left as the layout set it.
     */
    override fun queryTopGoodsSuccess(it: ColumnInfoVo) {
        //精选推荐
        if (!it.data.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_tip_goods).visibility = View.VISIBLE
            val data = it.data!![0]!!
            tipGoodVirtaulId = data.id!!

            requireView().findViewById<TextView>(R.id.tvTipGoodsTitle).text = data.title
            requireView().findViewById<TextView>(R.id.tvTipGoodsSubTitle).text = data.subTitle
            // Asks for this column's products; the 3 matches the three-column grid that initViews
            // gives rv_tip_goods.
            this.mPresenter.getTipGoodsList(data.id,0,3)
        }
    }

    /**
     * Keeps the first column's id and its start and end times for the click on rl_pre_hot, and
     * shows the period as two short dates joined by a dash inside the pre_sale_time format.
     */
    override fun queryHotSuccess(it: ColumnInfoVo) {
        //百合温泉
        if (!it.data.isNullOrEmpty()) {
            val data = it.data!![0]!!
            hotSpringVirtaulId = data.id!!
            mStartTime = data.startTime!!
            mEndTime = data.endTime!!
            requireView().findViewById<TextView>(R.id.tv_pre).text = data.title
            requireView().findViewById<TextView>(R.id.tvPreSaleDate).text = String.format(
                getString(R.string.pre_sale_time),
                DateFormatter.getShortTime8(data.startTime!!)+"-"+
                        DateFormatter.getShortTime8(data.endTime!!)
            )

            // Requests two products, one for each of the two slots filled in getHotListSuccess.
            this.mPresenter.getHotList(data.id,0,2)
        }
    }

    /**
     * Shows the first column's title and requests two products for the two slots filled in
     * getFlagshipListSuccess.
     */
    override fun queryFlagshipSuccess(it: ColumnInfoVo) {
        //百合正品
        if (!it.data.isNullOrEmpty()) {
            val data = it.data!![0]!!

            requireView().findViewById<TextView>(R.id.tv_bhqj).text = data.title
            val id = data.id!!
            this.mPresenter.getFlagshipList(id,0,2)
        }
    }

    /**
     * An empty product list hides the whole ll_tip_goods section, even though queryTopGoodsSuccess
     * had made it visible.
     */
    override fun getTopGoodsListSuccess(it: VirtualProductVo,virtualId :Int) {
        //   精选推荐商品
        if (!it.data.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_tip_goods).visibility = View.VISIBLE
            this.tipGoodsList.clear()
            this.tipGoodsList.addAll(it.data!!)
            this.tipGoodsAdapter!!.notifyDataSetChanged()
            // The adapter gets the column id stored by queryTopGoodsSuccess, not the virtualId
            // parameter.
            this.tipGoodsAdapter!!.virtualId = tipGoodVirtaulId
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_tip_goods).visibility = View.GONE
        }
    }

    /**
     * Fills one zone slot with a cover image and a price line. For ranges it keeps the low end of
     * priceStr and the high end of showPriceStr, then drops any decimals. For example,
     * "12.50-30.00" and "40.00-60.00" become "12" and "60", giving "￥12", a separator and "￥60".
     * Both price fields must be non-null or the !! throws.
     */
    fun fillZoneData(bean: VirtualProductData, image: ImageView, text: TextView) {
        GlideUtils.loadImage(context, bean.cover, image)
        var priceStr = bean.priceStr
        var showPriceStr = bean.showPriceStr
        if (priceStr!!.contains("-")) {
            priceStr = priceStr.split("-")[0]
        }

        if (showPriceStr!!.contains("-")) {
            showPriceStr = showPriceStr.split("-")[1]
        }

        var pricerl: String = priceStr
        var showPricerl: String = showPriceStr

        //只保留整数部分
        if (priceStr.contains(".")) {
            pricerl = priceStr.split(".")[0]
        }

        if (showPriceStr.contains(".")) {
            showPricerl = showPriceStr.split(".")[0]
        }

        val contenttext = MySpannableString(context!!, "￥$pricerl\u2000￥$showPricerl")
        contenttext.first("￥")
            .scaleSize(0.7f)
        // The second span starts after the first sign, the price digits and the separator
        // (pricerl.length + 2, which is 4 for "12") and covers showPricerl.length characters, so
        // only the second price is shrunk, greyed and struck through.
        contenttext.range(pricerl.length + 2, showPricerl.length + pricerl.length + 2)
            .scaleSize(0.7f)
            .textColor(R.color.grey_666)
            .strikethrough()

        text.text = contenttext
    }

    /**
     * Only the first two products are shown; extra items are ignored, and with fewer than two the
     * unused slot keeps whatever it showed before.
     */
    override fun getHotListSuccess(it: VirtualProductVo) {
        //   百合热卖商品
        it.data!!.withIndex()
            .forEach {
                when (it.index) {
                    0 -> {
                        fillZoneData(it.value, requireView().findViewById(R.id.iv_pre_img1), requireView().findViewById(R.id.preGoods1))
                    }
                    1 -> {
                        fillZoneData(it.value, requireView().findViewById(R.id.iv_pre_img2), requireView().findViewById(R.id.preGoods2))
                    }
                }
            }
    }

    override fun getFlagshipListSuccess(it: VirtualProductVo) {
        //  百合正品商品
        it.data!!.withIndex()
            .forEach {
                when (it.index) {
                    0 -> {
                        fillZoneData(it.value,requireView().findViewById(R.id.iv_bh_img1), requireView().findViewById(R.id.bhGoods1))
                    }
                    1 -> {
                        fillZoneData(it.value,requireView().findViewById(R.id.iv_bh_img2), requireView().findViewById(R.id.bhGoods2))
                    }
                }
            }
    }

    /**
     * Sizes the tiles first, then builds the tab pager and its indicator, both grids and the
     * listeners, and ends by firing every presenter query except the product grid.
     */
    override fun initViews() {
        initImgWidth()
        requireView().findViewById<TextView>(R.id.tv_1_enter).text = MySpannableString(context!!,"马上进入").underline()
        requireView().findViewById<TextView>(R.id.tv_2_enter).text = MySpannableString(context!!,"马上进入").underline()

        //初始化NestedScrollView
        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(this)

        // 横向滑动导表栏
        homeTablePagerAdapter = HomeTabPagerAdapter(childFragmentManager, homeTableFragments)
        // The adapter is set before initTabMaginIndicator binds the indicator to this pager.
        requireView().findViewById<MyViewPager>(R.id.title_tab_view).adapter = homeTablePagerAdapter
        initTabMaginIndicator()

        val marlayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort)
        ofLoadingArea(marlayout)   

        val gridLayoutManager = GridLayoutManager(context,2, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_home_sort_content).layoutManager = gridLayoutManager
        // The header callback only stores the header view for later use.
        homeGoodsAdapter = HomeTotalSortGoodsAdapter(productList,object : HomeTotalSortGoodsAdapter.HeaderView{
            override fun covertView(headerView: View) {
                mHeaderView = headerView
            }
        }).apply { 
            this.setSpanCount(gridLayoutManager)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_home_sort_content).adapter = homeGoodsAdapter

        if (requireView().findViewById<RecyclerView>(R.id.rv_home_sort_content).itemDecorationCount > 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_home_sort_content).run {
                addItemDecoration(SpaceItemDecoration(this@HomeTotalSortFragment.context!!.dp2px(10f),this@HomeTotalSortFragment.context!!.dp2px(10f)))
            }
       } else {
            requireView().findViewById<RecyclerView>(R.id.rv_home_sort_content).run {
                addItemDecoration(SpaceItemDecoration(this@HomeTotalSortFragment.context!!.dp2px(10f),this@HomeTotalSortFragment.context!!.dp2px(10f)))
            }
       }

        // tipGoodsAdapter is created here, so getTopGoodsListSuccess depends on initViews having
        // run before its response arrives.
        requireView().findViewById<RecyclerView>(R.id.rv_tip_goods).run {
            layoutManager = GridLayoutManager(this@HomeTotalSortFragment.context, 3, GridLayoutManager.VERTICAL, false)
            tipGoodsAdapter = TipGoodsAdapter(this@HomeTotalSortFragment.context, tipGoodsList)
            
            adapter = tipGoodsAdapter
        }
        
        // Pull-to-refresh resets page to 0 so the next product response replaces the list, then
        // repeats every query from the default load.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort).setOnRefreshListener {
            page = 0
            arguments?.run {
                // Fragments not made by newInstance have no "virtual_id" and never request
                // products.
                if (this.containsKey("virtual_id")){
                    mPresenter.getVirtualProduct(this.getInt("virtual_id"), page)
                }
            }

            mPresenter.queryTopGoods()
            mPresenter.queryHot()
            mPresenter.queryFlagship()
            mPresenter.getHomeBanner()
            mPresenter.getHomeEntrance()
            mPresenter.getHomeMiddleBanner()
            mPresenter.queryProductByName()

            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort)
                .finishRefresh(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort)
                .finishLoadMore(true)

        }
        // Load-more advances page before lazyInit, so lazyInit requests the next page and its
        // response is appended.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort).setOnLoadMoreListener {
            page++
            lazyInit()
        }
        
        //默认加载
        mPresenter.queryTopGoods()
        mPresenter.queryHot()
        mPresenter.queryFlagship()
        mPresenter.getHomeBanner()
        mPresenter.getHomeEntrance()
        mPresenter.getHomeMiddleBanner()
        mPresenter.queryProductByName()

        // Every listener below is this fragment, so onClick tells them apart by view id.
        requireView().findViewById<ImageView>(R.id.iv_back_top).apply {
            this.setOnClickListener(this@HomeTotalSortFragment)
        }

        requireView().findViewById<ImageView>(R.id.iv_customer_service).apply {
            this.setOnClickListener(this@HomeTotalSortFragment)
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_lt).apply {
            this.setOnClickListener(this@HomeTotalSortFragment)
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_r).apply {
            this.setOnClickListener(this@HomeTotalSortFragment)
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_lb).apply {
            this.setOnClickListener(this@HomeTotalSortFragment)
        }

        requireView().findViewById<LinearLayout>(R.id.ll_tip_goods).apply {
            this.setOnClickListener(this@HomeTotalSortFragment)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_baihe_flagship).apply {
            this.setOnClickListener(this@HomeTotalSortFragment)
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_pre_hot).apply {
            this.setOnClickListener(this@HomeTotalSortFragment)
        }
    }

    /**
     * Sizes the tiles from the screen. On a 1920 px tall screen cl_lt and cl_lb become 240 px and
     * cl_r becomes 480 px, so the right tile is as tall as both left tiles together.
     */
    private fun initImgWidth() {
        //比例控制
        requireView().findViewById<ConstraintLayout>(R.id.cl_lt)!!.run {
            layoutParams = this.layoutParams.apply {
                height = ScreenUtil.getHeight(this@HomeTotalSortFragment.context)/8
            }
        }
        //比例控制
        requireView().findViewById<ConstraintLayout>(R.id.cl_lb)!!.run {
            layoutParams = this.layoutParams.apply {
                height = ScreenUtil.getHeight(this@HomeTotalSortFragment.context)/8
            }
        }
        //比例控制
        requireView().findViewById<ConstraintLayout>(R.id.cl_r)!!.run {
            layoutParams = this.layoutParams.apply {
                height = ScreenUtil.getHeight(this@HomeTotalSortFragment.context)/4
            }
        }
        // Square image a quarter of the screen width minus half of 40 dp: at 1080 px wide and 3x
        // density, (540 - 120) / 2 = 210 px per side.
        requireView().findViewById<ImageView>(R.id.tv_img1).layoutParams.apply {
            width = (ScreenUtil.getWith(context)/2 - context!!.dp2px(40f))/2
            height = (ScreenUtil.getWith(context)/2 - context!!.dp2px(40f))/2
            requireView().findViewById<ImageView>(R.id.tv_img1).layoutParams = this
        }
        requireView().findViewById<ImageView>(R.id.tv_img2).layoutParams.apply {
            width = (ScreenUtil.getWith(context)/2 - context!!.dp2px(40f))/2
            height = (ScreenUtil.getWith(context)/2 - context!!.dp2px(40f))/2
            requireView().findViewById<ImageView>(R.id.tv_img2).layoutParams = this
        }
        // Same square rule with a 25 dp inset: at 1080 px and 3x density, (540 - 75) / 2 = 232 px
        // after integer division.
        requireView().findViewById<ImageView>(R.id.iv_bh_img1).layoutParams.apply {
            width = (ScreenUtil.getWith(context)/2 - context!!.dp2px(25f))/2
            height = (ScreenUtil.getWith(context)/2 - context!!.dp2px(25f))/2
            requireView().findViewById<ImageView>(R.id.iv_bh_img1).layoutParams = this
        }
        requireView().findViewById<ImageView>(R.id.iv_bh_img2).layoutParams.apply {
            width = (ScreenUtil.getWith(context)/2 - context!!.dp2px(25f))/2
            height = (ScreenUtil.getWith(context)/2 - context!!.dp2px(25f))/2
            requireView().findViewById<ImageView>(R.id.iv_bh_img2).layoutParams = this
        }
        requireView().findViewById<ImageView>(R.id.iv_pre_img1).layoutParams.apply {
            width = (ScreenUtil.getWith(context)/2 - context!!.dp2px(25f))/2
            height = (ScreenUtil.getWith(context)/2 - context!!.dp2px(25f))/2
            requireView().findViewById<ImageView>(R.id.iv_pre_img1).layoutParams = this
        }
        requireView().findViewById<ImageView>(R.id.iv_pre_img2).layoutParams.apply {
            width = (ScreenUtil.getWith(context)/2 - context!!.dp2px(25f))/2
            height = (ScreenUtil.getWith(context)/2 - context!!.dp2px(25f))/2
            requireView().findViewById<ImageView>(R.id.iv_pre_img2).layoutParams = this
        }
    }

    /**
     * The view is forced non-null, and ids that are not listed fall through to the empty else
     * branch.
     */
    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.cl_lt -> {

                // The three tiles open fixed router paths with an empty web URL and a fixed title.
                RouterUtil.ofBannerPathRouter(activity!!,"zhichaoyijia://marketing/geography","","地理标志专区")

            }

            R.id.cl_lb -> {
                RouterUtil.ofBannerPathRouter(activity!!,"zhichaoyijia://marketing/origin","","原产地专区")
            }

            R.id.cl_r -> {
                RouterUtil.ofBannerPathRouter(activity!!,"zhichaoyijia://marketing/member","","社员专区")
            }

            // Opens a full-width dialog pinned to the bottom edge; cancel dismisses it, and the
            // call button opens the dialer with the number taken from that button's own text.
            R.id.iv_customer_service -> {
                val view = layoutInflater.inflate(R.layout.view_call_phone, null)

                val dialog = Dialog(context!!, R.style.custom_dialog2_)
                dialog.setContentView(view)

                val window = dialog.window!!
                window.setGravity(Gravity.BOTTOM)
                val params = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
                Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.ok_to_call)
                dialog.show()
                view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener { dialog.dismiss() }
                view.findViewById<TextView>(R.id.call_phone).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(clicked: View?) {
                        val intent = Intent()
                        // ACTION_DIAL only pre-fills the dialer; the user still has to place the
                        // call.
                        intent.action = Intent.ACTION_DIAL
                        intent.data = Uri.parse("tel:" + view.findViewById<TextView>(R.id.call_phone).text)
                        startActivity(intent)
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }


                })
            }
            R.id.iv_back_top -> {
                requireView().findViewById<NestedScrollView>(R.id.scrollView).run {
                    // Stopping any running fling first keeps it from fighting the smooth scroll
                    // back to the top.
                    fling(0)
                    smoothScrollTo(0, 0)
                }
            }

            R.id.ll_tip_goods -> {
              val intent =   Intent(context, SpecialSellingActivity::class.java)
              // Sends the column id stored by queryTopGoodsSuccess, -1 if none has arrived yet.
              intent.putExtra("virtual_tip_goods_id",tipGoodVirtaulId)
              context!!.startActivity(intent)
            }

            R.id.rl_baihe_flagship -> {
                val intent1 =   Intent(context, BaiheFlagshipActivity::class.java)
                context!!.startActivity(intent1)
            }

            R.id.rl_pre_hot -> {
                val intent1 =   Intent(context, HotSpringActivity::class.java)
                intent1.putExtra("virtual_hot_spring_id",hotSpringVirtaulId)
                intent1.putExtra("hot_spring_start_date",mStartTime)
                intent1.putExtra("hot_spring_end_date",mEndTime)
                context!!.startActivity(intent1)
            }
                
            else -> {}

        }
    }

    /**
     * The back-to-top button appears only after scrolling more than one screen height, for example
     * past 1920 px on a 1920 px tall screen; it is made INVISIBLE rather than GONE, so it keeps
     * its space in the layout.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > ScreenUtil.getHeight(context)) {
            requireView().findViewById<ImageView>(R.id.iv_back_top).visibility  =View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_back_top).visibility  =View.INVISIBLE
        }

    }

    /**
     * Requests only the current page, and only when the arguments hold "virtual_id".
     */
    override fun lazyInit() {
        arguments?.run {
            if (this.containsKey("virtual_id")){
                mPresenter.getVirtualProduct(this.getInt("virtual_id"), page)
            }
        }
    }

    /**
     * The branch follows the page value at the moment the response arrives. Page 0 clears the old
     * products and ends a running refresh; any later page ends a running load-more. The new items
     * are appended in both cases.
     */
    override fun getVirtualProductSuccess(it: VirtualProductVo,virtualId: Int) {
        page.let {
            when(it) {
                0 -> {
                    productList.clear()
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort)
                            .state== RefreshState.Refreshing) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort)
                            .finishRefresh()
                    }
                }
                else -> {
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort).state== RefreshState.Loading) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_home_total_sort)
                            .finishLoadMore()
                    }
                }
            }
        }

        // A null data list throws here; an empty one leaves the list unchanged.
        productList.addAll(it.data!!)
        homeGoodsAdapter?.run {
            this.notifyDataSetChanged()
        }
        // The empty view is shown only when the whole list is empty, so an empty later page does
        // not trigger it.
        if (productList.isEmpty()) {
           onPageEmpty()
        }
    }

    /**
     * Rebuilds the entrance pages from scratch. For example, 23 entries leave a remainder of 3, so
     * 7 blanks are added to reach 30, giving 3 pages; 20 entries give 2 pages with no padding; 0
     * entries give 0 pages and the pager is hidden.
     */
    override fun getHomeEntrancesSuccess(it: HomeEntranceVo) {
        tabTitleList.clear()
        homeTableFragments.clear()
        tabTitleList.addAll(ArrayList(it.data!!))
        val arrayGoods = tabTitleList.size
        var fragrmnetnum = 0
        if (arrayGoods % 10 == 0) {
            fragrmnetnum = (arrayGoods / 10)
        } else {
            // 补齐空白入口，使每页正好10个
            for (i in 0 until (10 - arrayGoods % 10)) {
                tabTitleList.add(HomeEntranceData())
            }
            fragrmnetnum = (arrayGoods / 10) + 1
        }
        for (i in 0 until fragrmnetnum) {
            // The padding guarantees that each slice i*10 until (i+1)*10 stays inside the list.
            homeTableFragments.add(HomeTableFragment.newInstance(i,ArrayList(tabTitleList.subList(i*10,(i+1) * 10))))
        }
        tablePagerNum = fragrmnetnum
        commonTable?.run {
            this.notifyDataSetChanged()
        }
        homeTablePagerAdapter.notifyDataSetChanged()
        // With the limit equal to the page count all entrance pages stay alive; ViewPager raises
        // values below 1 to 1.
        requireView().findViewById<MyViewPager>(R.id.title_tab_view).offscreenPageLimit = fragrmnetnum
        // Posting defers the selection until after the indicator has laid out its rebuilt titles,
        // so the first page shows as selected.
        requireView().findViewById<MagicIndicator>(R.id.magic_tab).post(object : Runnable {
            override fun run() {
                requireView().findViewById<MagicIndicator>(R.id.magic_tab).onPageSelected(0)
            }
        }
        )

        Timber.d("tab page : %s",fragrmnetnum)
        if (fragrmnetnum > 0) {
            requireView().findViewById<MyViewPager>(R.id.title_tab_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<MyViewPager>(R.id.title_tab_view).visibility = View.GONE
        }

        // The indicator appears only when there are at least two pages to switch between.
        if (tablePagerNum > 1) {
            requireView().findViewById<MagicIndicator>(R.id.magic_tab).visibility = View.VISIBLE
        } else {
            requireView().findViewById<MagicIndicator>(R.id.magic_tab).visibility = View.GONE    
        }
    }

    /**
     * The navigator reads its count from tablePagerNum on each notify, and each title view
     * switches the pager to its own index when tapped; the title views are given no text.
     */
    private fun initTabMaginIndicator() {
        commonTable = CommonNavigator(context)
        commonTable!!.isAdjustMode = false
        commonTable!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tablePagerNum
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.setOnClickListener {
                    requireView().findViewById<MyViewPager>(R.id.title_tab_view).currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context)
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magic_tab).navigator = commonTable
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magic_tab), requireView().findViewById<MyViewPager>(R.id.title_tab_view))
    }


    /**
     * Replaces the banner images with the response's image URLs, each of which must be non-null.
     * The click handler indexes the same response by position, so images and entries line up one
     * to one. The banner rotates every 10 seconds.
     */
    override fun getHomeBannerSuccess(it: HomeBannerVo) {
        bannerImageList.clear()
        it.data!!.forEach {
            bannerImageList.add(it.imgUrl!!)
        }

        requireView().findViewById<Banner>(R.id.banner).setImageLoader(HomeGlideUrlImageLoader)
        requireView().findViewById<Banner>(R.id.banner).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        requireView().findViewById<Banner>(R.id.banner).setImages(bannerImageList)
        requireView().findViewById<Banner>(R.id.banner).setBannerStyle(1)
        requireView().findViewById<Banner>(R.id.banner).outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Rounded 10 dp corners; they only clip the content because clipToOutline is set
                // below.
                outline.setRoundRect(0, 0, view.width, view.height, view.context.dp2px(10f).toFloat())
            }
        }
        requireView().findViewById<Banner>(R.id.banner).clipToOutline = true
        requireView().findViewById<Banner>(R.id.banner).setOnBannerListener { position ->
            val path = it.data!![position]!!.paths
            val httpurl = it.data!![position]!!.url
            val title = it.data!![position]!!.title?:""

            Timber.d("HomeBanner path:$path   httpUrl:$httpurl")

            RouterUtil.ofBannerPathRouter(this@HomeTotalSortFragment.activity!!,path,httpurl,title)
        }
        requireView().findViewById<Banner>(R.id.banner).setDelayTime(10000)
        requireView().findViewById<Banner>(R.id.banner).start()
    }

    /**
     * Builds the middle banner like the top one but with its own image loader and a 5 second
     * rotation, and hides it when there are no images.
     */
    override fun getHomeMiddleBannerSuccess(it: HomeMiddleBannerVo) {
        val middleBannerImageList = arrayListOf<String>()
        it.data!!.forEach {
            middleBannerImageList.add(it.imgUrl!!)
        }

        if (middleBannerImageList.isNotEmpty()) {
            requireView().findViewById<Banner>(R.id.bn_row6).visibility = View.VISIBLE    
        } else {
            requireView().findViewById<Banner>(R.id.bn_row6).visibility = View.GONE   
        }

        requireView().findViewById<Banner>(R.id.bn_row6).setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                // The cast holds because only Strings are put into the image list passed to
                // setImages.
                GlideUtils.loadImage(context, path as String, imageView)
            }
        })
        requireView().findViewById<Banner>(R.id.bn_row6).setImages(middleBannerImageList)
        requireView().findViewById<Banner>(R.id.bn_row6).setBannerStyle(1)
        requireView().findViewById<Banner>(R.id.bn_row6).setOnBannerListener { position ->
            val path = it.data!![position]!!.paths
            val httpurl = it.data!![position]!!.url

            val title = it.data!![position]!!.title?:""

            Timber.d("url path:$path")

            RouterUtil.ofBannerPathRouter(
                this@HomeTotalSortFragment.activity!!,
                path,
                httpurl,
                title
            )
        }
        requireView().findViewById<Banner>(R.id.bn_row6).setDelayTime(5000)
        requireView().findViewById<Banner>(R.id.bn_row6).start()
    }

    /**
     * Loads the covers of the first two products into the two member tiles; further items are
     * ignored.
     */
    override fun getZoneOfMemberProductSuccess(it: VirtualProductVo) {
        it.data!!.withIndex()
            .forEach {
                when(it.index) {
                    0 -> {
                        GlideUtils.loadImage(context, it.value.cover,requireView().findViewById<ImageView>(R.id.tv_img1))
                    }
                    1 -> {
                        GlideUtils.loadImage(context, it.value.cover,requireView().findViewById<ImageView>(R.id.tv_img2))
                    }
                }
            }
    }

    /**
     * Runs the base error handling first, then shows the message as a short toast.
     */
    override fun onDataError(error: String) {
        super<BaseFragment>.onDataError(error)
        ToastUtil.showShort(error)
    }

    companion object {
        /**
         * Stores the channel id under "virtual_id", the key read by lazyInit and the refresh
         * listener.
         */
        fun newInstance(virtualChannelId: Int) :HomeTotalSortFragment {
            val homeTotalSortFragment = HomeTotalSortFragment()
            val bundle = Bundle()
            bundle.putInt("virtual_id",virtualChannelId)
            homeTotalSortFragment.arguments = bundle
            return homeTotalSortFragment
        }
    }

    /**
     * Builds the component from the app-wide component, injects mPresenter and attaches this view,
     * which must happen before any presenter query.
     */
    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }
}
