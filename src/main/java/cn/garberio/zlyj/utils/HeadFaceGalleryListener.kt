package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

import cn.garberio.appcore.util.CameraMediaUtil

internal class HeadFaceGalleryListener(
    private val context: Activity,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Request code 104 separates this gallery pick from HeadIdCardGalleryListener's 103. Handlers must
     * match these codes.
     */
    override fun onClick(v: View?) {
        CameraMediaUtil.pickFromGalleryMore(context, 104)
        dialog.dismiss()
    }

}
