/*
 * Shows the user's invite page: a QR code and invite code built from user info, a total invite
 * count, and actions to share, list the user's own invites, copy the code or save the QR image.
 * initViews shows a count of 0, creates the WeChat API handle, then asks the presenter for invite
 * stats and user info. Each success callback fills its own views, so the replies may arrive in
 * either order. getUserInfoSuccess also stores the share url and QR bitmap that the share button
 * and the long-press save dialog read later. Saving writes a JPEG under DCIM, adds it to
 * MediaStore and broadcasts a media scan.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.InviteVo
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.ui.mvpview.InviteUsersMvpView
import cn.garberio.zlyj.ui.presenter.InviteUsersPresenter
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.utils.ZXingUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class InviteUsersActivity : BaseActivity(), InviteUsersMvpView {

    /**
     * Null or empty until user info arrives; in that case onClick shows a toast instead of
     * sharing.
     */
    private var url: String? = ""
    /**
     * Set in initViews and passed with !! to the share dialog, so sharing depends on initViews
     * having run.
     */
    private var api: IWXAPI? = null
    /**
     * Set only in getUserInfoSuccess. Saving from the dialog before that saves nothing.
     */
    lateinit var bitmap: Bitmap
    @Inject
    lateinit var mPresenter: InviteUsersPresenter

    private val contentViewId: Int = R.layout.activity_invite_users

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun getInviteUsersSuccess(it: InviteVo) {
        /**
         * 成功
         */
        val totalInviteUserValue = this@InviteUsersActivity.getString(R.string.total_invite_user_value)
        // Replaces the 0 shown by initViews with the server count; throws if the reply has no
        // data.
        findViewById<TextView>(R.id.tv_total_invite_user_value).text = java.lang.String.format(totalInviteUserValue, it.data!!.totalInviteNumber)
    }

    override fun getUserInfoSuccess(it: LoginVo) {
        Timber.d("invite url:${it.data?.shareUrl}")
        url = it.data?.shareUrl
        // A 600 by 600 pixel QR image of the share url; the url field and the image come from the
        // same reply.
        bitmap = ZXingUtils.createQRImage(it.data?.shareUrl, 600, 600)
        Log.d("sss", bitmap.toString())
        val iv_code = findViewById<ImageView>(R.id.iv_code)
        iv_code.setImageBitmap(bitmap)
        // Kotlin's toString on a null invite code gives the text "null", which the copy action
        // would then copy.
        findViewById<TextView>(R.id.tv_invite_code_value).text = it.data?.inviteCode.toString()
    }

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this@InviteUsersActivity)
        StatusBarUtil.setLightMode(this@InviteUsersActivity)
        api = WXAPIFactory.createWXAPI(this@InviteUsersActivity, "YOUR_WECHAT_APP_ID")

        val totalInviteUserValue = this@InviteUsersActivity.getString(R.string.total_invite_user_value)
        findViewById<TextView>(R.id.tv_total_invite_user_value).text = java.lang.String.format(totalInviteUserValue, 0)

        mPresenter.getMyInvite()

        mPresenter.getUserInfo()

        val back_image_View = findViewById<ImageView>(R.id.iv_back)
        back_image_View.setOnClickListener(this)
        val tv_btn_invite_users = findViewById<TextView>(R.id.tv_btn_invite_users)
        tv_btn_invite_users.setOnClickListener(this)
        val tv_btn_my_invite = findViewById<TextView>(R.id.tv_btn_my_invite)
        tv_btn_my_invite.setOnClickListener(this)
        val tv_invite_code_value = findViewById<TextView>(R.id.tv_invite_code_value)
        tv_invite_code_value.setOnClickListener(this)
        val tv_invitation_code = findViewById<TextView>(R.id.tv_invitation_code)
        tv_invitation_code.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_code).setOnLongClickListener {
            showSaveDialog()
            // Returning false reports the long press as unconsumed.
            return@setOnLongClickListener false
        }
    }

    override fun onClick(v: View?) {
        if (v!! == findViewById<ImageView>(R.id.iv_back)) {
            this.finish()
        } else if (v == findViewById<TextView>(R.id.tv_btn_invite_users)) {
            if (!url.isNullOrEmpty()) {
                // Needs both the url and the WeChat handle set earlier; the check above guarantees
                // the url is non-empty here.
                ShowDialogIntegration.showInviteUsersDialog(this@InviteUsersActivity, url!!, api!!)
            } else {
                ToastUtil.showShort("未获取到邀请链接")
            }

        } else if (v == findViewById<TextView>(R.id.tv_btn_my_invite)) {
            startActivity(Intent(this@InviteUsersActivity, MyInviteActivity::class.java))
        } else if (v == findViewById<TextView>(R.id.tv_invite_code_value)) {
            val clip: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the code view shows, so before user info arrives it copies the
            // layout's initial text.
            clip.text = findViewById<TextView>(R.id.tv_invite_code_value).text
            ToastUtil.showShort("邀请码复制成功!")
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    private fun showSaveDialog() {
        val dialog = Dialog(this, R.style.DialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_save_code, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val dialogWindow = dialog.window!!
        val attributes = dialogWindow.attributes
        // A transparent background, no padding and bottom gravity let the content layout sit flush
        // along the bottom edge.
        dialogWindow.decorView.setBackgroundColor(resources.getColor(R.color.transparent))
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialog.setContentView(view)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The width and height only take effect once the attributes are assigned back to the
        // window.
        dialogWindow.attributes = attributes
        dialog.show()
        // The row with id rl_delete acts as the save action.
        val saveImage = view.findViewById<RelativeLayout>(R.id.rl_delete)
        val rl_cancel = view.findViewById<RelativeLayout>(R.id.rl_cancel)
        saveImage.setOnClickListener {
            if (::bitmap.isInitialized) {
                saveImageToGallery(this@InviteUsersActivity, bitmap)
            }
            dialog.dismiss()
        }
        rl_cancel.setOnClickListener { dialog.dismiss() }
    }

    private fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // Without mounted external storage nothing is written, and a toast reports it.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtil.showShort("sdcard未使用")
            return
        }
        // 首先保存图片
        val externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val absoluteFile = externalStoragePublicDirectory.absoluteFile
        if (!absoluteFile.exists()) {
            // mkdir creates only the last path level.
            absoluteFile.mkdir()
        }
        // Named by the current time in milliseconds, so two saves in the same millisecond write to
        // the same file.
        val filename = System.currentTimeMillis().toString() + ".jpg"
        val file = File(absoluteFile, filename)
        try {
            val fos = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            // Any write failure shows a toast and returns before MediaStore or the scan broadcast
            // are touched.
            ToastUtil.showShort("保存失败")
            e.printStackTrace()
            return
        } catch (e: IOException) {
            ToastUtil.showShort("保存失败")
            e.printStackTrace()
            return
        }
        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.contentResolver,
                    file.absolutePath, filename, null)
        } catch (e: FileNotFoundException) {
            // A MediaStore failure is only logged; the success toast and the scan broadcast still
            // follow.
            e.printStackTrace()
        }
        ToastUtil.showShort("保存成功")
        // 最后通知图库更新
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.absolutePath)))
    }

}
