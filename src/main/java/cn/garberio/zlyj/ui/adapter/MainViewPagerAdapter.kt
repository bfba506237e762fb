/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager: the page count and the page at each
 * position come straight from fragmentlist.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.garberio.appcore.ui.base.BaseFragment

class MainViewPagerAdapter(private val context: Context, var fragmentlist: List<BaseFragment>, fm: FragmentManager) : FragmentPagerAdapter(fm){
    var fm: FragmentManager? = fm

    override fun getItem(position: Int): Fragment {
        return fragmentlist[position]
    }

    override fun getCount(): Int {
        return fragmentlist.size
    }

}
