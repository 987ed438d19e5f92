/*
 * Wraps the DKPlatform SDK for payment, startup and exit. The first getInstance call builds the
 * singleton, and its constructor runs initSDK, which stores the activity in the static maActivity
 * that pay and onExit read later. So getInstance must be called before either of them. pay opens
 * the SDK pay center for one product and reports the outcome to a Unity object. onExit chains the
 * SDK exit callback into GameInterface's exit confirmation.
 */
package com.jallatro.tinytroopers2.baidu;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.unity3d.player.UnityPlayer;
import com.jallatro.pay.util.PubUtils;

import cn.cmgame.billing.api.GameInterface;

import org.json.JSONObject;

public class PayByOther {
    private static PayByOther instance = null;
    /**
     * Set by initSDK and shared by all static methods. pay and onExit read this field rather than
     * their own arguments.
     */
    static Activity maActivity;
    private static boolean isFirstLogin = true;
    private static final boolean isLandScape = true;

    /**
     * Only the first call builds the instance; later calls return it and ignore their argument.
     */
    public static PayByOther getInstance( Activity context ) {
        if ( instance == null ) {
            instance = new PayByOther( context );
        }
        return instance;
    }

    /**
     * Called only from the init listener after the SDK reports 5001. The response is just logged.
     */
    private static void initAds( Activity contex ) {
        DKPlatform.getInstance().bdgameInit( contex, new IDKSDKCallBack() {
            @Override
            public final void onResponse( String paramString ) {
                Log.d( "GameMainActivity", "bggameInit success" );
            }
        } );
    }

    public static void pay( Activity context, final String gName, final String method, String payCode, int iPrice ) {
        // The order id is the game id, then "a", then the app id; nothing specific to this
        // purchase goes into it.
        String cpOrderID = PubUtils.getGameID( maActivity ) + "a" + PubUtils.getAppID( maActivity );
        // The activity maps payCode to the SDK product id and display name. The price is sent as
        // its decimal string, so 600 becomes "600".
        String productID = UnityPlayerNativeActivity.getbaiduProductID( payCode );
        GamePropsInfo gamePropsInfo = new GamePropsInfo( productID, String.valueOf( iPrice ), UnityPlayerNativeActivity.getPayProductName( payCode ),
                cpOrderID );
        gamePropsInfo.setThirdPay( "qpfangshua" );// 设置第三方支付
        // The outcome arrives later in this callback, so pay itself returns nothing about the
        // result.
        DKPlatform.getInstance().invokePayCenterActivity( maActivity, gamePropsInfo, null, null, null, null, null, new IDKSDKCallBack() {
            @Override
            public final void onResponse( String arg1 ) {
                Log.v( "hc", "GamePropsActivity Response=" + arg1 );
                try {
                    JSONObject json = new JSONObject( arg1 );
                    // getInt throws if function_status_code is missing. The catch below then only
                    // prints the trace, and Unity gets no reply at all.
                    int function_code = json.getInt( "function_status_code" );
                    // Only 3010 reports success, as "0|SUCCESS|". Every other code, listed or not,
                    // sends "-2|Failed|" and calls onPayCancel, so the branches below differ only
                    // in the code they test.
                    if ( function_code == 3010 ) {
                        String bd_order_id = null;
                        if ( json.has( "bd_order_id" ) ) {
                            bd_order_id = json.getString( "bd_order_id" );
                        }

                        String bd_order_status = null;
                        if ( json.has( "bd_order_status" ) ) {
                            bd_order_status = json.getString( "bd_order_status" );
                        }

                        String bd_order_product_id = null;
                        if ( json.has( "bd_order_product_id" ) ) {
                            bd_order_product_id = json.getString( "bd_order_product_id" );
                        }

                        String bd_order_pay_channel = null;
                        if ( json.has( "bd_order_pay_channel" ) ) {
                            bd_order_pay_channel = json.getString( "bd_order_pay_channel" );
                        }

                        String bd_order_price = null;
                        if ( json.has( "bd_order_price" ) ) {
                            bd_order_price = json.getString( "bd_order_price" );
                        }

                        String bd_order_price_original = null;
                        if ( json.has( "bd_order_price_original" ) ) {
                            bd_order_price_original = json.getString( "bd_order_price_original" );
                        }

                        UnityPlayer.UnitySendMessage( gName, method, "0|SUCCESS|" );
                    } else if ( function_code == 3015 ) {
                        UnityPlayer.UnitySendMessage( gName, method, "-2|Failed|" );
                        UnityPlayerNativeActivity.onPayCancel();
                    } else if ( function_code == 3014 ) {
                        UnityPlayer.UnitySendMessage( gName, method, "-2|Failed|" );
                        UnityPlayerNativeActivity.onPayCancel();
                    } else if ( function_code == 3011 ) {
                        UnityPlayer.UnitySendMessage( gName, method, "-2|Failed|" );
                        UnityPlayerNativeActivity.onPayCancel();
                    } else if ( function_code == 3013 ) {
                        UnityPlayer.UnitySendMessage( gName, method, "-2|Failed|" );
                        UnityPlayerNativeActivity.onPayCancel();
                    } else if ( function_code == 3012 ) {
                        UnityPlayer.UnitySendMessage( gName, method, "-2|Failed|" );
                        UnityPlayerNativeActivity.onPayCancel();
                    } else {
                        UnityPlayer.UnitySendMessage( gName, method, "-2|Failed|" );
                        UnityPlayerNativeActivity.onPayCancel();
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        } );
    }

    /**
     * The constructor is public, so calling it directly reruns initSDK and replaces maActivity,
     * but the cached instance stays the same.
     */
    public PayByOther( Activity context ) {
        initSDK( context );

    }

    public void initSDK( Activity context ) {
        isFirstLogin = true;
        maActivity = context;
        // The listener acts only on function_code 5001, which triggers initAds. Other codes, and
        // JSON that cannot be parsed, are only logged.
        IDKSDKCallBack mLoginListener = new IDKSDKCallBack() {
            @Override
            public void onResponse( String arg0 ) {
                Log.d( "GameMainActivity", arg0 );
                try {
                    JSONObject json = new JSONObject( arg0 );
                    int resultCode = json.getInt( "function_code" );
                    switch ( resultCode ) {
                        case 5001:// 初始化成功通知
                            initAds( maActivity );
                            break;
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // Starts in SDK_PAY mode. A failure here is printed and the instance is still created.
            DKPlatform.getInstance().init( context, isLandScape, DKPlatformSettings.SdkMode.SDK_PAY, null, null, null, mLoginListener );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    public void onExit() {
        Log.v( "hc", "exit=baidu" );
        // Posted to maActivity's UI thread, so onExit itself may be called from any thread.
        maActivity.runOnUiThread( new Runnable() {

            @Override
            public void run() {
                DKPlatform.getInstance().bdgameExit( maActivity, new IDKSDKCallBack() {

                    @Override
                    public void onResponse( String response ) {
                        // Runs only once the DKPlatform exit callback fires, whatever its
                        // response. GameInterface is initialized unless getIMSI returns 1, and
                        // then its exit dialog is shown.
                        if ( PubUtils.getIMSI( maActivity ) != 1 ) {
                            GameInterface.initializeApp( maActivity );
                        }
                        GameInterface.exit( maActivity, new GameInterface.GameExitCallback() {
                            @Override
                            public void onConfirmExit() {
                                // Confirming finishes the main activity and ends the process with
                                // status 0. Cancelling leaves the game running.
                                UnityPlayerNativeActivity activity = UnityPlayerNativeActivity.getInstance();
                                activity.finish();
                                System.exit( 0 );
                            }

                            @Override
                            public void onCancelExit() {
                                // 用户点击取消退出按钮后的回调，不执行操作。
                            }
                        } );
                    }
                } );
            }
        } );
    }
}
