// A stand-in for MPAndroidChart written for this project: the library is not served here.
// LineChart, a plain View: draws its one data set's entries as points joined by a line in the set's
// colour, y scaled between the left axis' minimum and maximum, each point's value written above it, the
// x values under the chart, the left axis with a few labels, the zero line if asked, the left axis'
// limit lines with their labels and the set's label as a legend; the no-data text when there are no
// entries. A tap (down or up) picks the nearest entry, has the marker refresh itself from it and draws
// the marker there. Dragging, scaling, pinch zoom, the grid background and the description are kept as
// flags only: nothing pans, zooms or draws them. No animation, no right axis, no other chart types.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private Description mDescription = new Description();
    private XAxis mXAxis = new XAxis();
    private YAxis mAxisLeft = new YAxis();
    private YAxis mAxisRight = new YAxis();
    private MarkerView mMarker;
    private Entry mHighlighted;
    private boolean mTouchEnabled = true;
    // flags only
    private boolean mDrawGridBackground = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDensity;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    private boolean hasEntries() {
        return mData != null && mData.getDataSet().getEntryCount() > 0;
    }

    private float dp(float value) {
        return value * mDensity;
    }

    // the plotting area: room for the axis labels on the left, the values on top,
    // the x values and the legend at the bottom
    private float left() {
        return dp(36);
    }

    private float right() {
        return getWidth() - dp(12);
    }

    private float top() {
        return dp(24);
    }

    private float bottom() {
        return getHeight() - dp(40);
    }

    private float xPx(float x) {
        LineDataSet set = mData.getDataSet();
        float min = set.getEntryForIndex(0).getX();
        float max = min;
        for (int i = 1; i < set.getEntryCount(); i++) {
            min = Math.min(min, set.getEntryForIndex(i).getX());
            max = Math.max(max, set.getEntryForIndex(i).getX());
        }
        float pad = dp(20);
        if (max == min) {
            return (left() + right()) / 2;
        }
        return left() + pad + (x - min) / (max - min) * (right() - left() - 2 * pad);
    }

    private float yPx(float y) {
        float min = mAxisLeft.getAxisMinimum();
        float max = mAxisLeft.getAxisMaximum();
        return bottom() - (y - min) / (max - min) * (bottom() - top());
    }

    private static String format(float value) {
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextSize(dp(14));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        LineDataSet set = mData.getDataSet();
        float left = left();
        float right = right();
        float bottom = bottom();

        // left axis with five labels from its minimum to its maximum
        if (mAxisLeft.isEnabled()) {
            float min = mAxisLeft.getAxisMinimum();
            float max = mAxisLeft.getAxisMaximum();
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(dp(1));
            canvas.drawLine(left, top(), left, bottom, mPaint);
            mPaint.setTextSize(dp(10));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 4; i++) {
                float v = min + (max - min) * i / 4;
                canvas.drawText(format(v), left - dp(4), yPx(v) + dp(3), mPaint);
            }
            if (mAxisLeft.isDrawZeroLineEnabled() && min <= 0 && max >= 0) {
                canvas.drawLine(left, yPx(0), right, yPx(0), mPaint);
            }
        }

        // x values under the chart
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(dp(10));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawText(format(e.getX()), xPx(e.getX()), bottom + dp(14), mPaint);
        }

        // limit lines, each label above the right end of its line
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float y = yPx(l.getLimit());
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(dp(l.getLineWidth()));
            canvas.drawLine(left, y, right, y, mPaint);
            mPaint.setColor(l.getTextColor());
            mPaint.setTextSize(dp(l.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(l.getLabel(), right, y - dp(l.getLineWidth()) / 2 - dp(3), mPaint);
        }

        // the line, its points and their values
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(1.5f));
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry a = set.getEntryForIndex(i - 1);
            Entry b = set.getEntryForIndex(i);
            canvas.drawLine(xPx(a.getX()), yPx(a.getY()), xPx(b.getX()), yPx(b.getY()), mPaint);
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), dp(4), mPaint);
        }
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawText(format(e.getY()), xPx(e.getX()), yPx(e.getY()) - dp(8), mPaint);
        }

        // legend: a square in the set's colour and its label
        float legendY = getHeight() - dp(8);
        mPaint.setColor(set.getColor());
        canvas.drawRect(left, legendY - dp(9), left + dp(9), legendY, mPaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(dp(12));
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(set.getLabel(), left + dp(14), legendY, mPaint);

        // the marker above the tapped entry's value (below the point when there is no room),
        // kept inside the chart
        if (mHighlighted != null && mMarker != null) {
            float px = xPx(mHighlighted.getX());
            float py = yPx(mHighlighted.getY());
            float w = mMarker.getWidth();
            float h = mMarker.getHeight();
            float mx = Math.max(0, Math.min(px - w / 2, getWidth() - w));
            float my = py - h - dp(12) - dp(set.getValueTextSize());
            if (my < 0) {
                my = py + dp(8);
            }
            mMarker.draw(canvas, mx, my);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            highlightNearest(event.getX(), event.getY());
        }
        return true;
    }

    // picks the entry whose point is nearest to (x, y) on screen and shows the marker there
    private void highlightNearest(float x, float y) {
        LineDataSet set = mData.getDataSet();
        Entry nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float dx = xPx(e.getX()) - x;
            float dy = yPx(e.getY()) - y;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = e;
            }
        }
        mHighlighted = nearest;
        if (mMarker != null) {
            mMarker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), 0));
        }
        invalidate();
    }
}
