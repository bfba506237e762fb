/**
 * Stand-in for ruffian's RTextView (not served here): a TextView whose setBorderColorNormal draws
 * a 1dp border of that colour (on the existing GradientDrawable background, or a new transparent
 * one).
 */
package com.ruffian.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColorNormal(int color) {
        int width = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        Drawable background = getBackground();
        GradientDrawable border;
        if (background instanceof GradientDrawable) {
            border = (GradientDrawable) background.mutate();
        } else {
            border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
        }
        border.setStroke(width, color);
        setBackground(border);
    }
}
