package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/** Stand-in for Baidu's statistics service: logs each call. */
public class StatService {
    public static void onPause( Context context ) {
        Log.d( "StatService", "onPause" );
    }

    public static void onResume( Context context ) {
        Log.d( "StatService", "onResume" );
    }

    /**
     * Only logs; Baidu's counts the event acc times.
     */
    public static void onEvent( Context context, String eventId, String label, int acc ) {
        Log.d( "StatService", "onEvent " + eventId + "," + label + "," + acc );
    }
}
