/*
 * A titleless dialog listing a tips line and one button per allowed channel, from top to bottom.
 * Each button dismisses the dialog and calls the abstract handler for its channel, which a
 * subclass supplies. Cancelling by the back key or an outside touch goes to
 * UnityPlayerNativeActivity.onPayCancel instead.
 */
package com.jallatro.tinytroopers2.baidu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay channel choice when money is short: WeChat always, SMS and Alipay where the flags allow.
 * Closing it without a choice cancels the purchase.
 */
public abstract class JallatroPay_select extends Dialog {
    private final TextView tips;

    public JallatroPay_select( Context context, boolean isCanSms, boolean isCanAlipay, boolean isCanOther ) {
        super( context );
        // Must come before setContentView, because Android rejects window feature requests after
        // content is set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        LinearLayout layout = new LinearLayout( context );
        layout.setOrientation( LinearLayout.VERTICAL );
        tips = new TextView( context );
        layout.addView( tips );
        // Channel codes: 0 WeChat, 1 SMS, 2 Alipay; addButton maps them back to the handlers.
        addButton( layout, "微信支付", 0 );
        if ( isCanSms ) {
            addButton( layout, "短信支付", 1 );
        }
        if ( isCanAlipay ) {
            addButton( layout, "支付宝支付", 2 );
        }
        setContentView( layout );
        // A button's dismiss() does not fire this listener, so choosing a channel never also
        // reports a cancel.
        setOnCancelListener( new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel( DialogInterface dialog ) {
                UnityPlayerNativeActivity.onPayCancel();
            }
        } );
    }

    private void addButton( LinearLayout layout, String text, final int channel ) {
        Button button = new Button( getContext() );
        button.setText( text );
        button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The dialog closes before the handler runs, so any screen the handler opens is
                // not covered by it.
                dismiss();
                if ( channel == 0 ) {
                    onBuy_WeiChat();
                } else if ( channel == 1 ) {
                    onBuy_SMS();
                } else {
                    onBuy_Alipay();
                }
            }
        } );
        layout.addView( button );
    }

    /**
     * Can be called before or after show; the text goes to the TextView above the buttons.
     */
    public void setTips( String text ) {
        tips.setText( text );
    }

    protected abstract void onBuy_WeiChat();

    protected abstract void onBuy_SMS();

    protected abstract void onBuy_Alipay();
}
