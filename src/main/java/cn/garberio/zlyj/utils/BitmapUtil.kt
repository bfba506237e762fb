package cn.garberio.zlyj.utils

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

/** Bitmap to bytes, e.g. for a WeChat share thumbnail. */
object BitmapUtil {
    /** JPEG bytes of bmp; recycles bmp afterwards when needRecycle. */
    fun bmptoByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, output)
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }
}
