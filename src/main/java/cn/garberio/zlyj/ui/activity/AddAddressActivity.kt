/*
 * Provides a form for entering a new delivery address. The user types a receiver, a phone number
 * and street details, and picks province, city and district from a wheel picker. The picker's
 * callback stores the chosen names and sets the ad flag, and the save button reads that state
 * back. Save checks the inputs in a fixed order and then hands everything, along with the switch
 * state, to the presenter. The presenter answers through addSuccess, which closes the screen.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.AddAddressMvpView
import cn.garberio.zlyj.ui.presenter.AddAddressPresenter
import cn.garberio.zlyj.utils.ImeUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView

import javax.inject.Inject

class AddAddressActivity : BaseActivity(), MvpView, AddAddressMvpView, View.OnClickListener {

    override fun getContentViewId(): Int = R.layout.activity_add_address

    @Inject
    lateinit var mPresenter: AddAddressPresenter

    override fun initViews() {

        //设置状态栏透明
        StatusBarViewUtil.setStatusTransparent(this)
        //改变状态栏图标文字颜色
        StatusBarUtil.setLightMode(this)
        //初始化
        mPicker.init(this)
        // The switch starts on, so an address is saved with it checked unless the user turns it
        // off.
        findViewById<Switch>(R.id.iv_switch).isChecked = true
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_btn_save).setOnClickListener(this)
        // No onClick branch matches the switch, so a tap only toggles it; its state is read on
        // save.
        findViewById<Switch>(R.id.iv_switch).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_chose).setOnClickListener(this)

    }

    /**
     * Created with the activity, before initViews calls init on it.
     */
    var mPicker = CityPickerView()
    /**
     * Stays 0 until a region is picked in the dialog, and saving is refused while it is 0.
     */
    var ad:Int = 0
    /**
     * Empty until the picker's onSelected fills it.
     */
    var province1:String = ""
    var city1:String = ""
    var district1:String = ""

    override fun onClick(v: View?) {
        when (v!!) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
                GenApp.setPosition(4)
            }

            findViewById<TextView>(R.id.tv_btn_save) -> {

                val checked = findViewById<Switch>(R.id.iv_switch).isChecked
                val trim = findViewById<EditText>(R.id.et_receiver).text.toString().trim()
                val trim1 = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                val trim2 = findViewById<EditText>(R.id.et_address_details).text.toString().trim()
                // The checks run as name, phone, region, then details, and the first failure shows
                // one toast and stops. For example, with a name but no phone, only the phone
                // prompt appears. Input is only trimmed, so the phone format is not checked.
                if ((trim.isEmpty())) {
                    ToastUtil.showShort("请输入姓名")
                    return
                } else if ((trim1.isEmpty() )) {
                    ToastUtil.showShort("请输入手机号")
                    return
                }
                else if(ad == 0 ){
                    ToastUtil.showShort("请选择地址")
                    return
                }else if(trim2.isEmpty()){
                    ToastUtil.showShort("请输入地址详情")
                    return
                }
                else {
                    mPresenter.saveAddress(trim,trim1,province1,city1,district1,trim2,checked)
                }
            }

            findViewById<RelativeLayout>(R.id.rl_chose) -> {
                showSetAddressDialog()
                // Using the details field as the anchor, this hides the soft keyboard so it does
                // not cover the picker.
                ImeUtil.hideSoftKeyboard(findViewById<EditText>(R.id.et_address_details))
            }

        }
    }

    /**
     * Called once the presenter reports the address saved.
     */
    override fun addSuccess() {
        finish()
    }

    private fun showSetAddressDialog() {
        // Only the province wheel wraps around, five rows show at once, and the title is empty.
        val cityConfig = CityConfig.Builder().title("").confirTextColor("#03A9F4").cancelTextColor("#03A9F4").showBackground(false)
            .provinceCyclic(true).cityCyclic(false).districtCyclic(false).visibleItemsCount( 5)
            .build()
        mPicker.setConfig(cityConfig)
        // A fresh listener replaces the previous one each time the dialog opens.
        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                // If the picker passes a null level, the !! throws.
                val s = province!!.name
                val s1 = city!!.name
                val s2 = district!!.name
                province1 = s
                city1 = s1
                district1 = s2
                // The three names are joined with spaces, so "A", "B" and "C" show as "A B C".
                findViewById<TextView>(R.id.tv_address).text ="$s $s1 $s2"
                findViewById<TextView>(R.id.tv_address).setTextColor(ofColor(this@AddAddressActivity,R.color.black_333))
                // Marks a region as chosen, which lets the save checks pass that step.
                ad = 1
            }
            // Cancelling keeps any earlier selection and the flag unchanged.
            override fun onCancel() {}
        })
        mPicker.showCityPicker()
    }


    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        // Once attached, the presenter can call addSuccess on this screen.
        mPresenter.attachView(this)
    }
}
