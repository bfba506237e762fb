/*
 * Shows the level rules page, draws one text view in a font loaded from the app's assets, and
 * closes on the back button.
 */
package cn.garberio.zlyj.ui.activity

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.garberio.appcore.statusbar.StatusBarUtil
import cn.garberio.appcore.ui.base.BaseActivity
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.utils.StatusBarViewUtil

class LevelRuleActivity : BaseActivity() {

    private val contentViewId: Int = R.layout.activity_level_rule

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun initViews() {

        StatusBarViewUtil.setStatusTransparent(this@LevelRuleActivity)
        StatusBarUtil.setLightMode(this@LevelRuleActivity)
        //设置字体
        val fontFace = findViewById<TextView>(R.id.text)
        // createFromAsset throws a RuntimeException if the font file is missing from assets, which
        // would fail initViews.
        val typeface = Typeface.createFromAsset(assets, "fonts/MFLangQian_Noncommercial-Regular.ttf")
        fontFace.typeface = typeface
        val back_image_View = findViewById<ImageView>(R.id.iv_back)
        back_image_View.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view. Only the back button is handled, so other views passed here
        // do nothing.
        if (v!! == findViewById<ImageView>(R.id.iv_back)) {
            this.finish()
        }
    }

    override fun onActivityInject() {
        // Injection only; no presenter is attached here.
        DaggerViewComponent.builder().appComponent(App.appComponent).build().inject(this)
    }
}
