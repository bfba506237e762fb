/*
 * Shows a paged, pull-to-refresh list of orders, keeping only entries whose type is 2 and status
 * is 100. Requests go to AllOrderPresenter.getAllOrder from onResume and from the refresh and
 * load-more listeners, always with mPage. Results come back through getAllOrderSuccess, which
 * replaces the list for page 0 and appends for later pages. The pay, delete, confirm and cancel
 * callbacks each show a toast and call autoRefresh, which reloads from page 0. mPresenter must be
 * injected before initViews, because the adapter is built with it.
 */
package cn.garberio.zlyj.ui.fragment

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.ui.adapter.OrderAllAdapter
import cn.garberio.zlyj.ui.mvpview.AllOrderMvpView
import cn.garberio.zlyj.ui.presenter.AllOrderPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.scwang.smartrefresh.layout.constant.RefreshState

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.fragment_all_order.*

import javax.inject.Inject

class CutCancelOrderFragment : BaseFragment(), AllOrderMvpView {

    /**
     * Page index sent with each request: 0 makes the response replace allOrderList, and any higher
     * value appends to it.
     */
    var mPage: Int = 0

    @Inject
    lateinit var mPresenter: AllOrderPresenter

    lateinit var orderAllAdapter: OrderAllAdapter

    private var api: IWXAPI? = null

    var code: String = ""

    override fun getContentViewId(): Int = R.layout.fragment_all_order

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    var allOrderList = mutableListOf<OrderListData>()

    var search:String = ""

    override fun getAllOrderSuccess(it: OrderListVo) {
        if (mPage == 0) {
            allOrderList.clear()
            // The state checks end only the animation that is running, so a page-0 load started
            // from onResume does not try to finish a refresh that never began.
            if (refresh.state == RefreshState.Refreshing) {
                refresh.finishRefresh()
            }
        } else {
            if (refresh.state == RefreshState.Loading) {
                refresh.finishLoadMore()
            }
        }
        it.data?.let {
            if (it.isNotEmpty()) {
                val newList = mutableListOf<OrderListData>()
                newList.addAll(it)
                // Only matching orders are kept: if a page of 10 orders has 3 with type 2 and
                // status 100, 3 rows are added, and a page with none adds nothing.
                allOrderList.addAll(newList.filter {
                    it.type == 2 && it.status == 100
                })
                orderAllAdapter?.notifyDataSetChanged()
            }
        }

        //列表为空时显示无订单提示
        if (allOrderList.isEmpty()) {
            refresh.visibility = View.GONE
            no_order.visibility= View.VISIBLE
        } else {
            refresh.visibility = View.VISIBLE
            no_order.visibility = View.GONE
        }
    }

    override fun paySuccess() {
        ToastUtil.showShort("付款成功")
        refresh.autoRefresh()
    }

    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        code = it.data?.str ?: ""
        // If the response has no str, nothing is copied and the failure toast is shown.
        var isSuccess: Boolean = code.isNotEmpty() && ClipboardUtil.CopyClipboard(activity, code)
        if (isSuccess) {
            // api is created in initViews, so the non-null assertion needs initViews to have run
            // first.
            ShowDialogIntegration.showShareWxDialog(activity!!, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
        } else {
            ToastUtil.showShort("商品分享码获取失败！")
        }
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
        mPresenter.attachView(this)

    }

    override fun onResume() {
        super.onResume()
        var bundle = arguments
        // Each resume starts again from the first page, discarding the offset from earlier
        // load-more calls.
        mPage = 0
        if (bundle != null) {
            // A missing "search" value is sent as an empty search term.
            search = bundle.getString("search") ?: ""
            // Starts again from page 0, so the list is replaced rather than appended to.
            mPresenter.getAllOrder(0, mPage,search)
        } else {
            mPresenter.getAllOrder(0, mPage)
        }
    }

    override fun initViews() {
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        rv_all.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        orderAllAdapter = OrderAllAdapter(activity!!, allOrderList, mPresenter)
        rv_all.adapter = orderAllAdapter
        refresh.setOnRefreshListener {
            mPage = 0
            // Refresh and load-more pass the same search term that onResume used.
            mPresenter.getAllOrder(0, mPage, search)
        }
        refresh.setOnLoadMoreListener {
            // The page is increased before the request, so the first load-more asks for page 1 and
            // its result is appended.
            mPage += 1
            mPresenter.getAllOrder(0, mPage, search)
        }
    }

    override fun deleteSuccess() {
        ToastUtil.showShort("删除成功")
        // autoRefresh runs the refresh listener, which resets mPage to 0 and reloads, so the list
        // is rebuilt after the change.
        refresh.autoRefresh()
    }

    override fun confirmProductSuccess() {
        ToastUtil.showShort("确认成功")
        refresh.autoRefresh()
    }

    override fun cancelOrderSuccess() {
        ToastUtil.showShort("取消成功")
        refresh.autoRefresh()
    }
}
