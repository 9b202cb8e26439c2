// Stand-in for GraphView 3's GraphView: a small View that draws its title at the top, its
// horizontal labels along the bottom, and its series (via the subclass) scaled to its bounds.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {
    public static class GraphViewData {
        final double x, y;

        public GraphViewData(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    private final String title;
    private final GraphViewStyle style = new GraphViewStyle();
    private final List<GraphViewSeries> series = new ArrayList<>();
    private String[] horizontalLabels = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
        setMinimumHeight((int) (200 * getResources().getDisplayMetrics().density));
    }

    public GraphViewStyle getGraphViewStyle() {
        return style;
    }

    /**
     * GraphView generates labels when given null, but this stub needs an array: null fails at the
     * next draw.
     */
    public void setHorizontalLabels(String[] labels) {
        horizontalLabels = labels;
        invalidate();
    }

    public void addSeries(GraphViewSeries s) {
        series.add(s);
        invalidate();
    }

    protected abstract void drawSeries(Canvas canvas, float[] xy, Paint paint);

    @Override
    protected void onDraw(Canvas canvas) {
        float ts = style.textSize, w = getWidth(), h = getHeight();
        int n = horizontalLabels.length;
        // Labels sit at the centres of n equal columns; the x range spans the first to the last centre.
        float left = n > 0 ? w / (2 * n) : ts, right = w - left, top = ts * 2, bottom = h - ts * 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(ts);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, w / 2, ts, paint);
        for (int i = 0; i < n; i++)
            canvas.drawText(horizontalLabels[i], w * (i + 0.5f) / n, h - ts / 3, paint);
        // Unlike GraphView 3, no grid or vertical labels are drawn, and both axes just span the
        // data's minimum to maximum.
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (GraphViewSeries s : series)
            for (GraphViewData d : s.values) {
                minX = Math.min(minX, d.x); maxX = Math.max(maxX, d.x);
                minY = Math.min(minY, d.y); maxY = Math.max(maxY, d.y);
            }
        double rangeX = maxX > minX ? maxX - minX : 1, rangeY = maxY > minY ? maxY - minY : 1;
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(Math.max(2, ts / 8));
        for (GraphViewSeries s : series) {
            float[] xy = new float[s.values.length * 2];
            for (int i = 0; i < s.values.length; i++) {
                xy[2 * i] = (float) (left + (s.values[i].x - minX) / rangeX * (right - left));
                xy[2 * i + 1] = (float) (bottom - (s.values[i].y - minY) / rangeY * (bottom - top));
            }
            drawSeries(canvas, xy, paint);
        }
    }
}
