/*
 * Collects and submits a goods-exchange request for one order item, either creating a new exchange
 * or updating an existing one. initViews copies the launch extras into exchangeForm, shows the
 * product, asks the presenter for the default address and registers on the event bus for
 * AddressData picked elsewhere. The presenter drives the rest through the ApplyExchangeMvpView
 * callbacks: reasons fill a bottom dialog, and uploaded image URLs land in imageList, which the
 * adapter displays. On commit, the reason and remark are checked, then postExchange or
 * updateExchange is called, and success opens ExchangeDetailActivity and closes this screen.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.garberio.appcore.core.GenApp
import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.extention.startActivity
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.ExchangeForm
import cn.garberio.zlyj.pojo.AddAddressVo
import cn.garberio.zlyj.pojo.AddressData
import cn.garberio.zlyj.pojo.OrderDetailItems
import cn.garberio.zlyj.pojo.RefundReasonVo
import cn.garberio.zlyj.pojo.ReturnDetailVo
import cn.garberio.zlyj.ui.adapter.ReasonAdapter
import cn.garberio.zlyj.ui.adapter.UploadDocAdapter
import cn.garberio.zlyj.ui.mvpview.ApplyExchangeMvpView
import cn.garberio.zlyj.ui.presenter.ApplyExchangePresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import kotlinx.android.synthetic.main.activity_apply_exchange.*
import kotlinx.android.synthetic.main.dialog_chose_reason.view.*
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

class ApplyExchangeActivity : BaseActivity(), ApplyExchangeMvpView {
    @Inject
    lateinit var mPresenter : ApplyExchangePresenter
    /**
     * Filled from the "refund_type" extra. Only 3 sends the commit through postExchange; any other
     * value, including the default 0, updates the exchange with refundId.
     */
    private var refundType = 0
    lateinit var uploadDocAdapter : UploadDocAdapter
    override fun getContentViewId(): Int = R.layout.activity_apply_exchange
    /**
     * The same list instance is given to UploadDocAdapter and later assigned to exchangeForm.imgs,
     * so adding or removing here changes what the adapter shows and what gets submitted.
     */
    var imageList:MutableList<String> = arrayListOf()

    override fun onDeleteSucceed(position: Int) {
        // The change is posted to the RecyclerView's queue so the list is mutated and the adapter
        // notified on the UI thread. An out-of-range position makes removeAt throw.
        rv_upload_doc.post {
            imageList.removeAt(position)
            uploadDocAdapter.notifyDataSetChanged()
        }
    }

    override fun onUploadSucceed(url: String) {
        rv_upload_doc.post {
            imageList.add(url)
            uploadDocAdapter.notifyDataSetChanged()
        }
    }

    override fun updateExchangeSuccess() {
        val bundle = Bundle()
        // refundId is the value read from the extras, or 0 if no nonzero "refund_id" was passed.
        bundle.putLong("refund_id",refundId)
        ApplyExchangeActivity@this.startActivity(tv_btn_commit, ExchangeDetailActivity::class.java, bundle)
        finish()
    }

    override fun postExchangeSuccess(it: ReturnDetailVo) {
        val bundle = Bundle()
        // Both `!!` and the safe call on data throw if the response has no data or no id.
        bundle.putLong("refund_id", it.data?.id!!)
        ApplyExchangeActivity@this.startActivity(tv_btn_commit, ExchangeDetailActivity::class.java, bundle)
        finish()
    }

    /** The address picked in MyAddressActivity (status 1) takes the default's place. */
    @Subscribe
    fun onAddressEvent(event: AddressData) = getDefaultAddressSuccess(AddAddressVo(data = event))

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews so the bus stops delivering AddressData to a
        // destroyed activity.
        GenApp.bus.unregister(this)
    }

    /**
     * Overwrites all three labels and every receive field in the form. A second call, such as from
     * onAddressEvent, fully replaces the first address. A null data throws.
     */
    override fun getDefaultAddressSuccess(it: AddAddressVo) {
        tv_receiver_name.text = it.data!!.name
        tv_receiver_phone.text = it.data!!.phone
        tv_receiver_address.text = "${it.data!!.province}${it.data!!.city}${it.data!!.area}${it.data!!.address}"
        exchangeForm.receivePhone = it.data!!.phone
        exchangeForm.receiveName = it.data!!.name
        exchangeForm.receiveAddressId = it.data!!.id.toString()
        exchangeForm.receiveProvince = it.data!!.province
        exchangeForm.receiveCity = it.data!!.city
        exchangeForm.receiveArea = it.data!!.area
        exchangeForm.receiveAddress = it.data!!.address
    }

    var reasonList : ArrayList<RefundReasonVo> = arrayListOf()
    override fun getReasonSuccess(reasons: ArrayList<RefundReasonVo>) {
        // Clearing first stops a repeated tap on the reason row from duplicating entries. Only
        // type 1 reasons are kept, and a new dialog opens each time reasons arrive.
        reasonList.clear()
        reasonList.addAll(reasons.filter { it.type == 1 })
        showReturnReasonDialog()
    }

    var imags:MutableList<String> = arrayListOf()
    var exchangeForm : ExchangeForm = ExchangeForm()
    override fun initViews() {
        StatusBarViewUtil.setStatusTransparent(this@ApplyExchangeActivity)
        StatusBarUtil.setLightMode(this@ApplyExchangeActivity)
        et_exchange_tip.clearFocus()
        intent.extras?.run {
            // Bundle getters return 0 or null for missing keys, so absent extras leave the form
            // with those defaults.
            refundType = getInt("refund_type")
            exchangeProduct = getParcelable("order_detail")
            exchangeForm.payId = getString("pay_id")
            exchangeForm.orderId = getString("order_id")
            exchangeForm.orderItemId = getString("order_item_id")
            exchangeForm.quantity = getInt("order_quantity")
            // 0 counts as "no existing exchange": refundId then stays 0 and exchangeId is left
            // untouched.
            if (getLong("refund_id") != 0L){
                refundId = getLong("refund_id")
                exchangeForm.exchangeId = getLong("refund_id")
            }

            // All three views tolerate a null product, because the safe calls pass null through.
            Glide.with(this@ApplyExchangeActivity).load(exchangeProduct?.productCover).into(iv_goods_logo)
            tv_goods_name.text = exchangeProduct?.productName
            tv_goods_value.text = exchangeProduct?.skuAttrsName
        }

        mPresenter.getDefaultAddress()
        GenApp.bus.register(this)

        // A span count of 1 with HORIZONTAL orientation lays the uploaded images out in a single
        // scrolling row.
        rv_upload_doc.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)

        uploadDocAdapter = UploadDocAdapter(imageList,null,mPresenter)
        rv_upload_doc.adapter = uploadDocAdapter

        iv_back.setOnClickListener(this)
        rl_exchange_reason.setOnClickListener(this)
        rl_exchange_address.setOnClickListener(this)
        tv_btn_commit.setOnClickListener(this)

    }

    var refundId = 0L
    var exchangeProduct : OrderDetailItems? = null
    override fun onClick(v: View?) {
        // `!!` throws if a null view is ever passed. Views not listed fall through without action.
        when(v!!){
            iv_back ->finish()
            rl_exchange_reason -> {
                mPresenter.getReasons()
            }
            rl_exchange_address ->{
                val intent = Intent(this, MyAddressActivity::class.java)
                intent.putExtra("status",1)
                startActivity(intent)
            }
            tv_btn_commit ->{
                // Both texts are trimmed, so whitespace-only input counts as empty.
                exchangeForm.buyerMessage = et_exchange_des.text.trim().toString()
                exchangeForm.productRemark = et_exchange_tip.text.trim().toString()
                exchangeForm.imgs = imageList
                // Checks run in order: with no reason chosen, only the reason toast shows, even if
                // the remark is also blank. The description is never required.
                if (exchangeForm.reason.isEmpty()){
                    ToastUtil.showShort("请选择换货原因")
                    return
                }
                if (exchangeForm.productRemark.isEmpty()){
                    ToastUtil.showShort("请输入换货商品备注")
                    return
                }
                if (refundType == 3){
                    mPresenter.postExchange(exchangeForm)
                }else{
                    // Overrides exchangeId with refundId, so the update sends 0 when the screen
                    // was opened without a refund id.
                    exchangeForm.exchangeId = refundId
                    mPresenter.updateExchange(exchangeForm)
                }
            }
        }
    }

    /**选择图片回调*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 0 are handled. Each selected image's
        // compressed path is uploaded separately, so URLs are appended in the order uploads
        // finish.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                val obtainMultipleResult = PictureSelector.obtainMultipleResult(data)
                for (i in 0 until obtainMultipleResult.size) {
                    mPresenter.upload(obtainMultipleResult[i].compressPath)
                }
            }
        }
    }

    fun showReturnReasonDialog() {
            // Builds a cancelable dialog pinned to the bottom with a transparent, unpadded window,
            // which lets the content span the screen width.
            val dialog = Dialog(this@ApplyExchangeActivity, R.style.DialogStyle)
            val layoutInflater = LayoutInflater.from(this@ApplyExchangeActivity)
            val view: View = layoutInflater.inflate(R.layout.dialog_chose_reason, null)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val window = dialog.window!!
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            window.decorView.setBackgroundColor(this@ApplyExchangeActivity.resources.getColor(R.color.transparent))
            window.decorView.setPadding(0, 0, 0, 0)
            dialog.setContentView(view)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // The width and height changes only take effect once the modified attributes are
            // assigned back to the window.
            window.attributes = layoutParams
            dialog.show()
            val rvReason = view.findViewById<RecyclerView>(R.id.rv_reason)
            val isvConfirm = view.tv_confirm
            // The adapter is given the activity's reasonList, so it shows the type 1 reasons kept
            // by getReasonSuccess.
            val reasonAdapter = ReasonAdapter(reasonList)
            rvReason.layoutManager = StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
            rvReason.adapter = reasonAdapter
            /**点击回调*/
            reasonAdapter.setCallBackClickListener(object : ReasonAdapter.CallBackListener {
                // The list parameter shadows the field. A reason whose des is null makes `!!`
                // throw instead of being selected.
                override fun callBack(reasonList: ArrayList<RefundReasonVo>, position: Int) {
                    exchangeForm.reason = reasonList[position].des!!
                    tv_exchange_reason.text = exchangeForm.reason
                    // Switching the text colour marks the row as filled in, as opposed to its
                    // initial placeholder look.
                    tv_exchange_reason.setTextColor(ofColor(this@ApplyExchangeActivity,R.color.black_333))
                    dialog.dismiss()
                }
            })

            // Confirm only closes the dialog. A reason is stored only by tapping an item.
            isvConfirm.setOnClickListener {
                dialog.dismiss()
            }
    }

    override fun onActivityInject() {
        // Injection must come first, because attachView is called on the mPresenter that inject
        // just set.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        mPresenter.attachView(this)
    }
}
