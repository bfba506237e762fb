/*
 * Lets the user ask to stop being a manager by uploading one photo of themselves holding their ID
 * card and submitting its URL with the current user id. Images chosen or taken in onActivityResult
 * go to the presenter for upload, and the presenter reports back through onUploadSucceed or
 * onDeleteSucceed. Both callbacks edit idImages, the list shared with UploadDocAdapter. The submit
 * button reads the first entry and sends it through exitManager, and a success reply closes the
 * page.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.CameraMediaUtil
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.ExitManagerForm
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.adapter.UploadDocAdapter
import cn.garberio.zlyj.ui.mvpview.ManagerExitMvpView
import cn.garberio.zlyj.ui.presenter.ManagerExitPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.luck.picture.lib.PictureSelector

import kotlinx.android.synthetic.main.activity_manager_exit.*

import javax.inject.Inject

class ManagerExitActivity: BaseActivity(), ManagerExitMvpView {


    @Inject
    lateinit var mPresenter: ManagerExitPresenter

    lateinit var uploadDocAdapter: UploadDocAdapter

    private val contentViewId = R.layout.activity_manager_exit


    /**
     * The same list instance is handed to UploadDocAdapter, so it must be edited in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    var idImages: MutableList<String> = mutableListOf()
    var status = 3

    override fun exitManagerSuccess(it: PostVo) {
        // Only a code of 200 gives feedback and closes the page; any other code leaves the screen
        // open with no message.
        if (it.code == 200) {
            ToastUtil.showShort("已提交申请")
            finish()
        }

    }


    override fun onDeleteSucceed(position: Int) {
        // Queuing on the view runs the removal and the adapter refresh together on the UI thread.
        // removeAt throws if position is not a current index.
        rv_pic.post {
            idImages.removeAt(position)
            uploadDocAdapter.notifyDataSetChanged()
        }
    }


    override fun onUploadSucceed(url: String) {
        rv_pic.post {

            // Clearing first keeps at most one photo: if two pictures from one selection both
            // upload, the one whose callback arrives last replaces the other.
            idImages.clear()
            idImages.add(url)
            uploadDocAdapter.notifyDataSetChanged()
        }
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        rv_pic.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The adapter takes mPresenter, so onActivityInject must already have run; a lateinit
        // field read before injection throws. showSize = 1 matches the single photo this page
        // keeps.
        uploadDocAdapter = UploadDocAdapter(idImages, mPresenter4 = mPresenter, showSize = 1)
        rv_pic.adapter = uploadDocAdapter
        iv_back.setOnClickListener(this)
        tv_btn_exit_manager.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> finish()
            tv_btn_exit_manager -> {

                // With no uploaded photo, the user gets a toast and nothing is sent.
                if (idImages.isEmpty()) {
                    ToastUtil.showShort("请上传本人手持身份证照片")
                    return
                }
                val url = idImages[0]

                // An empty URL skips the submission without telling the user.
                if (!url.isNullOrEmpty()) {
                    mPresenter.exitManager(ExitManagerForm(
                        App.UID.toLong(),
                        url
                    ))
                }
            }

        }
    }


    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build().inject(this)

        mPresenter.attachView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored, so the list stays unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // PictureSelector's pick or photo, which the add cell's dialog opens
                0 -> PictureSelector.obtainMultipleResult(data).forEach { mPresenter.upload(it.compressPath) }
                // picked from the gallery
                1 -> {
                    // The `!!` throws if the gallery returns no Intent or no Uri.
                    val data: Uri? = data!!.data
                    mPresenter.upload(CameraMediaUtil.getRealPathFromUri(this, data!!))
                }
                // taken with the camera
                2 -> {
                    mPresenter.upload(CameraMediaUtil.getFilePath())
                }
            }
        }
    }

}
