/*
 * Lets the user type a query or tap an earlier one, then opens SearchResultsActivity with the text
 * and entranceAd and finishes itself. Search history is kept in three places at once:
 * searchHistoryList in memory, one TextView per entry in fl_search_history, and a single string in
 * the "SearchHistory" preferences under "searchhistory". addNewHistories keeps these in step by
 * adding a view, appending to the list and rewriting the whole stored string. The clear dialog
 * empties all three. On start, the stored entries are replayed through addNewHistories in their
 * saved order.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.mvpview.SearchMvpView
import cn.garberio.zlyj.ui.presenter.SearchPresenter
import cn.garberio.zlyj.utils.ImeUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), SearchMvpView, TextView.OnEditorActionListener {

    // showDialog builds a new dialog each time the clear icon is tapped, and the caller then shows
    // it.
    lateinit var dialog: Dialog

    @Inject
    lateinit var mPresenter: SearchPresenter

    // Order matches the views and the stored string. Duplicates are filtered only for typed
    // queries, not when stored entries are replayed.
    var searchHistoryList = mutableListOf<String>()

    private val contentViewId: Int = R.layout.activity_search

    override fun getContentViewId(): Int = contentViewId


    // The value is forwarded to the results screen and passed to GenApp.setPosition on back.
    // Bundle.getInt gives 0 when the key is absent, so -1 lasts only until initViews runs.
    var entranceAd = -1


    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)   //设置沉浸式状态栏
        StatusBarUtil.setLightMode(this);//修改状态栏颜色
        intent.extras!!.apply {
            entranceAd = getInt("entranceAd")
        }
        et_home_search.setOnEditorActionListener(this)
        ImeUtil.showSoftKeyboard(et_home_search) //弹出键盘
        iv_back.setOnClickListener(this)    //返回

        iv_clear.setOnClickListener (object : View.OnClickListener{
            override fun onClick(view: View?) {
                showDialog()                            //清空搜索记录
                dialog.show()
            }
        })
        //获取SharedPreference里的搜索历史
        val histories: Array<String> = getSharedPreference("searchhistory")
        // Each replayed entry re-saves the list built so far, so after the loop the stored string
        // holds the same entries as before.
        if (histories.isNotEmpty()) {
            for (history in histories) {
                addNewHistories(history)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.iv_back) {
            finish()
            GenApp.setPosition(entranceAd)
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
                .build().inject(this)
        mPresenter.attachView(this)
    }

    // Returns true for every action, so the editor's default handling is consumed. Only the search
    // action is acted on.
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //验证是否输入数据
            if (et_home_search.text.toString().trim().length == 0) {
                ToastUtil.showShort("请输入搜索内容")
            } else {
                //跳转 SearchResultsActivity
                val intent = Intent(this, SearchResultsActivity::class.java)
                val s = et_home_search.text.toString().trim()//去前后空格
                intent.putExtra("search", s)
                intent.putExtra("entranceAd", entranceAd)
                startActivity(intent)
                finish()
                // finish() does not end this method, so history is still updated. For example "
                // shoes " is stored as "shoes", and only if it is not already in the list.
                if (!searchHistoryList.contains(et_home_search.text.toString().trim())) {
                    addNewHistories(et_home_search.text.toString().trim())
                }
            }
        }
        return true
    }

    //增加新搜索历史
    fun addNewHistories(searchHistory: String) {
        // Inflated with attachToRoot false so the view can be added explicitly below.
        val tvSearchHistory = LayoutInflater.from(this).inflate(R.layout.item_search_history, fl_search_history, false) as TextView
        // Tapping an entry reopens the results with the stored text and closes this screen.
        tvSearchHistory.setOnClickListener {
            val intent = Intent(this@SearchActivity, SearchResultsActivity::class.java)
            intent.putExtra("search", searchHistory)
            intent.putExtra("entranceAd", entranceAd)
            startActivity(intent)
            finish()
        }
        tvSearchHistory.text = searchHistory
        fl_search_history.addView(tvSearchHistory)
        searchHistoryList.add(searchHistory)
        // The whole list is rewritten on each add rather than appended to.
        setSharedPreference("searchhistory", searchHistoryList)
    }

    //从sp中获取数据封装到数组
    fun getSharedPreference(key: String): Array<String> {
        val sp = getSharedPreferences("SearchHistory", Context.MODE_PRIVATE)
        val string = sp.getString(key, "")
        // For example "a#b#" splits into a, b and a trailing empty part, which dropLastWhile
        // removes, giving two entries. With nothing stored the result is an empty array.
        return string!!.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    //将list集合数据保存到sp中
    fun setSharedPreference(key: String, values: MutableList<String>) {
        val sp = getSharedPreferences("SearchHistory", Context.MODE_PRIVATE)
        var s = ""
        for (value in values) {
            // Each value is followed by '#', so the list a, b becomes "a#b#".
            s += "$value#"
        }
        val editor = sp.edit()
        editor.putString(key, s)
        editor.apply()
    }


    // System back only finishes and skips the GenApp.setPosition call that the back icon makes.
    override fun onBackPressed() {
        finish()
    }

    fun showDialog() {
        /**
         * 提示框
         */
        dialog = Dialog(this, R.style.DialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_clean_history, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        val lp = window.attributes
        //设置背景全透明
        window.decorView.setBackgroundColor(resources.getColor(R.color.transparent))
        //去除边框 默认有边框、
        window.decorView.setPadding(100, 0, 100, 0)
        dialog.setContentView(view)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        val tvCancelObsolete = view.findViewById<TextView>(R.id.tv_cancel_obsolete)
        val tvConfirmObsolete = view.findViewById<TextView>(R.id.tv_confirm_obsolete)
        tvCancelObsolete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        tvConfirmObsolete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //删除所有记录
                searchHistoryList.clear()
                // The stored string, the list and the views are cleared together so they stay in
                // step.
                setSharedPreference("searchhistory", searchHistoryList)
                fl_search_history.removeAllViews()
                dialog.dismiss()
            }

        })
    }

}
