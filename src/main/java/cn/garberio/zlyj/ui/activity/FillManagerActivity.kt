/*
 * Collects a store-manager application and sends it through FillManagerPresenter. At startup the
 * presenter fetches the current user, and getUserInfoSuccess copies that user's details into the
 * shared applyManagerData form. The submit button validates the text fields into the same form
 * before calling applyForManager. Photos from the camera or gallery come back through
 * onActivityResult, and their file paths are handed to the presenter for upload. Upload and delete
 * callbacks then edit idcardList or faceList, which back the two picture grids. initViews relies
 * on mPresenter having been injected and attached in onActivityInject beforehand.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.CameraMediaUtil
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.ApplyForManagerForm
import cn.garberio.zlyj.pojo.LoginVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.adapter.UploadPictureAdapter
import cn.garberio.zlyj.ui.mvpview.FillManagerMvpView
import cn.garberio.zlyj.ui.presenter.FillManagerPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.widget.UrAgreementTextView
import kotlinx.android.synthetic.main.activity_fill_manager.*

import javax.inject.Inject

class FillManagerActivity : BaseActivity(),FillManagerMvpView {

    @Inject lateinit var mPresenter: FillManagerPresenter
    /**
     * Both adapters are created in initViews, so upload and delete callbacks must not arrive
     * before that runs.
     */
    lateinit var uploadIdcardAdapter: UploadPictureAdapter
    lateinit var uploadFaceAdapter: UploadPictureAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_fill_manager
    }

    //申请店长数据
    var applyManagerData = ApplyForManagerForm()
    /**
     * These are the same list instances handed to the adapters, so mutating them and calling
     * notifyDataSetChanged refreshes each grid without building a new adapter.
     */
    val idcardList = mutableListOf<String>()
    val faceList = mutableListOf<String>()
    /**
     * Mirrors the agreement state reported by utxt_tip's listener; it starts true, so submit
     * passes this check until the listener reports false.
     */
    var checked: Boolean = true

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
                .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        //获取本人信息
        mPresenter.getUserInfo()

        // Every click on the agreement text updates checked, but WebActivity is opened only when
        // the clicked text contains the agreement title.
        utxt_tip.setAgreementClickListener { view, s, checked ->
            this.checked = checked
            if (s.contains("店长注册协议", false) ){
                val bundle = Bundle()
                bundle.putString("title", "店长注册协议")
                bundle.putString("url", "http://api.app.example/api/pweb/h5/manager")
                startActivity(utxt_tip,WebActivity::class.java,bundle)
            }
        }

        // Each grid shows three columns and scrolls vertically.
        rv_upload_idcard.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // type 0 marks the ID-card grid and type 1 the face grid; both grids share the same
        // presenter.
        uploadIdcardAdapter = UploadPictureAdapter(idcardList, mPresenter, type = 0)
        rv_upload_idcard.adapter = uploadIdcardAdapter
        rv_upload_face.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        uploadFaceAdapter = UploadPictureAdapter(faceList, mPresenter, type = 1)
        rv_upload_face.adapter = uploadFaceAdapter

        iv_back.setOnClickListener(this)
        tv_btn_fill_manager.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws here because of !!.
        when(v!!){
            iv_back -> {
                finish()
            }

            // Checks run in order: agreement, name, WeChat ID, then ID number. The first failure
            // shows a toast and returns, so no request is sent. Only emptiness is tested, so
            // whitespace-only input passes.
            tv_btn_fill_manager -> {
                if(!checked){
                    ToastUtil.showShort("请选中晓百合《店长注册协议》")
                    return
                }
                val realname = et_realname.text.toString()
                if(realname.isEmpty()){
                    ToastUtil.showShort("请输入真实姓名")
                    return
                }
                applyManagerData.name = realname

                val wechat = et_wechat.text.toString()
                if(wechat.isEmpty()){
                    ToastUtil.showShort("请输入微信号")
                    return
                }
                applyManagerData.wechatId = wechat

                val idCard = et_idcard.text.toString()
                if (idCard.isEmpty()) {
                    ToastUtil.showShort("请输入身份证号")
                    return
                }
                applyManagerData.idCard = idCard
                applyManagerData.idCardPicture = ""
                applyManagerData.facePicture = ""

                // The form also carries userId, gender, birthday and phone from
                // getUserInfoSuccess; if that response has not arrived, those fields keep the
                // form's defaults.
                mPresenter.applyForManager(applyManagerData)
            }
        }
    }

    /**
     * A null data leaves the form untouched, while a null id throws at !!.
     */
    override fun getUserInfoSuccess(it: LoginVo) {
        it.data?.let { userInfo ->
            applyManagerData.userId = userInfo.id!!.toLong()
            applyManagerData.gender = userInfo.gender
            applyManagerData.birthday = userInfo.birthday
            applyManagerData.phone = userInfo.phone


        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //只处理 RESULT_OK（-1）的结果
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Codes 101 and 103 feed the ID-card upload, and 102 and 104 feed the face upload. Camera
        // results reuse the path held by CameraMediaUtil, gallery results resolve the returned
        // Uri, and any other code is ignored.
        when(requestCode) {
            101 -> {//拍照
                mPresenter.uploadIdcard(CameraMediaUtil.getFilePath())
            }
            102 -> { //拍照
                mPresenter.uploadFace(CameraMediaUtil.getFilePath())
                Log.d("FIll Manager","path == ${CameraMediaUtil.getFilePath()}")
            }
            103 -> {  //从相册选择
                //拿到图片选择结果回调
                val selectedImage: Uri = data!!.data!!

                //都是转成文件 path
                val filePath: String? =
                    CameraMediaUtil.getRealPathFromUri(this, selectedImage)
                // A missing Intent, a missing Uri or an unresolved path throws at one of the !!
                // operators.
                mPresenter.uploadIdcard(filePath!!)
            }
            104 -> {  //从相册选择
                //拿到图片选择结果回调
                val selectedImage: Uri = data!!.data!!

                //都是转成文件 path
                val filePath: String? =
                    CameraMediaUtil.getRealPathFromUri(this, selectedImage)
                mPresenter.uploadFace(filePath!!)
            }
        }
    }

    override fun applyForManagerSuccess(it: PostVo) {
        // Finishing after the navigation keeps Back from returning to the submitted form.
        startActivity(Intent(this,BecomeManagerActivity::class.java))
        finish()
    }

    override fun onUploadIdcardSucceed(url: String) {
        // post queues the list change and the notify together on the UI thread, whichever thread
        // the presenter calls back on.
        rv_upload_idcard.post {
            idcardList.add(url)
            uploadIdcardAdapter.notifyDataSetChanged()
        }
    }

    override fun onUploadFaceSucceed(url: String) {
        rv_upload_face.post {
            faceList.add(url)
            uploadFaceAdapter.notifyDataSetChanged()
        }
    }

    override fun onDeleteIdcardSucceed(position: Int) {
        rv_upload_idcard.post {
            // An out-of-range position throws; for example, removeAt(2) on a two-item list raises
            // IndexOutOfBoundsException.
            idcardList.removeAt(position)
            uploadIdcardAdapter.notifyDataSetChanged()
        }
    }

    override fun onDeleteFaceSucceed(position: Int) {
        rv_upload_face.post {
            faceList.removeAt(position)
            uploadFaceAdapter.notifyDataSetChanged()
        }
    }
}
