/*
 * Shows a merchant's shop home screen from the merchant id carried in the fragment arguments.
 * initViews asks the injected presenter for the top banners and the middle banners, and the
 * presenter answers through the view callbacks. The top-banner reply builds and starts an
 * auto-playing image carousel whose clicks are parsed into router paths. The middle-banner reply
 * refills a list that the recycler adapter holds by reference. initViews uses the lateinit
 * mPresenter, so the injection in onFragmentInject has to have run first.
 */
package cn.garberio.zlyj.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ProductsData
import cn.garberio.zlyj.pojo.ProductsRecommendVo
import cn.garberio.zlyj.pojo.ShopHomeBannerVo
import cn.garberio.zlyj.pojo.ShopMiddleBannersData
import cn.garberio.zlyj.pojo.ShopMiddleBannersVo
import cn.garberio.zlyj.ui.adapter.ShopHomeAdapter
import cn.garberio.zlyj.ui.adapter.ShopMiddleBannersAdapter
import cn.garberio.zlyj.ui.mvpview.ShopHomeMvpView
import cn.garberio.zlyj.ui.presenter.ShopHomePresenter
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_shop_home.*
import javax.inject.Inject

class ShopHomeFragmnet : BaseFragment(),ShopHomeMvpView {

    override fun getContentViewId(): Int {
        return R.layout.fragment_shop_home
    }

    @Inject
    lateinit var mPresenter: ShopHomePresenter

    lateinit var shopHomeAdapter: ShopHomeAdapter
    lateinit var shopMiddleBannersAdapter:ShopMiddleBannersAdapter
    /**
     * Refilled in place, never reassigned, so an adapter built on the list keeps seeing the
     * current rows.
     */
    var productList: MutableList<ProductsData> = ArrayList()
    var shopMiddleList:MutableList<ShopMiddleBannersData> = ArrayList()

    companion object {
        // Stores the id under "merchant_Id", the key that initViews and the banner click handler
        // read back.
        fun newInstance(merchantId: Int): ShopHomeFragmnet {
            val fragment = ShopHomeFragmnet()
            val bundle = Bundle().apply {
                putInt("merchant_Id", merchantId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        // Without the key no request is sent, but the list below is still set up and stays empty.
        arguments?.takeIf { it.containsKey("merchant_Id") }?.apply {
            mPresenter.getShopHomeBanner1(getInt("merchant_Id"))
            mPresenter.getMerchantMiddleBaners(getInt("merchant_Id"))
        }
        // One span in a vertical staggered grid lays rows out like a plain vertical list.
        rv_shop_home.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        shopMiddleBannersAdapter = ShopMiddleBannersAdapter(shopMiddleList)
        rv_shop_home.adapter = shopMiddleBannersAdapter

    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }

    override fun getShopHomeBanner1Success(it: ShopHomeBannerVo) {
        banner1.setImageLoader(GlideUrlImageLoader)
        val images = ArrayList<String>()

        // Images are added in data order, so a click position indexes the same entry in it.data.
        for (i in 0 until it.data!!.size){
            images.add(it.data!![i].imgUrl!!)
        }
        banner1.setImages(images)
        banner1.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        banner1.setDelayTime(3000)
        banner1.isAutoPlay(true)
        banner1.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                val url = it.data!![position].url
                if (url != null && url.isNotEmpty()){
                    // route path follows ":/", the parameter value follows "="
                    var aliasId: String
                    var path:String
                    var merchantId:String
                    var mId:Bundle? = null
                    if (url.contains("productId")){
                        aliasId = url.split("=")[1]
                        path = url.split(":/")[1].split("?")[0]
                        ARouter.getInstance().build(path).withString("aliasId",aliasId).navigation()
                    }else if (url.contains("storeId")){
                        merchantId = url.split("=")[1]
                        path = url.split(":/")[1].split("?")[0]
                        ARouter.getInstance().build(path).withString("merchantId",merchantId).navigation()
                    }else if (url.contains("aliasId")){
                        aliasId = url.split("=")[1]
                        path = url.split(":/")[1].split("?")[0]
                        // Navigation happens only when the arguments hold "merchant_Id"; otherwise
                        // the click does nothing.
                        arguments?.apply {
                            if (containsKey("merchant_Id")){
                                mId = arguments
                            }
                            mId?.apply {
                                ARouter.getInstance().build(path).withString("aliasId", aliasId).withInt("merchantId", getInt("merchant_Id")).navigation()
                            }
                        }
                    }else{
                        // With no known parameter, everything after ":/", including any query,
                        // becomes the route path.
                        path = url.split(":/")[1]
                        ARouter.getInstance().build(path).navigation()
                    }
                }
            }
        })
        // Called last so the carousel starts with the loader, images, style, delay and listener
        // already set.
        banner1.start()
    }

    override fun getShopHomeBanner2Success(it: ShopHomeBannerVo) {

    }

    override fun getShopHomeProductsSuccess(it: ProductsRecommendVo) {
        // Replaces the previous rows instead of appending to them.
        productList.clear()
        productList.addAll(it.data!!)
        shopHomeAdapter.notifyDataSetChanged()
    }

    override fun getMerchantMiddleBanersSuccess(it: ShopMiddleBannersVo) {
        shopMiddleList.clear()
        // A null payload leaves the list empty, and the adapter is still notified so old rows
        // disappear.
        if (it.data != null){
            shopMiddleList.addAll(it.data)
        }
        shopMiddleBannersAdapter.notifyDataSetChanged()
    }
}
