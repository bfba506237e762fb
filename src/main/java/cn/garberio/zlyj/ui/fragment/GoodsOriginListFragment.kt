/*
 * Shows a paged list of virtual-channel products under a bottom banner, with load-more paging on
 * the SmartRefresh layout. newInstance stores the channel id in the arguments. lazyInit and
 * onLoadMore read that id back and ask the injected presenter for the current page. The presenter
 * answers through getVirtualProductSuccess and getBannerImgs. productList is the one list shared
 * with the adapter, so the adapter sees each change once notifyDataSetChanged runs.
 * onFragmentInject fills mPresenter and attaches this view, so it has to run before the presenter
 * is used.
 */
package cn.garberio.zlyj.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.HomeBannerVo
import cn.garberio.zlyj.pojo.VirtualProductData
import cn.garberio.zlyj.pojo.VirtualProductVo
import cn.garberio.zlyj.ui.adapter.HomeSortGoods2Adapter
import cn.garberio.zlyj.ui.mvpview.GoodsOriginListMvpView
import cn.garberio.zlyj.ui.presenter.GoodsOriginListPresenter
import cn.garberio.zlyj.utils.RouterUtil
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_goods_origin_list.*
import javax.inject.Inject

class GoodsOriginListFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener,
    GoodsOriginListMvpView {

    companion object {
        /**
         * The key "virtual_id" must match the one lazyInit and onRefresh look up; without it they
         * send no request at all.
         */
        fun newInstance(virtualChannelId: Int): GoodsOriginListFragment {
            val fragment = GoodsOriginListFragment()
            val args = Bundle()
            args.putInt("virtual_id",virtualChannelId)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var mPresenter: GoodsOriginListPresenter
    /**
     * Zero-based page index: at 0 the next result replaces the list, and at higher values it is
     * appended; onLoadMore raises it before each further request.
     */
    private var page = 0

    /**
     * Handed to the adapter by reference in initViews, so results are added to this same list
     * rather than to a new one.
     */
    var productList:ArrayList<VirtualProductData>  = ArrayList()

    var homeGoodsAdapter: HomeSortGoods2Adapter? = null

    override fun getContentViewId(): Int = R.layout.fragment_goods_origin_list

    var images:ArrayList<String> = ArrayList()

    class GlideUrlImageLoader :ImageLoader() {

        // FIT_XY stretches each banner image to fill the view; a null path leaves the view as it
        // was.
        override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY)
            if (path != null) {
                Glide.with(context).load(path).into(imageView)
            }
        }

    }

    override fun getBannerImgs(it: HomeBannerVo) {
        images.clear()
        // A null data list yields no images. A null imgUrl becomes an empty string, so each image
        // index still matches its entry in it.data, which the click listener indexes by position.
        for (bannerData in it.data ?: ArrayList()) {
            images.add(bannerData.imgUrl?:"")
        }
        requireView().findViewById<Banner>(R.id.banner).setImageLoader(GlideUrlImageLoader())
        requireView().findViewById<Banner>(R.id.banner).setImages(images)
        requireView().findViewById<Banner>(R.id.banner).setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        requireView().findViewById<Banner>(R.id.banner).setOnBannerListener({ position ->
            // route the clicked banner to its target page
            var path = it.data?.get(position)?.paths
            var url = it.data?.get(position)?.url
            var title = it.data?.get(position)?.title?:""

            Log.d("url path,","url path:"+path)

            RouterUtil.ofBannerPathRouter(activity!!, path, url, title)
        })
        requireView().findViewById<Banner>(R.id.banner).setDelayTime(5000)
        requireView().findViewById<Banner>(R.id.banner).start()
    }

    override fun getVirtualProductSuccess(it: VirtualProductVo, i: Int) {

        // Finishing only in the matching state keeps the layout from being told to stop an
        // animation that is not running.
        if (page == 0) {
            productList.clear()
            if (refresh.state == RefreshState.Refreshing)
                refresh.finishRefresh()
        } else {
            if (refresh.state == RefreshState.Loading)
                refresh.finishLoadMore()
        }

        productList.addAll(it.data!!)
        homeGoodsAdapter?.notifyDataSetChanged()

        // Example: with total 25 and 20 items loaded, load-more stays on and the banner is hidden.
        // The next page brings the count to 25, so load-more is turned off and the banner appears.
        // A null total counts as 0, which ends paging at once.
        if(productList.size>=(it.total?:0)){
            requireView().findViewById<Banner>(R.id.banner).visibility = View.VISIBLE
            refresh.setEnableLoadMore(false)
        } else{
            requireView().findViewById<Banner>(R.id.banner).visibility = View.GONE
            refresh.setEnableLoadMore(true)
        }

        if (productList.isEmpty()) {
            onPageEmpty()
        }
    }

    override fun initViews() {
         ofLoadingArea(refresh)

        recycler.layoutManager = LinearLayoutManager(context)
        homeGoodsAdapter = HomeSortGoods2Adapter(productList)
        recycler.adapter = homeGoodsAdapter

        refresh.setOnLoadMoreListener(this)
        // Pull-to-refresh is switched off and no refresh listener is set, so paging only moves
        // forward through onLoadMore.
        refresh.setEnableRefresh(false)
        mPresenter.getOriginBottomBanner()
    }

    override fun lazyInit() {
        arguments?.takeIf {
            it.containsKey("virtual_id")
        }?.apply {
            mPresenter.getVirtualProduct(this!!.getInt("virtual_id"),page)
        }
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        arguments?.takeIf {
            it.containsKey("virtual_id")
        }?.apply {
            mPresenter.getVirtualProduct(this!!.getInt("virtual_id"),page)
        }
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // lazyInit then requests the newly raised page with the same channel id.
        page++
        lazyInit()
    }

}
