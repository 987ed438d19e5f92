/*
 * Each constructed UpdateGame starts one background request carrying the package name, the
 * installed version code and the channel id, then reads a JSON object back. buyType is stored
 * whatever the version; only a higher reported version opens a dialog on the UI thread, whose
 * positive button opens the reply's url. buyType is static, so getBuyType reflects the latest
 * reply from any instance and stays 0 before one arrives.
 */
package com.jallatro.pay.util.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jallatro.pay.util.PubUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The upgrade guide: asks the maker's server in the background for the newest version, its
 * download URL and the buy type, and offers the download of a newer version than the installed one.
 */
public class UpdateGame {
    /**
     * Public and mutable so the address can be replaced before an UpdateGame is constructed.
     */
    public static String UpdateUrl = "http://203.0.113.10:8080/pay/update";
    /**
     * Remains 0 until a reply arrives; a reply without the key also sets 0, because optInt
     * defaults to 0.
     */
    private static int buyType = 0;

    public UpdateGame( final Activity activity ) {
        new Thread( new Runnable() {
            @Override
            public void run() {
                final int version = PubUtils.getVserionCode( activity );
                try ( InputStream in = new URL( UpdateUrl + "?pname=" + activity.getPackageName() + "&version=" + version + "&app=" + PubUtils
                        .getAppID( activity ) ).openStream() ) {
                    // The body must be a JSON object; otherwise the exception is printed and
                    // neither buyType nor the dialog changes.
                    final JSONObject json = new JSONObject( new String( in.readAllBytes(), StandardCharsets.UTF_8 ) );
                    buyType = json.optInt( "buyType" );
                    // A missing version reads as 0 and never beats an installed code of 0 or more.
                    // For example, installed 2 with reply 3 shows the dialog, while reply 2 does
                    // not.
                    if ( json.optInt( "version" ) > version ) {
                        // The dialog has to be built on the UI thread, so it is posted there from
                        // this background thread.
                        activity.runOnUiThread( new Runnable() {
                            @Override
                            public void run() {
                                offerDownload( activity, json.optString( "url" ) );
                            }
                        } );
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        } ).start();
    }

    private static void offerDownload( final Activity activity, final String url ) {
        new AlertDialog.Builder( activity ).setTitle( "发现新版本" ).setMessage( "是否下载新版本？" )
                .setPositiveButton( "下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        // The system picks whichever app handles the URL; the negative button only
                        // closes the dialog.
                        activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
                    }
                } ).setNegativeButton( "取消", null ).show();
    }

    public static int getBuyType() {
        return buyType;
    }
}
