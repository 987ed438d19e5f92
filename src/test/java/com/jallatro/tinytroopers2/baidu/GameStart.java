/*
 * Launches the game once as a smoke test and prints, for reading by hand, the application class,
 * the resume state, every log line and every request the server received. It first waits for the
 * login_1 statistic, because that post runs on its own thread. Finally it checks the manifest's
 * Application class, the resumed state and that s_Activity points at the launched activity.
 */
package com.jallatro.tinytroopers2.baidu;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches MyApplication and UnityPlayerNativeActivity from the manifest, with the
 * maker's server stand-in on loopback, and prints what the activity sent to Unity and to the
 * servers. Run: mvn -B test -Dtest=GameStart
 */
public class GameStart extends GameTest {
    @Test
    public void start() throws Exception {
        launch();
        assertTrue( waitFor( () -> !requests( "login_1" ).isEmpty() ) );
        System.out.println( "Application: " + RuntimeEnvironment.getApplication().getClass().getName() );
        System.out.println( "Activity: " + activity.getClass().getName() + ", resumed " + activity.isResumed() );
        for ( ShadowLog.LogItem item : ShadowLog.getLogs() ) {
            System.out.println( "Log " + item.tag + ": " + item.msg );
        }
        for ( String request : server.requests ) {
            System.out.println( "Maker's server got: " + request );
        }
        assertTrue( RuntimeEnvironment.getApplication() instanceof MyApplication );
        assertTrue( activity.isResumed() );
        assertSame( activity, UnityPlayerNativeActivity.s_Activity );
    }
}
