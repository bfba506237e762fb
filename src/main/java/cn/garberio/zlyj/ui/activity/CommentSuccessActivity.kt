/*
 * Shown after a review is published, it lists the user's orders still waiting for a review.
 * initViews sets up the list and asks the presenter for orders. getOrderSuccess then refills the
 * list the adapter shares, or hides the list when there are none.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.ui.adapter.OrderUnassessAdapter
import cn.garberio.zlyj.ui.mvpview.CommentSuccessMvpView
import cn.garberio.zlyj.ui.presenter.CommentSuccessPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_comment_success.*

import javax.inject.Inject

class CommentSuccessActivity : BaseActivity(), CommentSuccessMvpView {

    @Inject
    lateinit var mPresenter: CommentSuccessPresenter

    lateinit var unassessAdapter: OrderUnassessAdapter
    /**
     * This is the same instance the adapter holds, so it is refilled in place.
     */
    var unassessOrderList = mutableListOf<OrderListData>()


    override fun getContentViewId(): Int = R.layout.activity_comment_success

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        rv_unassess.layoutManager =
            StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL
            )
        unassessAdapter = OrderUnassessAdapter(unassessOrderList)
        rv_unassess.adapter = unassessAdapter

        iv_back.setOnClickListener(this)
        // Needs mPresenter already injected, because it is lateinit.
        mPresenter.getOrder()
    }

    override fun onClick(v: View?) {
        when (v!!) {
            iv_back -> {
                finish()
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun getOrderSuccess(it: OrderListVo) {
        // Cleared first, so each result replaces the earlier contents; a null data throws on the
        // next line.
        unassessOrderList.clear()
        if (it.data!!.isNotEmpty()) {
            unassessOrderList.addAll(it.data!!)
            unassessAdapter.notifyDataSetChanged()
        } else {
            rv_unassess.visibility = View.GONE
        }
    }

}
