/*
 * Lets the user write a review for each product of one order and publish them all at once. On each
 * resume, until products arrive, it asks the presenter for the order's review info by the
 * "orderId" extra. The answer fills productList and a matching draft list, commentBody, which the
 * adapter shares and edits in place. Images picked for a draft are uploaded through the presenter,
 * and upload or delete callbacks change that draft's image list by position. Publishing sends
 * every draft to the presenter, and on success the user is taken to CommentSuccessActivity.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.CommentData
import cn.garberio.zlyj.pojo.ReviewOrderData
import cn.garberio.zlyj.pojo.ReviewOrderVo
import cn.garberio.zlyj.ui.adapter.CommentAdapter
import cn.garberio.zlyj.ui.mvpview.CommentMvpView
import cn.garberio.zlyj.ui.presenter.CommentPresenter

import com.luck.picture.lib.PictureSelector

import kotlinx.android.synthetic.main.activity_comment.*

import javax.inject.Inject

class CommentActivity : BaseActivity(), CommentMvpView {

    @Inject
    lateinit var mPresenter: CommentPresenter

    lateinit var commentAdapter: CommentAdapter
    var size = 0
    /**
     * Parallel to commentBody: entry i of commentBody is the draft for productList[i].
     */
    var productList = mutableListOf<ReviewOrderData>()
    /**
     * Both lists are handed to the adapter by reference, so they are cleared and refilled in place
     * and never reassigned.
     */
    var commentBody = mutableListOf<CommentData>()
    var orderId = ""

    override fun getContentViewId(): Int = R.layout.activity_comment

    override fun initViews() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, ofColor(this, R.color.grey_100), 0)

        // extras!! throws if the activity was started without extras, and getInt gives 0 when
        // "size" is absent.
        size = intent.extras!!.getInt("size")

        rv_comment.layoutManager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.VERTICAL
        )
        // mPresenter is lateinit, so injection must already have run, or this access throws.
        commentAdapter = CommentAdapter(productList, commentBody, mPresenter)
        rv_comment.adapter = commentAdapter

        iv_back.setOnClickListener(this)
        tv_publish.setOnClickListener(this)
    }

   override fun onClick(v: View?) {
        // A null view throws here; clicks on other views do nothing.
        when (v!!) {
            iv_back -> finish()
            tv_publish -> {
                // All drafts go in one call, and success comes back through reviewOrderSuccess.
                mPresenter.reviewOrder(commentBody)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                // Request codes 0 to 3 are handled the same way, and any other code is dropped.
                // Each picked image is uploaded on its own, with the request code passed along.
                0 -> {
                    for (it in PictureSelector.obtainMultipleResult(data)) {
                        mPresenter.upload(it.compressPath, requestCode)
                    }
                }
                1 -> {
                    for (it in PictureSelector.obtainMultipleResult(data)) {
                        mPresenter.upload(it.compressPath, requestCode)
                    }
                }
                2 -> {
                    for (it in PictureSelector.obtainMultipleResult(data)) {
                        mPresenter.upload(it.compressPath, requestCode)
                    }
                }
                3 -> {
                    for (it in PictureSelector.obtainMultipleResult(data)) {
                        mPresenter.upload(it.compressPath, requestCode)
                    }
                }

            }
        }
    }

    override fun onDelteSucceed(position: Int, imgIndex: Int) {
        // imgIndex must be within that draft's image list, or removeAt throws.
        commentBody[position].imgUrl!!.removeAt(imgIndex)
        commentAdapter.notifyDataSetChanged()
    }

    override fun onUploadSucceed(url: String, position: Int) {
        // Images are appended as uploads finish, so their order follows completion order.
        commentBody[position].imgUrl!!.add(url)
        commentAdapter.notifyDataSetChanged()
    }

    override fun reviewOrderSuccess() {
        ToastUtil.showShort("评价成功")
        startActivity(Intent(this, CommentSuccessActivity::class.java))
        finish()
    }

    /**
     * Both lists are cleared first, so a repeated result replaces the entries instead of doubling
     * them; a null data throws.
     */
    override fun getReviewOrderInfoSuccess(it: ReviewOrderVo) {
        productList.clear()
        commentBody.clear()
        productList.addAll(it.data!!)

        // For example, an order with 3 products gives 3 drafts at indices 0 to 2, each copying
        // that product's ids.
        repeat(productList.size) {
            // Each draft gets its own list, so images never show up under another product.
            val imgUrl = mutableListOf<String>()
            val body = CommentData(imgUrl, "", null, null, false, 5, null, null)
            body.orderItemId = productList[it].orderItemId
            body.orderId = productList[it].orderId
            body.productAliasId = productList[it].productAliasId
            body.skuId = productList[it].skuId
            commentBody.add(body)
        }

        commentAdapter.notifyDataSetChanged()

    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        // The presenter is attached only after injection, so its callbacks reach this activity.
        mPresenter.attachView(this)
    }


    /**
     * Runs on every resume, but the order is fetched only until its products have loaded, so the
     * return from the image picker keeps the entries. A missing orderId becomes the string "null".
     */
    override fun onResume() {
        super.onResume()
        if (productList.isNotEmpty()) return
        val bundle = intent.extras!!
        orderId = bundle.getString("orderId").toString()
        productList.clear()
        mPresenter.getReviewOrderInfo(orderId)
    }


}
