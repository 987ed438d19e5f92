/*
 * Two callbacks carry outcomes back to the caller: one for an operator-billed order and one for a
 * card payment.
 */
package com.jallatro.pay;

/** A payment's result: what is 0 only when paid. */
public interface PayCallback {
    void payResult( int succ, int what, String msg, String tn, String extra );

    void payCardResult( String cardNo, String cardPwd, int amount, int type, String msg );
}
