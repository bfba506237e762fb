/*
 * Shows a fixed list of bank names in a single-column list and closes when the back icon is
 * tapped. The names are built in code in initViews rather than fetched. onActivityInject still
 * injects a presenter and attaches this activity to it, though nothing in this activity calls the
 * presenter afterwards.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.ui.base.MvpView
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.adapter.BankNameAdapter
import cn.garberio.zlyj.ui.mvpview.ChoseBankMvpView
import cn.garberio.zlyj.ui.presenter.ChoseBankPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import kotlinx.android.synthetic.main.activity_chose_bank.*

import javax.inject.Inject

class ChoseBankActivity : BaseActivity(), ChoseBankMvpView {


    override fun getContentViewId() = R.layout.activity_chose_bank

    lateinit var bankNameAdapter: BankNameAdapter

    @Inject
    lateinit var mPresenter: ChoseBankPresenter



    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        //状态栏字体设置为深色
        StatusBarUtil.setLightMode(this)


        // The order of these additions is the order shown on screen, with seven entries.
        var bankList = mutableListOf<String>()
        bankList.add("中国工商银行")
        bankList.add("中国建设银行")
        bankList.add("中国银行")
        bankList.add("中国农业银行")
        bankList.add("兴业银行")
        bankList.add("杭州银行")
        bankList.add("招商银行")

        rv_bankName.layoutManager = StaggeredGridLayoutManager(1,
            StaggeredGridLayoutManager.VERTICAL)

        bankNameAdapter =
            BankNameAdapter(
                bankList
            )
        rv_bankName.adapter = bankNameAdapter



        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!){
            iv_back->{
                finish()
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        // Attaching happens right after injection, since mPresenter is a lateinit field and is
        // unset before inject runs.
        mPresenter.attachView(this)
    }

}
