// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart and BarLineChartBase),
// written from this project's callers: a chart view that keeps the data, axes, marker and
// settings it is given and draws them plainly (grid, labels, bars, lines, values, marker).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Keeps the data, axes, marker and switches that callers set, and paints them in onDraw. The plot
 * area is the view less its padding, the dp extra offsets and room for axis labels; the grid
 * background, the x and y axes, the borders, the data and the marker are then drawn in that order.
 * toPixel maps a data point into the area from the last draw, and when horizontal is set the y
 * value runs across the view. A touch or highlightValue stores a Highlight, and drawMarker finds
 * that entry again by its x.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /**
     * The description and legend are kept for callers to set up, but this stub never draws them,
     * unlike the library, which draws both on the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final float[] extraOffsets = new float[4];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** Bars lie along the y of the view and grow to the right (HorizontalBarChart). */
    protected boolean horizontal;
    protected boolean drawValueAboveBar = true;
    /**
     * No drawing code here reads this, while the library paints a shadow behind each bar when it
     * is set.
     */
    protected boolean drawBarShadow;
    protected boolean highlightFullBar;
    protected boolean fitBars;
    private T data;
    private MarkerView marker;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int maxVisibleValueCount = 100;
    private RectF area = new RectF();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    /** Extra room around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Values are written next to points only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** Shown at once: this stand-in does not animate. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Drops the touch highlight. */
    public void resetTracking() {
        highlight = null;
    }

    /** Highlights the entry at x in that data set and shows the marker on it, as a touch does. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = entryAt(dataSetIndex, x);
        highlight = entry == null ? null : new Highlight(entry.getX(), entry.getY(), dataSetIndex);
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlight;
    }

    private Entry entryAt(int dataSetIndex, float x) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) return null;
        IDataSet<? extends Entry> set = data.getDataSetByIndex(dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) return set.getEntryForIndex(i);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        int action = event.getActionMasked();
        // This stub only highlights: the drag, scale and pinch-zoom settings change nothing,
        // whereas the library pans and zooms the chart by them.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        // The entry nearest the touch along the category axis.
        float best = Float.MAX_VALUE;
        Highlight found = null;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                PointF p = toPixel(e.getX(), e.getY(), set.getAxisDependency());
                float distance = horizontal ? Math.abs(p.y - event.getY()) : Math.abs(p.x - event.getX());
                if (distance < best) {
                    best = distance;
                    found = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        highlight = found;
        invalidate();
        return true;
    }

    private float dp(float value) {
        return value * density;
    }

    private float xMin() {
        Float min = xAxis.getAxisMinimum();
        // This stub widens the automatic x range by a fixed 0.5 on each side whenever there are
        // bars and never reads fitBars, whereas the library pads by half the bar width only when
        // fitBars is set.
        return min != null ? min : data.getXMin() - (hasBars() ? 0.5f : 0f);
    }

    private float xMax() {
        Float max = xAxis.getAxisMaximum();
        float value = max != null ? max : data.getXMax() + (hasBars() ? 0.5f : 0f);
        return value > xMin() ? value : xMin() + 1;
    }

    private float yMin(YAxis axis) {
        Float min = axis.getAxisMinimum();
        // Without a set minimum, this stub's y range always reaches down to zero and ignores the
        // space-bottom share, whereas the library starts at the data minimum less that share.
        return min != null ? min : Math.min(0, data.getYMin(axis.getAxisDependency()));
    }

    private float yMax(YAxis axis) {
        Float max = axis.getAxisMaximum();
        float value = max != null ? max : data.getYMax(axis.getAxisDependency()) * (1 + axis.getSpaceTop() / 100f);
        return value > yMin(axis) ? value : yMin(axis) + 1;
    }

    private boolean hasBars() {
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set instanceof IBarDataSet) return true;
        }
        return false;
    }

    private float barWidth() {
        if (data instanceof BarData) return ((BarData) data).getBarWidth();
        if (data instanceof CombinedData && ((CombinedData) data).getBarData() != null) {
            return ((CombinedData) data).getBarData().getBarWidth();
        }
        return 0.85f;
    }

    private PointF toPixel(float x, float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        float fx = (x - xMin()) / (xMax() - xMin());
        float fy = (y - yMin(axis)) / (yMax(axis) - yMin(axis));
        if (horizontal) return new PointF(area.left + fy * area.width(), area.top + fx * area.height());
        return new PointF(area.left + fx * area.width(), area.bottom - fy * area.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float labelRoom = dp(36);
        area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]) + dp(8),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]) - dp(8),
                getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        if (horizontal) {
            if (xAxis.isEnabled()) area.left += labelRoom;
            if (axisLeft.isEnabled() || axisRight.isEnabled()) area.bottom -= dp(18);
        } else {
            if (axisLeft.isEnabled()) area.left += labelRoom;
            if (axisRight.isEnabled()) area.right -= labelRoom;
            if (xAxis.isEnabled()) area.bottom -= dp(18);
        }
        if (area.width() <= 0 || area.height() <= 0) return;

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(area, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft);
        drawYAxis(canvas, axisRight);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            canvas.drawRect(area, paint);
        }
        drawData(canvas);
        drawMarker(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        float step = Math.max(xAxis.getGranularity(), (xMax() - xMin()) / 12f);
        if (step <= 0) step = 1;
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(horizontal ? Paint.Align.RIGHT : Paint.Align.CENTER);
        for (float x = (float) Math.ceil(xMin()); x <= xMax(); x += step) {
            PointF p = toPixel(x, yMin(axisLeft), YAxis.AxisDependency.LEFT);
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(1);
            if (xAxis.isDrawGridLinesEnabled()) {
                if (horizontal) canvas.drawLine(area.left, p.y, area.right, p.y, paint);
                else canvas.drawLine(p.x, area.top, p.x, area.bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            String label = xAxis.getFormattedLabel(x);
            if (horizontal) canvas.drawText(label, area.left - dp(xAxis.getXOffset()), p.y + paint.getTextSize() / 3, paint);
            else canvas.drawText(label, p.x, area.bottom + dp(xAxis.getYOffset()) + paint.getTextSize(), paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        float min = yMin(axis), max = yMax(axis);
        paint.setTextSize(dp(axis.getTextSize()));
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        paint.setTextAlign(horizontal ? Paint.Align.CENTER : left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i <= 5; i++) {
            float value = min + (max - min) * i / 5f;
            PointF p = toPixel(xMin(), value, axis.getAxisDependency());
            paint.setStrokeWidth(1);
            paint.setColor(axis.getGridColor());
            if (axis.isDrawGridLinesEnabled()) {
                if (horizontal) canvas.drawLine(p.x, area.top, p.x, area.bottom, paint);
                else canvas.drawLine(area.left, p.y, area.right, p.y, paint);
            }
            paint.setColor(axis.getTextColor());
            String label = axis.getFormattedLabel(Math.round(value * 10) / 10f);
            if (horizontal) canvas.drawText(label, p.x, area.bottom + paint.getTextSize() + dp(2), paint);
            else canvas.drawText(label, left ? area.left - dp(4) : area.right + dp(4), p.y + paint.getTextSize() / 3, paint);
        }
    }

    /** Bars first, then lines; CombinedChart follows its draw order. */
    protected void drawData(Canvas canvas) {
        drawBars(canvas);
        drawLines(canvas);
    }

    protected void drawBars(Canvas canvas) {
        float half = barWidth() / 2;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (!(set instanceof IBarDataSet)) continue;
            IBarDataSet bars = (IBarDataSet) set;
            for (int i = 0; i < bars.getEntryCount(); i++) {
                Entry e = bars.getEntryForIndex(i);
                PointF from = toPixel(e.getX() - half, 0, bars.getAxisDependency());
                PointF to = toPixel(e.getX() + half, e.getY(), bars.getAxisDependency());
                RectF rect = new RectF(Math.min(from.x, to.x), Math.min(from.y, to.y),
                        Math.max(from.x, to.x), Math.max(from.y, to.y));
                int[] gradient = bars.getGradientColors();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(bars.getColor(i));
                if (gradient != null) {
                    paint.setShader(new LinearGradient(rect.left, rect.bottom, rect.right, rect.top,
                            gradient[0], gradient[1], Shader.TileMode.CLAMP));
                }
                canvas.drawRect(rect, paint);
                paint.setShader(null);
                PointF top = toPixel(e.getX(), e.getY(), bars.getAxisDependency());
                drawValue(canvas, bars, e, top);
            }
        }
    }

    protected void drawLines(Canvas canvas) {
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (!(set instanceof ILineDataSet)) continue;
            ILineDataSet line = (ILineDataSet) set;
            Path path = new Path();
            for (int i = 0; i < line.getEntryCount(); i++) {
                Entry e = line.getEntryForIndex(i);
                PointF p = toPixel(e.getX(), e.getY(), line.getAxisDependency());
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setColor(line.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < line.getEntryCount(); i++) {
                Entry e = line.getEntryForIndex(i);
                PointF p = toPixel(e.getX(), e.getY(), line.getAxisDependency());
                paint.setColor(line.getCircleColor());
                canvas.drawCircle(p.x, p.y, dp(line.getCircleRadius()), paint);
                drawValue(canvas, line, e, p);
            }
        }
    }

    private void drawValue(Canvas canvas, IDataSet<? extends Entry> set, Entry e, PointF p) {
        if (!set.isDrawValuesEnabled() || data.getEntryCount() >= maxVisibleValueCount) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(horizontal ? Paint.Align.LEFT : Paint.Align.CENTER);
        float y = e.getY();
        String text = y == (int) y ? String.valueOf((int) y) : String.valueOf(y);
        if (horizontal) canvas.drawText(text, p.x + dp(4), p.y + paint.getTextSize() / 3, paint);
        else canvas.drawText(text, p.x, p.y - dp(4), paint);
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlight == null) return;
        Entry entry = entryAt(highlight.getDataSetIndex(), highlight.getX());
        if (entry == null) return;
        marker.refreshContent(entry, highlight);
        IDataSet<? extends Entry> set = data.getDataSetByIndex(highlight.getDataSetIndex());
        PointF p = toPixel(entry.getX(), entry.getY(), set.getAxisDependency());
        MPPointF offset = marker.getOffset();
        float left = Math.max(0, Math.min(p.x + offset.x, getWidth() - marker.getWidth()));
        float top = Math.max(0, p.y + offset.y);
        canvas.save();
        canvas.translate(left, top);
        marker.draw(canvas);
        canvas.restore();
    }
}
