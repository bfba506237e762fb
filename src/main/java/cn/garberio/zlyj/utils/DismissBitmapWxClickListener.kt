/*
 * A click listener whose only action is dismissing the Dialog passed to its constructor.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.view.View

internal class DismissBitmapWxClickListener(
    private val dialog: Dialog
) : View.OnClickListener {

    override

    fun onClick(view: View) {
        dialog.dismiss()
    }
}
