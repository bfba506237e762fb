/*
 * Singleton click handler that only shows a fixed short toast message.
 */
package cn.garberio.zlyj.utils

import android.view.View

import cn.garberio.appcore.util.toast.ToastUtil

object ChoseValueLimitOneListener : View.OnClickListener {
    override fun onClick(v: View) {
        ToastUtil.showShort("限购1件")
    }
}
