/*
 * Serves fixed fragment pages and their titles by index to a ViewPager; the page count comes from
 * fragments alone.
 */
package cn.garberio.appcore.ui.viewpager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Fragment pages with tab titles. */
class TabViewPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>,
                          private val titles: List<String>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * titles must hold at least as many entries as fragments, or this index throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
