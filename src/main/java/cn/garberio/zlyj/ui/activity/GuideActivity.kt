/*
 * Runs a three-page intro pager and keeps a row of dot indicators in step with it. initViews fills
 * the fragment list, hands it to GuideAdapter on vp_guide, then takes one ImageView per page from
 * ll_container as its dot. A page-change listener moves the highlighted dot, using
 * currentIndicator to know which dot to reset.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.adapter.GuideAdapter
import cn.garberio.zlyj.ui.fragment.Guide1Fragment
import cn.garberio.zlyj.ui.fragment.Guide2Fragment
import cn.garberio.zlyj.ui.fragment.Guide3Fragment
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity() {

    // One dot per guide page, filled from ll_container in initViews; stays null until then.
    var imageViews: Array<ImageView?>? = null
    // Index of the dot now drawn with shape_point2, so the next page change knows which dot to
    // reset.
    private var currentIndicator = 0
    override fun getContentViewId(): Int = R.layout.activity_guide
    var fragmentList = mutableListOf<Fragment>()

    override fun initViews() {
        StatusBarViewUtil.setStatusColor(this)
        // The order of these adds is the page order, and the list size sets how many dots are
        // read.
        fragmentList.add(Guide1Fragment())
        fragmentList.add(Guide2Fragment())
        fragmentList.add(Guide3Fragment())
        vp_guide.adapter = GuideAdapter(supportFragmentManager, fragmentList)

        /***
         * 指示器小圆点生成逻辑
         */
        imageViews = arrayOfNulls(fragmentList.size)
        (0 until fragmentList.size).forEach {
            // Child i of ll_container becomes the dot for page i, so the layout needs at least as
            // many ImageView children as there are fragments for this cast to succeed.
            imageViews!![it] = ll_container!!.getChildAt(it) as ImageView
            imageViews!![it]?.setBackgroundResource(R.drawable.shape_point1)

        }
        // Every dot starts as shape_point1, then the dot for page 0 is highlighted.
        imageViews!![currentIndicator]?.setBackgroundResource(R.drawable.shape_point2)
        vp_guide!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // For example, moving from page 0 to page 2 highlights dot 2, resets dot 0 and stores
            // 2 as current.
            override fun onPageSelected(position: Int) {

                imageViews!![position]?.setBackgroundResource(R.drawable.shape_point2)
                imageViews!![currentIndicator]?.setBackgroundResource(R.drawable.shape_point1)
                currentIndicator = position
            }

        })

    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    }

    override fun onClick(v: View?) {
    }
}
