/*
 * Shows the last guide page, whose button opens MainActivity and finishes the hosting activity, so
 * back navigation does not return to the guide.
 */
package cn.garberio.zlyj.ui.fragment

import android.content.Intent
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.ui.activity.MainActivity
import kotlinx.android.synthetic.main.fragment_guide3.*

class Guide3Fragment : BaseFragment() {

    override fun getContentViewId(): Int = R.layout.fragment_guide3

    override fun initViews() {
        rl_btn.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            // Both calls use safe calls, so when the fragment is detached nothing is started or
            // finished.
            context?.startActivity(intent)
            activity?.finish()
        }
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }
}
