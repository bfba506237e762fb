/*
 * Lists the user's saved addresses in a single-column list and, when opened with status 1, lets
 * the user pick one. The injected presenter is attached in onActivityInject, initViews builds the
 * list and its listeners, and onResume asks the presenter for the addresses. The presenter answers
 * through getAddressListSuccess, which refills the shared addressList that the adapter renders, so
 * returning from AddAddressActivity reloads the list.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.AddressData
import cn.garberio.zlyj.pojo.AddressVo
import cn.garberio.zlyj.ui.adapter.AddressAdapter
import cn.garberio.zlyj.ui.mvpview.MyAddressMvpView
import cn.garberio.zlyj.ui.presenter.MyAddressPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import javax.inject.Inject

class MyAddressActivity : BaseActivity(), MyAddressMvpView {
    @Inject
    lateinit var mPresenter: MyAddressPresenter
    override fun getContentViewId(): Int = R.layout.activity_my_address

    var page = 0
    var addressList: MutableList<AddressData> = mutableListOf()
    lateinit var addressAdapter: AddressAdapter
    /**
     * Read from the launching intent's "status" extra. Only 1 makes an item tap return the
     * address; any other value, including 0 when the key is absent, leaves taps without effect.
     */
    var status = 0
    /**
     * Replaces the whole list on each load instead of appending, so repeated onResume calls never
     * duplicate entries. A null data field throws here.
     */
    override fun getAddressListSuccess(it: AddressVo) {
        findViewById<RecyclerView>(R.id.rv_address).visibility = View.VISIBLE
        addressList.clear()
        if (it.data!!.isNotEmpty()) {
            addressList.addAll(it.data!!)
            addressAdapter.notifyDataSetChanged()
        } else {
            findViewById<RecyclerView>(R.id.rv_address).visibility = View.GONE
        }
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // Throws if the activity is started without any extras.
        status = intent.extras!!.getInt("status")
        findViewById<RecyclerView>(R.id.rv_address).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        addressAdapter = AddressAdapter(addressList)
        addressAdapter.setOnItemClickListener(object : AddressAdapter.OnItemItemClickListener {
            override fun onClick(position: Int) {
                // status 1: an address is being picked, post it on the bus and close
                if (status == 1) {
                    GenApp.bus.post(addressList.get(position))
                    finish()
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_address).adapter = addressAdapter

        // Pull-to-refresh is switched off, so onResume is the only path that reloads the
        // addresses.
        findViewById<SmartRefreshLayout>(R.id.refresh).setEnableRefresh(false)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_add_address).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Matches the clicked view by identity against the views looked up again by id.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
                GenApp.position = 4
            }
            findViewById<RelativeLayout>(R.id.rl_add_address) -> startActivity(
                Intent(
                    this,
                    AddAddressActivity::class.java
                )
            )
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build()
            .inject(this)
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getAddressList()
    }
}
