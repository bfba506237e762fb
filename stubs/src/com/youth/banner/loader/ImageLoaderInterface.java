/**
 * Stand-in for Banner 1.4 ImageLoaderInterface (not served here): makes the page view for each
 * picture and loads the picture into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
