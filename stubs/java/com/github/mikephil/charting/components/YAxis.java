// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from this app's calls.
package com.github.mikephil.charting.components;

/** A value axis at the left or right of the chart. Offsets are in dp. */
public class YAxis {

    private boolean enabled = true;
    private float xOffset = 5f;
    private float yOffset = 0f;
    private Float axisMinimum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    /** The fixed minimum, or null to start at the data's minimum. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
