/*
 * Shows shop coupons and platform coupons on two tabs, fetched page by page through an injected
 * presenter that reports results back through the view callbacks. The field ad picks the active
 * tab and page holds the page index. Tab clicks, pull-to-refresh and load-more each set page, then
 * ask the presenter for the active tab's coupons. The success callbacks replace the list on page 0
 * or append to it otherwise, and keep only entries whose expired is 1. initViews uses mPresenter,
 * so the injection in onActivityInject must already have run.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.FestivalCouponData
import cn.garberio.zlyj.pojo.PlatCouponData
import cn.garberio.zlyj.pojo.PlatCouponVo
import cn.garberio.zlyj.pojo.ShopCouponData
import cn.garberio.zlyj.pojo.ShopCouponVo
import cn.garberio.zlyj.ui.adapter.CenterPlatformCouponAdapter
import cn.garberio.zlyj.ui.adapter.CenterShopCouponAdapter
import cn.garberio.zlyj.ui.mvpview.CouponCenterMvpView
import cn.garberio.zlyj.ui.presenter.CouponCenterPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_coupon_center.*

import javax.inject.Inject

class CouponCenterActivity : BaseActivity(), CouponCenterMvpView {

    override fun getCouponSuccess(it: FestivalCouponData) {

    }

    override fun getContentViewId(): Int = R.layout.activity_coupon_center

    /**
     * The success callbacks fill these lists and then notify the adapter that was built from each
     * one.
     */
    var shopCouponList: MutableList<ShopCouponData> = mutableListOf<ShopCouponData>()
    var platCouponList: MutableList<PlatCouponData> = mutableListOf<PlatCouponData>()

    lateinit var shopCouponAdapter: CenterShopCouponAdapter
    lateinit var platformCouponAdapter: CenterPlatformCouponAdapter

    var ad: Int = 0                // 0 shop   1 plat
    /**
     * Zero means the first page; the success callbacks clear their list instead of appending when
     * they see it.
     */
    var page: Int = 0
    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        if (intent.extras != null) {
            // Any non-zero "type" opens on the platform tab, and ad is forced to 1 below, so type
            // 2 gives ad 1; no extras or type 0 opens the shop tab.
            ad = intent.extras.getInt("type",0)
            if (ad != 0) {
                shop.setTextColor(ofColor(this, R.color.black_tab))
                platform.setTextColor(ofColor(this,R.color.red_tab))
                shop_line.visibility = View.INVISIBLE
                platform_line.visibility = View.VISIBLE
                rv_shop.visibility = View.INVISIBLE
                rv_platform.visibility = View.VISIBLE
                ad = 1
                mPresenter.getPlatCoupons(page)
            } else {
                mPresenter.getShopCoupons(page)
            }
        } else {
            mPresenter.getShopCoupons(page)
        }
        rv_platform.layoutManager = StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.VERTICAL)
        shopCouponAdapter = CenterShopCouponAdapter(shopCouponList,mPresenter)
        rv_shop.layoutManager = StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.VERTICAL)
        platformCouponAdapter = CenterPlatformCouponAdapter(platCouponList,mPresenter)

        rv_shop.adapter = shopCouponAdapter
        rv_platform.adapter = platformCouponAdapter

        iv_back.setOnClickListener(this)
        rl_shop.setOnClickListener(this)
        rl_platform.setOnClickListener(this)
        // Resetting page to 0 makes the next success callback replace the list; the refresh
        // indicator is finished right away and does not wait for the response.
        refresh.setOnRefreshListener {
            page = 0
            if (ad == 0) {
                mPresenter.getShopCoupons(page)
            } else {
                mPresenter.getPlatCoupons(page)
            }
            it.finishRefresh(true)
        }
        refresh.setOnLoadMoreListener {
            // Each load-more asks for the next page of the active tab, so two load-mores on a
            // fresh tab request page 2.
            page++
            if(ad == 0) {
                mPresenter.getShopCoupons(page)
            } else {
                mPresenter.getPlatCoupons(page)
            }
            it.finishLoadMore(true)
        }
    }

    override fun onClick(v: View?) {
        // The !! throws if the click reaches here with a null view.
        when(v!!) {
            iv_back -> {
                this.finish()
            }
            rl_shop -> {
                shop.setTextColor(ofColor(this, R.color.red_tab))
                platform.setTextColor(ofColor(this, R.color.black_tab))
                shop_line.visibility = View.VISIBLE
                platform_line.visibility = View.INVISIBLE
                rv_shop.visibility = View.VISIBLE
                rv_platform.visibility = View.INVISIBLE
                ad = 0
                // Switching tabs restarts at page 0, so the newly shown list is replaced rather
                // than appended to.
                page = 0
                mPresenter.getShopCoupons(page)
            }
            rl_platform -> {
                shop.setTextColor(ofColor(this, R.color.black_tab))
                platform.setTextColor(ofColor(this, R.color.red_tab))
                shop_line.visibility = View.INVISIBLE
                platform_line.visibility = View.VISIBLE
                rv_shop.visibility = View.INVISIBLE
                rv_platform.visibility = View.VISIBLE
                ad = 1
                page = 0
                mPresenter.getPlatCoupons(page)
            }
        }
    }

    /**
     * Reloads page 0 of the tab chosen by ad, so the visible list is rebuilt from the first page.
     */
    override fun getCouponSuccess() {
        page = 0
        if(ad == 0) {
            mPresenter.getShopCoupons(page)
        } else {
            mPresenter.getPlatCoupons(page)
        }
    }

    override fun getShopCouponSuccess(it: ShopCouponVo) {
        // page is read when the response arrives, not when it was requested, so a refresh or tab
        // switch in between decides whether the list is cleared.
        if (page == 0) {
            shopCouponList.clear()
        }
        // data!! throws if the response has no list; for example, 5 entries of which 2 have
        // expired == 1 add 2 rows.
        for(i in 0 until it.data!!.size){
            if (it.data[i].expired == 1) {
                shopCouponList.add(it.data[i])
            }
        }
        shopCouponAdapter.notifyDataSetChanged()
    }

    override fun getPlatCouponSuccess(it: PlatCouponVo) {
        if (page == 0) {
            platCouponList.clear()
        }
        // Same rule as the shop list: only entries with expired == 1 are added.
        for (i in 0 until it.data!!.size) {
            if (it.data[i].expired == 1) {
                platCouponList.add(it.data[i])
            }
        }
        platformCouponAdapter.notifyDataSetChanged()
    }

    @Inject
    lateinit var mPresenter: CouponCenterPresenter

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)

        mPresenter.attachView(this)
    }

}
