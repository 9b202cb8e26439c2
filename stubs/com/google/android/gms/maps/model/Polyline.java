// Stand-in for Google Maps' Polyline: holds its points, tag and clickability, and its label (a
// TextView showing the tag as String) in the stand-in map view.
package com.google.android.gms.maps.model;

import android.widget.TextView;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private boolean clickable;
    private Object tag;
    private final TextView label;

    public Polyline(PolylineOptions options, TextView label) {
        points = options.points;
        color = options.color;
        clickable = options.clickable;
        this.label = label;
        label.setText("");
    }

    public void setTag(Object tag) {
        this.tag = tag;
        label.setText(tag == null ? "" : tag.toString());
    }

    public Object getTag() {
        return tag;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
