/*
 * Robolectric tests that launch the real activity through GameTest and check what it logged,
 * started or showed. Calls to Unity, the statistics SDKs and the billing SDK show up as log lines
 * under one tag each, and logs() keeps just the first word of each line, the method name. Dialogs,
 * toasts and started intents are read back from the Robolectric shadows after the main looper
 * idles.
 */
package com.jallatro.tinytroopers2.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Lifecycle, exit, statistics, community, pages and facts for Unity (jobs 1, 8, 9, 10, 11 and 12). */
public class ActivityTest extends GameTest {
    /**
     * Splitting on spaces keeps only the method name, so "onEvent ev1,vip,3" is recorded as
     * "onEvent".
     */
    private static List<String> logs( String tag ) {
        List<String> found = new ArrayList<>();
        for ( String msg : messages( tag ) ) {
            found.add( msg.split( " " )[0] );
        }
        return found;
    }

    @Test
    public void lifecycleKeysAndTouchesReachUnityPlayer() {
        launch();
        activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A ) );
        activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A ) );
        activity.dispatchKeyEvent( new KeyEvent( SystemClock.uptimeMillis(), "ab", 0, 0 ) );
        activity.onTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0 ) );
        activity.onGenericMotionEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0 ) );
        activity.onWindowFocusChanged( true );
        activity.onConfigurationChanged( new Configuration() );
        controller.pause().stop().destroy();
        // The five injectEvent entries come from the two key presses, the multi-character key
        // event, the touch and the hover move; destroy ends the list with quit.
        assertEquals( "[resume, injectEvent, injectEvent, injectEvent, injectEvent, injectEvent, windowFocusChanged, configurationChanged, "
                + "pause, quit]", logs( "UnityPlayer" ).toString() );
        assertEquals( "[onResume, onPause, onKill]", logs( "TalkingDataGA" ).toString() );
        assertEquals( "[onResume, onPause]", logs( "StatService" ).toString() );
        // For this tag only presence is checked, not the whole sequence.
        assertTrue( logs( "DKPlatform" ).contains( "pauseBaiduMobileStatistic" ) );
    }

    @Test
    public void exitGameAsksThenFinishesAndKillsTheProcess() {
        launch();
        activity.exitGame( "" );
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue( dialog.isShowing() );
        dialog.getButton( AlertDialog.BUTTON_NEGATIVE ).performClick();
        idle();
        // Declining leaves the activity running.
        assertFalse( activity.isFinishing() );
        activity.exitGame( "" );
        idle();
        // A second request right after declining shows no new dialog, so the latest one is still
        // the first.
        assertSame( dialog, ShadowAlertDialog.getLatestAlertDialog() );
        // Moves the remembered exit time back by 2000 ms, so the next call behaves as if that much
        // time had passed and asks again.
        UnityPlayerNativeActivity.iseixtTime -= 2000;
        activity.exitGame( "" );
        idle();
        assertTrue( logs( "GameInterface" ).contains( "initializeApp" ) );
        ShadowAlertDialog.getLatestAlertDialog().getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
        idle();
        assertTrue( activity.isFinishing() );
        // ShadowProcess only records the kill, so the test JVM keeps running.
        assertTrue( ShadowProcess.wasKilled( Process.myPid() ) );
    }

    @Test
    public void payByOtherExitLeadsToTheSameDialog() {
        launch();
        // This exit goes through the Baidu exit call and then reaches the same confirmation, where
        // declining keeps the game open.
        PayByOther.getInstance( activity ).onExit();
        idle();
        assertTrue( logs( "DKPlatform" ).contains( "bdgameExit" ) );
        ShadowAlertDialog.getLatestAlertDialog().getButton( AlertDialog.BUTTON_NEGATIVE ).performClick();
        idle();
        assertFalse( activity.isFinishing() );
    }

    @Test
    public void statisticsReachTheServers() throws Exception {
        launch();
        activity.onEvent( "shop", "buy", "vip", "1" );
        activity.onEvent( "level", "end", "3", "win", "20" );
        activity.onExitEvent();
        activity.setEvent( "shop", "buy", "ev1", "vip", 3 );
        idle();
        // Every statistics GET shares this prefix. sign is "null" because MD5key holds that text
        // until getAPPMD5 runs with a signature (see factsForUnity).
        String from = "/pay/message?gid=1015&app=9071&sign=null&pname=com.jallatro.tinytroopers2.baidu&m0=";
        // Each post runs on its own thread, so waitFor polls until all four arrive; the login_1
        // one comes from launch itself.
        assertTrue( waitFor( () -> requests( from ).size() == 4 ) );
        assertTrue( server.requests.contains( from + "shop&m1=buy&m2=vip&m3=1" ) );
        assertTrue( server.requests.contains( from + "level&m1=end&m2=3&m3=win&m4=20" ) );
        // onExitEvent posts the tuichu event with an empty m1.
        assertTrue( server.requests.contains( from + "tuichu&m1=" ) );
        assertTrue( server.requests.contains( from + "login_1&m1=" ) );
        // setEvent goes to StatService rather than the server; index 1 because launch's onResume
        // is StatService's first line.
        assertEquals( "onEvent ev1,vip,3", messages( "StatService" ).get( 1 ) );
    }

    @Test
    public void communityAndPages() {
        launch();
        // The state is -1 before any community login.
        assertEquals( -1, activity.GetCommunityState( "" ) );
        activity.ShowCommunity( "" );
        assertFalse( logs( "AUTOTHINK" ).contains( "openAUTOTHINK" ) );
        activity.CommunityLogin();
        idle();
        assertEquals( "登录失败", ShadowToast.getTextOfLatestToast() );
        // With isOpenCommunity back at 0, ShowCommunity shows a toast instead of opening anything.
        UnityPlayerNativeActivity.isOpenCommunity = 0;
        activity.ShowCommunity( "" );
        idle();
        assertEquals( "没有登录", ShadowToast.getTextOfLatestToast() );
        activity.Disclaimer( "" );
        activity.Jiazhang( "" );
        activity.RealName( "" );
        idle();
        // Each getNextStartedActivity takes one started intent off the queue: the jiazhang page
        // comes first, then the disclaimer page. RealName shows only a toast.
        assertEquals( "http://cs.gamestudio.example/jiazhang.jsp", shadowOf( activity ).getNextStartedActivity().getDataString() );
        Intent page = shadowOf( activity ).getNextStartedActivity();
        assertEquals( Intent.ACTION_VIEW, page.getAction() );
        assertEquals( "http://cs.gamestudio.example/disclaimer.jsp", page.getDataString() );
        assertEquals( "实名认证", ShadowToast.getTextOfLatestToast() );
    }

    @Test
    public void factsForUnity() {
        // Cleared before launch so the launch itself creates the payment object that getAppid
        // reads.
        UnityPlayerNativeActivity.payment = null;
        launch();
        assertEquals( "9071", activity.getAppid( "" ) );
        assertEquals( "2.0.0", activity.getVserionName( "" ) );
        assertEquals( 2, activity.getVserionCode( "" ) );
        assertEquals( "com.jallatro.tinytroopers2.baidu", activity.getGamePackageName( "" ) );
        assertFalse( activity.GetExitState( "" ) );
        assertTrue( activity.getLargePay( "" ) );
        assertEquals( 2, activity.getPayConfig() );
        assertTrue( activity.useTalkingdata() );
        // The test package has no signature yet, so MD5key keeps its initial text.
        assertEquals( "null", UnityPlayerNativeActivity.MD5key );
        shadowOf( activity.getPackageManager() ).getInternalMutablePackageInfo( activity.getPackageName() ).signatures =
                new Signature[] { new Signature( "abcd" ) };
        // With a certificate installed, getAPPMD5 stores its 32-character hex MD5 in MD5key.
        activity.getAPPMD5( activity );
        assertEquals( "7838496fd0586421bbb500bb6f472f13", UnityPlayerNativeActivity.MD5key );
        UnityPlayerNativeActivity.payment = null;
        // With payment cleared after launch, getAppid falls back to a different value than the
        // manifest's id.
        assertEquals( "1000", activity.getAppid( "" ) );
    }

    @Test
    public void imsiByOperator() {
        launch();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService( Context.TELEPHONY_SERVICE );
        // An empty operator and a code from outside China both give 0; one code per operator
        // checks 1, 2 and 3.
        String[] operators = { "", "46000", "46001", "46003", "31026" };
        int[] imsi = { 0, 1, 2, 3, 0 };
        for ( int i = 0; i < operators.length; i++ ) {
            shadowOf( telephony ).setSimOperator( operators[i] );
            assertEquals( imsi[i], activity.getImsi( "" ) );
        }
    }

    @Test
    public void toastsSettingsAndMessagesToUnity() {
        launch();
        activity.pushToast( "你好" );
        activity.sendMessageToU3d( "Obj", "Method", "param" );
        // onPayCancel is static, so it reaches Unity without going through the activity instance.
        UnityPlayerNativeActivity.onPayCancel();
        activity.OpenNetSet();
        idle();
        assertEquals( "你好", ShadowToast.getTextOfLatestToast() );
        // Unity receives only these two messages, in call order; the toast and the settings page
        // never reach it.
        assertEquals( "[Obj.Method(param), MMSDK.onPayCancel(Pay_ProductType)]", unity().toString() );
        assertEquals( Settings.ACTION_WIFI_SETTINGS, shadowOf( activity ).getNextStartedActivity().getAction() );
    }
}
