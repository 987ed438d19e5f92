/*
 * Static helpers that read facts from the package and the device: version code, manifest
 * meta-data, SIM operator, device id, plus a lenient integer parse. Each catches its own failures
 * and returns a neutral 0 or "", so callers never have to handle exceptions.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PubUtils {
    public static int getVserionCode( Context context ) {
        try {
            // Gives 0 when the package lookup fails.
            return context.getPackageManager().getPackageInfo( context.getPackageName(), 0 ).versionCode;
        } catch ( Exception e ) {
            return 0;
        }
    }

    public static String getGameID( Context context ) {
        return getMetaData( context, "GAME_ID" );
    }

    /** The channel id. */
    public static String getAppID( Context context ) {
        return getMetaData( context, "APP_ID" );
    }

    private static String getMetaData( Context context, String name ) {
        try {
            // metaData is null when the manifest declares none; the resulting NullPointerException
            // is caught below and gives "". Numeric entries come back as their decimal text
            // through String.valueOf.
            Object value = context.getPackageManager().getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA ).metaData
                    .get( name );
            return value == null ? "" : String.valueOf( value );
        } catch ( Exception e ) {
            return "";
        }
    }

    /** 0 no or unknown SIM, 1 China Mobile, 2 Unicom, 3 Telecom. */
    public static int getIMSI( Context context ) {
        String operator = ( (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE ) ).getSimOperator();
        // getSimOperator gives MCC plus MNC. A null is mapped to "" first because a switch on a
        // null String throws, and "" falls to 0.
        switch ( operator == null ? "" : operator ) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }

    /** "" where the device id is not allowed. */
    public static String getImei( Context context ) {
        try {
            // The SecurityException thrown without the phone-state permission is caught and gives
            // "".
            String imei = ( (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE ) ).getDeviceId();
            return imei == null ? "" : imei;
        } catch ( Exception e ) {
            return "";
        }
    }

    /** 0 for text that is no number. */
    public static int parseInt( String text ) {
        try {
            // trim allows surrounding spaces, so " 42 " gives 42; null, empty or out-of-range text
            // gives 0.
            return Integer.parseInt( text.trim() );
        } catch ( Exception e ) {
            return 0;
        }
    }
}
