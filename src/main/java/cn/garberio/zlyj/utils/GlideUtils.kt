package cn.garberio.zlyj.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** Loads image URLs with Glide, tied to the target view's lifecycle. */
object GlideUtils {

    /** An empty or null url clears the view. The context is not needed: the view's own is used. */
    fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Sets the loaded image as the view's background. */
    fun loadBackground(context: Context?, url: String?, view: View) {
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })
    }
}
