/*
 * Base for the game's Robolectric tests. Before each test a new MakerServer starts, its URLs
 * replace the static endpoint fields, and the static singletons and timers are reset, since
 * statics otherwise survive from one test to the next. launch then drives the activity through its
 * full start and drains the main looper; the helpers read logs, Unity messages and server requests
 * back.
 */
package com.jallatro.tinytroopers2.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallatro.client.MessageManager;
import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.server.MakerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Launches the game from the manifest as a fresh process would, with the maker's server stand-in on loopback. */
@RunWith( RobolectricTestRunner.class )
public abstract class GameTest {
    protected MakerServer server;
    protected ActivityController<UnityPlayerNativeActivity> controller;
    protected UnityPlayerNativeActivity activity;

    @Before
    public void serve() throws Exception {
        server = new MakerServer();
        // Replaced before launch, because launch already fetches config, posts statistics and
        // checks for updates.
        PayConfig.PayConfigUrl = server.url( "/pay/changeRecharge" );
        MessageManager.MsgUrl = server.url( "/pay/message" );
        UpdateGame.UpdateUrl = server.url( "/pay/update" );
        // The process's statics, as a new start finds them.
        ReflectionHelpers.setStaticField( PayConfig.class, "instance", null );
        ReflectionHelpers.setStaticField( PayByOther.class, "instance", null );
        ReflectionHelpers.setStaticField( UpdateGame.class, "buyType", 0 );
        UnityPlayerNativeActivity.payTime = 0;
        // With 0 here, the first exitGame of a test asks for confirmation.
        UnityPlayerNativeActivity.iseixtTime = 0;
        UnityPlayerNativeActivity.isOpenCommunity = 0;
    }

    @After
    public void stop() {
        // Each test's server is stopped here, so the next test's server starts with an empty
        // request list.
        server.stop();
    }

    protected UnityPlayerNativeActivity launch() {
        // setup() runs create, start, postCreate, resume and visible in order.
        controller = Robolectric.buildActivity( UnityPlayerNativeActivity.class ).setup();
        activity = controller.get();
        // Lets the tasks posted during launch run before the test begins.
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task now due on the main looper; posted work does not run until this is
        // called.
        shadowOf( Looper.getMainLooper() ).idle();
    }

    /** The messages logged under the tag. */
    protected static List<String> messages( String tag ) {
        List<String> found = new ArrayList<>();
        for ( ShadowLog.LogItem item : ShadowLog.getLogsForTag( tag ) ) {
            found.add( item.msg );
        }
        return found;
    }

    /** What reached Unity, as "object.method(param)". */
    protected static List<String> unity() {
        return messages( "Unity" );
    }

    /** The maker's server's requests that contain the text. */
    protected List<String> requests( String text ) {
        List<String> found = new ArrayList<>();
        for ( String request : server.requests ) {
            if ( request.contains( text ) ) {
                found.add( request );
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds, 5 s at most. */
    protected static boolean waitFor( BooleanSupplier condition ) throws InterruptedException {
        // 250 rounds of 20 ms give 5 s. Each round also idles, so callbacks that background
        // threads posted to the main looper can run.
        for ( int i = 0; i < 250 && !condition.getAsBoolean(); i++ ) {
            Thread.sleep( 20 );
            idle();
        }
        // The last check decides the result, so a timeout gives false rather than an exception.
        return condition.getAsBoolean();
    }
}
