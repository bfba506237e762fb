/*
 * Shows the user's orders in five tabs that share one container, fl_container, each tab backed by
 * its own order fragment class. initViews reads the "current" intent extra to pick and add the
 * first tab's fragment. onClick turns taps into a tab index, and tabSwitch recolours the tab
 * labels and swaps fragments, with mCurrentTab and mLastTab carrying the selected and previous
 * index between these calls. Fragments added here are tagged with their tab index as a string so
 * tabSwitch can find them again. The search button opens OrderSearchActivity with request code
 * 1001, and its result reloads the current tab's fragment with a "search" argument.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.fragment.AllOrderFragment
import cn.garberio.zlyj.ui.fragment.UnassessOrderFragment
import cn.garberio.zlyj.ui.fragment.UnpaidOrderFragment
import cn.garberio.zlyj.ui.fragment.UnreceiveOrderFragment
import cn.garberio.zlyj.ui.fragment.UnshareOrderFragment
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_my_order.*

class MyOrderActivity: BaseActivity(), View.OnClickListener {

    override fun getContentViewId(): Int = R.layout.activity_my_order

    override fun setUpHWSwitch() {
        setSwitchHW(false)
    }

    private var mCurrentView: View? = null
    private var mLastView: View? = null
    // Tab indices run 0 to 4: 0 all, 1 unpaid, 2 unshare, 3 unreceive, 4 unassess, matching the
    // fragment tags. mCurrentTab is the selected tab, and mLastTab is the one tabSwitch must reset
    // next.
    private var mCurrentTab = 0
    private var mLastTab: Int = 0

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        iv_back.setOnClickListener(this)
        iv_find.setOnClickListener(this)
        ll_all.setOnClickListener(this)
        ll_unpaid.setOnClickListener(this)
        ll_unreceive.setOnClickListener(this)
        ll_unshare.setOnClickListener(this)
        ll_unassess.setOnClickListener(this)

        // A missing extra gives 0, and any value outside 1 to 4 also falls to the else branch,
        // which opens the all-orders tab.
        setCurrent =intent.getIntExtra("current", 0)

        when(setCurrent){
            1 -> {
                mCurrentView = ll_unpaid
                mLastView = ll_unpaid
                mCurrentTab = 1
                val fragment = UnpaidOrderFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment, mCurrentTab.toString())
                    .show(fragment)
                    .commit()
                // mLastTab is still 0 here, so for tabs 1 to 4 tabSwitch resets the all label to
                // black and highlights the chosen one. For example, current=3 finds no fragment
                // tagged "0" to hide and colours tv_unreceive red_tab.
                tabSwitch(mCurrentTab, mLastTab)
                mLastTab = mCurrentTab
            }
            2 -> {
                mCurrentView = ll_unshare
                mLastView = ll_unshare
                mCurrentTab = 2
                val fragment = UnshareOrderFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment, mCurrentTab.toString())
                    .show(fragment)
                    .commit()
                tabSwitch(mCurrentTab, mLastTab)
                mLastTab = mCurrentTab
            }
            3 -> {
                mCurrentView = ll_unreceive
                mLastView = ll_unreceive
                mCurrentTab = 3
                val fragment = UnreceiveOrderFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment, mCurrentTab.toString())
                    .show(fragment)
                    .commit()
                tabSwitch(mCurrentTab, mLastTab)
                mLastTab = mCurrentTab
            }
            4 -> {
                mCurrentView = ll_unassess
                mLastView = ll_unassess
                mCurrentTab = 4
                val fragment = UnassessOrderFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment, mCurrentTab.toString())
                    .show(fragment)
                    .commit()
                tabSwitch(mCurrentTab, mLastTab)
                mLastTab = mCurrentTab
            }
            else -> {
                mCurrentView = ll_all
                mLastView = ll_all
                mCurrentTab = 0
                val fragment = AllOrderFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment, mCurrentTab.toString())
                    .show(fragment)
                    .commit()
                // Here current and last are both 0, so tabSwitch returns at once and the all tab
                // keeps the look the layout file gives it.
                tabSwitch(mCurrentTab, mLastTab)
                mLastTab = mCurrentTab
            }
        }
    }

    // Copy of the "current" extra, read only inside initViews in this file.
    var setCurrent = 0
    // Last keyword returned by OrderSearchActivity, handed to the reloaded fragment as its
    // "search" argument.
    var search = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's result with RESULT_OK is handled; another request code or a
        // cancel leaves the tabs untouched.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK){
            // The !! calls throw if the result has no Intent or no extras, and a missing "search"
            // string becomes the text "null" through toString.
            search = data!!.extras!!.getString("search").toString()
            val bundle = Bundle()
            bundle.putString("search", search)
            // A fresh fragment of the current tab's type replaces the container contents. It is
            // committed without a tag, unlike the fragments added in initViews and tabSwitch.
            when(mCurrentTab){
                0 ->{
                    val fragment = AllOrderFragment()
                    fragment.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
                }
                1 ->{
                    val fragment = UnpaidOrderFragment()
                    fragment.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
                }
                2 ->{
                    val fragment = UnshareOrderFragment()
                    fragment.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
                }
                3 ->{
                    val fragment = UnreceiveOrderFragment()
                    fragment.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
                }
                4 ->{
                    val fragment = UnassessOrderFragment()
                    fragment.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
                }
            }
        }
    }

    // Back and search leave mCurrentTab unchanged, so the tabSwitch call after the when returns
    // early for them. Tapping the tab that is already selected is skipped the same way by
    // tabSwitch's equality check.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                startActivity(Intent(this, MainActivity::class.java))
                GenApp.setPosition(4)
            }
            R.id.iv_find -> {
                // 1001 is the request code that onActivityResult waits for.
                startActivityForResult(Intent(this, OrderSearchActivity::class.java), 1001)
            }
            R.id.ll_all ->{
                mCurrentTab = 0
            }
            R.id.ll_unpaid ->{
                mCurrentTab = 1
            }
            R.id.ll_unshare ->{
                mCurrentTab = 2
            }
            R.id.ll_unreceive ->{
                mCurrentTab = 3
            }
            R.id.ll_unassess ->{
                mCurrentTab = 4
            }
        }
        tabSwitch(mCurrentTab, mLastTab)
        // A null view makes this line throw.
        mLastView = v!!
        // The index is recorded only after tabSwitch, so the next call knows which label to reset.
        mLastTab = mCurrentTab
    }

    // Moves the highlight and the shown fragment from tab last to tab current. The previous
    // fragment is hidden by tag, and its label turns black with its underline hidden. The new
    // label turns red_tab with its underline shown, and the new tab's fragment is reused by tag or
    // created. Equal indices change nothing.
    private fun tabSwitch(current: Int, last: Int) {
        if (current == last){
            return
        }

        var f : Fragment?
        val mFragmentManager = supportFragmentManager
        val transaction = mFragmentManager.beginTransaction()
        // Tags are the tab index as a string, so tab 2 is looked up as "2".
        f = mFragmentManager.findFragmentByTag(current.toString())
        val fragment = mFragmentManager.findFragmentByTag(last.toString())
        fragment?.let {
            transaction.hide(it)
        }

        when(last){
            0 ->{
                tv_all.setTextColor(ofColor(R.color.black))
                all_line.visibility = View.INVISIBLE
            }
            1 ->{
                tv_unpaid.setTextColor(ofColor(R.color.black))
                unpaid_line.visibility = View.INVISIBLE
            }
            2 ->{
                tv_unshare.setTextColor(ofColor(R.color.black))
                unshare_line.visibility = View.INVISIBLE
            }
            3 ->{
                tv_unreceive.setTextColor(ofColor(R.color.black))
                unreceive_line.visibility = View.INVISIBLE
            }
            4 ->{
                tv_unassess.setTextColor(ofColor(R.color.black))
                unassess_line.visibility = View.INVISIBLE
            }
        }
        // current must be 0 to 4. For any other value with no fragment under that tag, f stays
        // null and the f!! below throws.
        when(current){
            0 ->{
                tv_all.setTextColor(ofColor(R.color.red_tab))
                all_line.visibility = View.VISIBLE
                if(f == null){
                    f = AllOrderFragment()
                }
            }
            1 ->{
                tv_unpaid.setTextColor(ofColor(R.color.red_tab))
                unpaid_line.visibility = View.VISIBLE
                if(f == null){
                    f = UnpaidOrderFragment()
                }
            }
            2 ->{
                tv_unshare.setTextColor(ofColor(R.color.red_tab))
                unshare_line.visibility = View.VISIBLE
                if(f == null){
                    f = UnshareOrderFragment()
                }
            }
            3 ->{
                tv_unreceive.setTextColor(ofColor(R.color.red_tab))
                unreceive_line.visibility = View.VISIBLE
                if(f == null){
                    f = UnreceiveOrderFragment()
                }
            }
            4 ->{
                tv_unassess.setTextColor(ofColor(R.color.red_tab))
                unassess_line.visibility = View.VISIBLE
                if(f == null){
                    f = UnassessOrderFragment()
                }
            }
        }
        // 判断Fragment是否添加,如果没有添加进行添加
        if (!f!!.isAdded) {
            // Adding with the index tag is what lets a later findFragmentByTag(current.toString())
            // return this instance.
            transaction.add(R.id.fl_container, f, current.toString())
        }
        // replace, run in the same transaction, then leaves f as the only fragment in fl_container
        // when the commit runs.
        transaction.replace(R.id.fl_container, f).commit()
    }

    // Builds the Dagger view component on the app-wide App.appComponent and injects this
    // activity's fields.
    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    }
}
