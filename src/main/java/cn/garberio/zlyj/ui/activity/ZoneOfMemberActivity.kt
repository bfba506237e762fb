/*
 * Shows the member-zone products in a two-column grid with pull-to-refresh and paged load-more.
 * initViews builds the grid over productList, wires both listeners and requests page 0; the
 * presenter answers through queryProductByNameSuccess, which replaces or appends rows depending on
 * page. mPresenter is only set in onActivityInject, so that must run before initViews calls it.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.adapter.ZoneOfMemberGoodsAdapter
import cn.garberio.zlyj.ui.mvpview.ZoneOfMemberMvpView
import cn.garberio.zlyj.ui.presenter.ZoneOfMemberPresenter
import cn.garberio.zlyj.utils.SpaceItemDecoration
import cn.garberio.zlyj.utils.StatusBarViewUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_zone_of_member.*
import javax.inject.Inject

/**
 * 会员专区
 */
class ZoneOfMemberActivity : BaseActivity(), ZoneOfMemberMvpView {

    @Inject
    lateinit var mPresenter: ZoneOfMemberPresenter

    var homeGoodsAdapter: ZoneOfMemberGoodsAdapter? = null

    /**
     * Page index shared by both listeners and the success callback; 0 means a fresh list, higher
     * values append.
     */
    private var page = 0


    /**
     * Handed to the adapter in initViews; rows are changed here and then notifyDataSetChanged
     * redraws the grid.
     */
    var productList: ArrayList<VirtualProductData> = ArrayList()

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        toolbar.setNavigationIcon(R.mipmap.back)
        toolbar.setNavigationOnClickListener { finish() }
        ARouter.getInstance().inject(this)

        ofLoadingArea(refresh_zone_of_member)

        rvZoneOfMember.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)



        homeGoodsAdapter = ZoneOfMemberGoodsAdapter(productList)

        rvZoneOfMember.adapter = homeGoodsAdapter

        // Adds a SpaceItemDecoration built from 10dp converted to pixels for both arguments.
        if (rvZoneOfMember.itemDecorationCount <= 0)
            rvZoneOfMember.addItemDecoration(SpaceItemDecoration(dp2px(this, 10F), dp2px(this, 10F)))
        else
            rvZoneOfMember.addItemDecoration(SpaceItemDecoration(dp2px(this, 10F), dp2px(this, 10F)))


        mPresenter.queryProductByName(page)

        refresh_zone_of_member.setOnRefreshListener {
            // Resetting to 0 makes the success callback clear the list instead of appending.
            page = 0
            mPresenter.queryProductByName(page)
        }

        refresh_zone_of_member.setOnLoadMoreListener {
            // The page advances before the request is sent.
            page++
            mPresenter.queryProductByName(page)
        }
    }

    override fun queryProductByNameSuccess(it: VirtualProductVo) {
        // Page 0 replaces the list; only the indicator that is actually running is finished.
        if (page == 0) {
            productList.clear()
            if (refresh_zone_of_member.state == RefreshState.Refreshing) {
                refresh_zone_of_member.finishRefresh()
            }
        } else {
            if (refresh_zone_of_member.state == RefreshState.Loading) {
                refresh_zone_of_member.finishLoadMore()
            }
        }

        // data is asserted non-null, so a response without data throws here.
        productList.addAll(it.data!!)
        homeGoodsAdapter?.notifyDataSetChanged()
        // With total 25 and pages of 10, sizes 10 and 20 keep load-more on, and 25 turns it off; a
        // null total counts as 0 and also turns it off.
        if (productList.size >= (it.total ?: 0)) {
            refresh_zone_of_member.setEnableLoadMore(false)
        } else {
            refresh_zone_of_member.setEnableLoadMore(true)
        }

        if (productList.isEmpty()) {
            onPageEmpty()
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        // Attaches this view only after injection has set mPresenter.
        mPresenter.attachView(this)
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_zone_of_member
    }

    override fun onClick(view: View?) {

    }
}
