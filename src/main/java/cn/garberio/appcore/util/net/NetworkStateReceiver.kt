/*
 * Registered once on the application context, it checks connectivity on each connectivity
 * broadcast and toasts when there is no connected network.
 */
package cn.garberio.appcore.util.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import cn.garberio.appcore.util.toast.ToastUtil

/** Tells the user when the network is lost. */
class NetworkStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo counts as disconnected, since its comparison with true fails.
        if (manager.activeNetworkInfo?.isConnected != true) ToastUtil.showShort("网络连接已断开")
    }

    companion object {
        @JvmStatic
        fun registerNetworkStateReceiver(context: Context) {
            // Using the application context keeps the receiver alive with the process rather than
            // with an activity.
            context.applicationContext.registerReceiver(NetworkStateReceiver(),
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }
}
