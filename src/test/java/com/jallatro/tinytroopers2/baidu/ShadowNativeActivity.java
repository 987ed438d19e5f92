/*
 * Replaces NativeActivity.onCreate under Robolectric, so activities built on NativeActivity can be
 * created in tests without loading native code.
 */
package com.jallatro.tinytroopers2.baidu;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host part: stands in for Android's native loader. NativeActivity.onCreate loads native code
 * through the dex class loader, which Robolectric lacks; this runs only Activity.onCreate.
 */
@Implements( NativeActivity.class )
public class ShadowNativeActivity extends ShadowActivity {
    @RealObject
    private NativeActivity nativeActivity;

    @Implementation
    protected void onCreate( Bundle savedInstanceState ) {
        // @Direct on a reflector for Activity runs Activity's own onCreate body and skips
        // NativeActivity's override. The activity still gets the framework's setup.
        reflector( ActivityReflector.class, nativeActivity ).onCreate( savedInstanceState );
    }

    @ForType( Activity.class )
    interface ActivityReflector {
        @Direct
        void onCreate( Bundle savedInstanceState );
    }
}
