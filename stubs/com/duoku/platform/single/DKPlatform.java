package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

/**
 * Stand-in for Baidu's single-game SDK (billing, exit page, statistics). The pay centre answers
 * unpaid (3015, the player left it) unless a test's own call sets payStatusCode, e.g. to 3010.
 */
public class DKPlatform {
    private static final DKPlatform instance = new DKPlatform();
    public static int payStatusCode = 3015;

    public static DKPlatform getInstance() {
        return instance;
    }

    public void init( Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object a, Object b, Object c,
                      IDKSDKCallBack callback ) {
        Log.d( "DKPlatform", "init " + mode );
        callback.onResponse( "{\"function_code\":5001}" );
    }

    public void bdgameInit( Activity activity, IDKSDKCallBack callback ) {
        Log.d( "DKPlatform", "bdgameInit" );
        callback.onResponse( "{}" );
    }

    public void invokePayCenterActivity( Activity activity, GamePropsInfo info, Object a, Object b, Object c, Object d, Object e,
                                         IDKSDKCallBack callback ) {
        Log.d( "DKPlatform", "invokePayCenterActivity " + info );
        // Calls back at once with payStatusCode and opens no activity, unlike the real SDK, which
        // shows its pay centre and answers when the player leaves it.
        callback.onResponse( "{\"function_status_code\":" + payStatusCode + "}" );
    }

    /** Baidu's exit page: the player chose to leave it. */
    public void bdgameExit( Context context, IDKSDKCallBack callback ) {
        Log.d( "DKPlatform", "bdgameExit" );
        callback.onResponse( "{}" );
    }

    public void pauseBaiduMobileStatistic( Activity activity ) {
        Log.d( "DKPlatform", "pauseBaiduMobileStatistic" );
    }

    public void resumeBaiduMobileStatistic( Activity activity ) {
        Log.d( "DKPlatform", "resumeBaiduMobileStatistic" );
    }
}
