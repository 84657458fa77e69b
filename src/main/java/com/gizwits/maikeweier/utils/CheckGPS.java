package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.location.LocationManager;

public class CheckGPS {

    /**
     * True when location is on, by GPS or by network. Reading the Wi-Fi name and scanning need it.
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
