// Stand-in for AMap maps2d's CameraUpdateFactory (not served by any registry): a camera move is
// the zoom level it sets.
package com.amap.api.maps2d;

public class CameraUpdateFactory {

    public static AMap.CameraUpdate zoomTo(float zoom) {
        return new AMap.CameraUpdate(zoom);
    }
}
