package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.view.View

import cn.garberio.appcore.util.CameraMediaUtil

internal class HeadIdCardCameraListener(
    private val context: Activity,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Request code 101 separates this camera pick from HeadFaceCameraListener, which uses 102.
     */
    override fun onClick(v: View?) {
        CameraMediaUtil.pickFromCameraMore(context, 101)
        dialog.dismiss()
    }

}
