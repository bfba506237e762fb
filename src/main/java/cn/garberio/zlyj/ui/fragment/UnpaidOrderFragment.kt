/*
 * Shows a paged, pull-to-refresh list of unpaid orders and starts payment for them. onResume and
 * the refresh and load-more listeners ask the presenter for a page, and getUnpaidOrderSuccess
 * either replaces the shared list (page 0) or appends to it, then updates the adapter and the
 * empty view. onPrePay sends a prepay result to balance, Alipay or WeChat Pay. The Alipay result
 * comes back through mHandler. Each success path calls autoRefresh, which reloads page 0.
 * mPresenter must be injected before initViews, since the adapter is built with it.
 */
package cn.garberio.zlyj.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.carwash.model.pay.WxPayUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.OrderListData
import cn.garberio.zlyj.pojo.OrderListVo
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.ui.adapter.OrderUnpaidAdapter
import cn.garberio.zlyj.ui.mvpview.UnpaidOrderMvpView
import cn.garberio.zlyj.ui.presenter.UnpaidOrderPresenter
import cn.garberio.zlyj.widget.PayResult

import com.alipay.sdk.app.PayTask
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.fragment_unpaid_order.*

import java.io.IOException

import javax.inject.Inject

class UnpaidOrderFragment : BaseFragment(),UnpaidOrderMvpView {

    @Inject
    lateinit var mPresenter: UnpaidOrderPresenter

    /**
     * Zero-based page index: 0 replaces the list and any higher value appends to it. onResume and
     * onRefresh reset it, and onLoadMore increments it.
     */
    var mPage = 0

    // payType: 0 = balance, 1 = Alipay, 2 = WeChat Pay
    @Throws(IOException::class)
    override fun onPrePay(it: PostVo, payType: Int) {
        when (payType) {
            // Balance payment needs no SDK step, so it goes straight to the success path.
            0 -> paySuccess()
            1 -> {
                // payV2 blocks, so it runs on its own thread, and its result map is sent as a
                // message to mHandler.
                val payRunnable = Runnable {
                    val alipay = PayTask(activity)
                    val result = alipay.payV2(it.data, true)
                    Log.i("msp", result.toString())
                    val msg = Message()
                    msg.what = 9000
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                val payThread = Thread(payRunnable)
                payThread.start()
            }
            // msgApi is set by initWxPay during initViews, so WeChat payment depends on initViews
            // having run.
            2 -> WxPayUtil.doWxPay(msgApi!!,it.data!!)
        }

    }

    private var msgApi: IWXAPI? = null

    private fun initWxPay() {
        msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        msgApi?.registerApp("YOUR_WX_APP_ID")
    }

    override fun paySuccess() {
        // autoRefresh fires the OnRefreshListener set in initViews, which resets mPage to 0 and
        // requests the first page again.
        refresh.autoRefresh()
    }


    override fun cancelOrderSuccess() {
        ToastUtil.showShort("取消成功")
        refresh.autoRefresh()
    }

    override fun getUnpaidOrderSuccess(it: OrderListVo) {
        no_order.visibility = View.GONE
        // A page 0 response clears the list first. The refresh animation is finished only if one
        // is running, because the onResume load does not start one.
        if (mPage == 0) {
            unpaidOrderList.clear()
            if (refresh.state == RefreshState.Refreshing) refresh.finishRefresh()

        } else {
            if (refresh.state == RefreshState.Loading) refresh.finishLoadMore()
        }
        // Null or empty data adds nothing, so on a later page the list keeps what it already has.
        if (!it.data.isNullOrEmpty()) {
            unpaidOrderList.addAll(it.data)
        }
        orderUnpaidAdapter.notifyDataSetChanged()
        // The empty view shows only when the merged list has no items, for example when page 0
        // returns no data.
        if (unpaidOrderList.isEmpty()) {
            no_order.visibility = View.VISIBLE
        }
    }

    /**
     * Handles the messages posted by the Alipay thread. It does not check msg.what and reads every
     * obj as a payment result.
     */
    private val mHandler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message?) {
            // The cast assumes obj is the map that payV2 returned.
            val payResult = PayResult(msg?.obj as Map<String, String>)
            payResult.result
            val resultStatus = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                paySuccess()
            } else {
                ToastUtil.showShort("支付失败")
            }
        }
    }
    override fun getContentViewId(): Int = R.layout.fragment_unpaid_order

    lateinit var orderUnpaidAdapter: OrderUnpaidAdapter
    /**
     * The adapter holds this same list, so any change here must be followed by
     * notifyDataSetChanged.
     */
    var unpaidOrderList = mutableListOf<OrderListData>()
    /**
     * Set in onResume from the arguments and reused by the refresh and load-more listeners.
     */
    var search = ""


    override fun initViews() {
        initWxPay()
        ofLoadingArea(root)
        // A staggered grid with one span lays the orders out as a single vertical column.
        rv_unpaid.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        orderUnpaidAdapter = OrderUnpaidAdapter(unpaidOrderList, mPresenter)
        rv_unpaid.adapter = orderUnpaidAdapter

        refresh.setOnRefreshListener(
            object : OnRefreshListener{
                override fun onRefresh(it: RefreshLayout) {
                    mPage = 0
                    // Refresh and load-more send the search term whenever the fragment was opened with arguments.
                    if (arguments != null) mPresenter.getUnpaidOrder(1, mPage, search) else mPresenter.getUnpaidOrder(1,mPage)

                }
            }
        )
        refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // mPage is incremented before the request, so the response arrives with mPage
                // above 0 and is appended.
                mPage++
                if (arguments != null) mPresenter.getUnpaidOrder(1, mPage, search) else mPresenter.getUnpaidOrder(1,mPage)
            }
        })
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from page 0 and shows the loading view. The old items stay until the
        // response clears them.
        mPage = 0
        onLoading()
        val bundle = arguments
        if(null!=bundle){
            // Keeps the term so that later refresh and load-more requests send the same search.
            search = bundle.getString("search").toString()
            mPresenter.getUnpaidOrder(1, mPage, search)

        }else{
            mPresenter.getUnpaidOrder(1,mPage)

        }

    }

}
