package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

internal class SelectDocGalleryClickListener(
    private val context: Context,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Picks voucher pictures from the gallery through PictureSelector; the host activity reads
     * them under request code 0. context must be an Activity.
     */
    override fun onClick(v: View?) {
        PictureFileUtil.openGalleryPic(context as Activity, 0)
        dialog.dismiss()
    }
}
