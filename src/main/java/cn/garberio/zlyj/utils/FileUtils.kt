package cn.garberio.zlyj.utils

import java.io.File

/** Name and size of a local file, read from its path. */
object FileUtils {
    fun getFileName(path: String): String = File(path).name

    /** 0 when the file does not exist. */
    fun getFileLength(path: String): Long = File(path).length()
}
