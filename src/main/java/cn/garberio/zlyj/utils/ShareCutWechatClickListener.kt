/*
 * On click, shares the held code to WeChat if its package is installed, otherwise shows a short
 * toast; the dialog is dismissed in both cases.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.view.View

import cn.garberio.appcore.util.toast.ToastUtil

internal class ShareCutWechatClickListener(private val context: Context, private val code: String, private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        if (ShareUtils.isAPPInstalled(context, "com.tencent.mm")) {
            ShareUtils.wechatShare(context, code)
        } else {
            ToastUtil.showShort("未安装该应用")
        }
        dialog.dismiss()
    }
}
