package cn.garberio.zlyj.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Guide pages, one fragment per page in list order. The pages are few and fixed, so they are all
 * kept in memory; only the visible one is resumed.
 */
class GuideAdapter(fm: FragmentManager, var mFragments: List<Fragment> = arrayListOf()) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }
}
