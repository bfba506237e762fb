/*
 * Shows a centred prompt for a new app version, which the back key and outside touches cannot
 * dismiss. It displays the version name prefixed with "V" and the description. The forced flag
 * decides which update controls are visible. Each update button opens an UpdateProgressDialog for
 * the same url, and that dialog does the download. iv_next_remind is the button here that closes
 * the prompt.
 */
package cn.garberio.zlyj.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.garberio.zlyj.R

class UpdateApkDialog(
    context: Context,
    var newVersionName: String,
    var contentMsg: String,
    var url: String,
    var forced: Boolean
) : Dialog(context, R.style.DialogStyle) {

    internal var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_apk)
        setCancelable(false) //是否能使用回退键取消dialog
        setCanceledOnTouchOutside(false) //点击其他地方是否取消Dialog
        if (window != null) {
            val params = window!!.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.setGravity(Gravity.CENTER)
            window!!.attributes = params
        }
        (findViewById<View>(R.id.tv_version_name) as TextView).text = "V$newVersionName"
        (findViewById<View>(R.id.tv_description) as TextView).text = contentMsg
        // Forced mode shows only btn_update and hides the ll_update group; otherwise the group is
        // shown and btn_update is hidden.
        if (forced) { //强制升级
            (findViewById<View>(R.id.btn_update) as ImageView).visibility = View.VISIBLE
            (findViewById<View>(R.id.ll_update) as LinearLayout).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.btn_update) as ImageView).visibility = View.GONE
            (findViewById<View>(R.id.ll_update) as LinearLayout).visibility = View.VISIBLE
        }

        // This prompt stays open under the progress dialog, and this listener and the next one
        // start the same download.
        findViewById<View>(R.id.btn_update).setOnClickListener {
            val updateProgressDialog = UpdateProgressDialog(context, url)
            updateProgressDialog.show()
        }
        findViewById<View>(R.id.iv_update2).setOnClickListener {
            val updateProgressDialog = UpdateProgressDialog(context, url)
            updateProgressDialog.show()
        }
        findViewById<View>(R.id.iv_next_remind).setOnClickListener { dismiss() }
    }

    init {
        // Stores the constructor's context in the field, which has no initializer of its own.
        this.context = context
    }
}
