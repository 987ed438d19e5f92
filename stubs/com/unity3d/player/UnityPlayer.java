package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view: a plain view that logs what the activity hands it.
 * UnitySendMessage logs tag "Unity", text "object.method(param)".
 */
public class UnityPlayer extends FrameLayout {
    private final Bundle settings = new Bundle();

    public UnityPlayer( Context context ) {
        super( context );
    }

    public Bundle getSettings() {
        return settings;
    }

    public boolean injectEvent( InputEvent event ) {
        Log.d( "UnityPlayer", "injectEvent " + event );
        return true;
    }

    public void pause() {
        Log.d( "UnityPlayer", "pause" );
    }

    public void resume() {
        Log.d( "UnityPlayer", "resume" );
    }

    public void quit() {
        Log.d( "UnityPlayer", "quit" );
    }

    public void configurationChanged( Configuration config ) {
        Log.d( "UnityPlayer", "configurationChanged " + config );
    }

    public void windowFocusChanged( boolean hasFocus ) {
        Log.d( "UnityPlayer", "windowFocusChanged " + hasFocus );
    }

    public static void UnitySendMessage( String obj, String method, String param ) {
        // Only logs, while Unity's UnitySendMessage calls the named method on the named
        // GameObject, passing param.
        Log.i( "Unity", obj + "." + method + "(" + param + ")" );
    }
}
