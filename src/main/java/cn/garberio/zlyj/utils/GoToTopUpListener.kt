/*
 * Click handler that dismisses the dialog, opens TopUpActivity through the appcore startActivity
 * helper with the clicked view and an empty Bundle, then finishes the current activity.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.ui.activity.TopUpActivity

internal class GoToTopUpListener(
    private val dialog: Dialog,
    private val context: Context?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val bundle = Bundle()
        // Needs an Activity context and a non-null view, or this call throws.
        startActivity(
            context as Activity, v!!,
            TopUpActivity::class.java, bundle
        )
        context.finish()
    }

}
