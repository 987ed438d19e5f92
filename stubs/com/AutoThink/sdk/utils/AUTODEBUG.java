package com.AutoThink.sdk.utils;

import android.util.Log;

/** Stand-in for the AutoThink SDK's debug log. */
public class AUTODEBUG {
    public static void w( String tag, String msg ) {
        Log.w( tag, msg );
    }
}
