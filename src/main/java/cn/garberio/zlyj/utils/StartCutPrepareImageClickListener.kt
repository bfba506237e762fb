/*
 * Click listener that opens the picture-preparation dialog in the dialog window's context for the
 * selected ids, read from the shared Ref on each click so a reassigned list is seen.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.view.Window

import kotlin.jvm.internal.Ref

internal class StartCutPrepareImageClickListener(private val selectIdList: Ref.ObjectRef<ArrayList<Int>>, private val dialogWindow: Window, private val imageMap: HashMap<ArrayList<Int>, String>): View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns without showing anything when the list is empty or contains -1.
        if (selectIdList.element.size <= 0 || selectIdList.element.contains(-1)) return
        ShowDialogIntegration.showPreparePicDialog(dialogWindow.context, imageMap, selectIdList.element)
    }
}
