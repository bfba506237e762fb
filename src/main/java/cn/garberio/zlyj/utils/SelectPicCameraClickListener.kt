package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

internal class SelectPicCameraClickListener(
    private val context: Context,
    private val pos: Int,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Takes a photo through PictureSelector. The result comes back to the host activity under
     * request code pos, the picture slot that was tapped. context must be an Activity.
     */
    override fun onClick(v: View?) {
        PictureFileUtil.openCamera(context as Activity, pos)
        dialog.dismiss()
    }
}
