/*
 * Shows one address on an AMap 2D map view with a custom marker and info window. initViews reads
 * the address and coordinates from intent extras and falls back to a fixed default location.
 * onResume builds the map content once. The activity forwards its onCreate, onResume, onPause,
 * onDestroy and onSaveInstanceState calls to the map view, which needs them to keep its own state.
 */
package cn.garberio.zlyj.ui.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.adapter.InfoWinAdapter
import cn.garberio.zlyj.ui.mvpview.MapMvpView
import cn.garberio.zlyj.ui.presenter.MapPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions

import kotlinx.android.synthetic.main.activity_map.*

import javax.inject.Inject

class MapActivity : BaseActivity(), MapMvpView {

    @Inject lateinit var mPresenter: MapPresenter
    lateinit var aMap: AMap
    override fun getContentViewId(): Int = R.layout.activity_map

    /**
     * These defaults are used when the extras are missing or invalid.
     */
    var merchantAddress = "北京市"
    var lat = 39.906901
    var lng = 116.397972

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        val extras = intent.extras

        extras?.let{
            try {
                merchantAddress = it.getString("merchantAddress") ?: merchantAddress
                lat = it.getString("lat")?.toDouble()!!
                lng = it.getString("lng")?.toDouble()!!
            }catch (e:Exception){
                // Missing or malformed extras fall back to the default location
                merchantAddress = "北京市"
                lat = 39.906901
                lng = 116.397972
            }

        }

        // The address is inserted into a format string resource.
        tv_address_context.text = String.format(getString(R.string.lift_address_value), merchantAddress)



        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent
                .builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view must receive onCreate with the saved state before its map is used in
        // onResume.
        map.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        map.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
        // onResume runs each time the activity returns to the front. The isInitialized check sets
        // up the marker and camera only the first time, so returning to the screen adds no
        // duplicate markers.
        if (::aMap.isInitialized) return
        aMap = map.map
        map.map.uiSettings.isMyLocationButtonEnabled = false

        aMap.moveCamera(CameraUpdateFactory.zoomTo(18f))
        aMap.isMyLocationEnabled = false

        // An exact 0.0 is treated as unset and replaced by the default, for each axis separately,
        // so a lat of 0.0 with a valid lng becomes a mix of default and passed values.
        if (lat == 0.0)
            lat = 39.906901
        if (lng == 0.0)
            lng = 116.397972
        val latLng = LatLng(lat, lng)
        val markerOption = MarkerOptions()
        markerOption.position(latLng)
        markerOption.title(merchantAddress)
        markerOption.draggable(false)
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.order_icon_address_self))
        markerOption.icon(bitmapDescriptor)
        val marker = aMap.addMarker(markerOption)
        val adapter = InfoWinAdapter()
        // InfoWinAdapter draws the info window for the marker, whose title is the address.
        aMap.setInfoWindowAdapter(adapter)


        // The info window opens at once, without a tap on the marker.
        marker.showInfoWindow()

        // The zoom of 18 is applied first, and this call then only moves the centre to the marker
        // and keeps that zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map.onSaveInstanceState(outState)
    }

    /**
     * Both overloads forward to the map view, so its state is saved whichever one the system
     * calls.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        map.onSaveInstanceState(outState)
    }
}
