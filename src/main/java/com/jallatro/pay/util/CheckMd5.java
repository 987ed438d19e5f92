/*
 * Hashes the app's first signing certificate with MD5 and writes it as lowercase hex, two digits
 * per byte, so the 16-byte digest gives 32 characters. Any lookup or digest failure yields null
 * instead of an exception.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class CheckMd5 {
    /** Hex MD5 of the signing certificate, null when there is none. */
    public String getSignature( Context context ) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo( context.getPackageName(), PackageManager.GET_SIGNATURES ).signatures;
            if ( signatures == null || signatures.length == 0 ) {
                return null;
            }
            StringBuilder hex = new StringBuilder();
            for ( byte b : MessageDigest.getInstance( "MD5" ).digest( signatures[0].toByteArray() ) ) {
                // %02x keeps the leading zero, so byte 0x0a becomes "0a" and not "a".
                hex.append( String.format( "%02x", b ) );
            }
            return hex.toString();
        } catch ( Exception e ) {
            return null;
        }
    }
}
