/*
 * Shows and edits the user's profile: avatar, nickname, gender and birthday. The first record of a
 * JSON list passed in the "userInfo" extra fills the avatar and id, while onResume reloads
 * nickname, avatar, gender and birthday millis from preferences each time the screen returns. A
 * new avatar goes through the camera permission check, a bottom picker dialog, onActivityResult,
 * presenter upload and then onUploadSucceed. A birthday goes through the date picker and
 * onDateSet. Each edit sends all four current fields through editUserInfo, so they must be loaded
 * by onResume first.
 */
package cn.garberio.zlyj.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.CameraMediaUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.LoginRD
import cn.garberio.zlyj.ui.mvpview.SettingInformationMvpView
import cn.garberio.zlyj.ui.presenter.SettingInformationPresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_setting_information.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class SettingInformationActivity : BaseActivity(), SettingInformationMvpView, DatePickerDialog.OnDateSetListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    @Inject
    lateinit var mPresenter: SettingInformationPresenter

    private val contentViewId: Int = R.layout.activity_setting_information

    //用户个人信息
    var userInfo: MutableList<LoginRD> = mutableListOf()
    /**
     * Raw "userInfo" extra, forwarded unchanged to the nickname and gender screens.
     */
    var jsonString: String = ""

    //头像Url,生日，昵称，头像，性别，文件
    var photoUrl: String = ""
    var birthday: String = ""
    var nickName: String = ""
    var avatar: String = ""
    /**
     * Replaced in onResume by the stored "user_gender" value.
     */
    var gender = "female"
    var file: String = ""
    /**
     * Assigned only in showHeadDialog, so that must run before dialog.show.
     */
    lateinit var dialog: Dialog

    /**
     * Birthday as epoch milliseconds; stays 0 until onResume or onDateSet sets it.
     */
    var date: Long = 0

    /**
     * Posting to the view runs Glide and the preference write on the UI thread. The new url is
     * stored in the avatar field and sent.
     */
    override fun onUploadSucceed(url: String) {
        iv_head.post {
            avatar = url
            Glide.with(this).load(url).into(iv_head)
            GenApp.preferencesHelper.saveConfig("user_avatar", url)
            // The other fields sent here are the values onResume loaded.
            mPresenter.editUserInfo(nickName, url, gender, date)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            // 4601 is the request code cameraPermissions uses.
            4601 -> showHeadDialog()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the system settings prompt; other denials do nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, so year 1990, month 0, day 5 gives "1990-1-5".
        birthday = "$year-${monthOfYear + 1}-$dayOfMonth"
        tv_birthday.text = birthday
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // The fields are separated by "-", so single-digit months and days still parse with
        // "yyyy-MM-dd". The result is local midnight of that day.
        date = simpleDateFormat.parse(birthday).time
        // The "birthday" long is what initViews and onResume read back. The "user_birthday" string
        // is stored separately.
        GenApp.preferencesHelper.saveConfig("birthday", date)
        mPresenter.editUserInfo(nickName, avatar, gender, date)
        GenApp.preferencesHelper.saveConfig("user_birthday", birthday)
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // Throws if the caller did not pass the "userInfo" extra.
        jsonString = intent.extras!!.getString("userInfo")!!
        // The anonymous TypeToken keeps the generic list type for Gson.
        userInfo = Gson().fromJson(jsonString, object : TypeToken<MutableList<LoginRD>>() {}.type)
        // Only the first record is used; an empty list or a null avatar throws here.
        photoUrl = userInfo[0].avatar!!
        Glide.with(this).load(photoUrl).into(iv_head)
        tv_customer_id.text = "${userInfo[0].id}"
        // The birthday text comes from preferences, not from the passed JSON.
        tv_birthday.text = DateFormatter.getShortTime2(GenApp.preferencesHelper.getLongConfig("birthday"))


        iv_back.setOnClickListener(this)
        rl_user_head.setOnClickListener(this)
        rl_user_nickname.setOnClickListener(this)
        rl_user_gender.setOnClickListener(this)
        rl_user_birthday.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back ->
                finish()
            R.id.rl_user_head ->
                cameraPermissions()
            R.id.rl_user_nickname ->
                startActivity(Intent(this, SettingNicknameActivity::class.java).putExtra("userInfo", jsonString))
            R.id.rl_user_gender ->
                startActivity(Intent(this, SettingGenderActivity::class.java).putExtra("userInfo", jsonString))
            R.id.rl_user_birthday -> {
                // The picker opens on today's date.
                val calendar = Calendar.getInstance()
                val datePickerDialog = DatePickerDialog.newInstance(
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                )
                // A max date of now blocks choosing a future birthday.
                datePickerDialog.maxDate = Calendar.getInstance()
                datePickerDialog.accentColor = Color.parseColor("#CB2D3E")
                datePickerDialog.show(supportFragmentManager, "Datepickerdialog")
            }
        }
    }

    /**
     * After the permission is granted, EasyPermissions runs this method again.
     */
    @AfterPermissionGranted(4601)
    private fun cameraPermissions() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            showHeadDialog()
            // showHeadDialog only builds the dialog, so it is shown here.
            dialog.show()
        } else
            EasyPermissions.requestPermissions(this, "请打开相机权限", 4601, Manifest.permission.CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 拍照
                2 -> {
                    // The camera picker writes the photo to the path held in
                    // CameraMediaUtil.filePath.
                    mPresenter.upload(CameraMediaUtil.filePath)
                }
                // 相册
                1 -> {
                    // Throws if the gallery result carries no URI.
                    val realPathFromUri = CameraMediaUtil.getRealPathFromUri(this, data!!.data!!)
                    mPresenter.upload(realPathFromUri)
                }
                else -> {
                }
            }
        }
    }


    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        // Attaching lets the presenter call back into onUploadSucceed.
        mPresenter.attachView(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns this result into onPermissionsGranted or onPermissionsDenied and
        // reruns the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // A missing preference becomes the text "null" through the template, and the same happens
        // with toString below.
        nickName = "${GenApp.preferencesHelper.getStringConfig("user_name")}"
        avatar = GenApp.preferencesHelper.getStringConfig("user_avatar").toString()
        gender = "${GenApp.preferencesHelper.getStringConfig("user_gender")}"
        date = GenApp.preferencesHelper.getLongConfig("birthday")

        tv_nickname.text = nickName
        // Any other gender value leaves tv_sex unchanged.
        when (gender) {
            "male" -> tv_sex.text = getString(R.string.male)
            "female" -> tv_sex.text = getString(R.string.female)
            "unknow" -> tv_sex.text = getString(R.string.unknow)
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {

    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    fun showHeadDialog() {
        // Each call builds a new dialog and replaces the field.
        dialog = Dialog(this, R.style.DialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_chose_avatar, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val param = window.attributes
        // A transparent, unpadded decor together with MATCH_PARENT width lets the sheet span the
        // bottom edge.
        window.decorView.setBackgroundColor(this.resources.getColor(R.color.transparent))
        window.decorView.setPadding(0, 0, 0, 0)
        dialog.setContentView(view)
        param.width = WindowManager.LayoutParams.MATCH_PARENT
        param.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back applies the edited width and height.
        window.attributes = param
        val rlCamera = view.findViewById<RelativeLayout>(R.id.rl_camera)
        val rlLocal = view.findViewById<RelativeLayout>(R.id.rl_local)
        val rlCancel = view.findViewById<RelativeLayout>(R.id.rl_cancel)

        rlCancel.setOnClickListener({ dialog.dismiss() })

        rlCamera.setOnClickListener {
            // The result arrives later in onActivityResult, so the dialog can close at once.
            CameraMediaUtil.pickFromCamera(this)
            dialog.dismiss()
        }

        rlLocal.setOnClickListener({
            CameraMediaUtil.pickFromGallery(this)
            dialog.dismiss()
        })
    }

}
