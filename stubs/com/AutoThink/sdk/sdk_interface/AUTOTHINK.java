package com.AutoThink.sdk.sdk_interface;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Stand-in for the AutoThink community sign-in: sign-in is refused, so opening finds no login. */
public class AUTOTHINK {
    private static AUTOTHINK_CALLBACK callback;

    public static void addCallback( Context context, AUTOTHINK_CALLBACK cb ) {
        callback = cb;
    }

    public static void loginAUTOTHINK( Activity activity, String appId ) {
        Log.d( "AUTOTHINK", "loginAUTOTHINK " + appId );
        if ( callback != null ) {
            callback.onLoginAUTOTHINKFail();
        }
    }

    public static void openAUTOTHINK( Activity activity ) {
        Log.d( "AUTOTHINK", "openAUTOTHINK" );
        if ( callback != null ) {
            callback.onOpenAUTOTHINKWithNoLogin();
        }
    }
}
