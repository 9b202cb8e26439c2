// Stand-in for GraphView 3's LineGraphView: a GraphView drawing each series as a line.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LineGraphView extends GraphView {
    public LineGraphView(Context context, String title) {
        super(context, title);
    }

    @Override
    protected void drawSeries(Canvas canvas, float[] xy, Paint paint) {
        for (int i = 2; i < xy.length; i += 2)
            canvas.drawLine(xy[i - 2], xy[i - 1], xy[i], xy[i + 1], paint);
    }
}
