/**
 * Stand-in for MagicIndicator's CommonNavigator (not served here): lays out the adapter's title
 * views in a row (stretched equally in adjust mode, otherwise at their own width inside a
 * HorizontalScrollView that follows the selected title), draws the adapter's indicator behind
 * them, and turns page events into onSelected/onDeselected/onLeave/onEnter calls on the titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;
    private boolean building;

    private HorizontalScrollView scrollView;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<RectF> titleBounds = new ArrayList<>();
    private IPagerIndicator indicator;
    private int currentIndex;
    private boolean scrollOnLayout;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** true: titles share the width equally; false: titles keep their width and scroll. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (attached) {
            build();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    /** Recreates the title and indicator views from the adapter. */
    private void build() {
        removeAllViews();
        titles.clear();
        titleBounds.clear();
        indicator = null;
        scrollView = null;
        Context context = getContext();
        int count = adapter == null ? 0 : adapter.getCount();
        if (currentIndex >= count) {
            currentIndex = 0;
        }

        FrameLayout content = new FrameLayout(context);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);

        building = true;
        try {
            if (adapter != null) {
                IPagerIndicator ind = adapter.getIndicator(context);
                if (ind instanceof View) {
                    indicator = ind;
                    content.addView((View) ind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            for (int i = 0; i < count; i++) {
                IPagerTitleView title = adapter.getTitleView(context, i);
                titles.add(title);
                if (title instanceof View) {
                    LinearLayout.LayoutParams lp = adjustMode
                            ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                            : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    titleRow.addView((View) title, lp);
                }
            }
        } finally {
            building = false;
        }

        content.addView(titleRow, new LayoutParams(adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == currentIndex) {
                title.onSelected(i, titles.size());
            } else {
                title.onDeselected(i, titles.size());
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(currentIndex);
        }
        scrollOnLayout = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        titleBounds.clear();
        for (IPagerTitleView title : titles) {
            if (title instanceof View) {
                View v = (View) title;
                titleBounds.add(new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
            } else {
                titleBounds.add(new RectF());
            }
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(titleBounds);
        }
        if (changed || scrollOnLayout) {
            scrollOnLayout = false;
            scrollToTitle(currentIndex, 0f, false);
        }
    }

    /** Scrolls (non-adjust mode) so the title at position + offset sits in the middle. */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (scrollView == null || position < 0 || position >= titleBounds.size()) {
            return;
        }
        RectF current = titleBounds.get(position);
        RectF next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        float center = current.centerX() + (next.centerX() - current.centerX()) * offset;
        int x = (int) (center - getWidth() / 2f);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (building) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        // In this stub, position always leaves and position + 1 always enters, with leftToRight
        // fixed at true. The library's CommonNavigator works out the scroll direction and can
        // report these roles and the flag the other way round.
        if (positionOffset > 0f && position >= 0 && position + 1 < count) {
            IPagerTitleView leaving = titles.get(position);
            IPagerTitleView entering = titles.get(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, true);
            }
        }
        if (positionOffset > 0f) {
            scrollToTitle(position, positionOffset, false);
        }
    }

    /** Selects position: onDeselected on the previous title, onSelected on this one. */
    @Override
    public void onPageSelected(int position) {
        if (building) {
            // A title asked for this while the titles are still being made; build() applies it.
            currentIndex = position;
            return;
        }
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        int previous = currentIndex;
        currentIndex = position;
        if (previous != position && previous >= 0 && previous < count && titles.get(previous) != null) {
            titles.get(previous).onDeselected(previous, count);
        }
        if (titles.get(position) != null) {
            titles.get(position).onSelected(position, count);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        scrollToTitle(position, 0f, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
