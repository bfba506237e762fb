/**
 * Stand-in for MagicIndicator's CommonNavigatorAdapter (not served here): supplies the tab count,
 * a title view per tab and an optional indicator to a CommonNavigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** A View implementing IPagerTitleView; null leaves the tab empty. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A View implementing IPagerIndicator, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
