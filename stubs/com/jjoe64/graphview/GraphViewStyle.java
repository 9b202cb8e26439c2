// Stand-in for GraphView 3's GraphViewStyle: the text size of a graph's title and labels.
package com.jjoe64.graphview;

public class GraphViewStyle {
    float textSize = 24f;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
