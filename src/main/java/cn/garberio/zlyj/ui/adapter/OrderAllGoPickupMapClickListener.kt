/*
 * Opens MapActivity for the order's pickup merchant, packing the merchant address and coordinates
 * into a Bundle attached to the intent.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.MapActivity

class OrderAllGoPickupMapClickListener(
    private val anchor: View,
    private val bean: OrderListData
):View.OnClickListener{
    override fun onClick(v: View) {
        val intent = Intent(anchor.context, MapActivity::class.java)
        val bundle = Bundle()
        bundle.putString("merchantAddress",bean.merchantAddress)
        // Coordinates are sent as strings through templates, so a null lat or lng arrives as the
        // text "null".
        bundle.putString("lat","${bean.lat}")
        bundle.putString("lng","${bean.lng}")
        intent.putExtras(bundle)
        anchor.context.startActivity(intent)
    }
}
