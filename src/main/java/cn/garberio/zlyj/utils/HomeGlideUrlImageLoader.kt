/*
 * Hands each banner page's path straight to Glide.load, so any model Glide accepts can be used,
 * and crops and rounds the bitmap before it is shown.
 */
package cn.garberio.zlyj.utils

import android.content.Context
import android.widget.ImageView

import cn.garberio.appcore.extention.dp2px

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.youth.banner.loader.ImageLoader

/** Home banner image loader: Glide, centre-cropped with 8 dp rounded corners. */
object HomeGlideUrlImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame.
        Glide.with(imageView)
            .load(path)
            .transform(CenterCrop(), RoundedCorners(dp2px(context, 8f)))
            .into(imageView)
    }
}
