package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.view.View

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Dismisses, then shares url through shareWX with false. This flag is the only difference from
 * InviteUsersShareWechatListener.
 */
internal class InviteUsersShareMomentsListener(
    private val dialog: Dialog,
    private val context: Context,
    private val url: String,
    private val api: IWXAPI
): View.OnClickListener  {
    override fun onClick(v: View?) {
        dialog.dismiss()
        ShowDialogIntegration.shareWX(context, false, url,api)
    }

}
