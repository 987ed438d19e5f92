/*
 * Hands the server's answer to an exchange-code redemption to the activity: the reward list, a
 * success flag and the server's message.
 */
package com.jallatro.a;

import com.pxiaoao.doAction.exchange.IExchangeDo;
import com.pxiaoao.pojo.exchange.ExchangeCode;
import com.jallatro.tinytroopers2.baidu.UnityPlayerNativeActivity;

final class ExchangeCodeCallback implements IExchangeDo {
    final GameServerClient platform;

    ExchangeCodeCallback( GameServerClient mainPlatform ) {
        platform = mainPlatform;
    }

    @Override
    public final void doExchange( int result_code, String result_message, ExchangeCode paramExchangeCode ) {
        if ( UnityPlayerNativeActivity.s_Activity != null ) {
            // Success means result_code 0 only. The reward list is read even on failure, so the
            // ExchangeCode argument must be non-null whenever an activity exists.
            UnityPlayerNativeActivity.s_Activity.getChangeCodeResult( paramExchangeCode.getRewardList(), result_code == 0, result_message );
        }
    }
}
