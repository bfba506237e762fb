/*
 * Lets the user enter a coupon code and redeem it through ExchangeCouponPresenter. The confirm
 * button sends the field text, and onExchangeSucceed clears the field and shows a centred custom
 * toast. The toolbar's back icon delegates to onBackPressed. The status bar gets a solid grey
 * colour with light-mode icons.
 */
package cn.garberio.zlyj.ui.activity

import android.view.Gravity
import android.view.View
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.ExchangeCouponMvpView
import cn.garberio.zlyj.ui.presenter.ExchangeCouponPresenter
import kotlinx.android.synthetic.main.activity_exchange_coupon.*
import javax.inject.Inject

class ExchangeCouponActivity : BaseActivity(), ExchangeCouponMvpView {
    override fun getContentViewId(): Int = R.layout.activity_exchange_coupon

    override fun initViews() {
        toolbar.setNavigationIcon(R.mipmap.back)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        txt_page_title.text = "兑换优惠券"
        txt_btn_confirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches on the view id, so a null view yields a null id and nothing happens.
        when (v?.id) {
            R.id.txt_btn_confirm -> {
                // Sent exactly as typed, with no trimming and no empty check.
                val code = edit_code.text.toString()
                mPresenter.exchangeCoupon(code)
            }
        }
    }

    override fun initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ofColor(this, R.color.progress_bg_grey))
        StatusBarUtil.setLightMode(this)


    }

    @Inject
    lateinit var mPresenter: ExchangeCouponPresenter
    /**
     * The component injects mPresenter first; attaching afterwards lets the presenter call back
     * into this view.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onExchangeSucceed() {
        edit_code.setText("")
        // Centres the custom success toast on screen before it is shown.
        ToastUtil.setGravity(Gravity.CENTER, 0, 0)
        ToastUtil.showCustomShort(R.layout.toast_exchange_coupon_success)
    }
}
