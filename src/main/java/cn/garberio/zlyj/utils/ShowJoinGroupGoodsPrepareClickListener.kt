/*
 * Click handler that opens the prepare-picture dialog for the current selection, passing the
 * dialog window's context and the image map to ShowDialogIntegration.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.view.Window

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

internal class ShowJoinGroupGoodsPrepareClickListener(
    private val selectIdList: Ref.ObjectRef<ArrayList<Int>>,
    private val dialogwindow: Window,
    private val imageMap: HashMap<ArrayList<Int>, String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click does nothing when no id is selected or any selected id is -1.
        if ((selectIdList.element as ArrayList<Int>).size > 0 &&
            (selectIdList.element as ArrayList<Int>).contains(-1) == false
        ) {
            ShowDialogIntegration.showPreparePicDialog(
                dialogwindow.context,
                imageMap,
                selectIdList.element as ArrayList<Int>
            )
        }
    }
}
