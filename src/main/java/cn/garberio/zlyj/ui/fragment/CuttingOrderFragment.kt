/*
 * Lists the user's bargain orders that are still in progress and sends the user on from them to
 * later steps. initViews loads the list through the presenter, and each entry then triggers its
 * own detail request. Each detail response appends to bargainedList, which the adapter shares.
 * Other presenter callbacks start a cut and open CutSuccessActivity, or build an order: first the
 * order detail, then the shop info, then ConfirmOrderActivity. Another callback gathers a
 * product's SKU data into lookup maps for the start-cut dialog, and the fields below carry state
 * between these callbacks.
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
import javax.inject.Inject

class CuttingOrderFragment: BaseFragment(), CuttingMvpView {

    @Inject
    lateinit var mPresenter: CuttingPresenter

    lateinit var cutContinueAdapter: CutContinueAdapter
    private val contentViewId = R.layout.fragment_cutting_order

    /**
     * This is the same list instance handed to the adapter in initViews, so changes here appear
     * once the adapter is notified.
     */
    var bargainedList = mutableListOf<JoinBargainVoData>()
    var search = ""
    var mPage = 0

    override fun queryJoinBargainListSuccess(it: JoinBargainVo) {
        // The list is cleared on every list response, including pull-to-refresh, before the new
        // round of detail requests refills it.
        bargainedList.clear()
        if (it.data != null && it.data.isNotEmpty()){
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            for (bean in it.data){
                // One detail request is sent per entry that has an id, and entries with a null id
                // never reach the list.
                bean.id?.let { id -> mPresenter.queryJoinBargainDetails(id, bean) }
            }
        }else{
            // A null or empty list hides the refresh layout and shows the no-order text instead.
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh).visibility=View.GONE
            view!!.findViewById<TextView>(R.id.no_order).visibility=View.VISIBLE
        }


    }
    override fun queryJoinBargainDetailsSuccess(it: BargainSuccessVo, bargain: JoinBargainVoData) {
        bargain.bargainProductDetail=it.data
        var orderList= mutableListOf<JoinBargainVoData>()
        orderList.add(bargain)
        //进行中
        val finishList = orderList.filter { it.bargainedPrice!! > it.bargainTargetPrice!! }
        bargainedList.addAll(finishList)
        cutContinueAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the started bargain's ids and target price in fields, then opens CutSuccessActivity
     * with the join id, alias id and product id.
     */
    override fun startBargainSuccess(it: BargainSuccessVo, aliasId1: String) {
        this.aliasId=aliasId1
        bargainProductId = it.data!!.bargainProductId!!
        bargainProductSkuId=it.data!!.bargainProductSkuId!!
        bargainTargetPrice=it.data!!.bargainTargetPrice!!
        val intent = Intent(activity!!, CutSuccessActivity::class.java)
        intent.putExtra("bargainUserJoinId",it.data.id)
        intent.putExtra("productAliasId",aliasId)
        intent.putExtra("bargainProductId",it.data!!.bargainProductId)
        startActivity(intent)
    }

    override fun getBargainOrderDetailSuccess(it: BargainSuccessVo, bean: JoinBargainVoData) {
        // This must run before getShopInfoSuccess, which reads bargaindata and bargainUserJoinId.
        // The shop request goes out only after both are set, and because bargaindata is lateinit,
        // reading it earlier throws.
        bargaindata=it.data!!
        bargainUserJoinId=bean.id!!
        mPresenter.getShopInfo(bean.bargainProductDetail!!.merchantId!!)
    }

    override fun getShopInfoSuccess(it: ShopVo) {
        var shopList = mutableListOf<ShopListData>()
        var productList = mutableListOf<ProductListData>()
        // A single unit at the bargained price, of the bargain's own product.
        productList.add(ProductListData(bargaindata.bargainProductSkuId!!,"",1,bargaindata.bargainedPrice!!,bargaindata.productName!!,bargaindata.productImgUrl!!,bargaindata.productAliasId!!,bargaindata.bargainStockNum!!))
        // The single product is wrapped in one shop built from the merchant's shop info.
        shopList.add(ShopListData(it.data!!.id!!,it.data.name!!,it.data.addressStr!!,productList))
        var confirmOrder=ConfirmOrderData(shopList)
        val confirmGson = Gson()

        // The order reaches ConfirmOrderActivity as a formatted JSON string, with
        // confirm_order_type 2 and the join id passed alongside it.
        var confirmStr = JsonUtil.formatJson(confirmGson.toJson(confirmOrder))
        val intent = Intent(activity!!, ConfirmOrderActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("confirmAd",0)
        bundle.putString("confirmOrderData",confirmStr)
        bundle.putInt("bargainUserJoinId", bargainUserJoinId)
        bundle.putInt("confirm_order_type", 2)

        intent.putExtras(bundle)
        startActivity(intent,bundle)
    }

    /**
     * 初始化数据
     */
    override fun initViews() {

        view!!.findViewById<RecyclerView>(R.id.rv_continue).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The injected mPresenter is used here, so onFragmentInject must already have run.
        cutContinueAdapter = CutContinueAdapter(bargainedList, mPresenter2 = mPresenter)
        view!!.findViewById<RecyclerView>(R.id.rv_continue).adapter =cutContinueAdapter

        // Pull-to-refresh reruns the same list query that fires once during setup.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            mPresenter.queryJoinBargainList()
        }
        mPresenter.queryJoinBargainList()
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        // Attaching the view lets the presenter deliver its results to the success callbacks in
        // this class.
        mPresenter.attachView(this)
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }


    override fun getProdcutDetailSuccess(it: BargainProductDetailVo, postion: Int) {
        showPrice=it.data!!.showPriceStr!!
        // Every SKU structure is cleared first, so nothing from a previous product reaches the
        // dialog. If either the skus or the attrs list is empty, the structures stay empty and the
        // dialog still opens.
        productSkus.clear()
        attrs.clear()
        result.clear()
        priceMap.clear()
        imageMap.clear()
        quantityMap.clear()
        skuIdMap.clear()
        discountIdMap.clear()
        add.clear()
        if (it.data!!.productSkus!!.isNotEmpty()&&it.data!!.attrs!!.isNotEmpty()){
            productSkus.addAll(it.data!!.productSkus!!)
            attrs.addAll(it.data!!.attrs!!)
            for (i in 0 until attrs.size) {
                // result gets one list of attrValueIds per attribute, in attribute order. For
                // example, colour values [1,2] and size values [5,6] give [[1,2],[5,6]].
                var weightList = ArrayList<Int>()
                for (j in 0 until attrs[i].attrValues!!.size) {
                    weightList.add(attrs[i].attrValues!!.get(j).attrValueId!!)
                }
                result.add(weightList)

            }
            for (i in 0 until productSkus.size){
                // SKUs with no stock are left out of every map and out of add.
                if (productSkus[i].stockQuantity!! > 0) {
                    var oriList = ArrayList<Int>()
                    var oriList2 = ArrayList<Int>()
                    for (j in 0 until productSkus[i].skuAttrs!!.size) {
                        oriList.add(productSkus[i].skuAttrs!!.get(j).attrValueId!!)
                        oriList2.add(productSkus[i].skuAttrs!!.get(j).attrValueId!!)


                    }
                    // Sorting makes the key independent of attribute order: a SKU with values
                    // [6,1] is stored under [1,6]. Because ArrayList equality and hashing go by
                    // content, a sorted list holding 1 and 6 finds that entry. Keys must not
                    // change after insertion, or their hash no longer matches.
                    oriList.sort()
                    discountIdMap[oriList] = productSkus[i].discountId!!
                    priceMap[oriList] = productSkus[i].price!!
                    imageMap[oriList] = productSkus[i].imgUrl!!
                    quantityMap[oriList] = productSkus[i].stockQuantity!!
                    skuIdMap[oriList]= productSkus[i].id!!

                    // add collects the key of every in-stock SKU.
                    add.add(oriList)
                }
            }

        }

        // The dialog receives these shared collections together with the presenter, the product
        // alias id and its buy limit.
        ShowDialogIntegration.showStartCutDialog(activity!!,productSkus,attrs,result,add,priceMap,imageMap,quantityMap,skuIdMap,showPrice,discountIdMap,null,null,mPresenter,it.data!!.aliasId!!,it.data!!.buyLimitNum!!)



    }



    /**
     * SKU lookup state that getProdcutDetailSuccess rebuilds on each call and hands to the
     * start-cut dialog.
     */
    var attrs = ArrayList<AttrsItem>()
    var result = ArrayList<ArrayList<Int>>()
    var add = ArrayList<ArrayList<Int>>()
    var priceMap = HashMap<ArrayList<Int>, Double>()
    var imageMap = HashMap<ArrayList<Int>, String>()
    var quantityMap = HashMap<ArrayList<Int>, Int>()
    var skuIdMap = HashMap<ArrayList<Int>, Int>()
    var showPrice=""

    //sku属性基础数据
    var productSkus = java.util.ArrayList<ProductSkusItem>()
    var discountIdMap = HashMap<ArrayList<Int>, Int>()
    var aliasId=""
    /**
     * Set in getBargainOrderDetailSuccess and read in getShopInfoSuccess.
     */
    lateinit var bargaindata: BargainSuccessData
    /**
     * 参加砍价产品信息
     */
    var bargainProductId=0
    /**
     * sku参加砍价信息
     */
    var bargainProductSkuId=0
    /**
     * 砍价达标金额
     */
    var bargainTargetPrice=0.0
    /**
     * 砍价订单信息
     */
    var bargainUserJoinId=0
}
