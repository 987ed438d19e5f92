package com.AutoThink.sdk.helper;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the AutoThink SDK's tips: a Toast. */
public class Auto_WindowHelper {
    public static void outSideShowTips( Context context, String tips ) {
        Toast.makeText( context, tips, Toast.LENGTH_SHORT ).show();
    }
}
