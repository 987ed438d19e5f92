/*
 * Drives the game activity's purchase paths through the stubbed billing SDKs and the loopback
 * maker server, and checks the answers each order sends to Unity, read through unity() in order.
 * Each test sets the SIM operator and server values, launches, places orders with buy(), and
 * asserts on the answers, toasts, dialogs and logs. Answers like "2|支付失败" carry the SMS stub's
 * message text. Answers like "0|SUCCESS|" come from the pay centre.
 */
package com.jallatro.tinytroopers2.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.duoku.platform.single.DKPlatform;
import com.jallatro.pay.util.update.UpdateGame;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.cmgame.billing.api.GameInterface;

/** Purchases (jobs 2, 3, 4 and 13). */
public class PayTest extends GameTest {
    @Before
    public void unpaid() {
        // The stub answers are static and survive from one test to the next, so every test starts
        // from unpaid ones, whatever the last test set.
        GameInterface.billingResult = GameInterface.BILLING_FAILED;
        DKPlatform.payStatusCode = 3015;
    }

    private static void sim( String operator ) {
        shadowOf( (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService( Context.TELEPHONY_SERVICE ) ).setSimOperator( operator );
    }

    private void buy( int rmb, boolean isMoneyShort ) {
        // Orders charge code "vip" for rmb and asks for the answer on Shop.OnPay; isMoneyShort
        // brings up the chooser dialog with the given message. Idling afterwards lets the stubs'
        // callbacks reach Unity before the caller asserts.
        activity.showPaySDK( "Shop", "OnPay", "xo", rmb, "vip", "余额不足", isMoneyShort );
        idle();
    }

    private static boolean logged( String tag, String text ) {
        // Matches a substring of anything logged under tag, so a prefix such as "onChargeSuccess
        // vip" matches whatever follows it.
        for ( String msg : messages( tag ) ) {
            if ( msg.contains( text ) ) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void smsPaymentReachesUnityAndThrottles() {
        sim( "46000" );
        launch();
        buy( 600, false );
        assertEquals( "Shop.OnPay(2|支付失败)", unity().get( 0 ) );
        GameInterface.billingResult = GameInterface.BILLING_SUCCESS;
        buy( 600, false );
        assertEquals( "Shop.OnPay(0|支付成功)", unity().get( 1 ) );
        assertTrue( logged( "TDGAVirtualCurrency", "onChargeSuccess vip" ) );
        // This third order comes right after the second, so the throttle refuses it: a toast, and
        // a cancel sent to MMSDK instead of an answer to Shop.
        buy( 600, false );
        assertEquals( "亲，您的操作太频繁啦~~~", ShadowToast.getTextOfLatestToast() );
        assertEquals( "MMSDK.onPayCancel(Pay_ProductType)", unity().get( 2 ) );
        // Moving the last pay time back 5001 ms puts it outside the throttle window, so the same
        // order goes through; billingResult is still SUCCESS from above.
        UnityPlayerNativeActivity.payTime -= 5001;
        buy( 600, false );
        assertEquals( "Shop.OnPay(0|支付成功)", unity().get( 3 ) );
    }

    @Test
    public void payCentreTakesLargeAmountsNoSimAndAlipay() {
        sim( "46000" );
        launch();
        // A 3001 order leaves SMS billing even with a SIM. It gets the pay centre's unpaid 3015
        // answer, followed by a cancel to MMSDK.
        buy( 3001, false );
        assertEquals( "Shop.OnPay(-2|Failed|)", unity().get( 0 ) );
        assertEquals( "MMSDK.onPayCancel(Pay_ProductType)", unity().get( 1 ) );
        DKPlatform.payStatusCode = 3010;
        buy( 6800, false );
        assertEquals( "Shop.OnPay(0|SUCCESS|)", unity().get( 2 ) );
        activity.showPaySDK4Alipay( "Shop", "OnAli", "xo", 600, "vip" );
        idle();
        assertEquals( "Shop.OnAli(0|SUCCESS|)", unity().get( 3 ) );
        // The logged order reads product id, price, title, user data. 6800 logs as price 68 and
        // 600 as 6, so only the Alipay order matches.
        assertTrue( logged( "DKPlatform", "invokePayCenterActivity 15349,6,VIP,1015a9071" ) );
        // With no SIM operator, even 3000 is answered by the pay centre.
        sim( "" );
        buy( 3000, false );
        assertEquals( "Shop.OnPay(0|SUCCESS|)", unity().get( 4 ) );
        // An empty object name sends no answer at all, so the count stays at the five answers
        // above.
        activity.showPaySDK( "", "OnPay", "xo", 600, "vip", "", false );
        idle();
        assertEquals( 5, unity().size() );
    }

    @Test
    public void buyTypeFromTheUpgradeGuideSteersToPayCentre() throws Exception {
        server.buyType = 2;
        sim( "46000" );
        launch();
        // The update check goes to the loopback server off the main thread, so the test waits
        // until the game has read buy type 2.
        assertTrue( waitFor( () -> UpdateGame.getBuyType() == 2 ) );
        buy( 600, false );
        assertEquals( "Shop.OnPay(-2|Failed|)", unity().get( 0 ) );
    }

    private static ViewGroup layout() {
        return (ViewGroup) ( (ViewGroup) ShadowDialog.getLatestDialog().findViewById( android.R.id.content ) ).getChildAt( 0 );
    }

    private static Button button( String text ) {
        // Searches direct children only. Returns the first Button whose text equals text, or null,
        // which the tests use to show that an option is not offered.
        ViewGroup layout = layout();
        for ( int i = 0; i < layout.getChildCount(); i++ ) {
            if ( layout.getChildAt( i ) instanceof Button && text.equals( ( (Button) layout.getChildAt( i ) ).getText().toString() ) ) {
                return (Button) layout.getChildAt( i );
            }
        }
        return null;
    }

    @Test
    public void moneyShortLetsThePlayerChoose() {
        sim( "46000" );
        launch();
        // isMoneyShort shows a chooser instead of paying at once; the chooser's first child shows
        // the message passed to showPaySDK.
        buy( 600, true );
        JallatroPay_select dialog = (JallatroPay_select) ShadowDialog.getLatestDialog();
        assertEquals( "余额不足", ( (TextView) layout().getChildAt( 0 ) ).getText().toString() );
        assertNull( button( "支付宝支付" ) );
        button( "短信支付" ).performClick();
        idle();
        assertFalse( dialog.isShowing() );
        assertEquals( "Shop.OnPay(2|支付失败)", unity().get( 0 ) );
        buy( 600, true );
        button( "微信支付" ).performClick();
        idle();
        assertEquals( "Shop.OnPay(-2|Failed|)", unity().get( 1 ) );
        buy( 6800, true );
        // At 6800 the chooser offers no SMS option. Cancelling the dialog sends a cancel to MMSDK
        // as the last answer.
        assertNull( button( "短信支付" ) );
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertEquals( "MMSDK.onPayCancel(Pay_ProductType)", unity().get( unity().size() - 1 ) );
    }

    @Test
    public void productNameAndBaiduIdByChargeCode() {
        assertEquals( "VIP", UnityPlayerNativeActivity.getPayProductName( "vip" ) );
        assertEquals( "15349", UnityPlayerNativeActivity.getbaiduProductID( "vip" ) );
        assertEquals( "支援包", UnityPlayerNativeActivity.getPayProductName( "SupportPacks" ) );
        assertEquals( "19035", UnityPlayerNativeActivity.getbaiduProductID( "SupportPacks" ) );
        assertNull( UnityPlayerNativeActivity.getPayProductName( "cp9" ) );
        assertNull( UnityPlayerNativeActivity.getbaiduProductID( "cp9" ) );
    }

    @Test
    public void payConfigFromServerSavedAndOffline() throws Exception {
        server.game = 3;
        sim( "46000" );
        launch();
        assertTrue( waitFor( () -> activity.getPayConfig() == 3 ) );
        assertEquals( 1, requests( "changeRecharge?pname=com.jallatro.tinytroopers2.baidu&version=2&gid=1015&app=9071&ope=1" ).size() );
        assertEquals( 3, savedata.getInstance().getValue( savedata.pay_config, 0 ) );
        // With no active network and the PayConfig singleton cleared, the second launch must take
        // config 3 from saved data. The request count staying at 1 shows that no new request was
        // sent.
        shadowOf( (ConnectivityManager) activity.getSystemService( Context.CONNECTIVITY_SERVICE ) ).setActiveNetworkInfo( null );
        ReflectionHelpers.setStaticField( PayConfig.class, "instance", null );
        launch();
        assertTrue( waitFor( () -> activity.getPayConfig() == 3 ) );
        assertEquals( 1, requests( "changeRecharge" ).size() );
    }

    @Test
    public void payConfigWithoutSimChoosesAndChannel9071DefaultsToChoose() {
        launch();
        assertEquals( PayConfig.config_choose, activity.getPayConfig() );
        assertEquals( 2, PayConfig.config_default );
        assertTrue( requests( "changeRecharge" ).isEmpty() );
    }

    @Test
    public void newerVersionOffersItsDownload() throws Exception {
        // The app sends version 2 in its requests, so a server version of 3 makes the game offer
        // the download in an alert. The alert's positive button opens the download URL with
        // ACTION_VIEW.
        server.version = 3;
        server.downloadUrl = "http://127.0.0.1/game.apk";
        launch();
        assertTrue( waitFor( () -> ShadowAlertDialog.getLatestAlertDialog() != null ) );
        ShadowAlertDialog.getLatestAlertDialog().getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
        idle();
        Intent download = shadowOf( activity ).getNextStartedActivity();
        assertEquals( Intent.ACTION_VIEW, download.getAction() );
        assertEquals( "http://127.0.0.1/game.apk", download.getDataString() );
    }
}
