package cn.garberio.zlyj.utils

import android.content.Context

import java.io.File
import java.util.Locale

/** Measures and clears the app's cache directory. */
object CleanDataUtils {

    /** Bytes of all files under file (0 for null or missing). */
    fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0L
        return file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /** Deletes everything inside the internal cache directory, keeping the directory itself. */
    fun cleanInternalCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Size of everything under file, formatted like getFormatSize. */
    fun getCacheSize(file: File): String = getFormatSize(folderSize(file))

    /** Bytes as "0K", "12.50KB", "3.20MB", "1.05GB" or "1.00TB". */
    fun getFormatSize(size: Long): String {
        val kb = size / 1024.0
        if (kb < 1) return "0K"
        val mb = kb / 1024
        if (mb < 1) return String.format(Locale.US, "%.2fKB", kb)
        val gb = mb / 1024
        if (gb < 1) return String.format(Locale.US, "%.2fMB", mb)
        val tb = gb / 1024
        if (tb < 1) return String.format(Locale.US, "%.2fGB", gb)
        return String.format(Locale.US, "%.2fTB", tb)
    }
}
