// Stand-in for Google Maps' GoogleMap. Draws no map. It keeps the camera and listeners it is given;
// its view (a FrameLayout) shows a column of labels at the top left, one TextView per marker (text =
// its title) and per polyline (text = its tag as String), whose click reaches the marker or polyline
// listener. A touch released anywhere else on the view is a map click at the point's position by a
// linear projection of the whole world over the view (x: -180..180 longitude, y: 85..-85 latitude),
// ignoring the camera.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    final FrameLayout view;
    private final LinearLayout labels;
    private final UiSettings uiSettings = new UiSettings();
    LatLng cameraTarget = new LatLng(0, 0);
    float cameraZoom = 2;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolylineClickListener polylineClickListener;

    GoogleMap(Context context) {
        view = new FrameLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mapClickListener != null)
                    mapClickListener.onMapClick(new LatLng(85 - 170.0 * event.getY() / getHeight(),
                            -180 + 360.0 * event.getX() / getWidth()));
                return true;
            }
        };
        labels = new LinearLayout(context);
        labels.setOrientation(LinearLayout.VERTICAL);
        view.addView(labels, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private TextView newLabel() {
        TextView label = new TextView(view.getContext());
        label.setPadding(8, 8, 8, 8);
        labels.addView(label);
        return label;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView label = newLabel();
        Marker marker = new Marker(options, label);
        label.setOnClickListener(v -> {
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        TextView label = newLabel();
        Polyline polyline = new Polyline(options, label);
        label.setOnClickListener(v -> {
            if (polylineClickListener != null) polylineClickListener.onPolylineClick(polyline);
        });
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) cameraTarget = update.target;
        if (!Float.isNaN(update.zoom)) cameraZoom = update.zoom;
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }
}
