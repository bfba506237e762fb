/*
 * Click handler with no dialog: opens TopUpActivity through the appcore helper with the clicked
 * view and an empty Bundle, then finishes the calling activity.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import cn.garberio.appcore.extention.startActivity
import cn.garberio.zlyj.ui.activity.TopUpActivity

internal class GroupStateTopUpListener(
    private val context: Context?
): View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Both the Activity cast and v!! throw when their value is missing.
        startActivity(context as Activity,
            v!!, TopUpActivity::class.java,bundle)
        context.finish()
    }
}
