/*
 * Event object carrying a map LatLng position in a public field, null until set.
 */
package com.elvotec.kris.easyrent.event;

import com.amap.api.maps.model.LatLng;

public class GpsNotify {
    public LatLng latLng;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
