/*
 * Shows the user's own reviews under two tabs, all reviews and reviews with pictures, each with
 * its own RecyclerView sharing one adapter. The injected presenter fetches reviews and calls back
 * into getMyReviewSuccess, which refills only the list that matches the tab in ad. After an
 * update, delete or hide succeeds, the matching callback shows a toast and fetches again, so the
 * list always comes from a new fetch. onActivityInject must run before initViews, because
 * mPresenter is lateinit and is used there.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.MyReviewData
import cn.garberio.zlyj.pojo.MyReviewVo
import cn.garberio.zlyj.ui.adapter.EvaluateAdapter
import cn.garberio.zlyj.ui.mvpview.MyEvaluateMvpView
import cn.garberio.zlyj.ui.presenter.MyEvaluatePresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_my_evaluate.*

import javax.inject.Inject

/**
 * @Description: 我的评价
 */
class MyEvaluateActivity : BaseActivity(), MyEvaluateMvpView {

    /**
     * Refetches instead of editing the list in place, so the change shows in whichever tab is
     * active.
     */
    override fun updateMyReviewSuccess() {
        ToastUtil.showShort("修改成功")
        mPresenter.getMyReview()
    }

    override fun deleteMyReviewSuccess() {
        ToastUtil.showShort("删除成功")
        mPresenter.getMyReview()
    }

    override fun hideMyReviewSuccess() {
        ToastUtil.showShort("匿名成功")
        mPresenter.getMyReview()
    }

    /**
     * Both lists are cleared and only the one for the current tab is refilled, so the hidden tab's
     * list stays empty until the user switches to it. For example, three reviews with one carrying
     * images gives one entry when ad is 1. A null data or imgUrl throws here.
     */
    override fun getMyReviewSuccess(it: MyReviewVo) {
        allReviewList.clear()
        withPicReviewList.clear()
        if (ad==0){
            allReviewList.addAll(it.data!!)
        }else if (ad==1){
            for (data in it.data!!) {
                // Keeps only reviews whose image string is not empty.
                if (data.imgUrl!!.isNotEmpty()){
                    withPicReviewList.add(data)
                }
            }
        }
        // A single adapter backs both RecyclerViews, so this one call refreshes both.
        evaluateAdapter.notifyDataSetChanged()
    }

    private val contentViewId: Int = R.layout.activity_my_evaluate
    override fun getContentViewId() = contentViewId


    var allReviewList = mutableListOf<MyReviewData>()
    var withPicReviewList = mutableListOf<MyReviewData>()
    // 0: all reviews, 1: reviews with pictures
    var ad = 0

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        mPresenter.getMyReview()
        rv_all.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_pic.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The adapter holds references to both lists, so clearing and refilling them in place is
        // enough for it to see the new data.
        evaluateAdapter = EvaluateAdapter(allReviewList,withPicReviewList,mPresenter)
        rv_all.adapter = evaluateAdapter
        rv_pic.adapter = evaluateAdapter

        iv_back.setOnClickListener(this)
        rl_all.setOnClickListener(this)
        rl_pic.setOnClickListener(this)
    }

    @Inject
    lateinit var mPresenter : MyEvaluatePresenter
    lateinit var evaluateAdapter: EvaluateAdapter

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!) {
            iv_back -> { //返回
                finish()
                GenApp.setPosition(4)
            }
            rl_all -> {

                all.setTextColor(ofColor(this, R.color.red_tab))
                pic.setTextColor(ofColor(this, R.color.black_tab))
                all_line.visibility = View.VISIBLE
                pic_line.visibility = View.INVISIBLE
                rv_all.visibility = View.VISIBLE
                rv_pic.visibility = View.INVISIBLE
                // ad is set before the fetch so that the callback fills the list for the tab now
                // shown.
                ad = 0
                mPresenter.getMyReview()

            }
            rl_pic -> {

                all.setTextColor(ofColor(this, R.color.black_tab))
                pic.setTextColor(ofColor(this, R.color.red_tab))
                all_line.visibility = View.INVISIBLE
                pic_line.visibility = View.VISIBLE
                rv_all.visibility = View.INVISIBLE
                rv_pic.visibility = View.VISIBLE
                ad = 1
                mPresenter.getMyReview()

            }

        }

    }

    override fun onActivityInject() {
        // Builds the component from the app-wide one and fills mPresenter, then attaches this
        // activity so presenter results come back through the MyEvaluateMvpView callbacks.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

}
