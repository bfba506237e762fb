package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

internal class SelectDocCameraClickListener(
    private val context: Context,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Takes a voucher photo through PictureSelector; the host activity reads it under request
     * code 0. context must be an Activity.
     */
    override fun onClick(v: View?) {
        PictureFileUtil.openCamera(context as Activity, 0)
        dialog.dismiss()
    }
}
