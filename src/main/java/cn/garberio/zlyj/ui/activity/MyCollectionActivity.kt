/*
 * Shows two tabs of the user's collections, followed shops and collected goods, each in its own
 * list backed by a mutable list that this activity owns. Tab clicks in onClick switch which list
 * and header are visible and ask the presenter for that tab's data. The presenter calls back into
 * the matching success method, which clears and refills that list and notifies its adapter.
 * Removals also go through the presenter, and each removal's success callback asks for its list
 * again, so the screen follows the server's state.
 */
package cn.garberio.zlyj.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.pojo.CollectionData
import cn.garberio.zlyj.pojo.CollectionVo
import cn.garberio.zlyj.pojo.ConcernShopData
import cn.garberio.zlyj.pojo.ConcernShopVo
import cn.garberio.zlyj.ui.adapter.ConcernGoodsAdapter
import cn.garberio.zlyj.ui.adapter.ConcernShopAdapter
import cn.garberio.zlyj.ui.mvpview.MyCollectionMvpView
import cn.garberio.zlyj.ui.presenter.MyCollectionPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import com.liuzhenlin.simrv.SlidingItemMenuRecyclerView

import javax.inject.Inject

class MyCollectionActivity : BaseActivity(), MyCollectionMvpView {
    @Inject
    lateinit var mPresenter: MyCollectionPresenter
    override fun getContentViewId(): Int = R.layout.activity_my_collection
    var collectionGoodsList: MutableList<CollectionData> = mutableListOf()
    var collectionShopList: MutableList<ConcernShopData> = mutableListOf()
    lateinit var goodsAdapter: ConcernGoodsAdapter
    lateinit var shopAdapter: ConcernShopAdapter
    var page = 0

    /**
     * Resets page to 0 and reloads the followed shops from the first page after one is cancelled.
     */
    override fun cancelShopCollectionSuccess() {
        ToastUtil.showShort("取消成功")
        page = 0
        mPresenter.getMerchantList(page)
    }

    /**
     * The shop count shown is the size of the list just received. A null data field throws.
     */
    override fun getMerchantListSuccess(it: ConcernShopVo) {
        collectionShopList.clear()
        collectionShopList.addAll(it.data!!)
        findViewById<TextView>(R.id.tv_concern_shop_num).setText(collectionShopList.size.toString())
        shopAdapter.notifyDataSetChanged()
    }

    override fun deleteGoodsCollectionSuccess() {
        ToastUtil.showShort("删除成功")
        mPresenter.queryGoodsCollection()
    }

    override fun queryGoodsCollectionSuccess(it: CollectionVo) {
        collectionGoodsList.clear()
        collectionGoodsList.addAll(it.data!!)
        // The goods count is taken from the response's total rather than from the size of the
        // loaded list.
        findViewById<TextView>(R.id.tv_concern_goods_num).setText(it.total.toString())
        goodsAdapter.notifyDataSetChanged()

    }

    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)
        // Only the shop tab loads on entry. The goods list stays empty until its tab is clicked,
        // because queryGoodsCollection is called only from that click and after a deletion.
        mPresenter.getMerchantList(page)
        findViewById<SlidingItemMenuRecyclerView>(R.id.rv_shop).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        findViewById<SlidingItemMenuRecyclerView>(R.id.rv_goods).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        // The adapters hold the same list instances that the success callbacks clear and refill.
        // Those lists must therefore be changed in place and never reassigned.
        shopAdapter = ConcernShopAdapter(collectionShopList, mPresenter)
        goodsAdapter = ConcernGoodsAdapter(collectionGoodsList)
        findViewById<SlidingItemMenuRecyclerView>(R.id.rv_shop).adapter = shopAdapter
        findViewById<SlidingItemMenuRecyclerView>(R.id.rv_goods).adapter = goodsAdapter

        // clicking an item's menu removes that goods collection
        goodsAdapter.setOnItemClickListener(object : ConcernGoodsAdapter.OnItemItemClickListener {
            override fun onClick(position: Int) {
                // The presenter takes lists of ids, but a tap removes one item, so the row's
                // collection id and product id are each wrapped in a one-element list. Either id
                // being null throws.
                val collectionIds: MutableList<Int> = mutableListOf()
                val productIds: MutableList<Long> = mutableListOf()
                collectionIds.add(collectionGoodsList.get(position).id!!)
                productIds.add(collectionGoodsList.get(position).productId!!)
                mPresenter.deleteGoodsCollection(collectionIds, productIds)
            }
        })

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_goods).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_shop).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
                GenApp.position = 4
            }
            // Selecting the shop tab highlights its label and underline and shows its list and
            // header. It hides the goods views with INVISIBLE, so they keep their layout space,
            // and then reloads the shops.
            findViewById<RelativeLayout>(R.id.rl_shop) -> {
                findViewById<TextView>(R.id.shop).setTextColor(this.ofColor(R.color.red_tab))
                findViewById<TextView>(R.id.goods).setTextColor(this.ofColor(R.color.black_tab))
                findViewById<View>(R.id.shop_line).visibility = View.VISIBLE
                findViewById<View>(R.id.goods_line).visibility = View.INVISIBLE
                findViewById<SlidingItemMenuRecyclerView>(R.id.rv_shop).visibility = View.VISIBLE
                findViewById<SlidingItemMenuRecyclerView>(R.id.rv_goods).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.rl_shop_top).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_goods_top).visibility = View.INVISIBLE
                ad = 0
                mPresenter.getMerchantList(page)
            }
            // Mirrors the shop branch. Each switch to goods asks the server for the collection
            // again.
            findViewById<RelativeLayout>(R.id.rl_goods) -> {
                findViewById<TextView>(R.id.shop).setTextColor(this.ofColor(R.color.black_tab))
                findViewById<TextView>(R.id.goods).setTextColor(this.ofColor(R.color.red_tab))
                findViewById<View>(R.id.shop_line).visibility = View.INVISIBLE
                findViewById<View>(R.id.goods_line).visibility = View.VISIBLE
                findViewById<SlidingItemMenuRecyclerView>(R.id.rv_shop).visibility = View.INVISIBLE
                findViewById<SlidingItemMenuRecyclerView>(R.id.rv_goods).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_shop_top).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.rl_goods_top).visibility = View.VISIBLE
                ad = 0
                mPresenter.queryGoodsCollection()
            }
        }
    }
    var ad = 0


    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }
}
