/*
 * Shows a flash-sale screen with one FlashSaleFragment page per distinct start time and a
 * scrollable strip of date-slot tabs bound to the pager. Each resume asks the presenter for the
 * snap list. querySnapListSuccess rebuilds dateSlotList and virtualFragments from that list, then
 * notifies the navigator and the pager adapter. The navigator adapter reads dateSlotList for its
 * count and titles, so both lists are refilled before either notify call, and resumeViews relies
 * on the presenter injected and attached in onActivityInject.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.SnapListVo
import cn.garberio.zlyj.ui.adapter.VirtualPagerAdapter
import cn.garberio.zlyj.ui.fragment.FlashSaleFragment
import cn.garberio.zlyj.ui.mvpview.SnapUpMvpView
import cn.garberio.zlyj.ui.presenter.SnapUpPresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.LogUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_snap_up.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class SnapUpActivity : BaseActivity(), SnapUpMvpView{



    @Inject
    lateinit var mPresenter: SnapUpPresenter

    private var commonNavigator: CommonNavigator ?= null

    private var virtualPagerAdapter: VirtualPagerAdapter? = null

    /**
     * Holds start times in seconds, without duplicates, in first-seen order; entry i is the time
     * for tab i and fragment i.
     */
    var dateSlotList: ArrayList<Long> = java.util.ArrayList()

    /**
     * This same list instance is handed to VirtualPagerAdapter, so updates clear and refill it
     * instead of assigning a new list.
     */
    private var virtualFragments: ArrayList<Fragment> = ArrayList()

    private val contentViewId: Int = R.layout.activity_snap_up

    override fun getContentViewId(): Int {
        return contentViewId
    }



    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        virtualPagerAdapter =  VirtualPagerAdapter(supportFragmentManager, virtualFragments)

        vp_snap_up.adapter = virtualPagerAdapter

        initMagicIndicator()

        iv_back.setOnClickListener(this)

    }
    override fun resumeViews() {
        // Runs on every resume, so the slots and pages are fetched and rebuilt each time the
        // screen comes back.
        mPresenter.querySnapListV2(0)
    }


    override fun querySnapListSuccess(it: SnapListVo) {
        // A null data list throws here; an empty one leaves the previous slots and pages in place.
        if (it.data!!.isNotEmpty()) {
            dateSlotList.clear()
            for (data in it.data) {


                // status 3 entries get no time slot
                val soldOut: Int? = data.status
                // A null status still produces a slot.
                if (soldOut == null || soldOut != 3) {
                    // This log line needs startTime, endTime and countdownTime to be non-null; a
                    // null in any of them throws.
                    LogUtil.d("开始时间："+
                            DateFormatter.getLongTime2(data.startTime!!)+
                            "<--->"+data.startTime+
                            "，结束时间:"+
                            DateFormatter.getLongTime2(data.endTime!!)+
                            ",倒计时："+
                            DateFormatter.getLongTime2(data.countdownTime!!+System.currentTimeMillis()))
                    // Integer division truncates to whole seconds, so start times of 5500 ms and
                    // 5900 ms both become 5 and yield a single slot.
                    if(data.startTime!! / 1000 !in dateSlotList){
                        dateSlotList.add(data.startTime!! / 1000)
                    }


                }
            }
                // Keeps every page alive, so fragments are not destroyed while swiping between
                // slots.
                vp_snap_up.offscreenPageLimit=dateSlotList.size

                LogUtil.d("Fragment size"+ dateSlotList.size)

            // Pages are rebuilt from scratch, one per slot, and each is given its slot's time in
            // seconds.
            virtualFragments.clear()
                for(s in dateSlotList) {
                    virtualFragments.add(FlashSaleFragment.newInstance(s))
                }



            // Makes the navigator call getCount and getTitleView again against the refilled
            // dateSlotList.
            commonNavigator!!.notifyDataSetChanged()

            virtualPagerAdapter!!.notifyDataSetChanged()




        }

    }

    override fun querySnapHtoListSuccess(it: SnapListVo) {

    }

    override fun onClick(v: View?) {
        // A null view throws here.
        if (v!! == iv_back) {
            finish()
            GenApp.setPosition(0)
        }

    }



    /**
     * Each tab inflates view_date_slot with a date and a sale label. A selected tab turns red on a
     * white rounded background, and a deselected one turns white with no background. Clicking a
     * tab moves the pager to it, and getIndicator returns null, so no indicator is drawn under the
     * tabs.
     */
    private fun initMagicIndicator() {

        //初始化指示器
        commonNavigator =  CommonNavigator(this)
        // With adjust mode off, titles keep their own width instead of being spread evenly, so the
        // strip can scroll.
        commonNavigator!!.isAdjustMode = false
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val commonPagerTitleView: CommonPagerTitleView
                    commonPagerTitleView = CommonPagerTitleView(context)
                    val titleView = LayoutInflater.from(context).inflate(R.layout.view_date_slot, null)
                    val dateSlot = titleView.findViewById<TextView>(R.id.dateSlot)

                    val saleStatus = titleView.findViewById<TextView>(R.id.saleStatus)
                     // Converts back to milliseconds, but the sub-second part lost in the earlier
                     // division stays lost.
                     dateSlot.text = DateFormatter.getShortTime3(dateSlotList[index] * 1000)
                    // The label is computed only when the title view is built, so it changes only
                    // when the navigator rebuilds its titles.
                    saleStatus.text = getSnapUpStatus(dateSlotList[index] * 1000)



                titleView.let {view->
                    commonPagerTitleView.contentView = view

                    commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener{
                        override fun onSelected(index: Int, totalCount: Int) {

                            dateSlot.setTextColor(context!!.ofColor(R.color.red_EE4C40))
                            saleStatus.setTextColor(context.ofColor(R.color.red_EE4C40))
                            view.setBackgroundResource(R.drawable.bg_white_radius_all_6)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {

                            dateSlot.setTextColor(context!!.ofColor(R.color.white))
                            saleStatus.setTextColor(context.ofColor(R.color.white))
                            // A resource id of 0 clears the background.
                            view.setBackgroundResource(0)

                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    }

                }
                commonPagerTitleView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        vp_snap_up.currentItem = index
                    }

                })

                return commonPagerTitleView
            }

            override fun getCount(): Int {
                return dateSlotList.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {

                return null
            }
        }
        magic_snap_up.navigator = commonNavigator
        // Links the tab strip to pager scrolling and selection in both directions.
        ViewPagerHelper.bind(magic_snap_up, vp_snap_up)
    }



    /**
     * Builds the Dagger component from App.appComponent to fill mPresenter, then attaches this
     * view so the presenter can deliver its callbacks.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)

        mPresenter.attachView(this)
    }

    /**
     * A timestamp later than now returns the first label, and one at or before now returns the
     * second. For example, 5000 ms ahead gives a difference of 5000 > 0, which returns the first
     * label.
     */
    fun getSnapUpStatus(timestamp:Long):String{

        return if(timestamp - System.currentTimeMillis() > 0){
            "即将开抢"
        }else{
            "抢购中"
        }

    }


}
