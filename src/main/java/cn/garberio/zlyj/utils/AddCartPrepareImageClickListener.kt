/*
 * Click handler that opens the prepare-picture dialog for the current selection, using the image
 * map and the dialog window's context.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.view.Window

import kotlin.jvm.internal.Ref

internal class AddCartPrepareImageClickListener(
    private val selectIdList: Ref.ObjectRef<ArrayList<Int>>,
    private val dialogwindow: Window,
    private val imageMap: HashMap<ArrayList<Int>, String>
) : View.OnClickListener {

    override

    fun onClick(view: View) {
        // The shared Ref is read at click time, so later changes to the selection count; for
        // example, [3, 7] opens the dialog, while [] or [3, -1] does nothing.
        if (selectIdList.element.size > 0 && !selectIdList.element.contains(-1)) {
            val dialog = dialogwindow.context
            ShowDialogIntegration.showPreparePicDialog(dialog, imageMap, selectIdList.element)
        }
    }
}
