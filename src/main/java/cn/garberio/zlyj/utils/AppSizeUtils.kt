package cn.garberio.zlyj.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

import java.io.File

/** Measures the app's cache, data and external-storage sizes off the main thread. */
class AppSizeUtils private constructor() {

    interface OnBackListent {
        /** Sizes in bytes, delivered on the main thread. */
        fun backData(cacheSize: Long, dataSize: Long, extrasSize: Long)
    }

    private var listener: OnBackListent? = null

    fun setDatasListent(listener: OnBackListent): AppSizeUtils {
        this.listener = listener
        return this
    }

    /** cache = internal + external cache; data = the data dir without its cache; extras = external app dir without its cache. */
    fun init(context: Context) {
        val app = context.applicationContext
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val internalCache = CleanDataUtils.folderSize(app.cacheDir)
            val externalCache = CleanDataUtils.folderSize(app.externalCacheDir)
            val data = CleanDataUtils.folderSize(File(app.applicationInfo.dataDir)) - internalCache
            val extras = CleanDataUtils.folderSize(app.getExternalFilesDir(null)?.parentFile) - externalCache
            mainHandler.post {
                val target = listener
                listener = null
                target?.backData(internalCache + externalCache, data.coerceAtLeast(0), extras.coerceAtLeast(0))
            }
        }.start()
    }

    companion object {
        private val sharedInstance by lazy { AppSizeUtils() }

        fun getInstance(): AppSizeUtils = sharedInstance
    }
}
