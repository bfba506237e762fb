/*
 * Shows two lists, bargains the user has joined and bargains they can start, and reloads both from
 * CutPresenter each time the screen resumes. The presenter answers through the CutMvpView
 * overrides. The joined list triggers one detail request per entry, and each detail reply adds one
 * row. Starting a bargain loads product detail, builds SKU lookups keyed by sorted attribute-value
 * ids, and opens a start dialog that receives them. An order-detail reply stores the bargain, then
 * asks for shop info, and that reply builds the confirm-order JSON, so the two calls must come in
 * that order.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.AttrsItem
import cn.garberio.zlyj.pojo.BargainData
import cn.garberio.zlyj.pojo.BargainHelpVo
import cn.garberio.zlyj.pojo.BargainProductDetailVo
import cn.garberio.zlyj.pojo.BargainSuccessData
import cn.garberio.zlyj.pojo.BargainSuccessVo
import cn.garberio.zlyj.pojo.BargainVo
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.JoinBargainVo
import cn.garberio.zlyj.pojo.JoinBargainVoData
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.pojo.ProductSkusItem
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.pojo.ShopVo
import cn.garberio.zlyj.ui.adapter.CutContinueAdapter
import cn.garberio.zlyj.ui.adapter.CutStartAdapter
import cn.garberio.zlyj.ui.mvpview.CutMvpView
import cn.garberio.zlyj.ui.presenter.CutPresenter
import cn.garberio.zlyj.utils.JsonUtil
import cn.garberio.zlyj.utils.ShowDialogIntegration
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

import javax.inject.Inject

class CutActivity : BaseActivity(),CutMvpView {

    private val contentViewId: Int = R.layout.activity_cut
    /**
     * Both adapters are built in initViews over bargainedList and unbargainList, so those lists
     * are cleared and refilled in place, never replaced.
     */
    lateinit var cutContinueAdapter: CutContinueAdapter
    lateinit var cutStartAdapter: CutStartAdapter
    @Inject
    lateinit var mPresenter: CutPresenter
    var page1 = 0
    var page2 = 0
    var productSkus = arrayListOf<ProductSkusItem>()
    var aliasId = ""
    /**
     * Set only by getBargainOrderDetailSuccess; if getShopInfoSuccess runs first, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bargaindata:BargainSuccessData
    var attrs = arrayListOf<AttrsItem>()
    /**
     * One list of attrValueIds per attribute, in attribute order; add instead holds the sorted id
     * combination of each in-stock SKU.
     */
    var result = arrayListOf<ArrayList<Int>>()
    var add = arrayListOf<ArrayList<Int>>()
    /**
     * These maps are keyed by sorted id lists, and ArrayList compares by content, so any list
     * holding the same ids in sorted order finds the SKU: a SKU whose skuAttrs give 7 then 3 is
     * stored under [3, 7].
     */
    var priceMap = hashMapOf<ArrayList<Int>, Double>()
    var imageMap = hashMapOf<ArrayList<Int>, String>()
    var quantityMap = hashMapOf<ArrayList<Int>, Int>()
    var skuIdMap = hashMapOf<ArrayList<Int>, Int>()
    var showPrice = ""
    var bargainedList= mutableListOf<JoinBargainVoData>()
    var bargainProductId = 0
    var unbargainList= mutableListOf<BargainData>()
    var bargainProductSkuId = 0
    var bargainUserJoinId = 0
    var bargainTargetPrice = 0.00
    var discountIdMap = hashMapOf<ArrayList<Int>, Int>()

    //获取商家信息成功
    override fun getShopInfoSuccess(it: ShopVo) {
        var list = arrayListOf<ShopListData>()
        var list1 = arrayListOf<ProductListData>()
        // The order holds exactly one shop with one product, quantity 1, priced at the bargained
        // price rather than the product's list price.
        list1.add(
            ProductListData(
                bargaindata.bargainProductSkuId!!, "", 1,
                bargaindata.bargainedPrice!!, bargaindata.productName!!,
                bargaindata.productImgUrl!!, bargaindata.productAliasId!!,bargaindata.bargainStockNum!!
            )
        )
        list.add(ShopListData(it.data!!.id!!, it.data!!.name!!, it.data!!.addressStr!!, list1))
        var data = ConfirmOrderData(list)
        // Gson serializes the order, JsonUtil.formatJson reformats it, and the result travels as a
        // string extra.
        var data2: String = JsonUtil.formatJson(Gson().toJson(data))
        var intent: Intent = Intent(this, ConfirmOrderActivity::class.java)
        var bundle: Bundle = Bundle()
        bundle.putInt("confirmAd", 0)
        bundle.putString("confirmOrderData", data2)
        bundle.putInt("bargainUserJoinId", bargainUserJoinId)
        bundle.putInt("confirm_order_type", 2)
        intent.putExtras(bundle)
        // The bundle is attached as extras and is also passed as the options argument.
        startActivity(intent, bundle)
    }

    //帮砍成功回调
    override fun helpBargainSuccess(it: BargainHelpVo) {
        // The ids sent here come from the help reply itself, not from the fields saved by
        // startBargainSuccess.
        var intent: Intent = Intent(this, CutSuccessActivity::class.java)
        intent.putExtra("cutAd",0)
        intent.putExtra("productAliasId",it.data!!.productAliasId)
        intent.putExtra("bargainProductId",it.data!!.bargainProductId!!)
        intent.putExtra("bargainProductSkuId",it.data!!.bargainProductSkuId!!)
        intent.putExtra("bargainedPrice",it.data!!.bargainedPrice)
        intent.putExtra("bargainTargetPrice",it.data!!.bargainTargetPrice!!)
        startActivity(intent)
    }


    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
        mPresenter.attachView(this)
    }

    //开始砍价成功
    override fun startBargainSuccess(it: BargainSuccessVo,aliasId1:String) {
        // These are kept from the last start; the helped bargain's own come with its help.
        // Before any start they stay "" and 0.
        aliasId = aliasId1
        bargainProductId = it.data!!.bargainProductId!!
        bargainProductSkuId = it.data!!.bargainProductSkuId!!
        bargainTargetPrice = it.data!!.bargainTargetPrice!!
        // Assigns the activity's own intent property, so later getIntent() calls on this screen
        // return this Intent, not the one that launched it.
        intent = Intent(this, CutSuccessActivity::class.java)
        intent.putExtra("bargainUserJoinId", it.data!!.id)
        intent.putExtra("productAliasId", aliasId)
        intent.putExtra("bargainProductId", it.data!!.bargainProductId)
        startActivity(intent)
    }

    override fun getBargainOrderDetailSuccess(it: BargainSuccessVo,bean: JoinBargainVoData) {
        bargaindata = it.data!!
        // The join id is stored before the shop request so getShopInfoSuccess can send it on to
        // the order screen.
        bargainUserJoinId = bean.id!!
        mPresenter.getShopInfo(bean.bargainProductDetail!!.merchantId!!)

    }
    override fun getProdcutDetailSuccess(it: BargainProductDetailVo,position:Int) {
        showPrice = it.data!!.showPriceStr!!
        // All nine collections are emptied first, so nothing from a previously opened product
        // leaks into this dialog; if either SKUs or attrs is empty, the dialog still opens with
        // everything empty.
        productSkus.clear()
        attrs.clear()
        result.clear()
        priceMap.clear()
        imageMap.clear()
        quantityMap.clear()
        skuIdMap.clear()
        discountIdMap.clear()
        add.clear()
        if (it.data!!.productSkus!!.isNotEmpty() && it.data!!.attrs!!.isNotEmpty()) {
            productSkus.addAll(it.data!!.productSkus!!)

            attrs.addAll(it.data!!.attrs!!)
            for (i in attrs.indices){
                var list = arrayListOf<Int>()
                for (k in attrs[i].attrValues!!.indices){
                    list.add(attrs[i].attrValues!![k].attrValueId!!)
                }
                result.add(list)
            }
            for (i in productSkus.indices) {
                // Only SKUs with stock above 0 get map entries, so an out-of-stock combination has
                // no price, image or sku id to look up.
                if (productSkus[i].stockQuantity!! > 0) {

                    var list = arrayListOf<Int>()
                    var list1 = arrayListOf<Int>()
                    for (t in productSkus[i].skuAttrs!!.indices) {
                        list.add(productSkus[i].skuAttrs!![t].attrValueId!!)
                        list1.add(productSkus[i].skuAttrs!![t].attrValueId!!)
                    }
                    // Sorting makes the key independent of the order in which skuAttrs list the
                    // values.
                    list.sort()
                    discountIdMap[list] = productSkus[i].discountId!!
                    priceMap[list] = productSkus[i].price!!
                    imageMap[list] = productSkus[i].imgUrl!!
                    quantityMap[list] = productSkus[i].stockQuantity!!
                    skuIdMap[list] = productSkus[i].id!!
                    add.add(list)
                }
            }
        }
        // The dialog gets the live collections and the presenter, so a start from the dialog goes
        // back through the presenter and ends in startBargainSuccess.
        ShowDialogIntegration.showStartCutDialog(this, productSkus, attrs, result, add, priceMap, imageMap,
            quantityMap, skuIdMap, showPrice,discountIdMap,mPresenter,null,null,it.data!!.aliasId!!,it.data!!.buyLimitNum!!
        )
    }

    override fun queryJoinBargainListSuccess(it: JoinBargainVo) {
        // The list is emptied at once, but rows come back only through
        // queryJoinBargainDetailsSuccess, so the notify below shows the emptied list. Rows are
        // appended in the order detail replies arrive, and entries with a null id never appear.
        bargainedList.clear()
        for (i in it.data!!.indices){
            if (it.data!![i].id != null){
                mPresenter.queryJoinBargainDetails(it.data!![i].id!!,it.data!![i])
            }
        }
        cutContinueAdapter.notifyDataSetChanged()
    }

    override fun queryJoinBargainDetailsSuccess(it: BargainSuccessVo,bargain:JoinBargainVoData) {
        // The detail is stored on the entry itself before it is appended, so a row carries both
        // its join data and its product detail.
        bargain.bargainProductDetail = it.data
        bargainedList.add(bargain)
        cutContinueAdapter.notifyDataSetChanged()
    }

    override fun queryBarginListSuccess(it: BargainVo) {
        // Unlike the joined list, this one is replaced in a single step from one reply.
        unbargainList.clear()
        unbargainList.addAll(it.data!!)
        cutStartAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        ARouter.getInstance().inject(this)
        ofLoadingArea(findViewById<RelativeLayout>(R.id.rl_content))
        // A one-column vertical staggered grid lays the rows out as a plain vertical list.
        findViewById<RecyclerView>(R.id.rv_continue).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        cutContinueAdapter = CutContinueAdapter(bargainedList,mPresenter)
        findViewById<RecyclerView>(R.id.rv_continue).adapter = cutContinueAdapter
        findViewById<RecyclerView>(R.id.rv_start).layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        cutStartAdapter = CutStartAdapter(unbargainList,mPresenter)
        findViewById<RecyclerView>(R.id.rv_start).adapter = cutStartAdapter
        // The activity is its own click listener; onClick handles only this back button.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    override fun resumeViews() {
        // Running on every resume refreshes both lists after returning from the success or
        // confirm-order screens.
        mPresenter.queryJoinBargainList()
        mPresenter.queryBarginList()
    }


    override fun onClick(v: View?) {

        // v!! throws if a null view is passed; branches match by equality with the view found by
        // id.
        when (v!!) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
                // Resets GenApp's stored position to 0 after finishing this screen.
                GenApp.setPosition(0)
            }
        }

    }


}
