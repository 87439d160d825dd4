// Stand-in for the bar chart view, which no registry serves for this build: it keeps what it is given and
// draws one solid bar an entry in its colour, scaled to the left axis, with the x labels under the bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import d.d.a.a.d.a_2;
import d.d.a.a.d.b_2;
import d.d.a.a.d.h_2;
import d.d.a.a.e.c_2;

public class BarChart extends View {
    public final h_2 xAxis = new h_2();
    public final a_2 left = new a_2(), right = new a_2();
    public final b_2 description = new b_2();
    public d.d.a.a.e.a_2 data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public h_2 getXAxis() { return xAxis; }

    public a_2 getAxisLeft() { return left; }

    public a_2 getAxisRight() { return right; }

    public b_2 getDescription() { return description; }

    public void setData(d.d.a.a.e.a_2 data) {
        this.data = data;
        invalidate();
    }

    /** Animates the bars in; this stand-in draws them at once. */
    public void e(int millis) {
        invalidate();
    }

    // Settings of the real chart that this stand-in's drawing does not use.
    public void setMaxVisibleValueCount(int count) { }

    public void setPinchZoom(boolean enabled) { }

    public void setDrawGridBackground(boolean enabled) { }

    public void setHighlightFullBarEnabled(boolean enabled) { }

    public void setDrawBarShadow(boolean enabled) { }

    public void setDrawValueAboveBar(boolean enabled) { }

    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.set.entries.isEmpty()) return;
        float max = left.z, min = left.x ? left.A : 0;
        if (!left.y) for (c_2 entry : data.set.entries) max = Math.max(max, entry.y);
        paint.setTextSize(data.set.m > 0 ? data.set.m : 24);
        paint.setTextAlign(Paint.Align.CENTER);
        float bottom = getHeight() - (xAxis.f != null ? paint.getTextSize() * 1.5f : 0);
        float slot = getWidth() / (float) data.set.entries.size();
        for (int i = 0; i < data.set.entries.size(); i++) {
            c_2 entry = data.set.entries.get(i);
            paint.setColor(data.set.b.get(i % data.set.b.size()));
            float top = bottom - bottom * (entry.y - min) / Math.max(max - min, 1);
            canvas.drawRect(slot * i + slot / 6, top, slot * (i + 1) - slot / 6, bottom, paint);
            if (xAxis.f != null) canvas.drawText(xAxis.f.a[(int) entry.x], slot * (i + 0.5f), getHeight() - 4, paint);
        }
    }
}
