/*
 * On click, hands the activity and a fixed literal code to the WeChat share helper, then dismisses
 * the dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

internal class ShareProductWechatClickListener(private val activity: Activity, private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        ShareUtils.wechatShare(activity, "abc")
        dialog.dismiss()
    }
}
