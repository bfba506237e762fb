/*
 * Settings screen that shows the app's size, its data size, its cache size and its version, and
 * clears the internal cache after the user confirms. Sizes for the app and its data arrive through
 * the AppSizeUtils callback. The cache size is computed directly from cacheDir, and it is computed
 * again after each clear so the label stays current.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.utils.AppSizeUtils
import cn.garberio.zlyj.utils.CleanDataUtils
import cn.garberio.zlyj.utils.StatusBarViewUtil

import java.io.File

import kotlinx.android.synthetic.main.activity_setting_clear_cache.*

class ClearCacheActivity : BaseActivity() {

    override fun getContentViewId(): Int = R.layout.activity_setting_clear_cache

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // The listener is set before init(this), so it is already attached when the sizes are
        // reported.
        AppSizeUtils.getInstance().setDatasListent(object : AppSizeUtils.OnBackListent {
            override fun backData(cacheSize: Long, dataSize: Long, extrasSize: Long) {
                // The app size shown is extras plus data; the cache size from the callback is not
                // used.
                tv_app_size.text = CleanDataUtils.getFormatSize(extrasSize + dataSize)
                tv_app_data.text = CleanDataUtils.getFormatSize(dataSize)
            }
        }).init(this)
        // This is read right away from the cache directory, separate from the async callback.
        val file = File(cacheDir.path)
        tv_cache_size.text = CleanDataUtils.getCacheSize(file)
        // The version name comes from the package info of this app's own package.
        tv_version.text = String.format("版本%s", packageManager.getPackageInfo(packageName, 0).versionName)
        rl_clear_cache.setOnClickListener(this)
        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views are matched by id; a null view gives a null id that matches no branch.
        when (v?.id) {
            R.id.rl_clear_cache -> showDialog()
            R.id.iv_back -> finish()
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
    }

    private fun showDialog() {
        val addCarDialog = Dialog(this, R.style.DialogStyle)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_clear_cache, null)
        addCarDialog.setCanceledOnTouchOutside(true)
        addCarDialog.setCancelable(true)
        val window = addCarDialog.window!!
        window.setGravity(Gravity.CENTER)
        val attributes = window.attributes
        // Transparent decor with 100px side padding, combined with MATCH_PARENT width, makes the
        // dialog span the screen minus 200px.
        window.decorView.setBackgroundColor(resources.getColor(R.color.transparent))
        window.decorView.setPadding(100, 0, 100, 0)
        addCarDialog.setContentView(inflate)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The copied attributes are assigned back so the width and height changes take effect.
        window.attributes = attributes
        addCarDialog.show()
        // The buttons are looked up on the inflated layout, which is the dialog's content.
        val cancel = inflate.findViewById<TextView>(R.id.tv_cancel_obsolete)
        val confire = inflate.findViewById<TextView>(R.id.tv_confirm_obsolete)
        cancel.setOnClickListener { addCarDialog.dismiss() }
        confire.setOnClickListener {
            // After clearing, the same directory is measured again so the label shows the
            // remaining size.
            CleanDataUtils.cleanInternalCache(this)
            val file = File(this.cacheDir.path)
            tv_cache_size.text = CleanDataUtils.getCacheSize(file)
            addCarDialog.dismiss()
        }
    }

}
