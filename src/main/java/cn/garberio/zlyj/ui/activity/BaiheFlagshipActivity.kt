/*
 * Shows a tabbed pager of flagship columns. initViews builds the pager adapter over
 * virtualFragments and wires a MagicIndicator navigator whose count and titles read
 * virtualTitleList. Then it asks the presenter for the columns. queryFlagshipSuccess refills both
 * lists with only the columns whose isShow is 1, creating one BaiheFlagShipFragment per column,
 * and notifies the navigator and the adapter. Tab index i and page index i therefore always refer
 * to the same column.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ColumnBean
import cn.garberio.zlyj.pojo.ColumnInfoVo
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.adapter.VirtualPagerAdapter
import cn.garberio.zlyj.ui.fragment.BaiheFlagShipFragment
import cn.garberio.zlyj.ui.mvpview.BaiheFlagShipMvpView
import cn.garberio.zlyj.ui.presenter.BaiheFlagShipPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_baihe_flagship.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 旗舰店
 */
class BaiheFlagshipActivity : BaseActivity(), BaiheFlagShipMvpView {
    @Inject
    lateinit var mPresenter: BaiheFlagShipPresenter

    override fun getContentViewId(): Int = R.layout.activity_baihe_flagship

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // The adapter receives the fragment list while it is still empty; queryFlagshipSuccess
        // fills it later.
        virtualPagerAdapter = VirtualPagerAdapter(supportFragmentManager, virtualFragments)
        vp_flagship.adapter = virtualPagerAdapter
        initMagicIndicator()

        mPresenter.queryFlagship()

        iv_back.setOnClickListener(this)
    }

    var ad=0
    private var virtualFragments = arrayListOf<Fragment>()
    private var virtualTitleList = arrayListOf<ColumnBean?>()

    override fun queryFlagshipSuccess(it: ColumnInfoVo) {
        // Keeps this many pages on each side of the current one alive. total comes from the
        // response, not from the filtered list, and the !! throws if it is missing.
        vp_flagship.offscreenPageLimit = it.total!!
        if(!it.data.isNullOrEmpty()){
            ad = 0
            // Both lists are cleared and rebuilt together so titles and fragments stay
            // index-aligned; for example, columns with isShow 1, 0, 1 yield two tabs and two
            // fragments, built from the first and third columns.
            virtualTitleList.clear()
            virtualFragments.clear()
            it.data.filter {
                it!!.isShow == 1
            }
            // only columns marked as shown get a tab
            virtualTitleList.addAll(it.data.filter {
                it!!.isShow == 1
            })
            for (item in virtualTitleList) {
                // Each fragment is created with its column's id; the !! throws on a null column or
                // a null id.
                var fragment=BaiheFlagShipFragment.newInstance(item!!.id!!)
                virtualFragments.add(fragment)
            }
            // Makes the navigator call getCount and getTitleView again against the refilled
            // virtualTitleList.
            commonNavigator?.notifyDataSetChanged()
            virtualPagerAdapter?.notifyDataSetChanged()
        }else{
            // Null or empty data leaves any earlier tabs in place and only shows a toast.
            ToastUtil.showShort("服务数据未添加")
        }
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        // With adjust mode off, titles keep their natural width and the bar scrolls instead of
        // dividing the width evenly.
        commonNavigator!!.isAdjustMode = false
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            // Reads the list at call time, so after notifyDataSetChanged the count reflects the
            // latest load.
            override fun getCount() = virtualTitleList.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Each tab inflates its own home_tab_item view, which becomes the title view's
                // content.
                val itemView = LayoutInflater.from(context).inflate(R.layout.home_tab_item, null)
                val titleTv = itemView.findViewById<TextView>(R.id.tv_title_first)
                titleTv.text = virtualTitleList[index]!!.subTitle
                commonPagerTitleView.contentView = itemView
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected tab turns red at 15sp; onDeselected reverts it to black at
                        // 14sp, so style changes only on selection.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleTv.setTextColor(context!!.ofColor(R.color.red_EE4C40))
                            titleTv.setTextSize(15f)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleTv.setTextColor(context!!.ofColor(R.color.black))
                            titleTv.setTextSize(14f)
                        }

                        // No styling is interpolated while swiping between tabs.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                // Tapping a title jumps the pager to that index; the ViewPagerHelper binding below
                // keeps the indicator in step when the pager is swiped instead.
                commonPagerTitleView.setOnClickListener {
                    vp_flagship.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Returning null means no indicator is drawn under the titles.
                return null
            }
        }
        magic_flagship.navigator = commonNavigator

        // Forwards the pager's scroll and selection events to the indicator, which drives the
        // onSelected and onDeselected callbacks.
        ViewPagerHelper.bind(magic_flagship, findViewById(R.id.vp_flagship))
    }

    /**
     * Assigned in initViews; the safe calls in queryFlagshipSuccess skip notification while either
     * is still null.
     */
    private var virtualPagerAdapter: VirtualPagerAdapter? = null
    private var commonNavigator: CommonNavigator? = null

    override fun getFlagshipListSuccess(it: VirtualProductVo) {

    }


    override fun onClick(p0: View?) {
        // Only the back button is handled; clicks on other views fall through without effect.
        when (p0!!.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
