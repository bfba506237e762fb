/*
 * Lists the flash-sale items for one start time, which newInstance puts in the fragment arguments.
 * initViews binds the adapter to snappingList and asks FlashSalePresenter for goods.
 * Pull-to-refresh requests them again, and load-more is turned off. Each response is filtered
 * against the stored start time, and onPageEmpty is called when nothing matches.
 */
package cn.garberio.zlyj.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.SnapListData
import cn.garberio.zlyj.pojo.SnapListVo
import cn.garberio.zlyj.ui.adapter.SnappingAdapter
import cn.garberio.zlyj.ui.mvpview.FlashSaleView
import cn.garberio.zlyj.ui.presenter.FlashSalePresenter

import kotlinx.android.synthetic.main.fragment_flash_sale.*

import javax.inject.Inject

class FlashSaleFragment : BaseFragment(),FlashSaleView{

    override fun getFlashSaleGoodsSuccess(it: SnapListVo) {
        var list = it.data!!
        if (list.isNotEmpty()) {
            // The list is cleared only when the response is non-empty, so an empty response leaves
            // the earlier items on screen.
            snappingList.clear()
            for (snap in list) {
                // startTime is divided by 1000 with integer division before it is compared with
                // START_TIME, so 12345678 becomes 12345 and matches a stored 12345. Items with
                // status 3 are skipped.
                if ((snap.startTime!! / 1000) == arguments!!.getLong("START_TIME")&&snap.status!=3) {
                    snappingList.add(snap)
                }
            }
            snappingAdapter!!.notifyDataSetChanged()
        }
        if (snappingList.isEmpty()){
            onPageEmpty()
        }
    }

    companion object {
        /**
         * START_TIME is kept in the arguments Bundle and read again for each response.
         */
        fun newInstance(startTime: Long): FlashSaleFragment {
            val args = Bundle()
            args.putLong("START_TIME", startTime)
            val fragment = FlashSaleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var mPresenter: FlashSalePresenter

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    var snappingAdapter: SnappingAdapter? = null
    var snappingList = mutableListOf<SnapListData>()
    override fun initViews() {
        rv_snapping.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        snappingAdapter = SnappingAdapter(snappingList)
        rv_snapping.adapter = snappingAdapter

        mPresenter.getFlashSaleGoods(0)

        refresh_flash_sale.setEnableLoadMore(false)
        refresh_flash_sale.setOnRefreshListener {
            mPresenter.getFlashSaleGoods(0)
            // The spinner is stopped right after the request is sent, without waiting for the
            // response.
            it.finishRefresh()
        }
    }

    override fun getContentViewId(): Int = R.layout.fragment_flash_sale

}
