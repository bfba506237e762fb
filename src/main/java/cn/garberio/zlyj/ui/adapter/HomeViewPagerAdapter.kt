/*
 * Supplies the home screen's pages from a fixed list of HomeSortFragment instances and builds a
 * custom two-line tab view for each page. getItem and getCount read fragmentlist directly, and
 * getTabView reads both title lists at the same index, so those lists need an entry for every page
 * it is called for. getItemPosition makes the pager rebuild its pages whenever the data set
 * changes.
 */
package cn.garberio.zlyj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import cn.garberio.appcore.extention.ofColor
import cn.garberio.zlyj.R
import cn.garberio.zlyj.ui.fragment.HomeSortFragment

class HomeViewPagerAdapter(
        private var context: Context,
        var fragmentlist: List<HomeSortFragment>,
        var titleFirstList: List<String>,
        var titleSecondList: List<String>,
        fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    var fm: FragmentManager? = fm

    override fun getItem(position: Int): Fragment {
        return fragmentlist[position]
    }

    override fun getCount(): Int {
        return fragmentlist.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes each notifyDataSetChanged drop and recreate every page instead of
        // keeping the existing fragments.
        return PagerAdapter.POSITION_NONE
    }

    fun getTabView(position: Int): View {
        // Inflated with no parent, so the root layout params from the XML are not applied here.
        val view = LayoutInflater.from(context).inflate(R.layout.home_tab_item, null)
        var tv_title_first: TextView = view.findViewById(R.id.tv_title_first)
        var tv_title_second: TextView = view.findViewById(R.id.tv_title_second)
        var red_line: View = view.findViewById<View>(R.id.red_line)
        tv_title_first.setText(titleFirstList[position])
        tv_title_second.setText(titleSecondList[position])
        // Only the first tab gets the red colour, 16sp first title and visible underline; every
        // other tab keeps the layout defaults.
        if (position == 0) {
            tv_title_first.setTextColor(context.ofColor(R.color.red_tab))
            tv_title_first.textSize = 16.0F
            tv_title_second.setTextColor(context.ofColor(R.color.red_tab))
            red_line.visibility = View.VISIBLE
        }
        return view
    }
}
