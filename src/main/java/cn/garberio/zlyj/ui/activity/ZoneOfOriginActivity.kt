/*
 * Shows a banner carousel above a row of tabs, where each tab holds a list fragment for one
 * category id. onActivityInject injects the presenter and attaches this view to it. initViews then
 * registers on the event bus and asks the presenter for banner data and category names. The
 * presenter answers through getBannerImgs and getVirtualNameSuccess, which rebuild the banner and
 * the tab pager. mIndex holds the selected tab across rebuilds and is sent to the city picker; a
 * "select_city" bus event moves the pager.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.ui.viewpager.adapter.TabViewPagerAdapter
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.VirtualSortData
import cn.garberio.zlyj.pojo.VirtualSortVo
import cn.garberio.zlyj.ui.fragment.GoodsOriginListFragment
import cn.garberio.zlyj.ui.mvpview.ZoneOfOriginMvpView
import cn.garberio.zlyj.ui.presenter.ZoneOfOriginPresenter
import cn.garberio.zlyj.utils.RouterUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.utils.net.MessageDataEvent

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_zone_of_origin.*

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class ZoneOfOriginActivity : BaseActivity(), ZoneOfOriginMvpView {

    @Inject
    lateinit var mPresenter: ZoneOfOriginPresenter
    private val contentViewId = R.layout.activity_zone_of_origin
    var images=ArrayList<String>()
    /**
     * Visible categories in tab order; tab i, its title and its fragment all come from entry i.
     */
    var citys=ArrayList<VirtualSortData>()
    private val fragments = ArrayList<Fragment>()//Fragment数组界面
    private val tabTitle = ArrayList<String>()//tab名称
    /**
     * Selected tab position, kept across tab rebuilds and handed to SelectCityActivity.
     */
    private var mIndex = 0
    private lateinit var adapter: TabViewPagerAdapter

    /**
     * Keeps only entries whose isShow equals 1. A null data list gives zero tabs, and the tab
     * pager is rebuilt from scratch.
     */
    override fun getVirtualNameSuccess(it: VirtualSortVo) {
        citys.clear()
        citys.addAll(it.data?.filter {
            it.isShow==1
        } ?: ArrayList())
        setTabViewPager()
    }

    override fun getBannerImgs(it: HomeBannerVo) {
        images.clear()
        // A null imgUrl becomes "" rather than being skipped, so image index i still matches
        // it.data[i], which the page and click listeners look up by position.
        for(s in it.data?: ArrayList()){
            images.add(s.imgUrl?:"")
        }
        banner.setImageLoader(GlideUrlImageLoader())
        banner.setOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Reads the color for the shown page from the same position in it.data.
                var color = (it.data ?: ArrayList()).get(position).color
                try {
                    if (!color.isNullOrEmpty()) {
                        // A value without a leading '#' gets one, so "FF0000" becomes "#FF0000".
                        // If parseColor rejects the value, the exception is swallowed and the
                        // toolbar keeps its previous color.
                        color = if(color.startsWith("#")) {
                            color
                        } else {
                            "#${color}"
                        }
                        toolbar.setBackgroundColor(Color.parseColor(color))
                        StatusBarUtil.setColor(
                            this@ZoneOfOriginActivity, Color.parseColor(
                                color
                            ), 0
                        )
                    }
                } catch (e: Exception) {

                }
            }
})
    // The image list is set after the loader and listeners, and start() runs last, as the setup
    // comment below requires.
    banner.setImages(images)
    //设置banner样式
    banner.setBannerStyle(1)
    //轮播图的监听
    banner.setOnBannerListener(object: OnBannerListener {
        // Looks up paths, url and title at the clicked position and hands them to RouterUtil; a
        // missing title is passed as "".
        override fun OnBannerClick(position: Int) {
            //跳转到轮播图详情
            val url = it.data?.get(position)?.paths
            val param = it.data?.get(position)?.url
            val title = it.data?.get(position)?.title ?: ""
            Timber.d("url path:${url}")

            RouterUtil.ofBannerPathRouter(this@ZoneOfOriginActivity, url, param, title)
        }
    })
    //设置轮播时间
    banner.setDelayTime(5000)
    //banner设置方法全部调用完毕时最后调用
    banner.start()

    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {

        // Registration lets message() receive bus events and is paired with the unregister in
        // onDestroy.
        GenApp.bus.register(this)

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setDarkMode(this)

        toolbar.setNavigationIcon(R.mipmap.back_two)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        ARouter.getInstance().inject(this)
        // The activity itself is the click listener, and the tap is handled in onClick.
        iv_more.setOnClickListener(this)

        mPresenter.getOriginTopBanner()
        mPresenter.getVirtualName()

        // Pull-to-refresh repeats both requests. finishRefresh is called at once, without waiting
        // for the responses.
        refresh.setOnRefreshListener {
            mPresenter.getOriginTopBanner()
            mPresenter.getVirtualName()
            it.finishRefresh()
        }
        refresh.setEnableLoadMore(false)
    }

    /**
     * Each call clears titles, fragments, tabs and tab listeners before rebuilding, so repeated
     * data loads do not duplicate tabs or stack listeners. A new adapter is created every time.
     */
    fun setTabViewPager() {
        tabTitle.clear()
        fragments.clear()
        tab_layout.removeAllTabs()
        tab_layout.clearOnTabSelectedListeners()
        for (i in 0 until citys.size) {
            tabTitle.add(citys.get(i).title ?: "")
            val fragment =
                GoodsOriginListFragment.newInstance(
                    citys.get(
                        i
                    ).id ?: 0
                )            //传递每一个对应的类型去实例化fragment
            fragments.add(fragment)
        }
        adapter = TabViewPagerAdapter(supportFragmentManager, fragments, tabTitle)
        viewpager.setAdapter(adapter)
        tab_layout.setupWithViewPager(viewpager)
        // If the old selection no longer exists, the selection resets to 0: for example, mIndex 5
        // with only 3 new tabs.
        if (mIndex >= tabTitle.size) {
            mIndex = 0
            viewpager.setCurrentItem(mIndex)
        } else {
            viewpager.setCurrentItem(mIndex)
        }
        setTabView()
    }

    /**
     * Gives each tab the tab_city_title view. The tab at mIndex gets red text and a visible
     * indicator; the others get black_333 text and a hidden indicator. The listener then keeps
     * that styling in step as the selection changes.
     */
    private fun setTabView() {
        for (i in 0 until tabTitle.size) {
            val tab = tab_layout.getTabAt(i)
            tab!!.setCustomView(R.layout.tab_city_title)
            val title = tab.customView!!.findViewById(R.id.tv_tabtitle) as TextView
            title.text = tabTitle.get(i)
            if (i == mIndex) {
                tab.customView!!.findViewById<TextView>(R.id.tv_tabtitle)
                    .setTextColor(ofColor(this, R.color.red_home))
                tab.customView!!.findViewById<View>(R.id.v_indicator).visibility = View.VISIBLE
            } else {
                tab.customView!!.findViewById<TextView>(R.id.tv_tabtitle)
                    .setTextColor(ofColor(this, R.color.black_333))
                tab.customView!!.findViewById<View>(R.id.v_indicator).visibility = View.GONE
            }
        }

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Storing the position lets a later rebuild or the city picker start from the
                // current tab.
                mIndex = tab.position
                tab!!.customView!!.findViewById<TextView>(R.id.tv_tabtitle)
                    .setTextColor(ofColor(this@ZoneOfOriginActivity, R.color.red_home))
                tab.customView!!.findViewById<View>(R.id.v_indicator).visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TextView>(R.id.tv_tabtitle)
                    .setTextColor(ofColor(this@ZoneOfOriginActivity, R.color.black_333))
                tab.customView!!.findViewById<View>(R.id.v_indicator).visibility = View.GONE

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

    }

    /**
     * 轮播图图片加载器
     */
    class GlideUrlImageLoader : ImageLoader() {

        /**
         * FIT_XY stretches the image to fill the view. A null path leaves the view as it was.
         */
        override fun displayImage(
            context: Context,
            path: Any?,
            imageView: ImageView
        ) {
            imageView.scaleType = ImageView.ScaleType.FIT_XY

            if (path!=null) {
                Glide.with(context).load(path).into(imageView)
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            iv_more -> {
                // Passes the tab titles under "list" and the selected position under "index".
                val bundle = Bundle().apply {
                    putStringArrayList("list", tabTitle)
                    putInt("index", mIndex)
                }
                startActivity(
                    iv_more,
                    SelectCityActivity::class.java,
                    bundle
                )
            }
        }
    }

    @Subscribe
    fun message(event: MessageDataEvent) {
        when (event.msg) {
            "select_city" -> {
                // Casts event.data to Int; a payload of any other type throws here.
                val itemIndex = event.data as Int
                viewpager.setCurrentItem(itemIndex)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GenApp.bus.unregister(this)
    }

    /**
     * Injection must come before attachView, because mPresenter is lateinit and unset until
     * inject(this) runs.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)

        mPresenter.attachView(this)
    }
}
