/**
 * Stand-in for PhotoView (not served here): an ImageView that shows the whole picture centred
 * (FIT_CENTER). Pinch zoom is left out; the app only sets a click listener on it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
