package com.autothink.comfirm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

/** Stand-in for AutoThink's pages and real-name confirmation (which only logs and shows a Toast). */
public class AUTOTHINK {
    public static void OpenUrlInView( Context context, String url ) {
        context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
    }

    public static void EnterComfirmActvity( Context context ) {
        Log.d( "AUTOTHINK", "EnterComfirmActvity" );
        Toast.makeText( context, "实名认证", Toast.LENGTH_SHORT ).show();
    }
}
