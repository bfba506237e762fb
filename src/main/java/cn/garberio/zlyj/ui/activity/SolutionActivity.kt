/*
 * Shows one FAQ entry. initViews reads questionId from the launch intent and asks the presenter
 * for that entry's details. onDetail then fills in the question and the HTML-rendered answer, or
 * shows a toast when nothing came back. initViews relies on the presenter injected and attached in
 * onActivityInject.
 */
package cn.garberio.zlyj.ui.activity

import android.text.Html
import android.view.View

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.FaqData
import cn.garberio.zlyj.ui.adapter.AnswerFirstAdapter
import cn.garberio.zlyj.ui.mvpview.SolutionMvpView
import cn.garberio.zlyj.ui.presenter.SolutionPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_solution.*

class SolutionActivity : BaseActivity(),SolutionMvpView {

    @Inject
    lateinit var mPresenter:SolutionPresenter

    private var questionId:Int = 0

    private val contentViewId: Int = R.layout.activity_solution

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)

        // Launching without extras throws here, and a missing questionId key reads as 0.
        intent.extras!!.apply {
            questionId = getInt("questionId")
        }

        iv_back.setOnClickListener(this)

        mPresenter.fetchFaqsDes(questionId)
    }


    override fun onClick(v: View?) {
        if(v!! == iv_back){
            finish()
        }
    }


    // Fills mPresenter from a component built on App.appComponent, then attaches this view so
    // onDetail can be called back.
    override fun onActivityInject() {
        DaggerViewComponent.builder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)

        mPresenter.attachView(this)
    }

    override fun onDetail(it: FaqData?) {
        if(it!=null){
            tv_question.text = it.question
            // The answer is parsed as HTML, so its markup is rendered rather than shown as text.
            txt_answer.text = Html.fromHtml(it.answer)
        }else{
            ToastUtil.showShort("没有数据")
        }

    }

    lateinit var answerFirstAdapter: AnswerFirstAdapter


}
