package com.duoku.platform.single.callback;

/** Stand-in for Baidu's single-game SDK callback: its answers come as JSON text. */
public interface IDKSDKCallBack {
    void onResponse( String response );
}
