/**
 * Stand-in for StepView's HorizontalStepView (not served here): draws the steps in a row, each an
 * icon (complete / current / default) joined by completed or uncompleted lines, with its name
 * below in the completed or uncompleted text colour.
 */
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View and paints the lines, icons and names itself in onDraw. In the library,
 * HorizontalStepView is a LinearLayout holding an indicator view and TextViews, so there are no
 * child views or child layout parameters to reach here.
 */
public class HorizontalStepView extends View {

    private static final int STEP_UNDO = -1;
    private static final int STEP_CURRENT = 0;
    private static final int STEP_COMPLETED = 1;

    private List<StepBean> steps = new ArrayList<>();
    private int completedLineColor = Color.WHITE;
    private int uncompletedLineColor = 0xFFBDBDBD;
    private int completedTextColor = Color.WHITE;
    private int uncompletedTextColor = 0xFFBDBDBD;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(12);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps != null ? steps : new ArrayList<StepBean>();
        requestLayout();
        invalidate();
        return this;
    }

    /** Text size in sp. */
    public HorizontalStepView setTextSize(int textSize) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        uncompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        uncompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    private float iconSize() {
        return 18 * density;
    }

    private float textGap() {
        return 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * density) : MeasureSpec.getSize(widthMeasureSpec);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int wanted = (int) Math.ceil(getPaddingTop() + iconSize() + textGap()
                + (fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = steps.size();
        if (n == 0) {
            return;
        }
        float left = getPaddingLeft();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float segment = contentWidth / n;
        float icon = iconSize();
        float radius = icon / 2f;
        float cy = getPaddingTop() + radius;

        for (int i = 0; i + 1 < n; i++) {
            float x1 = left + segment * (i + 0.5f) + radius;
            float x2 = left + segment * (i + 1.5f) - radius;
            boolean reached = steps.get(i + 1).getState() != STEP_UNDO;
            linePaint.setColor(reached ? completedLineColor : uncompletedLineColor);
            if (x2 > x1) {
                canvas.drawLine(x1, cy, x2, cy, linePaint);
            }
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getPaddingTop() + icon + textGap() - fm.ascent;
        for (int i = 0; i < n; i++) {
            StepBean step = steps.get(i);
            float cx = left + segment * (i + 0.5f);
            int state = step.getState();
            Drawable d = state == STEP_COMPLETED ? completeIcon
                    : state == STEP_CURRENT ? attentionIcon : defaultIcon;
            boolean reached = state != STEP_UNDO;
            if (d != null) {
                float w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : icon;
                float h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : icon;
                float scale = Math.min(1f, Math.min(icon / w, icon / h));
                w *= scale;
                h *= scale;
                d.setBounds((int) (cx - w / 2), (int) (cy - h / 2), (int) (cx + w / 2), (int) (cy + h / 2));
                d.draw(canvas);
            } else {
                dotPaint.setColor(reached ? completedLineColor : uncompletedLineColor);
                canvas.drawCircle(cx, cy, state == STEP_COMPLETED ? radius : radius / 2, dotPaint);
            }
            String name = step.getName();
            if (name != null) {
                textPaint.setColor(reached ? completedTextColor : uncompletedTextColor);
                canvas.drawText(name, cx, baseline, textPaint);
            }
        }
    }
}
