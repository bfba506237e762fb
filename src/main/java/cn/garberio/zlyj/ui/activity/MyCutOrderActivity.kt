/*
 * Hosts three order tabs, each backed by a fragment placed in the R.id.fragment container and
 * tagged with its tab index as "0", "1" or "2". A click sets mCurrentTab, and tabSwitch then hides
 * the fragment tagged with the last tab and recolours the tab labels. It also shows the current
 * fragment, creating and adding it the first time. mLastTab then records the tab now shown for the
 * next switch. Fragments stay in the fragment manager after first use, so returning to a tab
 * reuses the instance found by its tag.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.fragment.CutCancelOrderFragment
import cn.garberio.zlyj.ui.fragment.CutSuccessOrderFragment
import cn.garberio.zlyj.ui.fragment.CuttingOrderFragment
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_my_cut_order.*

class MyCutOrderActivity : BaseActivity() {

    override fun getContentViewId(): Int = R.layout.activity_my_cut_order

    var setCurrent: Int = 0
    // These hold tab indexes from 0 to 2, which double as the fragment tags passed to
    // findFragmentByTag.
    private var mCurrentTab = 0
    private var mLastTab = 0
    private var mCurrentView: View? = null
    private var mLastView: View? = null
    var search="";

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        iv_back.setOnClickListener(this)

        ll_cutting.setOnClickListener(this)
        ll_cut_success.setOnClickListener(this)
        ll_cut_cancel.setOnClickListener(this)
        mCurrentView = ll_cutting
        mLastView = ll_cutting
        mCurrentTab = 0
        // The first fragment is added with tag "0", so tabSwitch later finds it by that tag
        // instead of creating a second CuttingOrderFragment.
        var cuttingFragment = CuttingOrderFragment()
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment, cuttingFragment, mCurrentTab.toString())
                .show(cuttingFragment)
                .commit()
        // Both indexes are 0 at this point, so tabSwitch returns at once and the transaction above
        // is what shows the first tab.
        tabSwitch(mCurrentTab, mLastTab)
        mLastTab = mCurrentTab
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // This branch opens MainActivity without finishing; mCurrentTab is left unchanged,
                // so the tabSwitch call after the when block returns early.
                startActivity(Intent(this, MainActivity::class.java))
                GenApp.position = 4
            }
            R.id.ll_cutting -> {
                mCurrentTab = 0
            }
            R.id.ll_cut_success -> {
                mCurrentTab = 1
            }
            R.id.ll_cut_cancel -> {
                mCurrentTab = 2
            }
        }
        // For example, tapping the cancelled tab while tab 0 is shown calls tabSwitch(2, 0), which
        // hides the fragment tagged "0" and then creates and adds CutCancelOrderFragment under tag
        // "2".
        tabSwitch(mCurrentTab, mLastTab)
        mLastView = v!!
        mLastTab = mCurrentTab
    }

    private fun tabSwitch(current: Int, last: Int) {
        // Tapping the tab that is already shown hides nothing and commits no transaction.
        if (current == last) return
        val trans = supportFragmentManager.beginTransaction()
        // The lookup by tag returns the instance added on an earlier switch, so each tab's
        // fragment is created only once.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(current.toString())
        var lastFragment = supportFragmentManager.findFragmentByTag(last.toString())
        if (lastFragment != null) {
            trans.hide(lastFragment)
        }
        //未被选中的Tab,字体颜色变黑色
        when(last){
            0->{
                tv_cutting.setTextColor(ofColor(R.color.black))
                cutting_line.visibility= View.INVISIBLE
            }
            1->{
                tv_cut_success.setTextColor(ofColor(R.color.black))
                cut_success_line.visibility= View.INVISIBLE
            }
            2->{
                tv_cut_cancel.setTextColor(ofColor(R.color.black))
                cut_cancel_line.visibility= View.INVISIBLE
            }
        }
        //被选中的Tab,字体颜色变红色
        when(current){
            0->{
                tv_cutting.setTextColor(ofColor(R.color.red_tab))
                cutting_line.visibility= View.VISIBLE
                if (fragment == null) fragment = CuttingOrderFragment()
            }
            1->{
                tv_cut_success.setTextColor(ofColor(R.color.red_tab))
                cut_success_line.visibility= View.VISIBLE
                if (fragment == null) fragment = CutSuccessOrderFragment()
            }
            2->{
                tv_cut_cancel.setTextColor(ofColor(R.color.red_tab))
                cut_cancel_line.visibility= View.VISIBLE
                if (fragment == null) fragment = CutCancelOrderFragment()
            }
        }
        //如果有fragment未被加载,先加载到Activity中
        if (!fragment!!.isAdded) {
            trans.add(R.id.fragment, fragment, current.toString())
        }
        trans
                .show(fragment)
                .commit()
    }


}
