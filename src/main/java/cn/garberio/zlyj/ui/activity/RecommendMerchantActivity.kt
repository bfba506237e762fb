/*
 * Lets the user recommend a merchant through a form with four text fields. Commit sends the
 * fields, plus the current user id, through the presenter. A success callback with code 200 swaps
 * the editing panel for the success panel and hides the history link. The continue button reverses
 * that swap and clears the fields for another entry, and the history link opens
 * RecommendHistoryActivity.
 */
package cn.garberio.zlyj.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.appcore.util.toast.ToastUtil
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.model.form.RecommendMerchantForm
import cn.garberio.zlyj.pojo.RecommendMerchantPostVo
import cn.garberio.zlyj.ui.mvpview.RecommendMerchantMvpView
import cn.garberio.zlyj.ui.presenter.RecommendMerchantPresenter
import cn.garberio.zlyj.utils.StatusBarViewUtil

import javax.inject.Inject

class RecommendMerchantActivity : BaseActivity(),View.OnClickListener ,RecommendMerchantMvpView{

    override fun getContentViewId(): Int = R.layout.activity_recommend_merchant

    private val iv_back: ImageView by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val tv_commit: TextView by lazy { findViewById<TextView>(R.id.tv_commit) }
    private val tv_back: TextView by lazy { findViewById<TextView>(R.id.tv_back) }
    private val tv_recommendHistory: TextView by lazy { findViewById<TextView>(R.id.tv_recommendHistory) }
    private val tv_continue: TextView by lazy { findViewById<TextView>(R.id.tv_continue) }
    private val include_recommend_merchant_editing: View by lazy { findViewById<View>(R.id.include_recommend_merchant_editing) }
    private val include_recommend_merchant_success: View by lazy { findViewById<View>(R.id.include_recommend_merchant_success) }
    private val et_companyName: EditText by lazy { findViewById<EditText>(R.id.et_companyName) }
    private val et_merchantName: EditText by lazy { findViewById<EditText>(R.id.et_merchantName) }
    private val et_phone: EditText by lazy { findViewById<EditText>(R.id.et_phone) }
    private val et_range: EditText by lazy { findViewById<EditText>(R.id.et_range) }

    override fun initViews() {
        // Makes the status bar transparent and switches it to dark icons so they show over the
        // light layout.
        StatusBarViewUtil.setStatusTransparent(this)
        StatusBarUtil.setLightMode(this)//显示黑字黑图标
        iv_back.setOnClickListener(this)
        tv_commit.setOnClickListener(this)
        tv_back.setOnClickListener(this)
        tv_recommendHistory.setOnClickListener(this)
        tv_continue.setOnClickListener(this)
    }

    @Inject
    lateinit var  mPresenter:RecommendMerchantPresenter

    override fun onClick(v: View?) {
        // Clicks are matched by comparing the clicked view with the lazily bound views; each
        // branch handles exactly one of the five registered views.
        if(v!! == iv_back){
            this.finish()
        }else if( v == tv_back){
            this.finish()
        }else if(v == tv_recommendHistory){
            startActivity(Intent(this,RecommendHistoryActivity::class.java))
        }else if(v == tv_continue){
            // Returns to the editing panel and clears all four fields, so the next recommendation
            // starts blank.
            include_recommend_merchant_editing.visibility = View.VISIBLE
            include_recommend_merchant_success.visibility = View.GONE
            tv_recommendHistory.visibility = View.VISIBLE
            et_companyName.setText("")
            et_merchantName.setText("")
            et_phone.setText("")
            et_range.setText("")
        }else if(v == tv_commit){
            val companyName = et_companyName.text.toString()
            val merchantName = et_merchantName.text.toString()
            val phone = et_phone.text.toString()
            val range = et_range.text.toString()
            // The form is submitted only when all four fields are non-empty. Text is not trimmed,
            // so a field holding only spaces counts as filled.
            if(companyName.isNotEmpty() && merchantName.isNotEmpty() && phone.isNotEmpty() && range.isNotEmpty()){
                // The value from App.getUID() is converted with toLong and sent as the first field
                // of the form.
                mPresenter.recommendMerchant(RecommendMerchantForm(App.getUID().toLong(), companyName, merchantName, phone, range))
            }else{
                ToastUtil.showShort("请完整填写信息")
            }
        }
    }

    override fun onActivityInject() {
        DaggerViewComponent.builder().appComponent(App.getAppComponent()).build().inject(this)
        // Attaching after injection lets recommendMerchantSuccess be called on this activity.
        mPresenter.attachView(this)
    }

    override fun recommendMerchantSuccess(it: RecommendMerchantPostVo) {
        // Only code 200 switches panels; any other code leaves the form and its entered text
        // unchanged.
        if(it?.code == 200){
            include_recommend_merchant_editing.visibility = View.GONE
            include_recommend_merchant_success.visibility = View.VISIBLE
            tv_recommendHistory.visibility = View.GONE
        }
    }
}
