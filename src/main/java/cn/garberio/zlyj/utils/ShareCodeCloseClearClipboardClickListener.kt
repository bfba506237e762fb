package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.view.View

internal class ShareCodeCloseClearClipboardClickListener(
    private val context: Context,
    private val dialog: Dialog
) : View.OnClickListener {
    /**
     * Closing the share-code card also clears the clipboard, so the same code is not parsed and
     * shown again on the next resume.
     */
    override fun onClick(v: View?) {
        ClipboardUtil.clearClipboard(context)
        dialog.dismiss()
    }
}
