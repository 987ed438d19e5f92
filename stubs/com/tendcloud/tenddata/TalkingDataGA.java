package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

/** Stand-in for TalkingData's game statistics: logs each call. */
public class TalkingDataGA {
    public static void onPause( Activity activity ) {
        Log.d( "TalkingDataGA", "onPause" );
    }

    public static void onResume( Activity activity ) {
        Log.d( "TalkingDataGA", "onResume" );
    }

    /**
     * Only logs; TalkingData's onKill ends the session.
     */
    public static void onKill() {
        Log.d( "TalkingDataGA", "onKill" );
    }
}
