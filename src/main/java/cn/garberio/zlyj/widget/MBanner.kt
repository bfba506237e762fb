package cn.garberio.zlyj.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.youth.banner.Banner

/**
 * Banner with two additions used by the product screens:
 *
 * - a video page: a fragment given to [setFragment] before setImages() becomes the first page,
 *   ahead of the pictures. It lasts for that setImages()/start() round only. The video plays
 *   while its page is shown and pauses when the user pages to a picture.
 * - a start page: [setBannerPosition] opens the banner on the given picture instead of the first.
 *
 * Banner taps keep reporting picture positions (0 = first picture), video page or not.
 */
class MBanner : Banner {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Marks the video page in the page list handed to Banner.
     */
    private val videoPageMarker = Any()

    private var hostFragmentManager: FragmentManager? = null

    /**
     * Fragment for the next setImages()/start() round.
     */
    private var pendingFragment: Fragment? = null

    /**
     * Fragment on the current video page, removed when a later round replaces or drops it.
     */
    private var shownFragment: Fragment? = null

    private var videoPage: FrameLayout? = null

    private var bannerPosition = 0

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val page = videoPage ?: return
                if (!hasVideoPage()) {
                    return
                }
                val videoView = findVideoView(page) ?: return
                if (position == 0) {
                    videoView.start()
                } else if (videoView.isPlaying) {
                    videoView.pause()
                }
            }
        })
    }

    /**
     * The fragment manager that hosts the video fragment. Without it, the hosting
     * FragmentActivity's manager is used.
     */
    fun setSupportFragmentManager(fragmentManager: FragmentManager) {
        this.hostFragmentManager = fragmentManager
    }

    /**
     * Shows fragment as the first page. Call it before setImages().
     */
    fun setFragment(fragment: Fragment) {
        pendingFragment = fragment
    }

    /**
     * Opens the banner on the picture at position (0-based). Call it before start().
     */
    fun setBannerPosition(position: Int) {
        bannerPosition = position
    }

    override fun setImages(images: List<*>?): Banner {
        val pages = ArrayList<Any?>()
        if (pendingFragment != null && fragmentManager() != null) {
            pages.add(videoPageMarker)
        }
        if (images != null) {
            pages.addAll(images)
        }
        return super.setImages(pages)
    }

    override fun start(): Banner {
        startPosition = bannerPosition + videoOffset()
        if (!hasVideoPage()) {
            videoPage = null
            removeShownFragment()
        }
        val banner = super.start()
        pendingFragment = null
        return banner
    }

    override fun createPageView(context: Context, position: Int, path: Any?): View {
        if (path === videoPageMarker) {
            return createVideoPage(context)
        }
        // Picture taps report the picture's own position, not its page index.
        return super.createPageView(context, position - videoOffset(), path)
    }

    private fun hasVideoPage(): Boolean {
        return imageUrls.isNotEmpty() && imageUrls[0] === videoPageMarker
    }

    private fun videoOffset(): Int {
        return if (hasVideoPage()) 1 else 0
    }

    private fun fragmentManager(): FragmentManager? {
        return hostFragmentManager ?: (context as? FragmentActivity)?.supportFragmentManager
    }

    /**
     * The fragment is added once the page is attached, because the fragment manager looks its
     * container up in the window.
     */
    private fun createVideoPage(context: Context): View {
        val page = FrameLayout(context)
        page.id = View.generateViewId()
        page.setBackgroundColor(Color.BLACK)
        videoPage = page
        val fragment = pendingFragment ?: return page
        val fm = fragmentManager() ?: return page
        page.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                if (fm.isDestroyed) {
                    return
                }
                val old = shownFragment
                if (old != null && old === fragment && old.isAdded) {
                    fm.beginTransaction().remove(old).commitNowAllowingStateLoss()
                }
                val transaction = fm.beginTransaction()
                if (old != null && old !== fragment && old.isAdded) {
                    transaction.remove(old)
                }
                transaction.replace(page.id, fragment).commitAllowingStateLoss()
                shownFragment = fragment
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
        return page
    }

    private fun removeShownFragment() {
        val old = shownFragment ?: return
        shownFragment = null
        val fm = fragmentManager() ?: return
        if (old.isAdded && !fm.isDestroyed) {
            fm.beginTransaction().remove(old).commitAllowingStateLoss()
        }
    }

    private fun findVideoView(group: ViewGroup): VideoView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is VideoView) {
                return child
            }
            if (child is ViewGroup) {
                val videoView = findVideoView(child)
                if (videoView != null) {
                    return videoView
                }
            }
        }
        return null
    }
}
