// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws its line data sets on its canvas: y labels and grid, the x axis line with the formatter's
 * labels, each line with its colour, its points as circles with their values, and a legend.
 * Without data (or with no points) it draws the no-data text. The touch settings are kept but the
 * chart does not zoom or drag.
 */
public class LineChart extends View {

    private static final int Y_LABELS = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The description is kept for its setters but never drawn; MPAndroidChart draws its text,
     * "Description Label" unless changed, at the bottom right.
     */
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private String noDataText = "No chart data available.";
    private float extraLeftOffset;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** In dp, added to the room left of the lines (negative takes room away). */
    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    private float dp(float value) {
        return value * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (minX > maxX) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (xAxis.getAxisMinimum() != null) {
            minX = Math.min(xAxis.getAxisMinimum(), maxX);
        }
        if (axisLeft.getAxisMinimum() != null) {
            minY = Math.min(axisLeft.getAxisMinimum(), maxY);
        }
        // With granularity 1 and every point at x = 3, the axis runs from 3 to 4 with the points
        // on its left edge; MPAndroidChart widens a zero range by 1 each way, to 2 to 4.
        if (maxX - minX < xAxis.getGranularity()) {
            maxX = minX + xAxis.getGranularity();
        }
        // 10 % room above the highest point, labels at a round step
        float topValue = maxY + (maxY - minY) * 0.1f;
        double raw = (maxY <= minY ? 1 : topValue - minY) / (Y_LABELS - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double ratio = raw / magnitude;
        float stepY = (float) (magnitude * (ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 2.5 ? 2.5 : ratio <= 5 ? 5 : 10));
        if (axisLeft.getAxisMinimum() == null) {
            // No room is added below the lowest point, only a round-down to a step;
            // MPAndroidChart's y axis by default also leaves 10 % of the range below it.
            minY = (float) Math.floor(minY / stepY) * stepY;
        }
        int yCount = Math.max(2, (int) Math.ceil((topValue - minY) / stepY - 1e-4) + 1);
        // The top is stretched to whole steps: points from 0 to 90 give a top value of 99, a step
        // of 20 and labels 0 to 100, where MPAndroidChart would run the axis from -9 to 99.
        maxY = minY + stepY * (yCount - 1);

        // room for the labels
        paint.setTextSize(dp(10));
        String[] yLabels = new String[yCount];
        float yLabelWidth = 0;
        for (int i = 0; i < yCount; i++) {
            float value = minY + stepY * i;
            yLabels[i] = stepY == (int) stepY ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(yLabels[i]));
        }
        float left = dp(5);
        if (axisLeft.isEnabled()) {
            left = Math.max(yLabelWidth + dp(2), yLabelWidth + dp(axisLeft.getXOffset() + extraLeftOffset));
        }
        float right = getWidth() - (axisRight.isEnabled() ? yLabelWidth + dp(axisRight.getXOffset()) : dp(12));
        float top = dp(12);
        float legendHeight = dp(16);
        float bottom = getHeight() - legendHeight - (xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize() + 6) : dp(4));
        if (right <= left || bottom <= top) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // y labels and horizontal grid lines
        paint.setStrokeWidth(1);
        // The horizontal grid is drawn whether or not a y axis is enabled, and no y axis line is
        // drawn; in MPAndroidChart each enabled y axis draws its own line and grid.
        for (int i = 0; i < yCount; i++) {
            float y = bottom - (bottom - top) * i / (yCount - 1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.rgb(220, 220, 220));
            canvas.drawLine(left, y, right, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            float baseline = y + dp(3 + axisLeft.getYOffset());
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels[i], Math.max(yLabelWidth, left - dp(axisLeft.getXOffset())), baseline, paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(yLabels[i], right + dp(axisRight.getXOffset()), baseline, paint);
            }
        }
        // x axis: labels every granularity step, as many as fit
        float step = Math.max(xAxis.getGranularity(), 1e-3f);
        paint.setTextSize(dp(xAxis.getTextSize()));
        float labelWidth = paint.measureText("00:00") + dp(6);
        while ((maxX - minX) / step * labelWidth > right - left) {
            step *= 2;
        }
        for (float x = (float) Math.ceil(minX / step) * step; x <= maxX + 1e-4f; x += step) {
            float px = left + (x - minX) / (maxX - minX) * (right - left);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(px, top, px, bottom, paint);
            }
            // The x labels always go under the plot area; MPAndroidChart's XAxis puts them above
            // it unless its position is set to bottom.
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xAxis.getFormattedLabel(x), px, bottom + dp(xAxis.getTextSize() + 2), paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }

        // the lines, their points and values, and the legend
        float legendX = left;
        Path path = new Path();
        for (LineDataSet set : data.getDataSets()) {
            path.reset();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(1);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(4), paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, dp(2), paint);
                paint.setColor(Color.BLACK);
                float y = e.getY();
                canvas.drawText(y == (int) y ? String.valueOf((int) y) : String.valueOf(y), px, py - dp(6), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            float legendY = getHeight() - legendHeight / 2;
            canvas.drawRect(legendX, legendY - dp(4), legendX + dp(8), legendY + dp(4), paint);
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(dp(10));
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, legendX + dp(12), legendY + dp(4), paint);
            legendX += dp(24) + paint.measureText(label);
        }
    }
}
