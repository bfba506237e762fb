/*
 * Feeds a ViewPager from a list of fragments, and only the page on screen is resumed.
 */
package cn.garberio.zlyj.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class HomeTabPagerAdapter(fm: FragmentManager, var mFragments: List<Fragment> = arrayListOf()) :
    FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged recreate every page, so a replaced mFragments
        // list is shown in full.
        return PagerAdapter.POSITION_NONE
    }
}
