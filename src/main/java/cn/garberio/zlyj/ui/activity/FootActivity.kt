/*
 * Lists the user's footprint records grouped by the date of their update time. Each load calls
 * mPresenter.queryFootPrint with the current page. The presenter's answer arrives in
 * queryFootPrintSuccess, which appends the records and rebuilds the date keys and per-date lists
 * that the adapter was built on. Page 0 is requested on resume, on pull-to-refresh and after a
 * collection or delete succeeds, while load-more asks for the next page.
 */
package cn.garberio.zlyj.ui.activity

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.FootPrintData
import cn.garberio.zlyj.pojo.FootPrintVo
import cn.garberio.zlyj.ui.adapter.FootFirstAdapter
import cn.garberio.zlyj.ui.mvpview.FootMvpView
import cn.garberio.zlyj.ui.presenter.FootPresenter
import cn.garberio.zlyj.utils.DateFormatter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import javax.inject.Inject

class FootActivity : BaseActivity(), FootMvpView {


  /**
   * Zero-based page index; sending 0 makes the next result replace the accumulated data instead of
   * extending it.
   */
  var page = 0

  var footList: ArrayList<FootPrintData> = arrayListOf()
  /**
   * Distinct date strings in first-seen order. This list and footMap are filled in place, so the
   * instances handed to the adapter in initViews stay the same objects.
   */
  var timeList: MutableList<String> = mutableListOf()
  var footMap: HashMap<String, MutableList<FootPrintData>> = hashMapOf()
  lateinit var footFirstAdapter: FootFirstAdapter

  @Inject
  lateinit var mPresenter: FootPresenter

  override fun collectionSuccess() {
    ToastUtil.setGravity(Gravity.CENTER, 0, 0)
    ToastUtil.showCustomLong(R.layout.item_collection_success)
    page = 0
    mPresenter.queryFootPrint(page)
  }

  override fun deleteSuccess() {
    ToastUtil.showShort("删除成功")
    page = 0
    mPresenter.queryFootPrint(page)
  }

  override fun queryFootPrintSuccess(foot: FootPrintVo) {
    if (page == 0) {
      footList.clear()
      timeList.clear()
      footMap.clear()
    }
    //判断List不为空
    if (foot.data.isNullOrEmpty()) {
      // An empty page still notifies the adapter, so a cleared page-0 result is redrawn.
      footFirstAdapter.notifyDataSetChanged()
      return
    }
    footList.addAll(foot.data!!)
    //收集所有足迹的日期
    for (i in 0 until footList.size) {
      // Records whose updateAt render to the same ChineseTime string share one key, so three
      // records on two days give two keys. updateAt must be non-null or the !! throws.
      if (!timeList.contains(DateFormatter.ChineseTime(footList[i].updateAt!!).toString())) {
        timeList.add(DateFormatter.ChineseTime(footList[i].updateAt!!).toString())
      }
    }

    //每个日期对应一份足迹列表
    for (i in 0 until timeList.size) {
      // Each date's list is rebuilt from all of footList, so records from older pages join new
      // ones under the same key.
      val footPrint: MutableList<FootPrintData> = arrayListOf()
      footList.forEach {
        if (DateFormatter.ChineseTime(it.updateAt!!).toString() == timeList[i]) footPrint.add(it)
      }
      footMap[timeList[i]] = footPrint
    }

    footFirstAdapter.notifyDataSetChanged()
  }

  override fun getContentViewId(): Int = R.layout.activity_foot

  override fun initViews() {
    StatusBarViewUtil.setStatusTransparent(this)
    StatusBarUtil.setLightMode(this)
    findViewById<RecyclerView>(R.id.rv_foot).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
    footFirstAdapter = FootFirstAdapter(footMap, timeList, mPresenter)
    findViewById<RecyclerView>(R.id.rv_foot).adapter = footFirstAdapter

    findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
      page = 0
      mPresenter.queryFootPrint(page)
      // The indicator closes as soon as the request is issued, not when the result arrives;
      // load-more does the same.
      it.finishRefresh(true)
    }

    findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
      page++
      mPresenter.queryFootPrint(page)
      it.finishLoadMore(true)
    }

    findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
  }

  override fun onClick(v: View) {
    when (v) {
      findViewById<ImageView>(R.id.iv_back) -> {
        finish()
        GenApp.position = 4
      }

    }
  }

  override fun onActivityInject() {
    DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    mPresenter.attachView(this)
  }

  override fun onResume() {
    super.onResume()
    // Reloads from the first page; this also performs the first load.
    page = 0
    mPresenter.queryFootPrint(page)
  }

}
