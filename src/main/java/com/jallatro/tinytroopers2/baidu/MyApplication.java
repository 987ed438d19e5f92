/*
 * Loads the native library megjb before the wrapper's own startup runs.
 */
package com.jallatro.tinytroopers2.baidu;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {
    @Override
    public void onCreate() {
        System.loadLibrary( "megjb" );
        super.onCreate();
    }
}
