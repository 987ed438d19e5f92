package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for China Mobile's game billing SDK: its exit dialog and the operator SMS billing. An
 * order is answered unpaid (BILLING_FAILED) unless a test's own call sets billingResult.
 */
public class GameInterface {
    public static final int BILLING_SUCCESS = 1, BILLING_FAILED = 2;
    public static int billingResult = BILLING_FAILED;

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public interface IPayCallback {
        void onResult( int resultCode, String billingIndex, String message );
    }

    public static void initializeApp( Activity activity ) {
        Log.d( "GameInterface", "initializeApp" );
    }

    public static void exit( Activity activity, final GameExitCallback callback ) {
        new AlertDialog.Builder( activity ).setMessage( "确定退出游戏吗？" )
                .setPositiveButton( "退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        callback.onConfirmExit();
                    }
                } ).setNegativeButton( "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        callback.onCancelExit();
                    }
                } ).show();
    }

    public static void doBilling( Activity activity, String billingIndex, IPayCallback callback ) {
        Log.d( "GameInterface", "doBilling " + billingIndex );
        // Calls back at once with billingResult and shows no billing UI, unlike the real SDK,
        // which charges through the operator before it calls back.
        callback.onResult( billingResult, billingIndex, billingResult == BILLING_SUCCESS ? "支付成功" : "支付失败" );
    }
}
