/**
 * Stand-in for MagicIndicator's LinePagerIndicator (not served here): draws a line of lineHeight
 * yOffset above the bottom, under the selected title, sliding between titles while the pager
 * scrolls. MODE_MATCH_EDGE spans the title; MODE_EXACTLY is lineWidth wide, centred.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike MagicIndicator's class, this stub does not blend colours while the pager scrolls: each
 * title keeps its own colour. It always rounds the line ends by half the line height, where the
 * real class has a settable corner radius that defaults to square ends. It also has no x offset or
 * interpolators, and mode 1 (wrap content) is drawn as if it were MODE_MATCH_EDGE.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float yOffset;
    private List<Integer> colors = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<RectF> titleBounds = new ArrayList<>();
    private int position;
    private float offset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** Line colour per title, repeating; the first one is used when there are fewer colours. */
    public void setColors(Integer... colors) {
        this.colors = colors == null ? new ArrayList<Integer>() : new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<RectF> titleBounds) {
        this.titleBounds = titleBounds != null ? titleBounds : new ArrayList<RectF>();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.position = position;
            this.offset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    private float lineLeft(RectF title) {
        return mode == MODE_EXACTLY ? title.centerX() - lineWidth / 2f : title.left;
    }

    private float lineRight(RectF title) {
        return mode == MODE_EXACTLY ? title.centerX() + lineWidth / 2f : title.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleBounds.size();
        if (count == 0) {
            return;
        }
        int index = Math.max(0, Math.min(position, count - 1));
        RectF current = titleBounds.get(index);
        RectF next = titleBounds.get(Math.min(index + 1, count - 1));
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * offset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * offset;
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        Integer color = colors.isEmpty() ? null : colors.get(index % colors.size());
        paint.setColor(color != null ? color : 0xFFEE4C40);
        float radius = lineHeight / 2f;
        canvas.drawRoundRect(lineRect, radius, radius, paint);
    }
}
