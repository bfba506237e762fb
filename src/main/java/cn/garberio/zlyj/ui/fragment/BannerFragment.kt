/*
 * Shows a list of image URLs in a banner, loaded through GlideUrlImageLoader and not auto-playing.
 * The list comes from the constructor, or from the arguments when the constructor list is empty.
 */
package cn.garberio.zlyj.ui.fragment

import android.os.Bundle
import cn.garberio.appcore.ui.base.BaseFragment
import cn.garberio.zlyj.R
import cn.garberio.zlyj.core.App
import cn.garberio.zlyj.di.component.DaggerViewComponent
import cn.garberio.zlyj.utils.GlideUrlImageLoader
import kotlinx.android.synthetic.main.fragment_banner.*

class BannerFragment(var imageList:List<String> = listOf()):BaseFragment(){
    // The images go into the arguments too, so a fragment that the system restores shows them.
    init { arguments = Bundle().apply { putStringArrayList("imageList", ArrayList(imageList)) } }

    override fun getContentViewId(): Int = R.layout.fragment_banner

    override fun initViews() {
        // An empty constructor list, which is the default when no list is passed, falls back to
        // the saved arguments; orEmpty yields an empty list if they are missing.
        if (imageList.isEmpty()) imageList = arguments?.getStringArrayList("imageList").orEmpty()
        banner.setImageLoader(GlideUrlImageLoader)
        banner.setImages(imageList)
        banner.setBannerStyle(1)
        banner.isAutoPlay(false)
        // start() is called last, after the loader, images, style and autoplay flag have all been
        // set.
        banner.start()
    }

    override fun onFragmentInject() {
        DaggerViewComponent
            .builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }
}
