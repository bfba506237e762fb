/*
 * Shows city names from the launching intent's "list" extra in a four-column grid, handing the
 * adapter that list and the "index" extra. The pick goes back over the app-wide GenApp event bus
 * as a "select_city" MessageDataEvent, not as an activity result, so only code subscribed to that
 * bus hears it. The close icon ends the page without posting anything.
 */
package cn.garberio.zlyj.ui.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.adapter.SelectCityItemAdapter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import cn.garberio.zlyj.utils.net.MessageDataEvent

import kotlinx.android.synthetic.main.dialog_select_city.*

class SelectCityActivity : BaseActivity() {

    override fun getContentViewId(): Int = R.layout.dialog_select_city

    override fun onClick(v: View) {

    }

    override fun onActivityInject() {
        // Dagger injection through a view component built on the shared App.appComponent.
        DaggerViewComponent
                .builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, Color.parseColor("#F2F2F2"), 0)
        val cityList = intent.getStringArrayListExtra("list")
        // A missing "index" extra falls back to 0.
        val index = intent.getIntExtra("index", 0)
        recyclerview.layoutManager = GridLayoutManager(this, 4)
        // selecting a city posts its index on the bus and closes the page
        val mAdapter = SelectCityItemAdapter(cityList, index, {
            // The event carries whatever value the adapter hands to this callback.
            GenApp.bus.post(MessageDataEvent("select_city", it))
            finish()
        })
        recyclerview.adapter = mAdapter

        iv_close.setOnClickListener { finish() }
    }


}
