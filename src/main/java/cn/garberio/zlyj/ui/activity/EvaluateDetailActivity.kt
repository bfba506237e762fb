/*
 * Shows a product's reviews in one scrolling column, filtered by six tabs and loaded page by page
 * through an injected presenter. onActivityInject builds the Dagger component and attaches this
 * view to the presenter, initViews wires the list, load-more and tab clicks, and onResume reads
 * aliasId and requests page 0. Tab clicks reset page to 0, set type and reload, while load-more
 * only advances page. Results arrive in getProductReviewsSuccess, which replaces reviewList on
 * page 0 and appends to it otherwise, so page, type and aliasId are shared state read by every
 * request.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ProductReviewsItem
import cn.garberio.zlyj.pojo.ProductsReviewsVo
import cn.garberio.zlyj.ui.adapter.EvaluateDetailAdapter
import cn.garberio.zlyj.ui.mvpview.EvaluateDetailMvpView
import cn.garberio.zlyj.ui.presenter.EvaluateDetailPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_evaluate_detail.*

import javax.inject.Inject

class EvaluateDetailActivity : BaseActivity(), EvaluateDetailMvpView {

    override fun getContentViewId(): Int = R.layout.activity_evaluate_detail

    /**
     * Zero-based page index sent with each request; every click and every onResume set it back to
     * 0, and only load-more increases it.
     */
    var page: Int = 0
    /**
     * Filter code sent with each request, set by onClick to 0 for tv_all, 1 for tv_new, 2 for
     * tv_nice, 3 for tv_middle, 4 for tv_bad and 5 for tv_has_pic; onResume does not reset it, so
     * a resumed screen reloads the tab last chosen.
     */
    var type: Int = 0
    /**
     * The adapter is built on this same list instance, so it must be changed in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    var reviewList: MutableList<ProductReviewsItem> = mutableListOf()
    /**
     * Created in initViews; getProductReviewsSuccess calls notifyDataSetChanged on it, so a
     * response arriving before initViews would throw.
     */
    lateinit var evaluateDetailAdapter: EvaluateDetailAdapter

    @Inject
    lateinit var mPresenter: EvaluateDetailPresenter

    /**
     * Filled in onResume before its first request, so the initial empty value is never sent by
     * that path.
     */
    var aliasId: String = ""

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // A staggered grid with a span count of 1 lays items out as a single vertical column.
        rv_evaluate.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        evaluateDetailAdapter = EvaluateDetailAdapter(reviewList)
        rv_evaluate.adapter = evaluateDetailAdapter
        // Pull-to-refresh is off; a reload from page 0 happens only through a tab click or
        // onResume.
        refresh.setEnableRefresh(false)
        refresh.setOnLoadMoreListener {
            // The page is advanced before the request, so the first load-more after a reload asks
            // for page 1.
            page += 1
            mPresenter.getProductReviews(page, type, aliasId)
            // The load-more indicator is finished at once, without waiting for the response to
            // come back.
            it.finishLoadMore(true)
        }

        // All seven views share this activity's onClick, which tells them apart by identity.
        iv_back.setOnClickListener(this)
        tv_all.setOnClickListener(this)
        tv_new.setOnClickListener(this)
        tv_nice.setOnClickListener(this)
        tv_middle.setOnClickListener(this)
        tv_bad.setOnClickListener(this)
        tv_has_pic.setOnClickListener(this)

    }

    override fun onClick(v: View?) {

        // The reset runs for every click, the back button included, so each tab request starts
        // again at page 0.
        page = 0

        // A null view throws here instead of falling through the branches.
        when (v!!) {

            iv_back -> finish()

            // Each tab branch gives its own tab the red background and red_tab text, greys the
            // other five and reloads with that tab's type; tapping tv_bad, for example, ends with
            // type 4 and a request for page 0, type 4 and the current aliasId.
            tv_all -> {
                tv_all.setBackgroundResource(R.drawable.evaluate_btn_red_bg)
                tv_new.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_nice.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_middle.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_bad.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_has_pic.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)

                tv_all.setTextColor(ofColor(R.color.red_tab))
                tv_new.setTextColor(ofColor(R.color.grey_text))
                tv_nice.setTextColor(ofColor(R.color.grey_text))
                tv_middle.setTextColor(ofColor(R.color.grey_text))
                tv_bad.setTextColor(ofColor(R.color.grey_text))
                tv_has_pic.setTextColor(ofColor(R.color.grey_text))

                type = 0
                mPresenter.getProductReviews(page, type, aliasId)
            }

            tv_new -> {
                tv_all.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_new.setBackgroundResource(R.drawable.evaluate_btn_red_bg)
                tv_nice.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_middle.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_bad.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_has_pic.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)

                tv_all.setTextColor(ofColor(R.color.grey_text))
                tv_new.setTextColor(ofColor(R.color.red_tab))
                tv_nice.setTextColor(ofColor(R.color.grey_text))
                tv_middle.setTextColor(ofColor(R.color.grey_text))
                tv_bad.setTextColor(ofColor(R.color.grey_text))
                tv_has_pic.setTextColor(ofColor(R.color.grey_text))

                type = 1
                mPresenter.getProductReviews(page, type, aliasId)
            }

            tv_nice -> {
                tv_all.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_new.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_nice.setBackgroundResource(R.drawable.evaluate_btn_red_bg)
                tv_middle.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_bad.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_has_pic.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)

                tv_all.setTextColor(ofColor(R.color.grey_text))
                tv_new.setTextColor(ofColor(R.color.grey_text))
                tv_nice.setTextColor(ofColor(R.color.red_tab))
                tv_middle.setTextColor(ofColor(R.color.grey_text))
                tv_bad.setTextColor(ofColor(R.color.grey_text))
                tv_has_pic.setTextColor(ofColor(R.color.grey_text))

                type = 2
                mPresenter.getProductReviews(page, type, aliasId)
            }

            tv_middle -> {
                tv_all.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_new.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_nice.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_middle.setBackgroundResource(R.drawable.evaluate_btn_red_bg)
                tv_bad.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_has_pic.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)

                tv_all.setTextColor(ofColor(R.color.grey_text))
                tv_new.setTextColor(ofColor(R.color.grey_text))
                tv_nice.setTextColor(ofColor(R.color.grey_text))
                tv_middle.setTextColor(ofColor(R.color.red_tab))
                tv_bad.setTextColor(ofColor(R.color.grey_text))
                tv_has_pic.setTextColor(ofColor(R.color.grey_text))

                type = 3
                mPresenter.getProductReviews(page, type, aliasId)
            }

            tv_bad -> {
                tv_all.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_new.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_nice.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_middle.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_bad.setBackgroundResource(R.drawable.evaluate_btn_red_bg)
                tv_has_pic.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)

                tv_all.setTextColor(ofColor(R.color.grey_text))
                tv_new.setTextColor(ofColor(R.color.grey_text))
                tv_nice.setTextColor(ofColor(R.color.grey_text))
                tv_middle.setTextColor(ofColor(R.color.grey_text))
                tv_bad.setTextColor(ofColor(R.color.red_tab))
                tv_has_pic.setTextColor(ofColor(R.color.grey_text))

                type = 4
                mPresenter.getProductReviews(page, type, aliasId)
            }

            tv_has_pic -> {
                tv_all.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_new.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_nice.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_middle.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_bad.setBackgroundResource(R.drawable.evaluate_btn_grey_bg)
                tv_has_pic.setBackgroundResource(R.drawable.evaluate_btn_red_bg)

                tv_all.setTextColor(ofColor(R.color.grey_text))
                tv_new.setTextColor(ofColor(R.color.grey_text))
                tv_nice.setTextColor(ofColor(R.color.grey_text))
                tv_middle.setTextColor(ofColor(R.color.grey_text))
                tv_bad.setTextColor(ofColor(R.color.grey_text))
                tv_has_pic.setTextColor(ofColor(R.color.red_tab))

                type = 5
                mPresenter.getProductReviews(page, type, aliasId)
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, reloading from page 0 with the current type.
        // A missing extra becomes the text "null" here rather than an empty string.
        aliasId = intent.extras?.getString("aliasId").toString()
        page = 0
        mPresenter.getProductReviews(page, type, aliasId)
    }

    /**
     * The presenter is lateinit and only assigned by inject, so injection must come before
     * attachView or the access throws UninitializedPropertyAccessException.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Decides between replacing and appending by the current page, so a page change that lands
     * before an earlier response arrives can send that response down the other branch.
     */
    override fun getProductReviewsSuccess(it: ProductsReviewsVo) {
        // The empty-state text is hidden first and shown again only when a page-0 response has no
        // reviews.
        tv_no_evaluate.visibility = View.GONE
        // Page 0 means a fresh load from a tab click or onResume: the old reviews are dropped and
        // the counts on the three rating tabs are rewritten.
        if (page == 0) {
            reviewList.clear()
            // Each count is formatted into its tab's string resource; tv_all, tv_new and
            // tv_has_pic keep their text. A null data or reviewCount throws through the !!
            // operators.
            tv_nice.text = String.format(getString(R.string.nice_value), it.data!!.reviewCount!!.bestNumber)
            tv_middle.text = String.format(getString(R.string.middle_value), it.data!!.reviewCount!!.commonNumber)
            tv_bad.text = String.format(getString(R.string.bad_value), it.data!!.reviewCount!!.badNumber)
            // An empty first page hides the list and shows the empty-state text, leaving
            // reviewList cleared.
            if (it.data!!.productReviews!!.isNullOrEmpty()) {
                rv_evaluate.visibility = View.GONE
                tv_no_evaluate.visibility = View.VISIBLE
            } else {
                rv_evaluate.visibility = View.VISIBLE
                reviewList.addAll(it.data!!.productReviews!!)
                evaluateDetailAdapter.notifyDataSetChanged()
            }
        } else {
            // Later pages are appended to what is already shown, so a page of N reviews grows the
            // list by N; an empty page adds nothing, but page stays advanced.
            reviewList.addAll(it.data!!.productReviews!!)
            evaluateDetailAdapter.notifyDataSetChanged()
        }
    }

}
