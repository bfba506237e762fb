/*
 * Collects a search term from a text field and returns it to the calling screen as an activity
 * result. initViews sets a transparent, light status bar, shows the keyboard on the search field
 * and wires the back icon. The keyboard's search action either shows a toast for blank input, or
 * sets RESULT_OK with the trimmed text under the "search" extra and closes the screen. Injection
 * builds a view component from the app component and then attaches the presenter.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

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

import kotlinx.android.synthetic.main.activity_order_search.*

class OrderSearchActivity : BaseActivity(), SearchMvpView,
    TextView.OnEditorActionListener {
    override fun getContentViewId(): Int = R.layout.activity_order_search

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        et_home_search.setOnEditorActionListener(this)
        ImeUtil.showSoftKeyboard(et_home_search)
        iv_back.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // The !! throws on a null view; only iv_back is registered here, so any other id falls
        // through and nothing happens.
        when (v!!.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        // This must follow inject(), because mPresenter is lateinit and reading it earlier throws
        // UninitializedPropertyAccessException.
        mPresenter.attachView(this)
    }

    @Inject
    lateinit var mPresenter: SearchPresenter

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty or whitespace-only field is rejected.
            if (et_home_search.text.toString().trim().isEmpty()) {
                ToastUtil.showShort("请输入搜索内容")
            } else {
                // Reuses the launching Intent as the result data, so the "search" extra is added
                // next to any extras it already carried.
                val intent = intent
                setResult(
                    Activity.RESULT_OK,
                    intent.putExtra("search", et_home_search.text.toString().trim())
                )
                finish()
            }
        }

        // Returning true for every action id, search or not, marks each editor action as consumed.
        return true
    }

    override fun onBackPressed() {
        // Closes without calling setResult, so the caller gets the default RESULT_CANCELED.
        finish()
    }

}
