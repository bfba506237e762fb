/**
 * Stand-in for SlidingItemMenuRecyclerView (not served here): a plain RecyclerView. The swipe
 * item menu is left out; the app only uses RecyclerView members on it.
 */
package com.liuzhenlin.simrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SlidingItemMenuRecyclerView extends RecyclerView {

    public SlidingItemMenuRecyclerView(Context context) {
        super(context);
    }

    public SlidingItemMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingItemMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
