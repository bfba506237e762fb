/*
 * Downloads the APK at url with the appupdate DownloadManager and reports progress in a centred
 * dialog that the back key and outside touches cannot dismiss. onCreate calls updateApk, which
 * configures the manager, starts the download and attaches a listener. The listener updates the
 * percentage text and the bar, then dismisses the dialog when the download is done, or dismisses
 * it with a failure toast on error.
 */
package cn.garberio.zlyj.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import cn.garberio.zlyj.R
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import java.io.File
import java.text.DecimalFormat

class UpdateProgressDialog(context: Context, var url: String) : Dialog(context, R.style.DialogStyle) {

    internal var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_progress)

        setCancelable(false) //是否能使用回退键取消dialog
        setCanceledOnTouchOutside(false) //点击其他地方是否取消Dialog
        if (window != null) {
            val params = window!!.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.setGravity(Gravity.CENTER)
            window!!.attributes = params
        }
        updateApk()
    }


    /*
        * 下载apk，并更新
        * */
    fun updateApk() {
        // getInstance gives the manager for this context, and its settings are chained before
        // download() starts the transfer.
        val manager = DownloadManager.getInstance(context)
        manager
            .setApkName("XBH.apk")
            .setApkUrl(url)
            .setSmallIcon(R.mipmap.ic_app_icon)
            .download()

        manager.configuration.setOnDownloadListener(object : OnDownloadListener {
            // Start and cancel events are ignored.
            override fun start() {

            }

            // For example, max 2000 and progress 500 give 0.25, shown as "25.00%", with the bar
            // set to 25. A max of -1 marks an unknown size, so the bar is hidden and the text is
            // left unchanged.
            override fun downloading(max: Int, progress: Int) {
                if (max != -1) {
                    val curr = progress.toDouble() / max
                    val s = curr * 100
                    // The pattern keeps exactly two decimals and at least one integer digit, so
                    // 0.5 becomes "0.50".
                    val df = DecimalFormat("######0.00")

                    (findViewById(R.id.tvProgress) as TextView).text = "${df.format(s)}%"
                    (findViewById(R.id.progressBar) as ProgressBar).progress = s.toInt()
                } else {
                    (findViewById(R.id.progressBar) as ProgressBar).visibility = View.GONE
                }
            }

            // Sets the final 100% state before closing; the downloaded file is not used here.
            override fun done(apk: File?) {
                (findViewById(R.id.progressBar) as ProgressBar).progress = 100
                (findViewById(R.id.tvProgress) as TextView).text = "100%"
                dismiss()
            }

            override fun cancel() {

            }

            override fun error(e: Exception) {
                dismiss()
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show()

            }
        })
    }

    init {
        this.context = context
    }
}
