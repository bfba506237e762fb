/**
 * Stand-in for MagicIndicator's SimplePagerTitleView (not served here): a centred single-line
 * TextView, dark when selected and grey otherwise.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * The selected and normal colours are fixed here, while MagicIndicator's class lets callers
     * set them with setSelectedColor and setNormalColor.
     */
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setTextColor(NORMAL_COLOR);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(SELECTED_COLOR);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(NORMAL_COLOR);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
