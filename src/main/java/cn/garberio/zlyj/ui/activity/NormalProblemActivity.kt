/*
 * Shows frequently asked questions grouped by category, as a horizontal row of categories above a
 * vertical list of questions. initViews requests the categories, and getCateSuccess fills the row.
 * When the row is not empty, getCateSuccess also requests the questions of the first category.
 * Clicking a category resets page to 0 and requests that category's questions, which
 * getFaqsSuccess places in the question list. Pull-to-refresh and load-more are both turned off,
 * and leaving through the back arrow also passes 2 to GenApp.setPosition.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.CateData
import cn.garberio.zlyj.pojo.CateVo
import cn.garberio.zlyj.pojo.FaqsData
import cn.garberio.zlyj.pojo.FaqsVo
import cn.garberio.zlyj.ui.adapter.CateAdapter
import cn.garberio.zlyj.ui.adapter.ProblemAdapter
import cn.garberio.zlyj.ui.mvpview.NormalProblemMvpView
import cn.garberio.zlyj.ui.presenter.NormalProblemPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import kotlinx.android.synthetic.main.activity_normal_problem.*
import javax.inject.Inject

class NormalProblemActivity : BaseActivity(), NormalProblemMvpView {

    @Inject
    lateinit var mPresenter: NormalProblemPresenter
    private val contentViewId = R.layout.activity_normal_problem
    lateinit var cateAdapter: CateAdapter
    lateinit var problemAdapter: ProblemAdapter
    /**
     * Set only by category clicks; the first category loaded by getCateSuccess does not update it.
     */
    var cateId = 0
    /**
     * When page is 0, getFaqsSuccess replaces the question list; any other value makes it append.
     */
    var page = 0
    var cateList: MutableList<CateData> = ArrayList()
    var faqsList: MutableList<FaqsData> = ArrayList()

    override fun getFaqsSuccess(it: FaqsVo) {
        if (page == 0) {
            faqsList.clear()
        }
        faqsList.addAll(it.data!!)
        problemAdapter.notifyDataSetChanged()


    }

    override fun getCateSuccess(it: CateVo) {

        // Clearing first means a repeated category response does not duplicate the row.
        cateList.clear()
        // The first category's id is read only when the category list is not empty.
        // A null id or null data throws.
        cateList.addAll(it.data!!)
        // load the questions of the first category
        if (cateList.isNotEmpty()) {
            mPresenter.getFaqs(page, it.data!![0].id!!)
        }
        cateAdapter.notifyDataSetChanged()

    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // Requested before the adapters are assigned below, so the answer must arrive after
        // initViews returns, or the lateinit adapters would throw.
        mPresenter.getCate()

        rv_tab.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
        cateAdapter = CateAdapter(cateList)
        rv_tab.adapter = cateAdapter
        // The listener receives the clicked category's id rather than its position.
        cateAdapter.setOnItemClickListener(object : CateAdapter.OnItemItemClickListener {
            override fun onClick(cateId: Int) {
                page = 0
                this@NormalProblemActivity.cateId = cateId
                mPresenter.getFaqs(page, cateId)
            }
        })

        rv_problem.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        problemAdapter = ProblemAdapter(faqsList)
        rv_problem.adapter = problemAdapter

        refresh.setEnableRefresh(false)
        refresh.setEnableLoadMore(false)

        iv_back.setOnClickListener(this)
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

    override fun onClick(v: View?) {
        when(v!!){
            iv_back -> {
                finish()
                GenApp.setPosition(2)
            }
        }
    }
}
