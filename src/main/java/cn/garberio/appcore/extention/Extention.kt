/*
 * Kotlin extensions for RxJava threading and subscription, activity launching, colour lookup and
 * dp conversion, each mirrored by a plain function for Java callers.
 */
package cn.garberio.appcore.extention

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/** Requests run on the io scheduler, results arrive on the main thread. */
fun <T> Flowable<T>.runOnMainThread(): Flowable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * As a static method the extension already takes the Flowable as its first parameter, so the plain
 * form needs its own JVM name; each ...Of wrapper below has the same reason.
 */
@JvmName("runOnMainThreadOf")
fun <T> runOnMainThread(flowable: Flowable<T>): Flowable<T> = flowable.runOnMainThread()

/**
 * When onError is omitted, errors are consumed and dropped rather than handed to the RxJavaPlugins
 * undelivered-error handler.
 */
fun <T> Flowable<T>.subscribeX(onNext: Consumer<in T>, onError: Consumer<in Throwable> = Consumer { }): Disposable =
        subscribe(onNext, onError)

@JvmName("subscribeXOf")
fun <T> subscribeX(flowable: Flowable<T>, onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        flowable.subscribeX(onNext, onError)

/** Opens [clazz] with [bundle] as extras, scaling up from [view] when one is given. */
fun Context.startActivity(view: View?, clazz: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(this, clazz)
    if (bundle != null) intent.putExtras(bundle)
    // With no view, options is null and the activity opens with the default transition; otherwise
    // it scales up from the view's full bounds.
    val options = view?.let { ActivityOptionsCompat.makeScaleUpAnimation(it, 0, 0, it.width, it.height).toBundle() }
    startActivity(intent, options)
}

@JvmName("startActivityOf")
fun startActivity(context: Context, view: View?, clazz: Class<*>, bundle: Bundle? = null) =
        context.startActivity(view, clazz, bundle)

@ColorInt
fun Context.ofColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@ColorInt
@JvmName("ofColorOf")
fun ofColor(context: Context, @ColorRes id: Int): Int = context.ofColor(id)

/**
 * Adds 0.5 before truncating, rounding to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5
 * = 28.
 */
fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)
