/*
 * Supplies a custom AMap marker window that inflates map_infowin and shows the marker's title as
 * an address line. The position and title of the last non-null marker are kept in latLng and
 * title, which start with fixed defaults.
 */
package cn.garberio.zlyj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.garberio.appcore.core.GenApp
import cn.garberio.zlyj.R
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker

class InfoWinAdapter: AMap.InfoWindowAdapter {

    /**
     * Default values stay in place until getInfoWindow receives a non-null marker, which
     * overwrites both.
     */
    var latLng: LatLng = LatLng(39.906901, 116.397972)
    var title: String= "北京市"

    override fun getInfoWindow(marker: Marker?): View {
        if (marker != null){
            latLng = marker.position
            title = marker.title
        }
        val view = LayoutInflater.from(GenApp.getInstance()).inflate(R.layout.map_infowin, null)
        val tv_address = view.findViewById<TextView>(R.id.tv_address)
        tv_address.text = "地址："+title
        return view
    }

    /**
     * Returns null because getInfoWindow builds the whole window.
     */
    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

}
