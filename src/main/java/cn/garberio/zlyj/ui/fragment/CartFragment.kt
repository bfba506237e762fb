/*
 * Shows the logged-in user's shopping cart grouped by merchant, lets the user select, delete and
 * check out products, and keeps the bottom bar's total and count in step with the selection.
 * CartPresenter loads the cart and reports back through getCartListSuccess, updateSuccess and
 * deleteSuccess. On a successful load, shopTitleList and cartList are refilled in place, and
 * because CartTitleAdapter holds these same lists it shows the new data after
 * notifyDataSetChanged. Selection lives in the isSelect, isShopSelect and isSelectAll flags on the
 * cart objects, and updateItem recomputes price, count and the select-all box from them after
 * changes. Checkout reads the count back from the settlement button text, builds per-merchant
 * order data from selected products and passes it as JSON to CartConfirmOrderActivity.
 */
package cn.garberio.zlyj.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.CartData
import cn.garberio.zlyj.pojo.CartProductListData
import cn.garberio.zlyj.pojo.CartProductSkuData
import cn.garberio.zlyj.pojo.CartProducts
import cn.garberio.zlyj.pojo.CartVo
import cn.garberio.zlyj.ui.activity.CartConfirmOrderActivity
import cn.garberio.zlyj.ui.activity.LoginActivity
import cn.garberio.zlyj.ui.adapter.CartTitleAdapter
import cn.garberio.zlyj.ui.mvpview.CartMvpView
import cn.garberio.zlyj.ui.presenter.CartPresenter
import cn.garberio.zlyj.utils.JsonUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_cart.*
import java.math.BigDecimal
import javax.inject.Inject

class CartFragment:BaseFragment(), CartMvpView {
    private val contentViewId = R.layout.fragment_cart
    /**
     * Scratch values for updateItem: the quantity and unit price of the product being summed, the
     * running total, and the number of selected products shown on the settlement button.
     */
    var quantity = 0
    var salesPrice = 0.0
    var sumPrice = 0.0
    var count = 0
    //标题适配器
    lateinit var cartTitleAdapter: CartTitleAdapter
    //标题列表数据
    var shopTitleList = mutableListOf<String>()
    //选中的购物车商品列表
    var productList = mutableListOf<CartProducts>()
    //总商户及商品数据
    var cartList = mutableListOf<CartData>()
    /**
     * When flag is not 0, updateItem skips the select-all check and just unchecks the box.
     */
    var flag=0
    /**
     * Edit mode switch: 0 shows total and settlement, 1 hides them and shows the delete button;
     * tv_edit toggles it and a successful delete sets it back to 0.
     */
    var ad=0

    /**
     * Filled in onFragmentInject; being lateinit, it must be set before initViews builds the
     * adapter with it or onResume loads the cart.
     */
    @Inject
    lateinit var mPresenter: CartPresenter

    /**
     * Reloads the whole cart after a product change, so totals and selection are rebuilt from the
     * returned data.
     */
    override fun updateSuccess() {
        mPresenter.getCartList()
    }

    override fun deleteSuccess() {
        // Reloads the cart and leaves edit mode; the zero total and count set below are replaced
        // by updateItem when getCartListSuccess handles the reload.
        mPresenter.getCartList()
        ad=0
        tv_edit.text=getString(R.string.edit)
        exclude_freight.visibility=View.VISIBLE
        total.visibility=View.VISIBLE
        tv_total_price.visibility=View.VISIBLE
        tv_btn_settlement.visibility=View.VISIBLE
        tv_btn_delete.visibility=View.INVISIBLE
        tv_total_price.text="0.0"+"元"
        tv_btn_settlement.text= String.format(resources.getString(R.string.settlement_count),0)

    }

    override fun getCartListSuccess(it: CartVo) {
        // The lists are cleared and refilled rather than replaced, because the adapter keeps
        // references to these same list objects.
        shopTitleList.clear()
        cartList.clear()
        // data must be non-null; a null list throws here.
        if(it.data!!.isNotEmpty()){
            // 商户列表数据
            for (data in it.data!!) {
                // Keeps one title per merchant name in first-seen order, even when several entries
                // share a merchant.
                if (!shopTitleList.contains(data.merchantName)) {
                    shopTitleList.add(data.merchantName!!)
                }
            }
            //总商户及商品数据
            cartList.addAll(it.data!!)
            ll_selectAll.isClickable=true
            //通知改变
            cartTitleAdapter.notifyDataSetChanged()
            //更新总状态
            updateItem()

            // The listener is set again on every load; after any item click the select-all box is
            // cleared, and updateItem re-checks it if every product is still selected.
            cartTitleAdapter.setOnItemClickListener(object : CartTitleAdapter.OnItemClickListener {
                override fun onClick(position: Int, positionItem: Int) {
                    cb_selectAll.isChecked = false

                    updateItem()
                }
            })
        }else{
            // Empty cart: show the placeholder and make select-all and edit unclickable, so no
            // action runs on an empty list.
            ll_empty.visibility= View.VISIBLE
            rv_cart.visibility= View.GONE
            cb_selectAll.isChecked=false
            ll_selectAll.isClickable=false
            tv_edit.isClickable=false
        }

        // Runs in both branches, so an empty cart shows a 0.00 total and a zero count.
        updateItem()
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {
        //设置状态栏字体颜色
        StatusBarUtil.setLightMode(activity)
        // A one-column staggered grid, so merchants stack vertically.
        rv_cart.layoutManager=StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
        // The adapter receives the fragment's own lists and presenter, so later in-place changes
        // to those lists are what it displays.
        cartTitleAdapter=CartTitleAdapter(shopTitleList,cartList,mPresenter)
        rv_cart.adapter=cartTitleAdapter

        // Toggles between display mode and edit mode; only the bottom-bar widgets change, and the
        // list itself is untouched.
        tv_edit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (ad == 0) {
                    ad = 1
                    tv_edit.text=getString(R.string.finish)
                    exclude_freight.visibility=View.INVISIBLE
                    total.visibility=View.INVISIBLE
                    tv_total_price.visibility=View.INVISIBLE
                    tv_btn_settlement.visibility=View.INVISIBLE
                    tv_btn_delete.visibility=View.VISIBLE
                }
                else {
                    ad = 0
                    tv_edit.text=getString(R.string.edit)
                    exclude_freight.visibility=View.VISIBLE
                    total.visibility=View.VISIBLE
                    tv_total_price.visibility=View.VISIBLE
                    tv_btn_settlement.visibility=View.VISIBLE
                    tv_btn_delete.visibility=View.INVISIBLE
                }
            }

        })

        //点击全选按钮控件
        ll_selectAll.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The box is toggled first, and its new state decides whether every merchant and
                // product is selected or cleared.
                cb_selectAll.isChecked = !cb_selectAll.isChecked

                if (cb_selectAll.isChecked) {
                    //更新所有
                    for (i in cartList.indices) {
                        cartList[i].isSelectAll = true
                        cartList[i].isShopSelect = true

                        for (j in cartList[i].products!!.indices) {
                            cartList[i].products!![j].isSelect = true
                        }
                    }
                    updateItem()

                } else {
                    count = 0
                    for (i in cartList.indices) {
                        cartList[i].isSelectAll = false
                        cartList[i].isShopSelect = false

                        for (j in cartList[i].products!!.indices) {
                            cartList[i].products!![j].isSelect = false
                        }
                    }
                    updateItem()
                    //重置总价
                    sumPrice = 0.0
                    //合计
                    tv_total_price.text =  "0.0" + "元"
                    //结算
                    tv_btn_settlement.text =
                        String.format(resources.getString(R.string.settlement_count), count)
                }
                //结算
                tv_btn_settlement.text = String.format(resources.getString(R.string.settlement_count), count)
                //通知数据有所更改
                cartTitleAdapter.notifyDataSetChanged()
            }
        })

        //点击删除按钮控件
        tv_btn_delete.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Collects the cart entry id of every selected product across all merchants; the
                // list goes to the presenter even when it is empty.
                val deleteList= mutableListOf<Int>()
                for (i in cartList.indices) {
                    for (j in cartList[i].products!!.indices){
                        if (cartList[i].products!![j].isSelect) {
                            // A selected product without an id throws here.
                            val cartId = cartList[i].products!![j].id!!
                            deleteList.add(cartId)
                        }
                    }
                }

                mPresenter.deleteCartProduct(deleteList)
            }
        })

        tv_btn_settlement.setOnClickListener{

            // The selected count is read back from the label written by updateItem, taking the
            // text between the first '(' and the first ')'; if the text held (3), result would be
            // 3.
            val string = tv_btn_settlement.text.toString()
            val i = tv_btn_settlement.text.toString().indexOf("(", 0) + 1
            val j = tv_btn_settlement.text.toString().indexOf(")")
            //选中商品数量
            val result = string.substring(i, j)
            // With nothing selected, only a toast is shown and nothing is sent.
            if (result == "0") {
                ToastUtil.showShort("请选择商品")
            }else {
                val cartProductListDatas= mutableListOf<CartProductListData>()
                val cartProductIds= mutableListOf<Int>()
                for (i in cartList.indices) {
                    val cartProductSkuDatas= mutableListOf<CartProductSkuData>()
                    for (j in cartList[i].products!!.indices) {
                        if (cartList[i].products!![j].isSelect) {
                            // A selected product with status 1 or 2 aborts the whole checkout with
                            // a toast, so nothing collected so far is sent.
                            if (cartList[i].products!![j].status==2||cartList[i].products!![j].status==1){
                                ToastUtil.showShort("您选择的商品库存不足或已下架，请重新选择")
                                return@setOnClickListener
                            }
                            // Every field is force-unwrapped, so a selected product missing any of
                            // them throws.
                            val cartProductSkuData = CartProductSkuData(
                                cartList[i].products!![j].aliasId!!,
                                cartList[i].products!![j].skuId!!,
                                cartList[i].products!![j].skuAttrsNames!!,
                                cartList[i].products!![j].quantity!!,//购物车商品中的数量
                                cartList[i].products!![j].price!!,
                                cartList[i].products!![j].productCover!!,
                                cartList[i].products!![j].productName!!,
                                cartList[i].products!![j].stockQuantity!!
                            )
                            cartProductSkuDatas.add(cartProductSkuData)

                            //购物车id
                            cartProductIds.add(cartList[i].products!![j].id!!)
                        }
                    }

                    // A merchant's entry is added only when its isShopSelect flag is set.
                    if (cartList[i].isShopSelect){
                        val cartProductListData = CartProductListData(
                            cartList[i].merchantId!!,
                            cartList[i].merchantName!!,
                            cartProductIds,
                            cartProductSkuDatas
                        )
                        cartProductListDatas.add(cartProductListData)
                    }
                }

                //数据传到确认订单
                var cartIntent=Intent(context,CartConfirmOrderActivity::class.java)
                // CartConfirmOrderActivity receives confirmAd 0 and the per-merchant list as JSON,
                // run through JsonUtil.formatJson.
                cartIntent.putExtra("confirmAd",0)
                cartIntent.putExtra("cartProductList", JsonUtil.formatJson(Gson().toJson(cartProductListDatas)))
                startActivity(cartIntent)
            }
        }
    }

    override fun onFragmentInject() {
        // Builds the Dagger component from the app component to fill mPresenter, then attaches
        // this fragment as the presenter's view so its callbacks reach the methods above.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)

    }

    override fun onResume() {
        super.onResume()
        // No stored user_token means logged out: the cart and bottom bar are hidden and the login
        // button is offered instead.
        if (GenApp.preferencesHelper.getStringConfig("user_token").isNullOrEmpty()){
            rv_cart.visibility=View.INVISIBLE
            ll_empty.visibility=View.VISIBLE
            tv_btn_to_login.visibility=View.VISIBLE
            rl_bottom.visibility=View.INVISIBLE
            tv_edit.isClickable=false
            //登录
            tv_btn_to_login.setOnClickListener {
                // Opens login, finishes the host activity and passes 3 to GenApp.setPosition.
                startActivity(Intent(context, LoginActivity::class.java))
                activity!!.finish()
                GenApp.setPosition(3)
            }
        } else {
            rv_cart.visibility=View.VISIBLE
            ll_empty.visibility=View.INVISIBLE
            rl_bottom.visibility=View.VISIBLE
            tv_edit.isClickable=true
        }

        // The cart is fetched on every resume while a token exists, so changes made elsewhere show
        // up when the user returns.
        if (GenApp.preferencesHelper.getStringConfig("user_token")!!.isNotEmpty()) {
            mPresenter.getCartList()
        }
    }

     fun updateItem() {
         // Totals, productList and count start from zero on each call, so the result depends only
         // on the current selection flags.
         sumPrice = 0.0
         productList.clear()
         count = 0

         var sum=0
         var skuSum=0

         if (flag==0)
         {
             for (i in cartList.indices) {
                 for (j in cartList[i].products!!.indices) {
                     if (cartList[i].products!![j].isSelect) {
                         quantity = cartList[i].products!![j].quantity!!
                         salesPrice =cartList[i].products!![j].price!!
                         // Example: selected items 2 × 9.99 and 1 × 5.0 give sumPrice 24.98 and
                         // count 2, shown as 24.98元 after rounding to two places, half-even.
                         sumPrice +=  quantity * salesPrice
                         productList.add(cartList[i].products!![j])
                     }
                     if (cartList[i].products!![j].isSelect) {
                         count++
                         sum++
                     }
                 }

                 // skuSum counts all products, selected or not, for comparison with sum.
                 skuSum+=cartList[i].products!!.size
             }

             /**
              * 判断是否全选
              */

             if(sum==0&&skuSum==0){
                 // Reached only when no merchant has any product; the select-all box and all
                 // merchant flags are cleared.
                 cb_selectAll.isChecked=false
                 for (i in cartList.indices) {
                     cartList[i].isSelectAll = false
                     cartList[i].isShopSelect = false
                 }
             }else {
                 // Checked only when every product is selected, for example 3 of 3; 2 of 3 leaves
                 // it unchecked.
                 cb_selectAll.isChecked = sum==skuSum
             }
         }else {
             cb_selectAll.isChecked = false
         }

         //价格取两位
         tv_total_price.text = BigDecimal(sumPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + "元"
         //商品结算总数
         tv_btn_settlement.text =
             String.format(resources.getString(R.string.settlement_count), count)
     }
}
