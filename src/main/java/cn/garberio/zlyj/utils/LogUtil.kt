package cn.garberio.zlyj.utils

import android.util.Log

/** Debug logging under one tag. */
object LogUtil {
    private const val TAG = "zlyj"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
