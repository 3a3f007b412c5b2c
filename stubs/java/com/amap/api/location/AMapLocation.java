// Stand-in for the AMap location SDK's AMapLocation (not served by any registry): a fix as the
// device's LocationManager gave it, with error code 0; the device knows no street address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** The fix's error; 0 means a good fix. */
    public static class AMapLocException {
        private final int errorCode;

        AMapLocException(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocException getAMapException() {
        return new AMapLocException(0);
    }

    public String getAddress() {
        return null;
    }
}
