package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

import cn.garberio.appcore.util.CameraMediaUtil

internal class HeadFaceCameraListener(
    private val context: Activity,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Request code 102 separates this camera pick from HeadIdCardCameraListener, which uses 101.
     */
    override fun onClick(v: View?) {
        CameraMediaUtil.pickFromCameraMore(context, 102)
        dialog.dismiss()
    }

}
