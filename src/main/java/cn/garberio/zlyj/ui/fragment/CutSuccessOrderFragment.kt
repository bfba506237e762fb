/*
 * Shows the user's bargains that have reached their target price, as a list fed by callbacks from
 * CuttingPresenter. initViews asks the presenter for the joined bargains, and
 * queryJoinBargainListSuccess requests details for each one. queryJoinBargainDetailsSuccess then
 * appends each qualifying bargain to the list the adapter shares. Other callbacks build SKU lookup
 * maps for a start-bargain dialog, open CutSuccessActivity, or chain an order-detail call and a
 * shop lookup into a JSON order for ConfirmOrderActivity. bargaindata must be set by
 * getBargainOrderDetailSuccess before getShopInfoSuccess reads it, and mPresenter must be injected
 * before initViews uses it.
 */
package cn.garberio.zlyj.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.AttrsItem
import cn.garberio.zlyj.pojo.BargainProductDetailVo
import cn.garberio.zlyj.pojo.BargainSuccessData
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.JoinBargainVo
import cn.garberio.zlyj.pojo.JoinBargainVoData
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.pojo.ProductSkusItem
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.ui.activity.ConfirmOrderActivity
import cn.garberio.zlyj.ui.activity.CutSuccessActivity
import cn.garberio.zlyj.ui.adapter.CutContinueAdapter
import cn.garberio.zlyj.ui.mvpview.CuttingMvpView
import cn.garberio.zlyj.ui.presenter.CuttingPresenter
import cn.garberio.zlyj.utils.JsonUtil
import cn.garberio.zlyj.utils.ShowDialogIntegration

import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import javax.inject.Inject

/**
 * Implements CuttingMvpView, so the presenter drives this fragment by calling the overridden
 * success methods below.
 */
class CutSuccessOrderFragment : BaseFragment(), CuttingMvpView {
    private val contentViewId = R.layout.fragment_cutting_order
    var mPage = 0
    @Inject
    lateinit var mPresenter: CuttingPresenter
    /**
     * The adapter is built on this same list instance, so clearing or appending here and then
     * notifying the adapter is what changes the screen.
     */
    var bargainedList: MutableList<JoinBargainVoData> = ArrayList()
    lateinit var cutContinueAdapter: CutContinueAdapter
    var search = ""
    var aliasId = ""
    var attrs = arrayListOf<AttrsItem>()
    /**
     * One list of attribute value ids per attribute, in attribute order; for example colour values
     * 11 and 12 and size values 21 and 22 give [[11,12],[21,22]].
     */
    var result = arrayListOf<ArrayList<Int>>()
    /**
     * Holds the sorted value-id combination of every in-stock SKU, the same lists used as map keys
     * below.
     */
    var add = arrayListOf<ArrayList<Int>>()
    /**
     * ArrayList keys compare by content, so any sorted id list equal to a stored key finds its
     * entry; a key list must not be changed after insertion or its hash no longer matches.
     */
    var priceMap = hashMapOf<ArrayList<Int>, Double>()
    var imageMap = hashMapOf<ArrayList<Int>, String>()
    var quantityMap = hashMapOf<ArrayList<Int>, Int>()
    var skuIdMap = hashMapOf<ArrayList<Int>, Int>()
    var showPrice = ""
    var discountIdMap = hashMapOf<ArrayList<Int>, Int>()
    var productSkus = arrayListOf<ProductSkusItem>()
    /**
     * These three fields and aliasId are filled by startBargainSuccess.
     */
    var bargainProductId = 0
    var bargainProductSkuId = 0
    var bargainUserJoinId = 0
    var bargainTargetPrice = 0.0
    /**
     * Read in getShopInfoSuccess; reading it before getBargainOrderDetailSuccess has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bargaindata: BargainSuccessData

    override fun queryJoinBargainListSuccess(joinBargainVo: JoinBargainVo) {
        // Cleared once per list response, while details arrive later in separate callbacks, so the
        // list fills in one bargain at a time.
        bargainedList.clear()
        if (joinBargainVo.data != null && joinBargainVo.data!!.isNotEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            for (data in joinBargainVo.data!!){
                // Entries with a null id get no detail request and never reach the list.
                data.id?.let { mPresenter.queryJoinBargainDetails(it, data) }

            }

        } else {
            // A null or empty response hides the refresh list and shows the no_order view instead.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.no_order).visibility = View.VISIBLE
        }
    }

    override fun queryJoinBargainDetailsSuccess(bargainSuccessVo: BargainSuccessVo,bargain :JoinBargainVoData) {
        bargain.bargainProductDetail = bargainSuccessVo.data
        // keep only bargains that have reached their target price
        bargainedList.addAll(listOf(bargain).filter {
            // A bargain is kept only when its bargained price is at or below its target, for
            // example 9.9 against 9.9 is kept and 12.0 against 9.9 is dropped; a null price on
            // either side throws.
            it.bargainedPrice!! <= it.bargainTargetPrice!!
        })
        cutContinueAdapter.notifyDataSetChanged()
    }

    override fun getProdcutDetailSuccess(
        bargainProductDetailVo: BargainProductDetailVo,
        postion: Int
    ) {
        // Every collection is reset first so SKUs from a previously opened product do not carry
        // over into this dialog.
        showPrice = bargainProductDetailVo.data!!.showPriceStr!!
        productSkus.clear()
        attrs.clear()
        result.clear()
        priceMap.clear()
        imageMap.clear()
        quantityMap.clear()
        skuIdMap.clear()
        discountIdMap.clear()

        add.clear()
        // If either SKUs or attributes are empty, the dialog still opens, with the just-emptied
        // collections.
        if (bargainProductDetailVo.data!!.productSkus!!.isNotEmpty() && bargainProductDetailVo.data!!.attrs!!.isNotEmpty()) {
            productSkus.addAll(bargainProductDetailVo.data!!.productSkus!!)
            attrs.addAll(bargainProductDetailVo.data!!.attrs!!)
            for (i in 0 until attrs.size) {
                val skus = arrayListOf<Int>()
                for (j in 0 until attrs[i].attrValues!!.size) {
                    val id = attrs[i].attrValues!![j].attrValueId!!
                    skus.add(id)
                }
                result.add(skus)
            }
            for (i in 0 until productSkus.size) {
                // SKUs with no stock get no key in add or in any of the maps.
                if (productSkus[i].stockQuantity!! > 0) {
                    var skuList = arrayListOf<Int>()
                    var skuListBack = arrayListOf<Int>()

                    for (j in 0 until productSkus[i].skuAttrs!!.size) {
                        val id = productSkus[i].skuAttrs!![j].attrValueId!!
                        skuList.add(id)
                        val id2 = productSkus[i].skuAttrs!![j].attrValueId!!
                        skuListBack.add(id2)
                    }
                    skuListBack = skuList
                    // skuListBack now refers to skuList itself, and sorting it makes the key
                    // independent of attribute order, so [21,11] is stored as [11,21].
                    skuListBack.sort()
                    discountIdMap[skuListBack] = productSkus[i].discountId!!
                    priceMap[skuListBack] = productSkus[i].price!!
                    imageMap[skuListBack] = productSkus[i].imgUrl!!
                    quantityMap[skuListBack] = productSkus[i].stockQuantity!!
                    skuIdMap[skuListBack] = productSkus[i].id!!
                    add.add(skuListBack)
                }

            }
        }
        // The fragment's own collections are handed over, along with the presenter, the product
        // alias id and the buy limit.
        ShowDialogIntegration.showStartCutDialog(
            activity!!,
            productSkus,
            attrs,
            result,
            add,
            priceMap,
            imageMap,
            quantityMap,
            skuIdMap,
            showPrice,
            discountIdMap, null,
            null,
            mPresenter,
            bargainProductDetailVo.data!!.aliasId!!,
            bargainProductDetailVo.data!!.buyLimitNum!!
        )
    }

    /**
     * Stores the bargain ids, then opens CutSuccessActivity with the join id, product alias id and
     * bargain product id as extras.
     */
    override fun startBargainSuccess(bargainSuccessVo: BargainSuccessVo, aliasId: String) {
        this.aliasId = aliasId
        bargainProductId = bargainSuccessVo.data!!.bargainProductId!!
        bargainProductSkuId = bargainSuccessVo.data!!.bargainProductSkuId!!
        bargainTargetPrice = bargainSuccessVo.data!!.bargainTargetPrice!!
        val intent = Intent(activity!!, CutSuccessActivity::class.java)
        intent.putExtra("bargainUserJoinId", bargainSuccessVo.data!!.id)
        intent.putExtra("productAliasId", aliasId)
        intent.putExtra("bargainProductId", bargainSuccessVo.data!!.bargainProductId)
        startActivity(
            intent
        )
    }

    override fun getBargainOrderDetailSuccess(bargainSuccessVo: BargainSuccessVo,bean :JoinBargainVoData) {

        bargaindata = bargainSuccessVo.data!!
        // The join id is kept for the order extras built in getShopInfoSuccess.
        bargainUserJoinId = bean.id!!
        // The order flow continues in getShopInfoSuccess once the merchant's shop data returns.
        mPresenter.getShopInfo(bean.bargainProductDetail!!.merchantId!!)

    }

    override fun getShopInfoSuccess(shopVo: ShopVo) {
        var shopListData = arrayListOf<ShopListData>()

        var productinfo = arrayListOf<ProductListData>()
        // The order has a single product line, quantity 1, priced at the bargained price.
        productinfo.add(
            ProductListData(
                bargaindata.bargainProductSkuId!!,
                "",
                1,
                bargaindata.bargainedPrice!!,
                bargaindata.productName!!,
                bargaindata.productImgUrl!!,
                bargaindata.productAliasId!!,
                bargaindata.bargainStockNum!!
            )
        )
        // The shop wraps that one product, giving a single-shop order.
        shopListData.add(
            ShopListData(
                shopVo.data!!.id!!, shopVo.data!!.name!!, shopVo.data!!.addressStr!!,
                productinfo
            )
        )
        // The order is serialized with Gson and formatted with JsonUtil.formatJson before being
        // sent as a string extra.
        var ofrders = ConfirmOrderData(shopListData)
        var gson = Gson()
        var jsonstr = gson.toJson(ofrders)
        val target6 = JsonUtil.formatJson(jsonstr)
        val payIntent = Intent(
            activity!!,
            ConfirmOrderActivity::class.java
        )
        // confirm_order_type 2 and the join id are passed as intent extras for
        // ConfirmOrderActivity.
        payIntent.putExtras(
            Bundle().apply {
                putInt("confirmAd", 0)
                putString("confirmOrderData", target6)
                putInt("bargainUserJoinId", bargainUserJoinId)
                putInt("confirm_order_type", 2)


            }
        )
        // This second Bundle goes to the options parameter of startActivity, not into the intent
        // extras.
        startActivity(payIntent, Bundle().apply {
            putInt("confirmAd", 0)

            putString("confirmOrderData", target6)
            putInt("bargainUserJoinId", bargainUserJoinId)
            putInt("confirm_order_type", 2)

        })
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_continue).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The adapter receives the shared bargain list and the presenter.
        cutContinueAdapter = CutContinueAdapter(bargainedList, mPresenter2 = mPresenter)
        requireView().findViewById<RecyclerView>(R.id.rv_continue).adapter = cutContinueAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reruns the same list request, so the list is cleared and rebuilt
                // through the callbacks above.
                mPresenter.queryJoinBargainList()
            }
        })

        mPresenter.queryJoinBargainList()
    }

    override fun onFragmentInject() {
        // Builds the Dagger component from the application's component and injects mPresenter;
        // attachView then registers this fragment to receive the presenter's callbacks.
        DaggerViewComponent.builder().appComponent(App.appComponent)
            .build().inject(this)
        mPresenter.attachView(this)
    }

}
