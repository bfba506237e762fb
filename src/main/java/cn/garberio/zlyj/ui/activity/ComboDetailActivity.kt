/*
 * Shows one combo package picked from a JSON list passed in the launching Intent, lets the user
 * choose a SKU for each of its products, and starts order preparation. initViews decodes the
 * extras and fills the picture grid, savings label, name and price. It also wires two lists: the
 * current package's products and the remaining packages. The product list's callback rebuilds
 * skuItems and the shown price on every selection, and the buy button hands skuItems to the
 * injected presenter. prepareComboOrderSuccess reshapes the returned order into ConfirmOrderData
 * and opens ConfirmOrderActivity with it, the request body and packageId.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.ComboPrepareOrderBody
import cn.garberio.zlyj.pojo.ComboPrepareSkuItems
import cn.garberio.zlyj.pojo.ConfirmOrderData
import cn.garberio.zlyj.pojo.PackageData
import cn.garberio.zlyj.pojo.PrepareOrderVo
import cn.garberio.zlyj.pojo.ProductListData
import cn.garberio.zlyj.pojo.ShopListData
import cn.garberio.zlyj.ui.adapter.MatchChoseAdapter
import cn.garberio.zlyj.ui.adapter.MatchOtherAdapter
import cn.garberio.zlyj.ui.mvpview.ComboDetailMvpView
import cn.garberio.zlyj.ui.presenter.ComboDetailPresenter
import cn.garberio.zlyj.utils.JsonUtil
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

/**
 * description :套餐详情页
 */
class ComboDetailActivity : BaseActivity(), ComboDetailMvpView {

    /**
     * Set by onActivityInject, which has to run before the buy branch of onClick calls the
     * presenter.
     */
    @Inject
    lateinit var mPresenter: ComboDetailPresenter
    lateinit var matchChoseAdapter: MatchChoseAdapter
    lateinit var matchOtherAdapter: MatchOtherAdapter
    /**
     * Read from the "merchantId" extra, 0 when absent; it goes into the order body and into the
     * other-packages adapter.
     */
    var merchantId = 0
    /**
     * Stays 0 until a selection callback arrives with a non-empty map; it is forwarded to
     * ConfirmOrderActivity.
     */
    var packageId = 0

    //套餐详情
    var packageList1: MutableList<PackageData> = ArrayList()

    //套餐列表，去掉当前位置的套餐
    var packageList2: MutableList<PackageData> = ArrayList()

    //位置
    var position = 0

    //需要选的商品
    var positionMap: HashMap<Int, Int> = HashMap()

    //准备订单的bean
    var skuItems: ComboPrepareOrderBody? = null

    override fun getContentViewId(): Int = R.layout.activity_combo_detail

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this@ComboDetailActivity)
        StatusBarUtil.setLightMode(this@ComboDetailActivity)

        // extras!! throws if the Intent carries no extras; the string is a JSON array of
        // PackageData.
        val str = intent.extras!!.getString("packageList")

        // Parsing the same string twice gives two independent lists, so removing the current
        // package from packageList2 later leaves packageList1, and every index into it, unchanged.
        packageList1 = Gson().fromJson(
            "$str", object : TypeToken<MutableList<PackageData>>() {}.type
        )
        packageList2 = Gson().fromJson("$str", object : TypeToken<MutableList<PackageData>>() {}.type)
        position = intent.extras!!.getInt("position")
        // Without this extra positionMap stays an empty map.
        if (intent.extras!!.getString("positionMap") != null){
            positionMap = Gson().fromJson(
                "${intent.extras!!.getString("positionMap")}", object : TypeToken<HashMap<Int, Int>>() {}.type
            )
        }

        merchantId = intent.getIntExtra("merchantId", 0)

        //套餐/类型/1个商品，2个商品，3个商品，4个商品
        when (packageList1[position].products!!.size) {
            // Product counts other than 1 to 4 match no branch, so no picture layout is made
            // visible here.
            4 -> {
                findViewById<LinearLayout>(R.id.ll_pic4).visibility = View.VISIBLE
                Glide.with(this).load(packageList1[position].products!![0].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic4_1))
                Glide.with(this).load(packageList1[position].products!![1].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic4_2))
                Glide.with(this).load(packageList1[position].products!![2].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic4_3))
                Glide.with(this).load(packageList1[position].products!![3].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic4_4))
            }
            3 -> {
                findViewById<LinearLayout>(R.id.ll_pic3).visibility = View.VISIBLE
                Glide.with(this).load(packageList1[position].products!![0].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic3_1))
                Glide.with(this).load(packageList1[position].products!![1].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic3_2))
                Glide.with(this).load(packageList1[position].products!![2].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic3_3))
            }
            2 -> {
                findViewById<RelativeLayout>(R.id.rl_pic2).visibility = View.VISIBLE
                Glide.with(this).load(packageList1[position].products!![0].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic2_1))
                Glide.with(this).load(packageList1[position].products!![1].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic2_2))
            }
            1 -> {
                findViewById<RelativeLayout>(R.id.rl_pic1).visibility = View.VISIBLE
                Glide.with(this).load(packageList1[position].products!![0].imgUrl)
                    .into(findViewById<ImageView>(R.id.iv_pic1_1))
            }
        }

        // 每个商品取最大的优惠，累加得到最多可省的金额
        var arr = ArrayList<Double>()
        // Each product's SKUs are scanned for the largest discount; a product with no SKUs makes
        // max() return null and the !! throws.
        packageList1[position].products!!.forEachIndexed { index, _ ->
            var price = ArrayList<BigDecimal>()
            for (i in packageList1[position].products!![index].skus!!.indices) {
                price.add(packageList1[position].products!![index].skus!![i].discount!!)
            }
            arr.add(price.max()!!.toDouble())
        }
        // The summed maxima are negated: maxima -2.0 and -1.5 sum to -3.5, temp becomes 3.5 and
        // the label reads 最多可省¥3.50. The double is turned into a BigDecimal and rounded half-even
        // to two places.
        var temp = -arr.sum()
        findViewById<TextView>(R.id.tv_most_reduce_value).text =
            "最多可省¥" + BigDecimal(temp).setScale(2, BigDecimal.ROUND_HALF_EVEN)

        findViewById<TextView>(R.id.tv_match_name).text = packageList1[position].name
        findViewById<TextView>(R.id.tv_match_price).text = "￥" + packageList1[position].price


        findViewById<RecyclerView>(R.id.rv_match_chose).layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        matchChoseAdapter = MatchChoseAdapter(packageList1[position].products!!)
        findViewById<RecyclerView>(R.id.rv_match_chose).adapter = matchChoseAdapter
        matchChoseAdapter.setCallBackClickListener(object : MatchChoseAdapter.CallBackListener {
            // skuItems is set only once every product has a SKU; packageId once any has one.
            override fun onClick(selectMap: HashMap<Int, Int>, pos: Int?) {
                // selectMap maps a product index in the current package to the index of its chosen
                // SKU, and both index straight into products and skus.
                var skuData = ArrayList<ComboPrepareSkuItems>()
                // Totals start at zero, so an empty map shows ¥0. The shown value is price plus
                // discount: one SKU priced 100 with discount -10 shows ¥90.
                var totalDiscount = BigDecimal.ZERO
                var totalPrice = BigDecimal.ZERO
                if (!selectMap.isNullOrEmpty()) {
                    for (i in selectMap.keys) {
                        totalDiscount =
                            totalDiscount.add(packageList1[position].products!![i].skus!![selectMap[i]!!].discount!!)
                        totalPrice =
                            totalPrice.add(packageList1[position].products!![i].skus!![selectMap[i]!!].price!!)
                        skuData.add(ComboPrepareSkuItems(1, packageList1[position].products!![i].skus!![selectMap[i]!!].id!!))
                    }
                    // A map with fewer keys than products resets skuItems to null, but an empty
                    // map skips this block and keeps the earlier value.
                    skuItems = if (selectMap.size < packageList1[position].products!!.size) null else ComboPrepareOrderBody(
                        App.UID,
                        merchantId,
                        skuData,
                        5
                    )
                    packageId = packageList1[position].id!!
                }

                // 刷新价格
                findViewById<TextView>(R.id.tv_match_price).text = "￥" + totalPrice.add(totalDiscount)
            }
        })


        // The current package is removed only from the copy, so the adapter receives both the full
        // list and the rest; a position outside the list throws here.
        packageList2.removeAt(position)
        findViewById<RecyclerView>(R.id.rv_other_match).layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        matchOtherAdapter = MatchOtherAdapter(packageList1, packageList2, positionMap, merchantId)
        findViewById<RecyclerView>(R.id.rv_other_match).adapter = matchOtherAdapter


        // All three views report to this activity's onClick, which tells them apart by view
        // identity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this@ComboDetailActivity)
        findViewById<TextView>(R.id.tv_btn_add_cart).setOnClickListener(this@ComboDetailActivity)
        findViewById<TextView>(R.id.tv_btn_buy).setOnClickListener(this@ComboDetailActivity)
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; each branch compares the clicked view with a fresh
        // findViewById lookup.
        when (v!!) {
            findViewById<ImageView>(R.id.iv_back) -> {
                this@ComboDetailActivity.finish()
            }

            findViewById<TextView>(R.id.tv_btn_buy) -> {
                // The inner check also guards the SKU list inside the body before it is sent.
                if (skuItems != null && skuItems!!.skuItems != null) {
                    mPresenter.prepareComboOrder(skuItems!!)
                } else {
                    ToastUtil.showShort("请选择所有商品规格分类")
                }

            }
        }
    }

    /**
     * Builds the Dagger component from App.appComponent and injects mPresenter, then attaches this
     * view so the presenter can report results back.
     */
    override fun onActivityInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Receives the prepared order together with the body that was sent, which is passed on
     * unchanged as skuItemStr.
     */
    override fun prepareComboOrderSuccess(it: PrepareOrderVo, skuItems: ComboPrepareOrderBody) {
        var shopListAll = ArrayList<ShopListData>()
        var productListAll1 = ArrayList<ProductListData>()
        // Flattens the SKUs of every merchant into one list, each passed 1 as its third argument;
        // any missing field hits a !! and throws.
        it.data?.merchantSkuItems?.forEach {
            it.productSkus?.forEach {
                productListAll1.add(
                    ProductListData(
                        it.skuId!!,
                        it.attrsNames!!,
                        1,
                        it.price!!,
                        it.productName!!,
                        it.productCover!!,
                        it.productAliasId!!,
                        it.stock!!.toInt()
                    )
                )
            }

        }

        // Each merchant becomes a ShopListData holding that same combined list, not just its own
        // SKUs; the address joins province, area and address with no separators.
        it.data?.merchantSkuItems?.forEach {
            shopListAll.add(
                ShopListData(
                    it.merchantId!!,
                    it.merchantName!!,
                    "${it.merchantProvince}${it.merchantArea}${it.merchantAddress}",
                    productListAll1
                )
            )
        }

        var confirmOrderData = ConfirmOrderData(
            shopListAll
        )

        // Order data travels as JSON strings run through JsonUtil.formatJson; confirm_order_type 5
        // equals the value put into the order body, and packageId is the one set by the last
        // selection.
        val intent = Intent(this@ComboDetailActivity, ConfirmOrderActivity::class.java)
        intent.putExtra("confirmAd", 0)
        val json = Gson().toJson(confirmOrderData)
        intent.putExtra("confirmOrderData", JsonUtil.formatJson(json))
        intent.putExtra("confirm_order_type", 5)
        val str = Gson().toJson(skuItems)
        intent.putExtra("skuItemStr", JsonUtil.formatJson(str))
        intent.putExtra("packageId", packageId)
        this@ComboDetailActivity.startActivity(intent)
    }


}
