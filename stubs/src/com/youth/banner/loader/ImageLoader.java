/**
 * Stand-in for Banner 1.4 ImageLoader (not served here): an ImageLoaderInterface whose pages are
 * plain ImageViews; subclasses load the picture in displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
