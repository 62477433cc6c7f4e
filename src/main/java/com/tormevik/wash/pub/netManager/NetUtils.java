/*
 * Reads the active network from ConnectivityManager and sorts it into one of the NetType values.
 */
package com.tormevik.wash.pub.netManager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    public enum NetType {
        WIFI, MOBILE, OTHER, NONE
    }

    public static NetType getNetType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, or one that is not available, the result is NONE.
        if (info == null || !info.isAvailable()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            // Any type other than Wi-Fi or mobile, such as Ethernet, counts as OTHER.
            default:
                return NetType.OTHER;
        }
    }
}
