/*
 * Runs the home screen: it asks an injected presenter for user info, category tabs and a header
 * banner, and shows the results that come back through the HomeMvpView callbacks. onFragmentInject
 * builds the dependencies and attaches the presenter. initViews then sets up the category pager,
 * the tab indicator and the click handlers, and sends the three first requests. Category results
 * fill virtualTitleList and virtualFragments, which the pager adapter and the navigator adapter
 * read, so both adapters are notified after each change. The same three requests are sent again
 * when the network comes back while the fragment is visible, or when the retry panel shown after a
 * failed category load is tapped.
 */
package cn.garberio.zlyj.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.GroupListData
import cn.garberio.zlyj.pojo.GroupListVo
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.HomeMiddleBannerVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.pojo.ManagerStudioContent
import cn.garberio.zlyj.pojo.ParsingCodePostVo
import cn.garberio.zlyj.pojo.SnapListData
import cn.garberio.zlyj.pojo.SnapListVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.pojo.VirtualSortData
import cn.garberio.zlyj.pojo.VirtualSortVo
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity
import cn.garberio.zlyj.ui.activity.BecomeManagerActivity
import cn.garberio.zlyj.ui.activity.InviteUsersActivity
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.ui.activity.ManagerInviteUsersActivity
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity
import cn.garberio.zlyj.ui.activity.MessageActivity
import cn.garberio.zlyj.ui.activity.QrcodeActivity
import cn.garberio.zlyj.ui.activity.SearchActivity
import cn.garberio.zlyj.ui.adapter.GroupBookingAdapter
import cn.garberio.zlyj.ui.adapter.SnapUpAdapter
import cn.garberio.zlyj.ui.adapter.VirtualPagerAdapter
import cn.garberio.zlyj.ui.mvpview.HomeMvpView
import cn.garberio.zlyj.ui.presenter.HomePresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.utils.LogUtil
import cn.garberio.zlyj.utils.MyViewPager
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.blankj.utilcode.util.NetworkUtils

import javax.inject.Inject

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Besides the presenter's view callbacks, the class listens for nested-scroll changes, which it
 * only logs, and for network status changes.
 */
class HomeFragment : BaseFragment(), HomeMvpView, NestedScrollView.OnScrollChangeListener,
    NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * Set back to 0 in onResume and on each non-empty category load; nothing in this class reads
     * it.
     */
    var ad = 0
    /**
     * The second and third middle-banner results are accepted and ignored.
     */
    override fun getHomeMiddleBannerSuccess2(it: HomeMiddleBannerVo) {
    }

    override fun getHomeMiddleBannerSuccess3(banners: HomeMiddleBannerVo) {
    }

    private var commonNavigator: CommonNavigator? = null
    lateinit var groupBookingAdapter: GroupBookingAdapter
    /**
     * Copied from the user-info response. A value of 1, together with a non-empty studioShareUrl,
     * sends the member-entrance tap to the studio lookup instead of the invite screen.
     */
    var isStudio = 0
    /**
     * Filled by the studio lookup and passed on as the "managerStudioId" extra.
     */
    var managerStudioId = 0
    @Inject
    lateinit var mPresenter: HomePresenter
    lateinit var snapUpAdapter: SnapUpAdapter
    /**
     * Nullable because it is created in initViews, after the view exists.
     */
    private var virtualPagerAdapter: VirtualPagerAdapter? = null
    override fun getContentViewId(): Int = R.layout.fragment_home
    /**
     * Filled in place and then the snap-up adapter is notified, rather than swapping in a new
     * list.
     */
    var snapUpList: MutableList<SnapListData> = ArrayList()
    /**
     * Holds at most two groups; see getHomeGroupSuccess.
     */
    var groupList: MutableList<GroupListData> = ArrayList()

    /**
     * Read from preferences once, when the fragment instance is created.
     */
    var mHeight = GenApp.preferencesHelper.getIntConfig("mHeight")

    /**
     * The tab titles that the navigator adapter reads live for its count and labels; the list is
     * filtered before it is stored.
     */
    private var virtualTitleList = arrayListOf<VirtualSortData>()
    /**
     * One page fragment per entry in virtualTitleList, at the same index, handed by reference to
     * the pager adapter.
     */
    private var virtualFragments = ArrayList<Fragment>()
    /**
     * Stays empty until user info arrives; while empty, the member entrance always opens the
     * invite screen.
     */
    var studioShareUrl = ""

    /**
     * Only the first banner's image is used, loaded as the background of the header layout.
     */
    override fun getBannerSuccess(it: HomeBannerVo) {
        GlideUtils.loadBackground(
            context, it.data!![0].imgUrl,
            requireView().findViewById<LinearLayout>(R.id.ll_home_head)
        )
    }

    override fun getHomeMiddleBannerSuccess(it: HomeMiddleBannerVo) {
        var homeMiddleBannerLists = ArrayList<String>()
        for (data in it.data!!) {
            homeMiddleBannerLists.add(data.imgUrl!!)
        }
    }

    /**
     * Keeps the first two groups in server order. For example, five groups give groupList items 0
     * and 1. If data is null the list is only cleared, and the adapter still gets notified.
     */
    override fun getHomeGroupSuccess(it: GroupListVo) {
        groupList.clear()
        it.data?.let {

            it.forEach {
                if (groupList.size < 2) {
                    groupList.add(it)
                }
            }
        }
        groupBookingAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the whole snap-up list with every returned item.
     */
    override fun getHomeSnapSuccess(it: SnapListVo) {
        snapUpList.clear()
        snapUpList.addAll(it.data!!)
        snapUpAdapter.notifyDataSetChanged()
    }

    override fun getUserInfoSuccess(it: LoginVo) {
        isStudio = it.data?.isStudio!!
        // A null share URL becomes "", which the member-entrance check treats as "no studio link".
        studioShareUrl = it.data?.studioShareUrl?.toString() ?: ""
    }

    /**
     * Reached from the member-entrance tap for studio users. It opens the invite screen with the
     * looked-up studio id.
     */
    override fun getManagerStudioByIdSuccess(it: ManagerStudioContent) {
        managerStudioId = it.data!!.id!!
        val intent = Intent(context, ManagerInviteUsersActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("managerStudioId", managerStudioId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun getVirtualProductSuccess(it: VirtualProductVo, id: Int) {
        Log.d("HomeFragmentVirtual", "put fragment id:${id}")
    }

    /**
     * Hides the retry panel and sets the pager's off-screen limit to the server's total, so that
     * many neighbouring pages stay alive. A title is kept only if isShow is 1 and it does not
     * equal the fixed excluded title. For example, four items with one hidden and one excluded
     * give two tabs: index 0 gets HomeTotalSortFragment and index 1 gets HomeSortFragment, each
     * built from its item id. Empty data only shows a toast and leaves the current tabs in place.
     */
    override fun getVirtualNameSuccess(it: VirtualSortVo) {
        val lLRefresh = requireView().findViewById<LinearLayout>(R.id.ll_refresh)
        lLRefresh.visibility = View.GONE
        val sortPager = requireView().findViewById<MyViewPager>(R.id.sort_pager)

        sortPager.offscreenPageLimit = it.total!!
        if (!it.data.isNullOrEmpty()) {
            ad = 0
            virtualTitleList.clear()

            virtualFragments.clear()
            it.data?.filter { it.isShow == 1 }
            virtualTitleList.addAll(it.data!!.filter { it.isShow == 1 && it.title != "百荷旗舰" })
            virtualTitleList.forEachIndexed { index, liveTitle ->
                if (liveTitle.title != "百荷旗舰") {
                    if (index == 0) {
                        val fragment =
                            HomeTotalSortFragment.newInstance(liveTitle.id!!)
                        if (!virtualFragments.contains(fragment))
                            virtualFragments.add(
                                fragment
                            )
                    } else {
                        val fragment = HomeSortFragment.newInstance(liveTitle.id!!)
                        if (!fragment.isAdded)
                            virtualFragments.add(fragment)
                    }
                }

            }
            // The navigator rebuilds its tab views from virtualTitleList, and the pager adapter
            // refreshes its pages from virtualFragments.
            commonNavigator?.notifyDataSetChanged()
            virtualPagerAdapter?.notifyDataSetChanged()
        } else {
            ToastUtil.showShort("服务数据未添加")
        }
    }

    /**
     * Shows the retry panel and makes its label clickable again. A tap repeats the three first
     * requests and disables further taps until the next failure turns them back on.
     */
    override fun getVirtualNameFailed() {
        val tvRefresh = requireView().findViewById<TextView>(R.id.tv_refresh)
        tvRefresh.isClickable = true
        val lLRefresh = requireView().findViewById<LinearLayout>(R.id.ll_refresh)
        lLRefresh.visibility = View.VISIBLE

        // Each failure sets a new listener, which replaces the one set before.
        requireView().findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
            mPresenter.getUserInfo()
            mPresenter.getVirtualName()
            mPresenter.getBanner()
            val tv = requireView().findViewById<TextView>(R.id.tv_refresh)
            tv.isClickable = false
        }
    }

    /**
     * Sends the user on by manager status. 0 opens the application screen, 1 and 2 open the
     * become-manager screen, 3 opens the wallet, and 4 opens the wallet with a "status" extra of
     * 4. Any other value starts nothing.
     */
    override fun getManagerStatusSuccess(it: ManagerStatusPostVo) {
        val status = it.data!!.userInformationDTO!!.managerStatus
        when (status) {
            0 -> {
                var intent = Intent(activity, ApplyForManagerActivity::class.java)
                val bundle = Bundle()
                // The bundle is attached empty; this screen gets no extras.
                intent.putExtras(bundle)
                startActivity(intent)
            }
            1, 2 -> {
                startActivity(Intent(activity, BecomeManagerActivity::class.java))
            }
            3 -> {
                startActivity(Intent(activity, ManagerWalletActivity::class.java))
            }
            4 -> {
                var intent = Intent(activity, ManagerWalletActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("status", status)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        LogUtil.d("scrollY:$scrollY,oldScrollY:$oldScrollY")
    }


    /**
     * The pager adapter is created before initMagicIndicator, which binds the indicator to the
     * pager. The requests are sent last, so their callbacks find the views already wired.
     */
    override fun initViews() {

        StatusBarUtil.setLightMode(activity)

        // Uses childFragmentManager because the pages are nested inside this fragment.
        virtualPagerAdapter = VirtualPagerAdapter(
            childFragmentManager,
            virtualFragments
        )
        requireView().findViewById<MyViewPager>(R.id.sort_pager).adapter = virtualPagerAdapter
        initMagicIndicator()

        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java).putExtra("entranceAd", 0))
        }

        // The studio route depends on values from getUserInfoSuccess. Before that reply arrives, a
        // tap always opens InviteUsersActivity.
        requireView().findViewById<ImageView>(R.id.iv_member_entrance).setOnClickListener {


            if (isStudio == 1 && studioShareUrl.isNotEmpty()) {
                mPresenter.getManagerStudioById()
            } else {
                startActivity(Intent(context, InviteUsersActivity::class.java))
            }

        }
        //进入消息界面
        requireView().findViewById<ImageView>(R.id.iv_home_message).setOnClickListener {
            startActivity(Intent(context, MessageActivity::class.java))
        }

        //扫一扫扫描二维码
        requireView().findViewById<ImageView>(R.id.iv_qrcode).setOnClickListener {

            // Without camera permission, this tap only raises the system request under code 666
            // and does not open the scanner; once the permission is held, the tap opens
            // QrcodeActivity.
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {//未开启摄像头权限
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 666)
            } else {
                (context as Activity).startActivity(it, QrcodeActivity::class.java, Bundle())
            }
        }

        // These three calls match the refresh sets used by the retry panel and onConnected.
        mPresenter.getUserInfo()
        mPresenter.getVirtualName()
        mPresenter.getBanner()

        // Paired with the unregister call in onDestroyView.
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    /**
     * userVisibleHint stops a fragment that is not currently visible from fetching again on
     * reconnect.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        LogUtil.d("网络已连接：${networkType!!.name}")
        if (userVisibleHint) {
            mPresenter.getUserInfo()
            mPresenter.getVirtualName()
            mPresenter.getBanner()
        }
    }

    override fun onDisconnected() {
        LogUtil.d("网络断了")
    }


    /**
     * The navigator adapter reads virtualTitleList on demand. Its count is 0 until categories
     * load, and notifyDataSetChanged in getVirtualNameSuccess makes it rebuild.
     */
    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(context)
        // With adjust mode off, tabs keep their own widths and scroll sideways instead of sharing
        // the bar's width equally.
        commonNavigator!!.isAdjustMode = false
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return virtualTitleList.size
            }

            // Each tab inflates home_tab_item and fills a main title and a subtitle from the entry
            // at the same index.
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                @SuppressLint("InflateParams") val customLayout =
                    LayoutInflater.from(context)
                        .inflate(R.layout.home_tab_item, null)
                //设置Tab标题
                val title =
                    customLayout.findViewById<TextView>(R.id.tv_title_first)
                val tvSmall =
                    customLayout.findViewById<TextView>(R.id.tv_title_second)
                title.text = virtualTitleList[index].title
                tvSmall.text = virtualTitleList[index].subTitle

                commonPagerTitleView.setContentView(customLayout)
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    // The selected tab gets a 15sp bold red title and a white subtitle on a red
                    // rounded background.
                    override fun onSelected(index: Int, totalCount: Int) { //选中
                        title.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.red_ED372F
                            )
                        )
                        title.textSize = 15f
                        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        tvSmall.setTextColor(
                            context.ofColor(R.color.white)
                        )
                        tvSmall.setBackgroundResource(R.drawable.shp_red_corner_21)
                    }

                    // Undoes the selected styling: a 14sp normal grey title, a grey subtitle and
                    // no background.
                    override fun onDeselected(index: Int, totalCount: Int) { //未选中
                        title.setTextColor(
                            context!!.ofColor(R.color.grey_666)
                        )
                        title.textSize = 14f
                        title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        tvSmall.setTextColor(
                            context.ofColor(R.color.grey_tab)
                        )
                        tvSmall.background = null
                    }
                }
                // Tapping a tab jumps the pager to that index; the binding below then moves the
                // indicator.
                commonPagerTitleView.setOnClickListener {
                    requireView().findViewById<MyViewPager>(R.id.sort_pager).currentItem = index
                }
                return commonPagerTitleView
            }

            // The line under the selected tab is a fixed 28dp wide (MODE_EXACTLY), 2dp tall and
            // offset 8dp, all converted to pixels for the current screen.
            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = context!!.dp2px(28f).toFloat()
                    setColors(
                        ContextCompat.getColor(
                            context,
                            R.color.red_ED372F
                        )
                    )
                    lineHeight = context.dp2px(2f).toFloat()
                    yOffset = context.dp2px(8f).toFloat()
                }
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator1).setNavigator(commonNavigator)
        // Sends the pager's scroll and selection events to the indicator, so swipes move the tab
        // highlight.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.magic_indicator1),
            requireView().findViewById<MyViewPager>(R.id.sort_pager)
        )
    }

    /**
     * Must run before initViews, which calls mPresenter right away. Attaching makes this fragment
     * the target of the presenter's callbacks.
     */
    override fun onFragmentInject() {
        DaggerViewComponent
            .builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Finishing the host activity keeps the back button from returning to the home screen without
     * a login.
     */
    fun toLogin() {
        ToastUtil.showShort("请先进行登录操作")
        startActivity(Intent(context, LoginActivity::class.java))
        activity!!.finish()
    }

    /**
     * The member entrance is shown only when a token is present.
     */
    override fun onResume() {
        super.onResume()
        ad = 0
        if (App.token.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.iv_member_entrance).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_member_entrance).visibility = View.VISIBLE
        }
    }

    /**
     * Acts only on clipboard text that holds both marker substrings. The text is split on the
     * separator character, and the second piece goes to the presenter as a share code. For
     * example, "a<sep>b<sep>c" sends "b". Text with no separator sends nothing.
     */
    fun getClipborardUtil() { //拿剪贴板的内容
        ClipboardUtil.getClipboard(activity)?.run {
            //部分包含，解析口令
            if (isNotEmpty() && contains("\u5fa9z\u3093\u00ed\u309e\u8fd9\u53e5\u8bdd") && contains("打开晓百合")) {
                val split = this.split("\u20a4")
                if (split.size > 1) {
                    mPresenter.parsingProductShareCode(split[1], activity!!)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }


    /**
     * Shows the product dialog for the parsed share code, using the host activity.
     */
    override fun parsingProductShareCodeSuccess(it: ParsingCodePostVo) {
        ShowDialogIntegration.showShareCodeProductDetailDialog(activity!!, it)
    }

    /**
     * If the camera permission is held, shows the head dialog for the given type. If not, asks for
     * it with a rationale under code 4601, the same code named in the annotation.
     */
    @AfterPermissionGranted(4601)
    private fun cameraPermissions(context: Activity, type: Int) {
        val permission = Manifest.permission.CAMERA
        if (!EasyPermissions.hasPermissions(
                context,
                permission
            )
        ) {
            EasyPermissions.requestPermissions(
                context, "请打开相机权限",
                4601, permission
            )
        } else {
            ShowDialogIntegration.showHeadDialog(context, type)
        }
    }

}
