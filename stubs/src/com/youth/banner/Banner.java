/**
 * Stand-in for Banner 1.4 (youth, not served here): a FrameLayout holding a ViewPager with one
 * page per image (made and filled by the ImageLoader), optional indicator dots, auto-play every
 * delayTime ms (wrapping to the first page, paused while touched or detached), OnBannerListener
 * on page taps (or the banner's own click listener when none is set), and the app's
 * ViewPager.OnPageChangeListener for page events. The fields and createPageView are protected so
 * that the app's MBanner can extend it (e.g. a video page, or a start page via startPosition).
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    protected final ViewPager viewPager;
    protected final LinearLayout indicator;
    protected final List<Object> imageUrls = new ArrayList<>();
    protected final List<View> pageViews = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    protected ImageLoaderInterface imageLoader;
    protected int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    protected int delayTime = 2000;
    protected boolean autoPlay = true;
    /** Page shown by start(). */
    protected int startPosition;
    protected OnBannerListener bannerListener;
    protected ViewPager.OnPageChangeListener pageChangeListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean playing;
    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            int count = pageViews.size();
            if (!playing || count <= 1) {
                return;
            }
            // Going from the last page back to page 0 jumps without animation in this stub. The
            // library's Banner adds a copy of a page at each end of the list so that its loop
            // keeps scrolling forward smoothly.
            int next = (viewPager.getCurrentItem() + 1) % count;
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        // XML attributes reach only FrameLayout in this stub, unlike the library's Banner, which
        // reads its own layout attributes such as delay time and auto-play from them. Here those
        // settings take effect only through the setters.
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(pageForwarder);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        imageUrls.clear();
        if (images != null) {
            imageUrls.addAll(images);
        }
        return this;
    }

    /** 1 (BannerConfig.CIRCLE_INDICATOR) shows dots; other values show no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /** Builds the pages from the images and shows startPosition; starts auto-play if enabled. */
    public Banner start() {
        stopPlaying();
        pageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            pageViews.add(createPageView(getContext(), i, imageUrls.get(i)));
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        int position = pageViews.isEmpty() ? 0 : Math.max(0, Math.min(startPosition, pageViews.size() - 1));
        viewPager.setCurrentItem(position, false);
        buildIndicator();
        updateIndicator(position);
        started = true;
        startPlaying();
        return this;
    }

    /**
     * Makes the page for one image through the ImageLoader. A tap reports position to the
     * OnBannerListener, or clicks the banner itself when there is none.
     */
    @SuppressWarnings("unchecked")
    protected View createPageView(Context context, final int position, Object path) {
        View view = imageLoader != null ? imageLoader.createImageView(context) : null;
        if (view == null) {
            view = new ImageView(context);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (imageLoader != null) {
            imageLoader.displayImage(context, path, view);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                } else {
                    // Without an OnBannerListener a tap counts as a click on the banner itself.
                    performClick();
                }
            }
        });
        return view;
    }

    protected class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int count = pageViews.size();
        // Only the dot style is drawn in this stub. The library's Banner also has number and title
        // indicator styles for other style values.
        if (bannerStyle != BannerConfig.CIRCLE_INDICATOR || count <= 1) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        indicator.bringToFront();
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    private void startPlaying() {
        handler.removeCallbacks(autoTask);
        playing = started && autoPlay && pageViews.size() > 1;
        if (playing) {
            handler.postDelayed(autoTask, delayTime);
        }
    }

    private void stopPlaying() {
        playing = false;
        handler.removeCallbacks(autoTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlaying();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlaying();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlaying();
        super.onDetachedFromWindow();
    }

    /** Updates the dots and forwards page events to the app's listener. */
    private final ViewPager.OnPageChangeListener pageForwarder = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateIndicator(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };
}
