/*
 * Collects a star rating, a review text of up to 300 characters and an anonymity flag for an
 * after-sale order, then sends them through the injected presenter. initViews reads a numeric type
 * and up to three parcelable order records from the launching intent. On submit, onClick checks
 * the rating and the text, then uses the type to choose which record supplies the ids and whether
 * a refunds or an exchanges review form is built. The presenter answers through
 * refundsReviewSuccess or exchangesReviewSuccess with the same type, and code 200 closes the
 * screen. mPresenter is lateinit and is set only in onActivityInject, so injection has to happen
 * before any submit.
 */
package cn.garberio.zlyj.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.garberio.appcore.extention.ofColor
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.ExchangesReviewForm
import cn.garberio.zlyj.model.form.RefundsReviewForm
import cn.garberio.zlyj.pojo.ExchangeDetailData
import cn.garberio.zlyj.pojo.ExchangeOrderdata
import cn.garberio.zlyj.pojo.PostVo
import cn.garberio.zlyj.pojo.ReturnDetailData
import cn.garberio.zlyj.ui.mvpview.AfterSaleAssessMvpView
import cn.garberio.zlyj.ui.presenter.AfterSaleAssessPresenter

import com.hedgehog.ratingbar.RatingBar

import javax.inject.Inject

/**
 * The activity is its own click listener for four views and its own TextWatcher for the review
 * box, so onClick and the three text callbacks below all take events from this screen's layout.
 */
class AfterSaleAssessActivity : BaseActivity(), AfterSaleAssessMvpView, TextWatcher {
    @Inject
    lateinit var mPresenter: AfterSaleAssessPresenter

    /**
     * Stays 0 until the rating bar reports a change, and submit rejects any value of 0 or less, so
     * a review cannot be sent without a star choice.
     */
    var rating: Float = 0f//分数
    var selectionStart: Int = 0; //输入文本开始指针
    var selectionEnd: Int = 0; //输入文本结束指针
    /**
     * Holds the latest full text from onTextChanged, and afterTextChanged reads its length, so the
     * first edit is what sets it.
     */
    lateinit var wordNum: CharSequence//输入文本字数
    /**
     * Subtracted from the text length in the counter; at 0 the counter shows the raw length.
     */
    var num: Int = 0//预设已有字数
    /**
     * Only the truncation check reads this limit; the counter label writes 300 as a literal.
     */
    var mMaxNum: Int = 300  //最大输入字数
    /**
     * onClick handles the values 0, 4, 5, 10, 11, 20 and 30; any other value passes validation and
     * then does nothing.
     */
    var type: Int = 0       //判断 退款还是换货

    /**
     * Types 4, 5, 10 and 11 read orderData, 20 reads returnDetailData and 30 reads
     * exchangeDetailData; if the needed record is null its let block is skipped and nothing is
     * sent.
     */
    var orderData: ExchangeOrderdata? = null    //订单数据
    var returnDetailData: ReturnDetailData? = null //退货单数据
    var exchangeDetailData: ExchangeDetailData? = null //换货单数据

    override fun getContentViewId(): Int {
        return R.layout.activity_after_sale_assess
    }

    override fun initViews() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, ofColor(R.color.white), 0)
        findViewById<EditText>(R.id.et_assess).addTextChangedListener(this)
        // With no extras, type stays 0 and all three records stay null. Each record is read only
        // when its key is present in the intent.
        intent.extras?.let {
            type = it.getInt("type", 0)
            if (intent.hasExtra("orderData")) {
                orderData = it.getParcelable<ExchangeOrderdata>("orderData") as ExchangeOrderdata
            }
            if (intent.hasExtra("returnDetailData")) {
                returnDetailData = it.getParcelable<ReturnDetailData>("returnDetailData") as ReturnDetailData
            }
            if (intent.hasExtra("exchangeDetailData")) {
                exchangeDetailData = it.getParcelable<ExchangeDetailData>("exchangeDetailData") as ExchangeDetailData
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_hide_name).setOnClickListener(this)//匿名
        findViewById<TextView>(R.id.tv_clear).setOnClickListener(this)//清空
        findViewById<TextView>(R.id.tv_btn_commit).setOnClickListener(this)//提交
        // The first rating change hides the "unassess" hint, and each later change overwrites the
        // stored score.
        findViewById<RatingBar>(R.id.ratingbar).setOnRatingChangeListener(object : RatingBar.OnRatingChangeListener {
            override fun onRatingChange(p0: Float) {
                findViewById<TextView>(R.id.unassess).visibility = View.GONE
                rating = p0

            }
        })
    }

    override fun onClick(p0: View?) {
        when (p0!!) {
            findViewById<ImageView>(R.id.iv_back) -> finish()
            // Tapping anywhere on the row flips the checkbox, so the whole row acts as the
            // anonymity toggle.
            findViewById<LinearLayout>(R.id.ll_hide_name) -> findViewById<CheckBox>(R.id.cb_hide_name).apply { isChecked = !findViewById<CheckBox>(R.id.cb_hide_name).isChecked }
            findViewById<TextView>(R.id.tv_clear) -> findViewById<EditText>(R.id.et_assess).setText(null)
            // Rating is checked before the text, so a submit with neither shows only the rating
            // prompt.
            findViewById<TextView>(R.id.tv_btn_commit) -> {
                if (rating <= 0) {
                    ToastUtil.showShort("请点评")
                    return
                }
                val textInfo = findViewById<EditText>(R.id.et_assess).text.toString()
                if (textInfo.isEmpty()) {
                    ToastUtil.showShort("请填写具体情况")
                    return
                }
                when (type) {
                    // Type 0 sends no request: it opens ExchangeActivity, returns RESULT_OK to the
                    // caller and closes.
                    0 -> {
                        startActivity(Intent(this, ExchangeActivity::class.java))
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    4 -> {
                        orderData?.let {
                            // Types 4 and 5 build the same refunds form, with first argument 1 and
                            // the order's id. The type is passed along so refundsReviewSuccess can
                            // choose how to close.
                            mPresenter.refundsReview(RefundsReviewForm(1, it.id, it.productAliasId, it.skuId, null,
                                    findViewById<EditText>(R.id.et_assess).text.toString(),
                                    rating,
                                    findViewById<CheckBox>(R.id.cb_hide_name).isChecked), this@AfterSaleAssessActivity.type)
                        }

                    }
                    5 -> {
                        orderData?.let {
                            mPresenter.refundsReview(RefundsReviewForm(1, it.id, it.productAliasId, it.skuId, null,
                                    findViewById<EditText>(R.id.et_assess).text.toString(),
                                    rating,
                                    findViewById<CheckBox>(R.id.cb_hide_name).isChecked), this@AfterSaleAssessActivity.type)
                        }

                    }
                    // Types 10 and 11 build the same exchanges form from the order's id, alias id
                    // and sku id.
                    10 -> {
                        orderData?.let {
                            mPresenter.exchangesReview(ExchangesReviewForm(
                                    it.id,
                                    it.productAliasId
                                    , it.skuId
                                    , null
                                    , findViewById<EditText>(R.id.et_assess).text.toString()
                                    , rating
                                    , findViewById<CheckBox>(R.id.cb_hide_name).isChecked)
                                    , this@AfterSaleAssessActivity.type)
                        }

                    }
                    11 -> {
                        orderData?.let {
                            mPresenter.exchangesReview(ExchangesReviewForm(
                                    it.id,
                                    it.productAliasId
                                    , it.skuId
                                    , null
                                    , findViewById<EditText>(R.id.et_assess).text.toString()
                                    , rating
                                    , findViewById<CheckBox>(R.id.cb_hide_name).isChecked)
                                    , this@AfterSaleAssessActivity.type)
                        }

                    }
                    20 -> {
                        returnDetailData?.let {
                            // Unlike types 4 and 5, this form has first argument 0 and uses the
                            // return record's refundId as its id.
                            mPresenter.refundsReview(RefundsReviewForm(0, it.refundId, it.productAliasId, it.skuId, null,
                                    findViewById<EditText>(R.id.et_assess).text.toString(),
                                    rating,
                                    findViewById<CheckBox>(R.id.cb_hide_name).isChecked), this@AfterSaleAssessActivity.type)
                        }

                    }
                    // Type 30 uses the exchange record's exchangeId, and exchangesReviewSuccess
                    // checks for this type to choose its exit path.
                    30 -> {
                        exchangeDetailData?.let {
                            mPresenter.exchangesReview(ExchangesReviewForm(
                                    it.exchangeId
                                    , it.productAliasId
                                    , it.skuId
                                    , null
                                    , findViewById<EditText>(R.id.et_assess).text.toString()
                                    , rating
                                    , findViewById<CheckBox>(R.id.cb_hide_name).isChecked)
                                    , this@AfterSaleAssessActivity.type)
                        }
                    }
                }
            }
        }

    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
        // The view is attached right after injection, so mPresenter exists before attachView is
        // called.
        mPresenter.attachView(this)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Keeps the full current text for the length check in afterTextChanged.
        wordNum = p0!!
    }

    override fun afterTextChanged(p0: Editable?) {
        // For example, 12 characters with num 0 shows "12/300"; a paste past the limit shows the
        // longer count until truncation runs.
        val number = p0!!.length - num
        findViewById<TextView>(R.id.tv_words_count).text = "${number}/300"
        selectionStart = findViewById<EditText>(R.id.et_assess).selectionStart
        selectionEnd = findViewById<EditText>(R.id.et_assess).selectionEnd

        // When one character is typed at the cursor into 300 characters, the text is 301 long and
        // selectionStart is 301, so delete(300, 301) removes the character just typed and brings
        // the text back to 300.
        if (wordNum.length > mMaxNum) {
            p0.delete(selectionStart - 1, selectionEnd)
            findViewById<EditText>(R.id.et_assess).setText(p0)
            findViewById<EditText>(R.id.et_assess).setSelection(selectionEnd)
        }
    }

    /**
     * Only code 200 is handled; any other code leaves the screen open with no message. Type 30
     * opens ExchangeActivity and returns RESULT_OK, and every other type shows a success toast and
     * closes.
     */
    override fun exchangesReviewSuccess(it: PostVo, type: Int) {
        when (it.code) {
            200 -> {
                if (type == 30) {

                    startActivity(Intent(this@AfterSaleAssessActivity, ExchangeActivity::class.java))
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtil.showShort("评价成功")
                    finish()
                }
            }
        }
    }

    /**
     * Mirrors exchangesReviewSuccess, but type 20 is the case that opens ExchangeActivity with
     * RESULT_OK; types 4 and 5 toast and close.
     */
    override fun refundsReviewSuccess(it: PostVo, type: Int) {
        when (it.code) {
            200 -> {
                if (type == 20) {
                    startActivity(Intent(this@AfterSaleAssessActivity, ExchangeActivity::class.java))
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtil.showShort("评价成功")
                    finish()
                }

            }
        }

    }

}
