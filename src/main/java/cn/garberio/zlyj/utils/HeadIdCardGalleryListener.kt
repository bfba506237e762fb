package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

import cn.garberio.appcore.util.CameraMediaUtil

internal class HeadIdCardGalleryListener(
    private val context: Activity,
    private val dialog: Dialog
) : View.OnClickListener{
    /**
     * Request code 103 separates this gallery pick from HeadFaceGalleryListener, which uses 104.
     */
    override fun onClick(v: View?) {
        CameraMediaUtil.pickFromGalleryMore(context, 103)
        dialog.dismiss()
    }

}
