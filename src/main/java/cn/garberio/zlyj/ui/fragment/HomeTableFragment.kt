/*
 * Shows one page of home-screen entrance items in a five-column grid and opens a manager screen
 * chosen by the manager status the presenter reports. newInstance puts the page number and item
 * list into the fragment's arguments, and initViews reads them back before it builds the adapter.
 * Dagger injection in onFragmentInject supplies the presenter and attaches this view to it. The
 * presenter then answers through getManagerStatusSuccess, which picks an activity from the status
 * code.
 */
package cn.garberio.zlyj.ui.fragment

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.HomeEntranceData
import cn.garberio.zlyj.pojo.ManagerStatusPostVo
import cn.garberio.zlyj.ui.activity.ApplyForManagerActivity
import cn.garberio.zlyj.ui.activity.BecomeManagerActivity
import cn.garberio.zlyj.ui.activity.ManagerWalletActivity
import cn.garberio.zlyj.ui.adapter.GridAdapter
import cn.garberio.zlyj.ui.mvpview.HomeTableMvpView
import cn.garberio.zlyj.ui.presenter.HomeTablePresenter

import kotlinx.android.synthetic.main.fragment_home_table.view.*

import javax.inject.Inject

class HomeTableFragment : BaseFragment(), HomeTableMvpView {
    var page: Int = 0
    /**
     * Stays null unless the arguments hold "table_pager_data", which initViews requires.
     */
    var dataList: ArrayList<HomeEntranceData>? = null
    lateinit var gridAdapter: GridAdapter

    @Inject
    lateinit var mPresenter: HomeTablePresenter

    override fun getContentViewId(): Int = R.layout.fragment_home_table

    override fun initViews() {
        arguments?.apply {
            if (containsKey("table_pager_id")) {
                page = getInt("table_pager_id")
            }
            if (containsKey("table_pager_data")) {
                dataList = getParcelableArrayList("table_pager_data")
            }
        }

        // Five columns laid out top to bottom.
        requireView().rv_home_table_content.layoutManager = StaggeredGridLayoutManager(5, RecyclerView.VERTICAL)
        // Throws NullPointerException when the arguments lacked "table_pager_data". mPresenter
        // must already be injected, since it is lateinit and is handed to the adapter here.
        gridAdapter = GridAdapter(dataList!!, mPresenter2 = mPresenter)
        requireView().rv_home_table_content.adapter = gridAdapter
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        // Must follow inject, because mPresenter is unset until then.
        mPresenter.attachView(this)
    }

    override fun lazyInit() {

    }

    override fun getManagerStatusSuccess(it: ManagerStatusPostVo) {
        // Either !! throws if the response has no data or no userInformationDTO.
        val userInformationDTO = it.data!!.userInformationDTO!!
        // Open the screen that matches the manager status
        when (userInformationDTO.managerStatus) {
            0 -> {
                // Status 0 opens the application screen with an empty bundle, so no extras are
                // sent.
                val intent = Intent(activity, ApplyForManagerActivity::class.java)
                val bundle = Bundle()
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // Statuses 1 and 2 open the same screen with no extras.
            1 -> {
                startActivity(Intent(activity, BecomeManagerActivity::class.java))
            }
            2 -> {
                startActivity(Intent(activity, BecomeManagerActivity::class.java))
            }
            3 -> {
                // Statuses 3 and 4 share the wallet screen and pass the code as "status", so
                // status 4 arrives as "status" = 4. A null or any other value matches no branch
                // and opens nothing.
                val intent = Intent(activity, ManagerWalletActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("status", userInformationDTO.managerStatus!!)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            4 -> {
                val intent = Intent(activity, ManagerWalletActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("status", userInformationDTO.managerStatus!!)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * The values go into the arguments bundle, which Android restores with the fragment,
         * rather than into fields.
         */
        fun newInstance(page: Int, dataList: ArrayList<HomeEntranceData>) = HomeTableFragment().apply {
            arguments = Bundle().apply {
                putInt("table_pager_id", page)
                putParcelableArrayList("table_pager_data", dataList)
            }
        }
    }

}
