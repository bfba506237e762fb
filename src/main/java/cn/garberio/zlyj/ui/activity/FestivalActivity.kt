/*
 * Shows a long festival promotion image with four tappable images laid over it at fixed offsets:
 * one claims a coupon, and the others open the special-selling, cut-order and snap-up screens.
 * Claiming needs a logged-in user, meaning App.getUID() is not 0; otherwise the user is sent to
 * LoginActivity. The coupon flow runs in two steps through CouponCenterPresenter: getCoupons() is
 * requested first, and FestivalCouponData received in getCouponSuccess leads to a getCoupon call
 * when its couponId is non-null. The shop, platform and no-argument coupon callbacks of
 * CouponCenterMvpView do nothing on this screen.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.FestivalCouponData
import cn.garberio.zlyj.pojo.PlatCouponVo
import cn.garberio.zlyj.pojo.ShopCouponVo
import cn.garberio.zlyj.ui.mvpview.CouponCenterMvpView
import cn.garberio.zlyj.ui.presenter.CouponCenterPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.azhon.appupdate.utils.ScreenUtil

import kotlinx.android.synthetic.main.activity_festival.*

import javax.inject.Inject

class FestivalActivity : BaseActivity(), CouponCenterMvpView {

    override fun getCouponSuccess(it: FestivalCouponData) {
        if (it.couponId!=null){
            // A null couponId means nothing can be claimed yet, so the user gets a toast instead
            // of a second request.
            mPresenter.getCoupon(it.couponId)
        }else{
            ToastUtil.showShort("暂时不可领取!!!")
        }
    }

    override fun getCouponSuccess() {
    }

    override fun getShopCouponSuccess(it: ShopCouponVo) {
    }

    override fun getPlatCouponSuccess(it: PlatCouponVo) {
    }

    override fun getContentViewId(): Int = R.layout.activity_festival
    var virtualId = 0
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // The value stays -1 when the launching intent lacks the extra, and it is passed on
        // unchanged to SpecialSellingActivity under the same key.
        virtualId = intent.getIntExtra("virtual_tip_goods_id",-1)
        iv_back.setOnClickListener(this)
        ivGetNow.setOnClickListener(this)
        ivDiscount.setOnClickListener(this)
        ivCutOrder.setOnClickListener(this)
        ivSpike.setOnClickListener(this)
        initWeight()
    }

    /**
     * Sizes the background image to the screen width and a height of 1600dp, then pushes each
     * overlay down by its own top margin (685, 902.5, 1194.5 and 1450.5 dp) so that each lands on
     * its matching spot of that image. The casts require each overlay's parent to be a
     * RelativeLayout, and each params object is assigned back so the view is laid out again.
     */
    fun initWeight() {
        val imageParams = iv_content.layoutParams
        imageParams.height = dp2px(this@FestivalActivity,1600f)
        imageParams.width = ScreenUtil.getWith(this@FestivalActivity)
        iv_content.layoutParams = imageParams
        val getNowParams = ivGetNow.layoutParams as RelativeLayout.LayoutParams
        getNowParams.setMargins(0, dp2px(this@FestivalActivity,685f),0,0)
        ivGetNow.layoutParams = getNowParams

        val ivDiscountParams = ivDiscount.layoutParams as RelativeLayout.LayoutParams
        ivDiscountParams.setMargins(0, dp2px(this@FestivalActivity,902.5f),0,0)
        ivDiscount.layoutParams = ivDiscountParams

        val ivCutOrderParams = ivCutOrder.layoutParams as RelativeLayout.LayoutParams
        ivCutOrderParams.setMargins(0, dp2px(this@FestivalActivity,1194.5f),0,0)
        ivCutOrder.layoutParams = ivCutOrderParams

        val ivSpikeParams = ivSpike.layoutParams as RelativeLayout.LayoutParams
        ivSpikeParams.setMargins(0, dp2px(this@FestivalActivity,1450.5f),0,0)
        ivSpike.layoutParams = ivSpikeParams

    }

    override fun onClick(v: View?) {
        when(v!!){
            iv_back -> finish()
            ivGetNow -> {
                if (App.getUID() == 0) {
                    ToastUtil.showShort("请先进行登录操作")
                    startActivity(v, LoginActivity::class.java)
                } else {
                    mPresenter.getCoupons()
                }
            }
            ivDiscount ->{
                val toSpecialSelling = Intent(this@FestivalActivity, SpecialSellingActivity::class.java)
                toSpecialSelling.putExtra("virtual_tip_goods_id",virtualId);
                startActivity(toSpecialSelling)
            }
            ivCutOrder ->{
                startActivity(Intent(this,CutOrderActivity::class.java))
            }
            ivSpike ->{
                startActivity(Intent(this,SnapUpActivity::class.java))
            }
        }

    }

    /**
     * Set in onActivityInject; reading this lateinit property before injection throws, so a click
     * that reaches mPresenter depends on injection having run first.
     */
    @Inject
    lateinit var mPresenter: CouponCenterPresenter
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
        mPresenter.attachView(this)
    }
}
