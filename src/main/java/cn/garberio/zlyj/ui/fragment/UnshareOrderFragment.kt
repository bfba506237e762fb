/*
 * Shows a paged list of orders fetched through the presenter, always passing 2 as the first
 * argument and also passing the search text when the fragment has arguments. onResume and
 * pull-to-refresh request page 0, and load-more requests the next page. getOrderSuccess clears the
 * shared list on page 0, appends the results and notifies the adapter, which reads the same list.
 * getShareCodeSuccess copies the share code to the clipboard, then opens a share dialog that uses
 * the WeChat API created in initViews, so initViews must run first.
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
import cn.garberio.zlyj.ui.adapter.OrderUnshareAdapter
import cn.garberio.zlyj.ui.mvpview.UnshareOrderMvpView
import cn.garberio.zlyj.ui.presenter.UnshareOrderPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.ShowDialogIntegration
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_unshare_order.*
import javax.inject.Inject

class UnshareOrderFragment : BaseFragment(), UnshareOrderMvpView {

    @Inject
    lateinit var mPresenter: UnshareOrderPresenter

    private val contentViewId: Int = R.layout.fragment_unshare_order

    var mPage = 0
    /**
     * The adapter is built with this same list instance, so the list is changed in place with
     * clear and addAll and is never reassigned.
     */
    var unshareOrderList: MutableList<OrderListData> = arrayListOf()

    lateinit var orderUnshareAdapter: OrderUnshareAdapter

    override fun getContentViewId(): Int {
        return contentViewId
    }

    private var api: IWXAPI? = null
    var search: String = ""
    /**
     * The last share code received; a later response without a code reuses this value.
     */
    var code: String = ""

    override fun initViews() {
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")

        ofLoadingArea(root)

        rv_unshare.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        orderUnshareAdapter = OrderUnshareAdapter(activity!!, unshareOrderList, mPresenter)
        rv_unshare.adapter = orderUnshareAdapter

        // Refresh resets mPage to 0 so the result replaces the list. Load-more raises mPage so the
        // result is appended: after pages 0 and 1 are loaded, the next load-more requests page 2.
        refresh.setOnRefreshListener {
            mPage = 0
            if (arguments != null) mPresenter.getUnshareOrder(2, mPage, search)
            else mPresenter.getUnshareOrder(2, mPage)
        }
        refresh.setOnLoadMoreListener {
            mPage += 1
            if (arguments != null) mPresenter.getUnshareOrder(2, mPage, search)
            else mPresenter.getUnshareOrder(2, mPage)
        }
    }
    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        // keep the previous code when the response carries none
        it.data?.str?.let { str ->
            code = str
        }

        // The share dialog opens only when the copy succeeds; otherwise the user sees a failure
        // toast.
        val flag = ClipboardUtil.CopyClipboard(activity, code)
        if (flag) {
            ShowDialogIntegration.showShareWxDialog(
                activity!!,
                code,
                api!!,
                "商品分享码已复制，快去发送给小伙伴吧"
            )
        } else {
            ToastUtil.showShort("商品分享码获取失败！")
        }
    }
    override fun getOrderSuccess(it: OrderListVo) {

        no_order.visibility = View.GONE

        // On page 0 the list is cleared before the new data is added. Each branch finishes only
        // the indicator that is active, so a load started from onResume finishes neither.
        if (mPage == 0) {
            unshareOrderList.clear()
            if (this.refresh.state == RefreshState.Refreshing)
                this.refresh.finishRefresh()
        } else {
            if (this.refresh.state == RefreshState.Loading)
                this.refresh.finishLoadMore()
        }

        it.data?.let { data ->
            if (data.isNotEmpty())
                unshareOrderList.addAll(data)
        }
        orderUnshareAdapter.notifyDataSetChanged()
        // The empty view shows only when the whole merged list is empty, so an empty later page
        // keeps the items already shown.
        if (unshareOrderList.isEmpty()) no_order.visibility = View.VISIBLE
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        // The view must be attached before any presenter request, so that results reach
        // getOrderSuccess.
        mPresenter.attachView(this)
    }
    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 0, so pages loaded earlier are dropped when the response
        // arrives.
        mPage = 0
        onLoading()
        if (arguments != null) {
            search = arguments!!.getString("search").toString()
            mPresenter.getUnshareOrder(2, mPage, search)

        } else {
            mPresenter.getUnshareOrder(2, mPage)
        }
    }

}
