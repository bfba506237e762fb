package cn.garberio.zlyj.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/** Banner image loader: loads each path (url) with Glide, stretched to the banner. */
object GlideUrlImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        Glide.with(imageView).load(path).into(imageView)
    }
}
