/*
 * Keeps one Payment per process, re-pointed at the latest Activity on every getInstance, and
 * starts the operator billing SDK only for a China Mobile SIM. pay hands a product code to
 * GameInterface.doBilling and turns its result into the PayCallback form. getUserid and pay both
 * need getInstance to have run first.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.content.SharedPreferences;

import com.jallatro.pay.util.PubUtils;

import java.util.UUID;

import cn.cmgame.billing.api.GameInterface;

/** The SMS payment: hands an order to the operator billing and reports its result. */
public class Payment {
    /** 1 where this build carries the channel: China Mobile's game billing and Baidu's pay centre. */
    public static int ydMGSupport = 1, ydMMSupport = 0, ltSupport = 0, dxSupport = 0, otherAlipaySupport = 1, otherWXSupport = 1;
    private static Payment instance = null;
    private Activity activity;

    public static Payment getInstance( Activity activity, int isCanWifi ) {
        if ( instance == null ) {
            instance = new Payment();
        }
        instance.activity = activity;
        // getIMSI returns 1 only for China Mobile; the initialisation repeats on every getInstance
        // call.
        if ( PubUtils.getIMSI( activity ) == 1 ) {
            GameInterface.initializeApp( activity );
        }
        return instance;
    }

    /** An id made once for this install and kept. */
    public static String getUserid() {
        // The id is kept under "userid" in the "payment" preferences, opened in private mode (0).
        SharedPreferences prefs = instance.activity.getSharedPreferences( "payment", 0 );
        String userid = prefs.getString( "userid", null );
        if ( userid == null ) {
            // Runs on the first call only; apply writes in the background while the new id is
            // returned at once.
            userid = UUID.randomUUID().toString();
            prefs.edit().putString( "userid", userid ).apply();
        }
        return userid;
    }

    public String getAppid() {
        return PubUtils.getAppID( activity );
    }

    public void pay( final int number, int rmb, String productType, final String xo, final PayCallback callback ) {
        GameInterface.doBilling( activity, productType, new GameInterface.IPayCallback() {
            @Override
            public void onResult( int resultCode, String billingIndex, String message ) {
                boolean paid = resultCode == GameInterface.BILLING_SUCCESS;
                // Success gives succ 1 and what 0; failure gives succ 0 with the SDK's result code
                // as what. number goes back as tn and xo as extra.
                callback.payResult( paid ? 1 : 0, paid ? 0 : resultCode, message, String.valueOf( number ), xo );
            }
        } );
    }
}
