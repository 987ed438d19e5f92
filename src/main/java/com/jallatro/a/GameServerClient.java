/*
 * Builds one shared client per process on the first getInstance call, reading the Wi-Fi MAC once
 * and registering five listeners with GameServer, each holding this client. Requests go out
 * through GameServer's static methods, tagged with that MAC, and replies arrive later at those
 * listeners rather than as return values. getInstance must run before the static exchange, which
 * reads the instance field directly.
 */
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
public final class GameServerClient {
    /**
     * Set only by getInstance; later calls reuse it and ignore their Context.
     */
    private static GameServerClient instance = null;
    /** The server's activities by type, filled by HolidayActivityListener. */
    final HashMap<Integer, GameActivity> activities = new HashMap<>();
    private final String mac;

    private GameServerClient( Context context ) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService( Context.WIFI_SERVICE );
        // Read once here; every later rank and exchange request carries this same value.
        mac = wifi.getConnectionInfo().getMacAddress();
        GameServer.register( new HolidayActivityListener( this ) );
        GameServer.register( new ExchangeCodeCallback( this ) );
        GameServer.register( new ChargeRanksCallback( this ) );
        GameServer.register( new ChargeRanksSelfCallback( this ) );
        GameServer.register( new ChargeRanksInfoCallback( this ) );
    }

    public static GameServerClient getInstance( Context context ) {
        if ( instance == null ) {
            instance = new GameServerClient( context );
        }
        return instance;
    }

    /** Redeems an exchange code; needs getInstance(Context) first. */
    public static void exchange( String code ) {
        GameServer.exchange( instance.mac, code );
    }

    /**
     * Returns null until a list reply has stored an activity of that type.
     */
    public GameActivity getActivity( int type ) {
        return activities.get( type );
    }

    /** 3: the activity list; 1: the day ranking and own day rank; 2: the total ranking, own total rank and own daily ranks. */
    public String sendMessage( int msgwhat, String jobjectstr ) {
        // Any other msgwhat sends nothing, and replies come later through the listeners, so the
        // result is always empty. For example, msgwhat 2 sends two requests: the ranks with 2,
        // then the daily ranks.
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
