/*
 * Shows bulletins in a single-column vertical list that refreshes on every resume.
 * onActivityInject builds the Dagger component, injects the presenter and attaches this activity
 * as its view. initViews builds the adapter over bulletinList. Each onResume asks the presenter
 * for bulletins, and the presenter reports back through getBulletinSuccess.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.BulletinData
import cn.garberio.zlyj.pojo.BulletinVo
import cn.garberio.zlyj.ui.adapter.BulletinAdapter
import cn.garberio.zlyj.ui.mvpview.BulletinMvpView
import cn.garberio.zlyj.ui.presenter.BulletinPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_bulletin.*

import javax.inject.Inject

class BulletinActivity : BaseActivity(), BulletinMvpView {


    override fun getContentViewId() = R.layout.activity_bulletin

    lateinit var adapter: BulletinAdapter

    @Inject
    lateinit var mPresenter: BulletinPresenter

    /**
     * The adapter is built over this same list object, so later results refill it in place instead
     * of replacing the field.
     */
    var bulletinList:MutableList<BulletinData> = mutableListOf()


    override fun getBulletinSuccess(it: BulletinVo) {
        // Clearing first means a refresh replaces the old items instead of appending duplicates; a
        // null data field throws at the next line.
        bulletinList.clear()
        bulletinList.addAll(it.data!!)
        adapter.notifyDataSetChanged()

    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        //状态栏字体设置为深色
        StatusBarUtil.setLightMode(this)

        ARouter.getInstance().inject(this)
        // A span count of 1 makes the staggered grid a single vertical column.
        rv_bulletin.layoutManager = StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.VERTICAL)
        adapter =
            BulletinAdapter(bulletinList)
        rv_bulletin.adapter = adapter

        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!){
            iv_back->{
                finish()
                GenApp.setPosition(0)
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Runs on first display and on every return to this screen, so the list is fetched again each
     * time.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getBulletin()
    }

}
