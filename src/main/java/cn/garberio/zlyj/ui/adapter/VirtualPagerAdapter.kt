/*
 * Pages a caller-supplied list of fragments in a ViewPager, and only the visible page is moved to
 * the resumed state.
 */
package cn.garberio.zlyj.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class VirtualPagerAdapter(fm: FragmentManager,var mFragments: MutableList<out Fragment> = mutableListOf()) : FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = mFragments[position]

    override fun getCount(): Int = mFragments.size

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages, so
     * changes to mFragments show up.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

}
