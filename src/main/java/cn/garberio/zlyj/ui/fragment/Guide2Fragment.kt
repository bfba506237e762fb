/*
 * Shows the second static guide page from its layout; there are no views to set up, and injection
 * only builds the component and injects this fragment.
 */
package cn.garberio.zlyj.ui.fragment

import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent

class Guide2Fragment : BaseFragment() {

    override fun getContentViewId(): Int = R.layout.fragment_guide2

    override fun initViews() {
    }

    override fun onFragmentInject() {
        DaggerViewComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }
}
