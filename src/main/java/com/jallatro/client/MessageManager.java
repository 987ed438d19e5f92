/*
 * Builds a fixed query from init's game id, app id, signature and package name; postMsg then
 * appends each message as m0, m1 and so on, and fires a GET on a new thread without reading the
 * reply. init must run first, or the query carries only the messages after an empty params string.
 */
package com.jallatro.client;

import android.content.Context;

import java.net.URL;
import java.net.URLEncoder;

/** Sends the game's statistics messages to the maker's server, each as an HTTP GET in the background. */
public class MessageManager {
    /**
     * Public and mutable so the address can be replaced before any message is posted.
     */
    public static String MsgUrl = "http://203.0.113.10:8080/pay/message";
    private static final MessageManager instance = new MessageManager();
    private String params = "";

    public static MessageManager getInstance() {
        return instance;
    }

    public void init( Context context, int gameId, String appId, String signature ) {
        params = "gid=" + gameId + "&app=" + appId + "&sign=" + signature + "&pname=" + context.getPackageName();
    }

    public void postMsg( String... msg ) {
        try {
            // The URL is built on the calling thread; only the network open runs in the
            // background.
            StringBuilder url = new StringBuilder( MsgUrl ).append( '?' ).append( params );
            for ( int i = 0; i < msg.length; i++ ) {
                // Each value is URL-encoded as UTF-8, and a null element becomes the text "null".
                // For example, postMsg("shop", "buy") appends &m0=shop&m1=buy.
                url.append( "&m" ).append( i ).append( '=' ).append( URLEncoder.encode( String.valueOf( msg[i] ), "UTF-8" ) );
            }
            final URL get = new URL( url.toString() );
            new Thread( new Runnable() {
                @Override
                public void run() {
                    try {
                        // Opening the stream sends the request; closing it at once discards the
                        // reply.
                        get.openStream().close();
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            } ).start();
        } catch ( Exception e ) {
            // Failures are only printed; the caller never sees an exception.
            e.printStackTrace();
        }
    }
}
