package com.AutoThink.sdk.sdk_interface;

/** Stand-in for the AutoThink community SDK's callback. */
public interface AUTOTHINK_CALLBACK {
    void onRedBGReceive( String value );

    void onOpenAUTOTHINKWithNoLogin();

    void onLoginAUTOTHINKSucceed( String userID );

    void onLoginAUTOTHINKFail();

    void onUpdateAUTOTHINKUserInfo( String userInfo );

    void onUpdateAUTOTHINKUserInfoFail();
}
