// Stand-in for Google Maps' Marker: holds its options and its label (a TextView showing the title)
// in the stand-in map view; remove() takes the label off the map.
package com.google.android.gms.maps.model;

import android.view.ViewGroup;
import android.widget.TextView;

public final class Marker {
    private final LatLng position;
    private final String title, snippet;
    private final BitmapDescriptor icon;
    private final TextView label;

    public Marker(MarkerOptions options, TextView label) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        this.label = label;
        label.setText(title);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void remove() {
        if (label.getParent() != null) ((ViewGroup) label.getParent()).removeView(label);
    }
}
