package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for TalkingData's charge statistics: logs each call. */
public class TDGAVirtualCurrency {
    /**
     * Ignores virtualAmount; TalkingData's records it with the order.
     */
    public static void onChargeRequest( String orderId, String product, double amount, String currency, double virtualAmount, String channel ) {
        Log.d( "TDGAVirtualCurrency", "onChargeRequest " + orderId + "," + product + "," + amount + "," + currency + "," + channel );
    }

    public static void onChargeSuccess( String orderId ) {
        Log.d( "TDGAVirtualCurrency", "onChargeSuccess " + orderId );
    }
}
