// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// A line through points, with width and colour.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private int width;
    private int color;
    private List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline();
    }
}
