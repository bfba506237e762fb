/*
 * Shows the user's coupons in two lists, platform coupons and shop coupons, filtered by a status
 * tab. The injected presenter fetches coupons for the current status on every resume and on each
 * tab click. Results come back through getMyCouponsSuccess, which refills the two lists that the
 * adapters were built over in initViews, updates both counts and notifies the adapters. The status
 * field is the only state shared between the tab handlers and onResume, so it decides which tab a
 * reload fetches.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.MerchantCouponItem
import cn.garberio.zlyj.pojo.MyCouponVo
import cn.garberio.zlyj.pojo.PlatCouponItem
import cn.garberio.zlyj.ui.adapter.PlatformCouponAdapter
import cn.garberio.zlyj.ui.adapter.ShopCouponAdapter
import cn.garberio.zlyj.ui.mvpview.MyCouponMvpView
import cn.garberio.zlyj.ui.presenter.MyCouponPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_my_coupon.*

import javax.inject.Inject

class MyCouponActivity : BaseActivity(), MyCouponMvpView {

    override fun getContentViewId(): Int = R.layout.activity_my_coupon

    @Inject
    lateinit var mPresenter: MyCouponPresenter

    var platformCouponNum: Int = 1

    var shopCouponNum: Int = 3

    /**
     * 0 means the unused tab, 1 the used tab and 2 the expired tab, as set in onClick; onResume
     * reuses it, so coming back to this screen reloads the tab last chosen.
     */
    var status: Int = 0
    /**
     * The adapters are built over these two list objects in initViews, and getMyCouponsSuccess
     * refills them in place before notifying the adapters.
     */
    var merchantCouponList = mutableListOf<MerchantCouponItem>()
    var platformCouponList = mutableListOf<PlatCouponItem>()

    lateinit var platformCouponAdapter: PlatformCouponAdapter
    lateinit var shopCouponAdapter: ShopCouponAdapter

    override fun onActivityInject() {
        // The presenter must be injected before attachView, because reading the lateinit
        // mPresenter earlier would throw.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the lists are fetched again after returning from another
        // screen such as the coupon center.
        mPresenter.getMyCoupons(status)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)

        // A staggered grid with one span lays the coupons out as a plain vertical list; the shop
        // list below uses the same layout.
        rv_unuse_platform.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        rv_unuse_shop.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        platformCouponAdapter = PlatformCouponAdapter(platformCouponList)
        shopCouponAdapter = ShopCouponAdapter(merchantCouponList)

        rv_unuse_platform.adapter = platformCouponAdapter
        rv_unuse_shop.adapter = shopCouponAdapter

        // Every click here is routed to this activity's onClick override.
        iv_back.setOnClickListener(this)
        rl_unuse.setOnClickListener(this)
        rl_used.setOnClickListener(this)
        rl_expired.setOnClickListener(this)
        tv_get_coupon.setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        // Each tab branch turns its own label red and the other two black, shows only its own
        // underline, stores the status and requests it; for example, tapping the used tab sets
        // status to 1 and calls getMyCoupons(1).
        when (v!!) {
            iv_back -> {
                finish()
                GenApp.position = 4
            }
            rl_unuse -> {
                unuse.setTextColor(ofColor(R.color.red_tab))
                used.setTextColor(ofColor(R.color.black_tab))
                expired.setTextColor(ofColor(R.color.black_tab))
                unuse_line.visibility = View.VISIBLE
                used_line.visibility = View.INVISIBLE
                expired_line.visibility = View.INVISIBLE
                status = 0
                mPresenter.getMyCoupons(status)
            }
            rl_used -> {
                unuse.setTextColor(ofColor(R.color.black_tab))
                used.setTextColor(ofColor(R.color.red_tab))
                expired.setTextColor(ofColor(R.color.black_tab))
                unuse_line.visibility = View.INVISIBLE
                used_line.visibility = View.VISIBLE
                expired_line.visibility = View.INVISIBLE
                status = 1
                mPresenter.getMyCoupons(status)
            }
            rl_expired -> {
                unuse.setTextColor(ofColor(R.color.black_tab))
                used.setTextColor(ofColor(R.color.black_tab))
                expired.setTextColor(ofColor(R.color.red_tab))
                unuse_line.visibility = View.INVISIBLE
                used_line.visibility = View.INVISIBLE
                expired_line.visibility = View.VISIBLE
                status = 2
                mPresenter.getMyCoupons(status)
            }
            tv_get_coupon -> {
                // to CenterCoupon
                startActivity(Intent(this, CouponCenterActivity::class.java))
            }
        }
    }

    /**
     * Both lists are cleared before adding, so switching tabs replaces the previous tab's coupons
     * instead of appending to them.
     */
    override fun getMyCouponsSuccess(it: MyCouponVo) {
        merchantCouponList.clear()
        platformCouponList.clear()
        merchantCouponList.addAll(it.data!!.merchantCouponVo!!)
        platformCouponList.addAll(it.data.platformCouponVo!!)

        // Counts come from the refilled list sizes; with 3 platform coupons, 3 is formatted into
        // the platform_coupon_num string.
        tv_platform_num.text = String.format(getString(R.string.platform_coupon_num), platformCouponList.size)
        tv_shop_num.text = String.format(getString(R.string.shop_coupon_num), merchantCouponList.size)


        // Both adapters are notified only after both lists and both counts are updated.
        shopCouponAdapter.notifyDataSetChanged()
        platformCouponAdapter.notifyDataSetChanged()

    }
}
