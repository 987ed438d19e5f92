package com.jallatro.a;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.pxiaoao.GameServer;
import com.pxiaoao.pojo.activity.GameActivity;

import java.util.HashMap;

/**
 * The game-server client: registers the handlers of this package with the game server and sends
 * its requests. The player is the device's Wi-Fi MAC.
 */
public final class a {
    private static a instance = null;
    /** The server's activities by type, filled by HolidayActivityListener. */
    final HashMap<Integer, GameActivity> M = new HashMap<>();
    private final String mac;

    private a( Context context ) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService( Context.WIFI_SERVICE );
        mac = wifi.getConnectionInfo().getMacAddress();
        GameServer.register( new HolidayActivityListener( this ) );
        GameServer.register( new ExchangeCodeCallback( this ) );
        GameServer.register( new ChargeRanksCallback( this ) );
        GameServer.register( new ChargeRanksSelfCallback( this ) );
        GameServer.register( new ChargeRanksInfoCallback( this ) );
    }

    public static a a( Context context ) {
        if ( instance == null ) {
            instance = new a( context );
        }
        return instance;
    }

    /** Redeems an exchange code; needs a(Context) first. */
    public static void a( String code ) {
        GameServer.exchange( instance.mac, code );
    }

    public GameActivity a( int type ) {
        return M.get( type );
    }

    /** 3: the activity list; 1: the day ranking and own day rank; 2: the total ranking, own total rank and own daily ranks. */
    public String a( int msgwhat, String jobjectstr ) {
        if ( msgwhat == 3 ) {
            GameServer.requestActivities();
        } else if ( msgwhat == 1 || msgwhat == 2 ) {
            GameServer.requestRanks( msgwhat, mac );
            if ( msgwhat == 2 ) {
                GameServer.requestDailyRanks( mac );
            }
        }
        return "";
    }
}
