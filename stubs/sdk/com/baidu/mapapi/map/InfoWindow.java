// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// A view shown over the map at a point; the stand-in MapView shows it centred. A window made from
// a BitmapDescriptor shows the descriptor's view, and a tap on it calls the click listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset,
                      final OnInfoWindowClickListener listener) {
        this(descriptor.view, position, yOffset);
        if (view != null && listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInfoWindowClick();
                }
            });
        }
    }
}
