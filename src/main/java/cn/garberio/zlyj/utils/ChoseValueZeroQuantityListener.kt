/*
 * Singleton click handler that only shows a fixed short toast, nothing more.
 */
package cn.garberio.zlyj.utils

import android.view.View

import cn.garberio.appcore.util.toast.ToastUtil

object ChoseValueZeroQuantityListener : View.OnClickListener {
    override fun onClick(v: View) {
        ToastUtil.showShort("商品数量不能小于0")
    }
}
