/**
 * Stand-in for MagicIndicator's IPagerIndicator (not served here): a View drawn behind the titles
 * (e.g. an underline), given the titles' bounds and the pager's page events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {

    /** Bounds of each title view, in the indicator's coordinates. */
    void onPositionDataProvide(List<RectF> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
