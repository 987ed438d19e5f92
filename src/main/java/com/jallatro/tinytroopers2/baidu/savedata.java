/*
 * Stores ints under caller-chosen keys in the private "savedata" preferences, fetched through
 * UnityPlayerNativeActivity.mContext on every call, so that field must be set before first use.
 * apply writes in the background, but a following getValue already sees the new value.
 */
package com.jallatro.tinytroopers2.baidu;

import android.content.Context;
import android.content.SharedPreferences;

/** The game's saved values, in the app's SharedPreferences. */
public class savedata {
    /**
     * A key name for callers; this class itself never reads it.
     */
    public static final String pay_config = "pay_config";
    private static final savedata instance = new savedata();

    public static savedata getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return UnityPlayerNativeActivity.mContext.getSharedPreferences( "savedata", Context.MODE_PRIVATE );
    }

    public int getValue( String key, int defValue ) {
        return prefs().getInt( key, defValue );
    }

    public void setValue( String key, int value ) {
        prefs().edit().putInt( key, value ).apply();
    }
}
