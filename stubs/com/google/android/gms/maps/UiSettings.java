// Stand-in for Google Maps' UiSettings: stores the settings; they change nothing in the plain map view.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean myLocationButtonEnabled = true, rotateGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
