/**
 * Stand-in for hedgehog's RatingBar (not served here): a horizontal LinearLayout of five drawn
 * stars (filled, half or empty). Tapping a star sets the rating and calls OnRatingChangeListener,
 * unless setmClickable(false).
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = 0xFFFFB300;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private float star;
    private boolean mClickable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (20 * density);
        int gap = (int) (4 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int index = i;
            StarView starView = new StarView(context);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    setStar(index + 1);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
            });
            addView(starView, lp);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public float getStar() {
        return star;
    }

    /** Sets the shown rating (0..5, halves drawn as half stars) without calling the listener. */
    public void setStar(float starCount) {
        star = Math.max(0f, Math.min(STAR_COUNT, starCount));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    /** When false, taps on the stars are ignored and pass through to the parent. */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    private float fillOf(View starView) {
        int index = indexOfChild(starView);
        return Math.max(0f, Math.min(1f, star - index));
    }

    private class StarView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        StarView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float cx = w / 2f;
            float cy = h / 2f;
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            path.reset();
            for (int i = 0; i < 10; i++) {
                double angle = Math.toRadians(-90 + i * 36);
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(path, paint);
            float fill = fillOf(this);
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(0, 0, w * (fill >= 1f ? 1f : 0.5f), h);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }
}
