/*
 * Click handler that opens FestivalActivity, sending tipGoodVirtaulId under the extra key
 * "virtual_tip_goods_id", then dismisses the dialog.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View

import cn.garberio.zlyj.ui.activity.FestivalActivity

internal class FestivalStartListener(
    private val context: Context?,
    private val tipGoodVirtaulId: Int?,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Context must be an Activity; a null or non-Activity context makes this cast throw.
        val activity = context as Activity
        val intent = Intent(context, FestivalActivity::class.java)
        intent.putExtra("virtual_tip_goods_id", tipGoodVirtaulId)
        activity.startActivity(intent)
        dialog.dismiss()
    }
}
