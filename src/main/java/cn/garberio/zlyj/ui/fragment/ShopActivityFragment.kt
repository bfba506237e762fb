/*
 * Shows a merchant's snapping list, group list and new-item list in three RecyclerViews. After
 * injection, the presenter is attached, and initViews reads the merchant id from the arguments,
 * requests the snap and group lists and builds the adapters. The success callbacks refill the
 * fragment's own lists in place and notify the lateinit adapters, so they rely on initViews having
 * assigned them.
 */
package cn.garberio.zlyj.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.extention.dp2px
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.GroupListData
import cn.garberio.zlyj.pojo.GroupListVo
import cn.garberio.zlyj.pojo.SnapListData
import cn.garberio.zlyj.pojo.SnapListVo
import cn.garberio.zlyj.ui.adapter.HotSnapAdapter
import cn.garberio.zlyj.ui.adapter.ShopGroupAdapter
import cn.garberio.zlyj.ui.adapter.ShopNewAdapter
import cn.garberio.zlyj.ui.mvpview.ShopActivityMvpView
import cn.garberio.zlyj.ui.presenter.ShopActivityPresenter
import cn.garberio.zlyj.utils.SpaceItemDecorationHorizonal
import javax.inject.Inject

class ShopActivityFragment : BaseFragment(),ShopActivityMvpView{
    private val contentViewId: Int = R.layout.fragment_shop_activity

    @Inject
    lateinit var mPresenter: ShopActivityPresenter

    /**
     * HotSnapAdapter is given this same list instance, so querySnapListSuccess must clear and
     * refill it rather than assign a new list, or the adapter would keep showing the old one.
     */
    var snappingList:MutableList<SnapListData> = ArrayList<SnapListData>()
    lateinit var hotShopAdapter:HotSnapAdapter

    var groupList:MutableList<GroupListData> = ArrayList<GroupListData>()
    lateinit var groupBookingAdapter:ShopGroupAdapter

    lateinit var shopNewAdapter:ShopNewAdapter


    /**
     * it.data!! throws if the response carries null data; an empty list just empties the row.
     */
    override fun  queryGroupListSuccess(it: GroupListVo){
        groupList.clear()
        groupList.addAll(it.data!!)
        groupBookingAdapter.notifyDataSetChanged()
    }

    override fun querySnapListSuccess(it: SnapListVo){
        snappingList.clear()
        snappingList.addAll(it.data!!)
        hotShopAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The merchant id is stored under "merchant_Id", and initViews reads that exact key, so
         * both spellings must match.
         */
        fun newInstance(merchantId:Int) =
            ShopActivityFragment().apply {
                arguments = Bundle().apply {
                    putInt("merchant_Id", merchantId)
                }
            }
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        // Without the key, no request is sent and both lists stay empty.
        arguments?.takeIf { it.containsKey("merchant_Id") }?.apply {
            mPresenter.getSnapListV2(getInt("merchant_Id"))
            mPresenter.getGroupList(getInt("merchant_Id"))

        }
        requireView().findViewById<RecyclerView>(R.id.rv_hot_snap).run {
            // One span with horizontal orientation gives a single sideways-scrolling row.
            layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
            addItemDecoration(SpaceItemDecorationHorizonal(dp2px(requireContext(),10f),4))
            hotShopAdapter = HotSnapAdapter(snappingList)
            adapter = hotShopAdapter
        }

        // Reload the snapping list when the adapter asks for it
        hotShopAdapter.setNotifyItemList(object:HotSnapAdapter.NotifyItems{
            // Only the snapping list is requested again for the same merchant; the new data comes
            // back through querySnapListSuccess.
            override fun notifyed() {
                arguments?.takeIf { it.containsKey("merchant_Id") }?.apply {
                    mPresenter.getSnapListV2(getInt("merchant_Id"))
                }
            }

        })

        requireView().findViewById<RecyclerView>(R.id.rv_group).run {
            layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
            addItemDecoration(SpaceItemDecorationHorizonal(dp2px(requireContext(),10f),4))
            groupBookingAdapter = ShopGroupAdapter(groupList)
            adapter = groupBookingAdapter
        }

        //shopNewAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_new).run {
            // Three spans; orientation 1 is the value of RecyclerView.VERTICAL.
            layoutManager = StaggeredGridLayoutManager(3, 1)
            shopNewAdapter = ShopNewAdapter()
            adapter = shopNewAdapter
        }

    }

    /**
     * inject must run first because mPresenter is lateinit until it is set, and attachView then
     * registers this fragment as the presenter's view.
     */
    override fun onFragmentInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build().inject(this@ShopActivityFragment)
        mPresenter.attachView(this@ShopActivityFragment)
    }
}
