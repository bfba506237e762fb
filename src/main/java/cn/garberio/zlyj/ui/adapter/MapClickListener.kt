/*
 * Click handler that opens `MapActivity` for an order's merchant, using the anchor view's context
 * to build the intent and start the activity.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.ui.activity.MapActivity

internal class MapClickListener(
    private val anchorView: View,
    private val bean: OrderListData
) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent3 = Intent(anchorView.context, MapActivity::class.java)
        val bundle3 = Bundle()
        bundle3.putString("merchantAddress", bean.merchantAddress)
        // Coordinates go through `toString`, so `MapActivity` receives them as text under the keys
        // `lat` and `lng`, next to `merchantAddress`.
        bundle3.putString("lat", bean.lat.toString())
        bundle3.putString("lng", bean.lng.toString())
        intent3.putExtras(bundle3)
        anchorView.context.startActivity(intent3)
    }
}
