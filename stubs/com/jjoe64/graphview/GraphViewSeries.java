// Stand-in for GraphView 3's GraphViewSeries: the data points of one series.
package com.jjoe64.graphview;

import com.jjoe64.graphview.GraphView.GraphViewData;

public class GraphViewSeries {
    final GraphViewData[] values;

    public GraphViewSeries(GraphViewData[] values) {
        this.values = values;
    }
}
