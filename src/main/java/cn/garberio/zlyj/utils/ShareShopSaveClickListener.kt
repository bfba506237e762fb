/*
 * On click, builds a share card from a layout that is never attached to the screen. It fills the
 * card with the given bitmap and an expiry label, lays it out at a fixed size, renders it to a
 * bitmap and saves that bitmap to the gallery. The dialog closes only after a successful save; on
 * failure it stays open and a failure toast is shown.
 */
package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.garberio.appcore.util.CameraMediaUtil
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R

internal class ShareShopSaveClickListener(private val context: Context, private val bitmapShow: Bitmap, private val invaildTimeL: Long, private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        val view = View.inflate(context, R.layout.dialog_share_shop_save, null)
        view?.findViewById<ImageView>(R.id.iv_code_save)?.setImageBitmap(bitmapShow)
        // invaildTimeL is multiplied by 1000, so it is taken as seconds and formatted as
        // milliseconds.
        view?.findViewById<TextView>(R.id.tv_code_inviteTime)?.text = DateFormatter.getShortTime5(invaildTimeL * 1000) + "前有效"
        val width = SimpleUtils.dip2px(context, 295f)
        val height = SimpleUtils.dip2px(context, 309f)
        // The inflated view has no parent, so it must be measured and laid out with exact specs
        // before it can be drawn.
        SimpleUtils.layoutView(view, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        val cacheBitmapFromView = SimpleUtils.getCacheBitmapFromView(view)
        if (CameraMediaUtil.saveImageToGallery(context, cacheBitmapFromView)) {
            dialog.dismiss()
            ToastUtil.showShort("二维码保存成功")
        } else ToastUtil.showShort("二维码保存失败")
    }
}
