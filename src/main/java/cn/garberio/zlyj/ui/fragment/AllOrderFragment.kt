/*
 * Shows a paged, pull-to-refresh list of orders fetched by an injected AllOrderPresenter, and
 * handles the presenter's callbacks as the AllOrderMvpView. onFragmentInject performs injection
 * and attaches the view; initViews then builds the adapter over allOrderList, which is filled in
 * place and followed by notifyDataSetChanged. mPage drives paging: refresh and onResume reset it
 * to 0, load-more increments it, and getAllOrderSuccess clears the list only for page 0. When
 * arguments exist, the stored search text goes with every request. Successful pay, confirm, cancel
 * and delete actions show a toast and then trigger an automatic refresh.
 */
package cn.garberio.zlyj.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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

class AllOrderFragment : BaseFragment(), AllOrderMvpView {
    /**
     * Created in initViews and handed to the share dialog in getShareCodeSuccess.
     */
    private var api: IWXAPI? = null
    override fun getContentViewId(): Int = R.layout.fragment_all_order

    @Inject lateinit var mPresenter: AllOrderPresenter
    lateinit var orderAllAdapter: OrderAllAdapter

    /**
     * Zero-based page index sent with each getAllOrder request.
     */
    var mPage:Int=0
    /**
     * This same instance is passed to OrderAllAdapter, so replacing it instead of mutating it
     * would leave the adapter showing stale data.
     */
    var allOrderList:MutableList<OrderListData> = arrayListOf()
    var code=""
    /**
     * Set from the "search" argument in onResume and reused by the refresh and load-more
     * listeners.
     */
    var search:String=""


    override fun initViews() {
        api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER")
        ofLoadingArea(root)

        rv_all.layoutManager =  StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL)
        orderAllAdapter = OrderAllAdapter(activity!!, allOrderList, mPresenter)
        rv_all.adapter = orderAllAdapter

        refresh.setOnRefreshListener {
            mPage = 0
            if (arguments!=null) mPresenter.getAllOrder(0, mPage, search) else mPresenter.getAllOrder(0, mPage)
        }
        refresh.setOnLoadMoreListener() {
            // The page advances before the request. For example, after pages 0 and 1, load-more
            // asks for page 2 and its items are appended.
            mPage++
            if (arguments!=null) mPresenter.getAllOrder(0, mPage, search) else mPresenter.getAllOrder(0, mPage)
        }
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun getAllOrderSuccess(it: OrderListVo) {
        no_order.visibility = View.GONE
        // Page 0 replaces the contents. finishRefresh runs only while the pull indicator is
        // active, because onResume also loads page 0 without a pull.
        if (mPage==0){
            allOrderList.clear()
            if (refresh.state== RefreshState.Refreshing) {
                refresh.finishRefresh()
            }
        }else{
            if (refresh.state== RefreshState.Loading) {
                refresh.finishLoadMore()
            }
        }

        // Null or empty data leaves the list unchanged, so a later page with no items appends
        // nothing.
        if (!it.data.isNullOrEmpty()){
            allOrderList.addAll(it.data)
        }
        orderAllAdapter.notifyDataSetChanged()

        // The placeholder appears only when the whole accumulated list is empty, for example when
        // page 0 returns nothing.
        if(allOrderList.isEmpty()){
            no_order.visibility = View.VISIBLE
        }
    }
    override fun paySuccess() {
        ToastUtil.showShort("付款成功")
        // autoRefresh fires the refresh listener, which reloads from page 0.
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

    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        code = it.data?.str ?: ""
        // If the response has no string, nothing is copied and the failure toast is shown.
        var copyResult = code.isNotEmpty() && ClipboardUtil.CopyClipboard(activity, code)
        // api is non-null here because initViews created it.
        if (copyResult) {
                ShowDialogIntegration.showShareWxDialog(
                    activity!!, code, api!!,
                    "商品分享码已复制，快去发送给小伙伴吧"
                )
              }else ToastUtil.showShort("商品分享码获取失败！")
    }

    override fun deleteSuccess() {
        ToastUtil.showShort("删除成功")
        refresh.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Every resume shows the loading state and reloads from the first page, replacing whatever
        // was listed before.
        mPage = 0
        onLoading()
        if (arguments!=null){
            search=arguments!!.getString("search").toString()
            mPresenter.getAllOrder(0, mPage,search)
        }else{
        mPresenter.getAllOrder(0, mPage)}

    }
}
