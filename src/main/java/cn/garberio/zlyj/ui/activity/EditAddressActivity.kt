/*
 * Lets the user edit one saved address chosen from a list passed in the launching Intent, then
 * save or delete it through the injected presenter. initViews parses the JSON "addressList" extra
 * with Gson, picks the entry at the "position" extra, fills the form and copies that entry's
 * province, city and area into province1, city1 and district1. Those three fields are replaced
 * only when the city picker reports a selection, and the save click sends them together with the
 * form text to updateAddress. The presenter answers through deleteSuccess or updateSuccess, and
 * both of them close the screen.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.AddressData
import cn.garberio.zlyj.ui.mvpview.EditAddressMvpView
import cn.garberio.zlyj.ui.presenter.EditAddressPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_edit_address.*

/**
 * @Desc    编辑地址页面
 */
class EditAddressActivity : BaseActivity(), EditAddressMvpView {

    override fun getContentViewId(): Int = R.layout.activity_edit_address

    // Set in onActivityInject; because it is lateinit, any click handled before injection would
    // throw UninitializedPropertyAccessException.
    @Inject
    lateinit var mPresenter: EditAddressPresenter

    // Id of the address being edited, taken from the list entry and sent with both update and
    // delete requests.
    var addressId = 0

    // Index into addressList read from the "position" extra; it stays -1 until initViews runs.
    var position: Int = -1

    var addressList :MutableList<AddressData> = mutableListOf()

    // Initialised with this activity in initViews, before showSetAddressDialog can configure and
    // show it.
    var mPicker: CityPickerView = CityPickerView()

    // Region names sent to updateAddress instead of the tv_address text, so the display and the
    // request agree only when both are written together.
    var province1 = ""
    var city1 = ""
    var district1 = ""

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        mPicker.init(this)

        val bundle = intent.extras
        // The `!!` throws if the Intent carries no extras at all.
        val addressListObject = bundle!!.getString("addressList")
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List<AddressData> type, which Gson
        // needs and a plain class literal loses to erasure.
        val type = object : TypeToken<List<AddressData>>(){}.type
        addressList = gson.fromJson(addressListObject,type)
        val bundle1 = intent.extras
        val index = bundle1!!.getInt("position")
        position = index
        // A position outside the parsed list throws IndexOutOfBoundsException here.
        val addressDataBean = addressList[position]
        // id and defaultIn are read with `!!`, so an entry missing either one crashes the screen.
        addressId = addressDataBean.id!!
        et_receiver.setText(addressDataBean.name)
        et_phone.setText(addressDataBean.phone)
        // For example, province "Guangdong", city "Shenzhen" and area "Nanshan" display as
        // "Guangdong Shenzhen Nanshan".
        tv_address.text = addressDataBean.province + " " + addressDataBean.city + " " + addressDataBean.area
        province1 = addressDataBean.province + ""
        city1 = addressDataBean.city + ""
        district1 = addressDataBean.area + ""
        tv_address.setTextColor(ofColor(R.color.black_333))
        et_address_details.setText(addressDataBean.address)
        iv_switch.isChecked = addressDataBean.defaultIn!!

       iv_back.setOnClickListener(this)
        tv_btn_save.setOnClickListener(this)
        iv_switch.setOnClickListener(this)
        rl_delete_address.setOnClickListener(this)
        rl_chose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            // Besides closing, the back button sets GenApp.position to 4.
            v!! == iv_back -> {
                finish()
                GenApp.position = 4
            }
            v == tv_btn_save -> {

                val mReceiver = et_receiver.text.toString().trim()
                val mPhone = et_phone.text.toString().trim()
                val mAddressDetails = et_address_details.text.toString().trim()
                val isDefault = iv_switch.isChecked

                // The checks run in order; the first one that fails shows its toast and returns,
                // so updateAddress is reached only when every field passes.
                if (mReceiver.isEmpty()) {
                    ToastUtil.showShort("请输入姓名")
                    return
                }
                if (mPhone.isEmpty()) {
                    ToastUtil.showShort("请输入手机号")
                    return
                }
                if (tv_address.text.isEmpty()) {
                    ToastUtil.showShort("请选择地址")
                    return
                }
                if (mAddressDetails.isEmpty()) {
                    ToastUtil.showShort("请输入地址详情")
                    return
                }

                mPresenter.updateAddress(mReceiver,mPhone,province1,city1,district1,mAddressDetails,isDefault,addressId)
            }
            v == rl_delete_address -> {
                //删除地址
                mPresenter.deleteAddress(addressId)
            }
            v == rl_chose -> {
                showSetAddressDialog()
            }
        }
    }

    // Each call rebuilds the config and replaces the listener before showing, so only the latest
    // listener receives selections.
    fun showSetAddressDialog() {
        //设置属性
        val cityConfig = CityConfig.Builder()
                .title("")//标题
                .confirTextColor("#03A9F4")//确认按钮文字颜色
                .cancelTextColor("#03A9F4")//取消按钮文字颜色
                .showBackground(false)//是否显示半透明背景
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .visibleItemsCount(5)//显示item的数量
                .build()
        mPicker.setConfig(cityConfig)
        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                // The picker hands back nullable beans; `!!` throws if any of the three is null.
                val data2 = province!!.name
                val data3 = city!!.name
                val data4 = district!!.name

                province1 = data2
                city1 = data3
                district1 = data4

                // The label and the three fields are updated together, so the next save sends what
                // is shown.
                tv_address.text = "$data2 $data3 $data4"
                tv_address.setTextColor(this@EditAddressActivity.ofColor(R.color.black_333))
            }

            override fun onCancel() {}
        })

        //显示
        mPicker.showCityPicker()
    }

    // The component is built from App.appComponent and injected first, then the view is attached
    // so presenter callbacks reach this activity.
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    // Both success callbacks only close the screen and do nothing else.
    override fun deleteSuccess() {
        finish()
    }
    override fun updateSuccess() {
        finish()
    }
}
