/*
 * Shows the detail screen of one group-buy order: initViews reads a GroupSuccessRequest extra,
 * sets up the member list and asks the presenter for details. The presenter answers through
 * getJoinGroupDetailSuccess, which fills the views, builds one member slot per needed seat, and
 * starts a countdown when the group is not yet full. getShareCodeSuccess copies a received share
 * code and opens the WeChat share dialog. onClick opens JoinGroupGoodsDetailActivity with flag 1
 * or 2. mDisposable is the countdown subscription that interval, cancel and onDestroy share.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.GroupRecordListItem
import cn.garberio.zlyj.pojo.GroupSuccessData
import cn.garberio.zlyj.pojo.GroupSuccessRequest
import cn.garberio.zlyj.pojo.GroupSuccessVo
import cn.garberio.zlyj.pojo.ShareCodeData
import cn.garberio.zlyj.pojo.ShareCodePostVo
import cn.garberio.zlyj.ui.adapter.GroupPersonnelAdapter
import cn.garberio.zlyj.ui.mvpview.GroupOrderDetailMvpView
import cn.garberio.zlyj.ui.presenter.GroupOrderDetailPresenter
import cn.garberio.zlyj.utils.ClipboardUtil
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.GlideUtils
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.math.BigDecimal

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_group_detail.*

class GroupDetailActivity : BaseActivity(), GroupOrderDetailMvpView {

    // Set only by getJoinGroupDetailSuccess and null until then; before that, both null
    // comparisons in onClick are equal, so the join button takes the flag 2 path.
    private var groupSuccessData: GroupSuccessData? = null

    // The adapter holds this same list instance, so it is cleared and refilled in place;
    // reassigning it would leave the adapter showing the old list.
    var groupJoinGroupList: MutableList<GroupRecordListItem> = mutableListOf()
    lateinit var groupPersonnelAdapter: GroupPersonnelAdapter
    // Read from the intent extra; if it stays null the screen shows a toast and closes without
    // loading.
    var groupSuccessRequest: GroupSuccessRequest? = null

    @Inject
    lateinit var mPresenter: GroupOrderDetailPresenter
    // Replaced on each interval call; disposed by cancel.
    var mDisposable: Disposable? = null
    var shareCodeData: ShareCodeData? = null

    // Stays empty until a response carries a non-null str, and keeps the previous code if a later
    // response has none.
    var code = ""
    private var api: IWXAPI? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_group_detail
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.getAppComponent())
                .build()
                .inject(this)

        // Attached only after injection has filled mPresenter, so presenter callbacks can reach
        // this view.
        mPresenter.attachView(this)
    }


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, ofColor(this, R.color.red_F72843), 0)
        toolbar.setNavigationIcon(R.mipmap.back_two)
        toolbar.setNavigationOnClickListener { view -> finish() }

        /**用于分享给微信好友*/
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        ofLoadingArea(v_loading)

        if (intent.hasExtra("GroupSuccessRequest")) {
            groupSuccessRequest = intent.extras!!.getParcelable("GroupSuccessRequest")
        }

        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        rv_group_personnel.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)

        groupPersonnelAdapter = GroupPersonnelAdapter(groupJoinGroupList)
        rv_group_personnel.adapter = groupPersonnelAdapter

        // Both views route clicks to this activity's onClick, which tells them apart by identity.
        sl_join_group_now.setOnClickListener(this)
        tv_start_group.setOnClickListener(this)

        /**请求拼团详情数据*/
        if (groupSuccessRequest != null) {
            mPresenter.getJoinGroupSuccessDetail(groupSuccessRequest!!)
        } else {
            ToastUtil.showShort("商品不存在")
            finish()
        }
    }

    override fun getJoinGroupDetailSuccess(it: GroupSuccessVo) {
        groupSuccessData = it.data
        GlideUtils.loadImage(this, groupSuccessData?.cover, iv_goods_cover)
        tv_goods_name.text = groupSuccessData?.name
        // The price goes through its string form into BigDecimal so %.2f rounds the printed value,
        // e.g. 9.9 prints as "￥9.90".
        tv_group_price.text = String.format("￥%.2f", BigDecimal(groupSuccessData?.groupPrice!!.toString()))
        tv_original_price.text = String.format("￥%s", groupSuccessData?.priceStr!!)
        tv_num_of_group.text = String.format("%d人团", groupSuccessData?.needNumber)

        // A full group hides the countdown area and never starts a timer.
        if (groupSuccessData?.offeredNumber == groupSuccessData?.needNumber) {
            ll_group_fulled.visibility = View.VISIBLE
            ll_grouping.visibility = View.GONE
            tv_hint.visibility = View.GONE
            tv_start_group.visibility = View.GONE
            tv_join_group.text = "一键拼团"
        } else {
            tv_hint.visibility = View.VISIBLE
            ll_grouping.visibility = View.VISIBLE
            ll_group_fulled.visibility = View.GONE

            /**开始倒计时*/
            interval(groupSuccessData?.endTime!!)
        }

        // Example: needNumber 3 and offeredNumber 1 give "还差2人即可拼团成功"; a full group gives 0.
        tv_num_of_group_success.text = String.format("还差%d人即可拼团成功", groupSuccessData?.needNumber!! - groupSuccessData?.offeredNumber!!)

        // One empty placeholder per needed seat, e.g. needNumber 3 gives three empty items; seats
        // with no record show the empty item. A needNumber below 1 gives an empty range and no
        // slots.
        groupJoinGroupList.clear()
        (1..groupSuccessData?.needNumber!!).forEach { _ ->
            groupJoinGroupList.add(GroupRecordListItem())
        }

        // A single counter runs across all joins, so records fill the slots in order with no gaps.
        var slot = 0
        groupSuccessData?.groupUserJoinList!!.forEach {

            // Each join's records continue after the slots filled by earlier joins. More records
            // in total than needNumber throw IndexOutOfBoundsException.
            it.groupRecordList!!.forEach { groupRecordListItem ->
                groupJoinGroupList[slot++] = groupRecordListItem
            }
        }
        // A full refresh is used because the list contents were replaced wholesale.
        groupPersonnelAdapter.notifyDataSetChanged()

        // The share payload is kept here and uses type 0 and the same price conversion as the
        // price label.
        shareCodeData = ShareCodeData(
                targetId = groupSuccessData?.productId.toString(),
                targetTitle = groupSuccessData?.name,
                targetImg = groupSuccessData?.cover,
                type = 0,
                price = BigDecimal(groupSuccessData?.groupPrice!!.toString())
        )
    }

    override fun getShareCodeSuccess(it: ShareCodePostVo) {
        it.data?.str?.apply {
            code = this
        }

        // The copy result decides between the share dialog and a failure toast.
        val isCopy = ClipboardUtil.CopyClipboard(this, code)
        if (isCopy) {
            // api is created in initViews, so it is set by the time any callback arrives.
            ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
        } else {
            ToastUtil.showShort("商品分享码获取失败！")
        }
    }

    override fun onClick(v: View?) {
        if (v === sl_join_group_now) {
            // This is the same full-group test as in getJoinGroupDetailSuccess. A full group
            // launches with flag 2 and no join id, and an open group launches with flag 1 and the
            // join id.
            if (groupSuccessData?.offeredNumber == groupSuccessData?.needNumber) {

                startActivity(Intent(this, JoinGroupGoodsDetailActivity::class.java).apply {
                    val bundle = Bundle().apply {
                        groupSuccessData?.productId?.apply {
                            putInt("groupProductId", this)
                        }
                        putInt("flag", 2)
                    }

                    putExtras(bundle)
                })
            } else {
                startActivity(Intent(this, JoinGroupGoodsDetailActivity::class.java).apply {
                    val bundle = Bundle().apply {
                        groupSuccessData?.productId?.apply {
                            putInt("groupProductId", this)
                        }
                        // Throws if the loaded data has no groupUserJoinId.
                        putInt("groupUserJoinId", groupSuccessData!!.groupUserJoinId!!)
                        putInt("flag", 1)
                    }

                    putExtras(bundle)
                })
            }
        } else if (v === tv_start_group) {
            // Starting a new group always uses flag 2 with only the product id.
            startActivity(Intent(this, JoinGroupGoodsDetailActivity::class.java).apply {
                val bundle = Bundle().apply {
                    groupSuccessData?.productId?.apply {
                        putInt("groupProductId", this)
                    }
                    putInt("flag", 2)
                }

                putExtras(bundle)

            })
        }
    }

    /* *
             * 开始倒计时
             */
    fun interval(offerEndTime: Long) {
        // An end time of zero stops any running timer and starts none.
        if (offerEndTime == 0L) {
            cancel()
            return
        }

        // Ticks every 100 ms on the main thread. Each tick recomputes the display from the end
        // time, so a missed tick does not cause drift.
        mDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // On expiry the timer stops, the screen closes and a toast explains why.
                    if (offerEndTime - System.currentTimeMillis() <= 0) {
                        cancel()
                        finish()
                        ToastUtil.showShort("该拼团已结束")
                        return@Consumer
                    }

                    val hourStringByTime = DateFormatter.getHourStringByTime(offerEndTime)

                    // The parsing needs DateFormatter to return total hours followed by "时", "分"
                    // and "秒". Example: "50时7分3秒" gives days 2, hours 2, minutes "7" and seconds
                    // "3", which display as 02, 02, 07 and 03.
                    val dayString = (hourStringByTime.split("时").get(0).toInt() / 24).toString()
                    val hourString = (hourStringByTime.split("时").get(0).toInt() % 24).toString()
                    val minuteString = hourStringByTime.split("时").get(1).split("分").get(0)
                    val seconds = hourStringByTime.split("分").get(1).split("秒").get(0)

                    tv_timer_day.text = getTime(dayString)
                    tv_timer_hour.text = getTime(hourString)
                    tv_timer_minute.text = getTime(minuteString)
                    tv_timer_seconds.text = getTime(seconds)
                },
                        Consumer {
                            // On error the countdown restarts with the same end time, creating a
                            // new subscription that replaces mDisposable.
                            interval(offerEndTime)
                        })
    }

    // Pads to two digits: an empty string becomes "00" and "7" becomes "07"; longer strings such
    // as "123" are returned unchanged.
    private fun getTime(temp: String): String {
        var temp = temp

        if (temp.isEmpty()) {
            temp = "00"
        } else if (temp.length == 1) {
            temp = "0$temp"
        }
        return temp
    }

    // Does nothing when no timer has been created or it is already disposed, so it can be called
    // repeatedly.
    fun cancel() {
        mDisposable?.apply {
            if (!isDisposed) {
                dispose()
                Log.e("mDisposable", "---定时器取消---")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they cannot update views or call finish after the activity is
        // destroyed.
        cancel()
    }
}
