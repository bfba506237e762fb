/*
 * Shows the outcome of joining or opening a group-buy order. initViews reads orderId and flag from
 * the intent and asks the presenter for the group detail. The presenter answers through
 * getJoinGroupDetailSuccess, which fills in the goods, builds the seat list for the horizontal
 * member row and either marks the group full or starts a countdown to its end time. The invite
 * button then either opens GroupActivity or asks the presenter for a share code, which comes back
 * in getShareCodeSuccess. The countdown subscription is shared state that both the expiry check
 * and onDestroy dispose through cancel.
 */
package cn.garberio.zlyj.ui.activity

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
import cn.garberio.zlyj.pojo.GroupRecordListItem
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

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_group_result.*

import timber.log.Timber

class GroupResultActivity: BaseActivity(), GroupOrderDetailMvpView {

    /**
     * Injected and attached in onActivityInject, which initViews relies on, since initViews sends
     * the first request through this presenter.
     */
    @Inject
    lateinit var mPresenter: GroupOrderDetailPresenter

    lateinit var groupPersonnelAdapter: GroupPersonnelAdapter
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    var groupJoinGroupList: MutableList<GroupRecordListItem> = mutableListOf()
    var orderId: String = ""
    /**
     * Only 1 and 2 change the heading text; any other value leaves the layout's own text.
     */
    var flag = 0

    /**
     * Overwritten only when the share response carries a non-null str; otherwise the previous
     * value is copied again.
     */
    var code = ""

    /**
     * Stays null until the detail arrives, and onClick does nothing for an unfilled group while it
     * is null.
     */
    var shareCodeData: ShareCodeData? = null

    /**
     * Decides what the invite button does in onClick.
     */
    var isGroupFull = false

    var mDisposable: Disposable? = null

    private var api: IWXAPI? = null

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, this.ofColor(R.color.green_1DB373), 0)
        toolbar.setNavigationIcon(R.mipmap.back_two)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // Created once per activity and passed to the share dialog with a non-null assertion.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")

        // If the extra is absent, orderId stays empty and the detail request is still sent with
        // it.
        if (intent.hasExtra("orderId")) {
            orderId = intent.extras!!.getString("orderId", "")
        }

        if (intent.hasExtra("flag")) {
            flag = intent.extras!!.getInt("flag", 0)
        }

        when (flag) {
            1 -> tv_group_success.text = "参团成功"
            2 -> tv_group_success.text = "开团成功"
        }

        // One span in horizontal orientation gives a single row that scrolls sideways.
        rv_group_personnel.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        groupPersonnelAdapter = GroupPersonnelAdapter(groupJoinGroupList)
        rv_group_personnel.adapter = groupPersonnelAdapter

        sl_invite_group.setOnClickListener(this)

        mPresenter.getJoinGroupSuccessDetail(GroupSuccessRequest(orderId))
    }

    override fun getJoinGroupDetailSuccess(it: GroupSuccessVo) {

        it.data?.let {
            GlideUtils.loadImage(this, it.cover, iv_goods_cover)
            tv_goods_name.text = it.name
            // The price goes through its string form into BigDecimal so "%.2f" prints the decimal
            // as written, e.g. 9.9 becomes "￥9.90".
            tv_group_price.text = "￥%.2f".format(BigDecimal(it.groupPrice!!.toString()))
            tv_original_price.text = "￥%s".format(it.priceStr!!)
            tv_num_of_group.text = "%d人团".format(it.needNumber)

            if (it.offeredNumber == it.needNumber) {
                ll_group_success.visibility = View.VISIBLE
                ll_grouping.visibility = View.GONE
                tv_hint.visibility = View.GONE
                tv_invite_group.text = "查看更多拼团"

                isGroupFull = true

            } else {
                ll_grouping.visibility = View.VISIBLE
                ll_group_success.visibility = View.GONE
                tv_hint.visibility = View.VISIBLE

                //倒计时
                interval(it.endTime!!)
            }

            // For example, a group that needs 3 with 1 offered shows 2 here.
            tv_num_of_group_success.text = "还差%d人即可拼团成功".format(it.needNumber!! - it.offeredNumber!!)

            // One empty seat per needed member, then fill in the joined members
            groupJoinGroupList.clear()
            for (j in 0 until it.needNumber!!) {
                groupJoinGroupList.add(GroupRecordListItem())
            }

            // Each record list continues after the seats filled by earlier joins, replacing the
            // blank seats in order.
            var slot = 0
            // With needNumber 3 and two joins whose lists hold one member each, slots 0 and 1 are
            // filled and slot 2 stays blank.
            for (groupRecord in it.groupUserJoinList!!) {
                groupRecord.groupRecordList!!.forEach { groupRecordListItem ->
                    groupJoinGroupList[slot++] = groupRecordListItem
                }
            }

            groupPersonnelAdapter.notifyDataSetChanged()

            // Built here so that a later invite click can request a share code without fetching
            // the detail again.
            shareCodeData = ShareCodeData(
                    it.groupUserJoinId.toString(),
                    it.name,
                    it.cover,
                    5,
                    BigDecimal(it.groupPrice.toString())
            )
        }
    }

    override fun getShareCodeSuccess(it: ShareCodePostVo) {

        it.data?.let {it1->
            it1.str?.let {
                code = it
            }
        }

        // The dialog is shown only when copying to the clipboard reports success; otherwise a
        // failure toast is shown.
        if (ClipboardUtil.CopyClipboard(this, code)) {
            ShowDialogIntegration.showShareWxDialog(this, code, api!!, "商品分享码已复制，快去发送给小伙伴吧")
        }else {
            ToastUtil.showShort("商品分享码获取失败！")
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
                .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_group_result
    }

    /**
     * The invite view registered in initViews routes here.
     */
    override fun onClick(v: View?) {
        when (v) {
            sl_invite_group -> {

                if (isGroupFull) {
                    val intent = Intent()
                    intent.setClass(this, GroupActivity::class.java)
                    startActivity(intent)
                }else {
                    shareCodeData?.let {
                        mPresenter.getShareCode(it)
                    }
                }
            }
        }
    }

    /**
     *倒计时
     */
    fun interval(offerEndTime: Long) {
        // An end time of 0 starts no countdown and only stops any timer that is already running.
        if (offerEndTime == 0L) {
            cancel()
            return
        }

        // Ticks every 100 ms on the main thread so views can be updated, and each tick recomputes
        // the time from the fixed end time instead of counting down a value.
        mDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On expiry the timer is disposed and the screen finishes, but the rest of
                    // this tick still runs.
                    if ((offerEndTime - System.currentTimeMillis()) <= 0L) {
                        cancel()
                        finish()

                        ToastUtil.showShort("该拼团已结束")
                    }

                    // The parsing expects a string shaped as hours时minutes分seconds秒, and total
                    // hours are split into days; for example, 50 hours gives day 2, hour 2.
                    val time = DateFormatter.getHourStringByTime(offerEndTime)

                    val day = time.split("时")[0].toInt() / 24
                    val hour = time.split("时")[0].toInt() % 24
                    val minute = time.split("时")[1].split("分")[0]
                    val second = time.split("分")[1].split("秒")[0]

                    tv_timer_day.text = getTime(day.toString())
                    tv_timer_hour.text = getTime(hour.toString())
                    tv_timer_minute.text = getTime(minute)
                    tv_timer_seconds.text = getTime(second)
                }, {
                    // On an error the same end time is subscribed again, and the new subscription
                    // replaces mDisposable.
                    interval(offerEndTime)
                })
    }

    /**
     * Pads to two characters: "" becomes "00", "7" becomes "07", and longer strings pass through
     * unchanged.
     */
    private fun getTime(temp: String): String {
        return when (temp.length) {
            0 -> "00"
            1 -> "0$temp"
            else -> temp
        }
    }

    /**
     * Disposes only a live subscription, so repeat calls from the expiry path and onDestroy have
     * no further effect.
     */
    fun cancel() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            Timber.e("---定时器取消---")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks, which would otherwise keep writing to this activity's views after
        // destruction.
        cancel()
    }
}
