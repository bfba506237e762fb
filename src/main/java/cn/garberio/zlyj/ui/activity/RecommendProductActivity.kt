/*
 * Runs a product recommendation form. It gathers merchant and product text fields plus uploaded
 * images, checks them, and hands them to the presenter. On a 200 reply it swaps the editing panel
 * for the success panel. Images take this path: picker result, then one presenter.upload call per
 * file, then onUploadSucceed adds the URL to productImgs. UploadDocAdapter reads that same list.
 * mPresenter must be injected in onActivityInject before initViews runs, because the adapter is
 * built with it and reading an unset lateinit throws.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.RecommendProductForm
import cn.garberio.zlyj.pojo.RecommendProductPostVo
import cn.garberio.zlyj.ui.adapter.UploadDocAdapter
import cn.garberio.zlyj.ui.mvpview.RecommendProductMvpView
import cn.garberio.zlyj.ui.presenter.RecommendProductPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.luck.picture.lib.PictureSelector

import kotlinx.android.synthetic.main.activity_recommend_product.*

import javax.inject.Inject

class RecommendProductActivity: BaseActivity(), RecommendProductMvpView {


    @Inject
    lateinit var mPresenter: RecommendProductPresenter

    lateinit var uploadDocAdapter: UploadDocAdapter

    private val  contentViewId: Int = R.layout.activity_recommend_product

    /**
     * Only code 200 switches panels; any other code leaves the form as it is and shows nothing.
     */
    override fun recommendProductSuccess(it: RecommendProductPostVo) {
        if (it.code == 200){
            include_recommend_product_editing.visibility = View.GONE
            include_recommend_product_success.visibility = View.VISIBLE
            tv_recommendHistory.visibility = View.GONE
        }
    }

    // 上传图片
    val productImgs = mutableListOf<String>()
    /**
     * post queues the add and the adapter refresh on rv_pic's message queue, so the shared list
     * and its display change together on the UI thread.
     */
    override fun onUploadSucceed(url: String) {
        rv_pic.post {
            productImgs.add(url)
            uploadDocAdapter.notifyDataSetChanged()
        }
    }

    /**
     * position indexes productImgs directly; removeAt throws if it is out of range, for example
     * after the list was cleared by tv_continue.
     */
    override fun onDeleteSucceed(position: Int) {
        rv_pic.post {
            productImgs.removeAt(position)
            uploadDocAdapter.notifyDataSetChanged()
        }
    }

    override fun getContentViewId(): Int = contentViewId

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // A span count of 1 makes the staggered grid a single vertical column.
        rv_pic.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The adapter gets the same productImgs instance, not a copy, so changes here appear after
        // notifyDataSetChanged.
        uploadDocAdapter =
            UploadDocAdapter(productImgs, null, null, null, mPresenter, null, 1) // 图片上传

        rv_pic.adapter = uploadDocAdapter

        iv_back.setOnClickListener(this)
        tv_commit.setOnClickListener(this)
        tv_back.setOnClickListener(this)
        tv_continue.setOnClickListener(this)
        tv_recommendHistory.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!){
            iv_back ->{ finish() }

            tv_back ->{ finish() }

            tv_recommendHistory ->{ startActivity(Intent(this, RecommendHistoryActivity::class.java)) }

            // Resets the screen for another recommendation. The images are cleared in place, and a
            // fresh adapter is then bound to the same emptied list.
            tv_continue -> {
                include_recommend_product_editing.visibility = View.VISIBLE
                include_recommend_product_success.visibility = View.GONE
                tv_recommendHistory.visibility = View.VISIBLE

                et_merchantName.setText("")
                et_phone.setText("")
                et_productName.setText("")
                et_productBrand.setText("")
                et_productPrice.setText("")
                et_desc.setText("")
                productImgs.clear()

                rv_pic.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                uploadDocAdapter =
                    UploadDocAdapter(productImgs, null, null, null, mPresenter, null, 1) // 图片上传

                rv_pic.adapter = uploadDocAdapter
            }

            tv_commit ->{
                // 先检测通过再请求 ！！！

                var merchantName = et_merchantName.text.toString()
                // This local shadows the synthetic et_phone view, so every later et_phone in this
                // branch is the text, not the EditText.
                var et_phone = et_phone.text.toString()
                var productName = et_productName.text.toString()
                var productBrand = et_productBrand.text.toString()
                var productPrice = et_productPrice.text.toString()
                var desc = et_desc.text.toString()

                // Only emptiness is checked, so a field holding just spaces passes; at least one
                // uploaded image is also required.
                if (merchantName.isEmpty() || et_phone.isEmpty() || productName.isEmpty() || productBrand.isEmpty()
                    || productPrice.isEmpty() || desc.isEmpty() || productImgs.size <= 0){
                    ToastUtil.showShort("请完整填写信息")
                    return
                }

                // Only the first uploaded image URL, productImgs[0], goes into the form; the list
                // is known to be non-empty from the check above.
                mPresenter.recommendProduct(
                    RecommendProductForm(App.UID.toLong(),merchantName ,productName, et_phone, productBrand, productPrice,productImgs[0], desc)
                )
            }
        }
    }


    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored; request code 0 is the image picker.
        if (resultCode != RESULT_OK) return
        if (requestCode == 0) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Each selected file is uploaded separately by its compressed path, so URLs are added
            // in whatever order the upload callbacks arrive.
            for (media in selectList) {
                mPresenter.upload(media.compressPath)
            }
        }
    }
}
