/**
 * Stand-in for MagicIndicator's IPagerTitleView (not served here): a tab title (a View) told when
 * it is selected, deselected, or being left/entered during a swipe.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
