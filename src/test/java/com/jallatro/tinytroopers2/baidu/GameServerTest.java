/*
 * Tests redemption, the activity list, the server date and the recharge rankings against
 * GameServer's static activities and codes collections, which hold the server's data. Each test
 * empties those collections before launching, so nothing carries over between tests. Results are
 * read as Unity messages and toasts once the main looper has idled.
 */
package com.jallatro.tinytroopers2.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.pxiaoao.GameServer;
import com.pxiaoao.pojo.activity.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;

/** Exchange codes, activity list, server date and recharge ranking (jobs 5, 6 and 7). */
public class GameServerTest extends GameTest {
    private final SimpleDateFormat day = new SimpleDateFormat( "yyyy-MM-dd" );

    @Before
    public void emptyServer() {
        // These collections are static, so they are cleared before launch, which may already ask
        // for the list.
        GameServer.activities.clear();
        GameServer.codes.clear();
        launch();
    }

    private void offline() {
        shadowOf( (ConnectivityManager) activity.getSystemService( Context.CONNECTIVITY_SERVICE ) ).setActiveNetworkInfo( null );
    }

    /**
     * Builds an activity of the given type over a fixed month, with g1 as its first text field and
     * placeholders for the rest.
     */
    private GameActivity activity( int type, String g1 ) throws Exception {
        return new GameActivity( type, day.parse( "2026-12-01" ), day.parse( "2026-12-31" ), g1, "b", "c", "d", "e" );
    }

    @Test
    public void exchangeCodeBringsPresentsOnce() {
        GameServer.codes.put( "GIFT1", "gold*100" );
        activity.sendChangeCode( "GIFT1" );
        idle();
        // A successful redemption sends the presents and then closes the code dialog, both to
        // Unity.
        assertEquals( "[MMSDK.onSendPresents(gold*100), MMSDK.closeChangeCodeDlg()]", unity().toString() );
        // Reusing a code and using an unknown code each give their own toast, and neither sends
        // anything to Unity.
        activity.sendChangeCode( "GIFT1" );
        idle();
        assertEquals( "兑换码已被使用", ShadowToast.getTextOfLatestToast() );
        activity.sendChangeCode( "NOPE" );
        idle();
        assertEquals( "兑换码不存在", ShadowToast.getTextOfLatestToast() );
        // Offline, the request is refused before it reaches the server, so GIFT2 stays unused and
        // Unity still holds only the first two messages.
        offline();
        GameServer.codes.put( "GIFT2", "gold*5" );
        activity.sendChangeCode( "GIFT2" );
        idle();
        assertEquals( "网络未连接，请打开网络后重试", ShadowToast.getTextOfLatestToast() );
        assertEquals( 2, unity().size() );
    }

    @Test
    public void activityListAndServerDate() throws Exception {
        // The assertions below read each type's g1 differently: 73 in the list message, 42 as the
        // server date, 74 as setAutoPay and 87 in the double-rewards control.
        GameServer.activities.add( activity( 73, "double" ) );
        GameServer.activities.add( activity( 42, "2026-12-15" ) );
        GameServer.activities.add( activity( 74, "1" ) );
        GameServer.activities.add( activity( 87, "2" ) );
        // The first call returns 0, because the date is only known once idle has let the list
        // reply be handled.
        assertEquals( 0, activity.getSystemDate() );
        idle();
        // After idle, the date is type 42's g1 parsed to milliseconds.
        assertEquals( day.parse( "2026-12-15" ).getTime(), activity.getSystemDate() );
        assertEquals( "AndroidToU3DMsg.onGetAllActivityList(73|double|2026-12-01#)", unity().get( 0 ) );
        assertTrue( unity().get( 1 ).startsWith( "AndroidToU3DMsg.OnGetAllActivityType(73*2026-12-01*2026-12-31*double*b*c*d*e$" ) );
        assertTrue( unity().contains( "AndroidToU3DMsg.setAutoPay(1)" ) );
        assertTrue( unity().contains( "AndroidToU3DMsg.OnControlDoubleRewards(2|2026-12-31 00:00:00)" ) );
        assertTrue( unity().get( 2 ).startsWith( "AndroidToU3DMsg.onGetTopTenAll(" ) );
        // The list may come while no game activity is there to hand it on.
        int sent = unity().size();
        // With s_Activity cleared, a list reply has no activity to pass it on, so Unity receives
        // nothing new.
        UnityPlayerNativeActivity.s_Activity = null;
        activity.sendMessageToSvr( 3, "" );
        idle();
        assertEquals( sent, unity().size() );
    }

    @Test
    public void serverDateIsAskedAtMostFiveTimesAndOnlyOnline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The call made while offline sends no request at all.
        shadowOf( cm ).setActiveNetworkInfo( null );
        activity.getSystemDate();
        shadowOf( cm ).setActiveNetworkInfo( network );
        for ( int i = 0; i < 7; i++ ) {
            assertEquals( 0, activity.getSystemDate() );
        }
        idle();
        // Seven online calls each return 0 at once, but only five of them send a request, each
        // answered by an empty list.
        assertEquals( 5, Collections.frequency( unity(), "AndroidToU3DMsg.onGetAllActivityList()" ) );
    }

    @Test
    public void rechargeRankingByDayAndTotal() {
        // This is the same MAC the client reads, so charges booked to it count as the player's
        // own.
        String mac = ( (WifiManager) activity.getApplicationContext().getSystemService( Context.WIFI_SERVICE ) ).getConnectionInfo().getMacAddress();
        activity.sendMessageToSvr( 1, "" );
        idle();
        // Before any charge, the day top ten is empty and the own day rank is 0&&0.
        assertEquals( "[AndroidToU3DMsg.onGetTopTenDay(), AndroidToU3DMsg.onGetSelfRankDay(0&&0)]", unity().toString() );
        String today = GameServer.today();
        // Today 600 for this player and 1000 for the other, plus 5000 on an earlier day for this
        // player. The day ranking puts the other first, and the total puts this player first with
        // 5000 + 600 = 5600.
        GameServer.charge( mac, "me", today, 600 );
        GameServer.charge( "other-mac", "other", today, 1000 );
        GameServer.charge( mac, "me", "2026-01-01", 5000 );
        activity.sendMessageToSvr( 1, "" );
        activity.sendMessageToSvr( 2, "" );
        idle();
        // subList skips the first request's two replies; the daily list gives one rank per day, 1
        // on the earlier day and 2 today.
        assertEquals( "[AndroidToU3DMsg.onGetTopTenDay(1&other&1000#2&me&600#), AndroidToU3DMsg.onGetSelfRankDay(2&me&600), "
                + "AndroidToU3DMsg.onGetTopTenAll(1&me&5600#2&other&1000#), AndroidToU3DMsg.onGetSelfRankAll(1&me&5600), "
                + "AndroidToU3DMsg.onGetSelf15Rank(2026-01-01&1#" + today + "&2#)]", unity().subList( 2, 7 ).toString() );
    }
}
