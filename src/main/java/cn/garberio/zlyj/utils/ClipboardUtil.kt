package cn.garberio.zlyj.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

/** Copies, reads and clears the plain-text system clipboard. */
object ClipboardUtil {
    /** True when non-empty text was put on the clipboard. */
    fun CopyClipboard(context: Context?, text: String?): Boolean {
        if (text.isNullOrEmpty()) return false
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        return try {
            manager.setPrimaryClip(ClipData.newPlainText("text", text))
            true
        } catch (e: Exception) {
            false
        }
    }

    /** The first clipboard item as text, or null when the clipboard is empty or unreadable. */
    fun getClipboard(context: Context?): String? {
        context ?: return null
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }

    fun clearClipboard(context: Context?) {
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip()
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }
}
