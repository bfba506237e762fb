/*
 * On click, closes the dialog first, then hands the bitmap and the WeChat API object to
 * shareBitmapWX.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.tencent.mm.opensdk.openapi.IWXAPI

internal class ShareBitmapWxFriendsClickListener(
    private val dialog: Dialog,
    private val context: Context,
    private val bitmap: Bitmap,
    private val api: IWXAPI
) : View.OnClickListener {

    override

    fun onClick(view: View) {
        dialog.dismiss()
        // The flag true is the only difference from ShareBitmapWxMomentsClickListener, which
        // passes false here.
        ShowDialogIntegration.shareBitmapWX(context, true, bitmap, api)
    }
}
