/*
 * Closes the share dialog, then passes the code and WeChat API to
 * ShowDialogIntegration.shareTxt2WX with true as its flag.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.view.View

import com.tencent.mm.opensdk.openapi.IWXAPI

internal class ShareWxFriendsClickListener(private val dialog: Dialog, private val context: Context,private val code: String, private val api: IWXAPI): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        ShowDialogIntegration.shareTxt2WX(context, true, code, api)
    }
}
