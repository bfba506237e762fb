package cn.garberio.zlyj.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cn.garberio.zlyj.pojo.RedPackageData
import cn.garberio.zlyj.ui.activity.WebActivity

internal class RedPackageOpenWebClickListener(
    private val dialog: Dialog,
    private val data: RedPackageData,
    private val payId: String,
    private val context: Context,
    private val ivStartRedPackage: ImageView
) : View.OnClickListener {
    /**
     * Opens the red-package page in WebActivity with the package id and payId appended to its url,
     * so the page can join this package for this payment. The start image is disabled first, so a
     * second tap cannot open the page twice.
     */
    override fun onClick(v: View?) {
        ivStartRedPackage.isEnabled = false
        dialog.dismiss()
        val url = data.url ?: ""
        val separator = if (url.contains("?")) "&" else "?"
        val bundle = Bundle()
        bundle.putString("title", data.name ?: "")
        bundle.putString("url", "$url${separator}packageId=${data.id}&payId=$payId")
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
