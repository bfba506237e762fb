/*
 * On click, opens the prepared-picture dialog for the currently selected ids, using the window's
 * context and the image map keyed by id lists.
 */
package cn.garberio.zlyj.utils

import android.view.View
import android.view.Window
import kotlin.jvm.internal.Ref

import java.util.ArrayList
import java.util.HashMap

class PrepareImageClickListener(private val selectIdList: Ref.ObjectRef<ArrayList<Int>>,
                                private val dialogwindow: Window,
                                private val imageMap: HashMap<ArrayList<Int>, String>): View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing opens while the selection is empty or holds -1.
        if(selectIdList.element?.size!!>0 && !selectIdList.element!!.contains(-1)){
            ShowDialogIntegration.showPreparePicDialog(dialogwindow.context,
                imageMap, selectIdList.element!!)
        }
    }
}
