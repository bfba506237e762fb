/*
 * Starts PictureSelector's camera or gallery screen for images only, with compression on and Glide
 * drawing the pictures. The chosen files come back to the activity under the caller's request
 * code. The private engine object supplies every thumbnail, folder cover and preview the selector
 * asks for.
 */
package cn.garberio.zlyj.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/** Opens PictureSelector for images; read the result with PictureSelector.obtainMultipleResult (compressPath is set). */
object PictureFileUtil {

    /** Takes a photo with the camera. */
    fun openCamera(activity: Activity, requestCode: Int) {
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .isCompress(true)
            .forResult(requestCode)
    }

    /** Picks one or more images from the gallery. */
    fun openGalleryPic(activity: Activity, requestCode: Int) {
        // Differs from openCamera only in opening the gallery; no selection count or mode is set
        // here.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .isCompress(true)
            .forResult(requestCode)
    }

    /** PictureSelector draws its thumbnails and previews through this. */
    private object GlideEngine : ImageEngine {
        /**
         * Glide.with(imageView) ties each load to the view's lifecycle, and into() replaces any
         * earlier load into the same view.
         */
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(imageView).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView,
            callback: OnImageCompleteCallback
        ) {
            Glide.with(imageView).load(url).into(imageView)
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            // asBitmap decodes a still bitmap, so a GIF folder cover shows as a single frame.
            Glide.with(imageView).asBitmap().load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            // centerCrop fills the whole grid cell and trims whatever overflows.
            Glide.with(imageView).load(url).centerCrop().into(imageView)
        }
    }
}
