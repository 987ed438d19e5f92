/*
 * Packs the player's own ranking reply into one ampersand-joined string and sends it to Unity.
 * Request type chooses the daily or the overall handler, and every field is logged afterwards
 * whatever happens.
 */
package com.jallatro.a;

import com.pxiaoao.doAction.tinyArmy.TinyArmyChargeRanksSelfDo;
import com.jallatro.tinytroopers2.baidu.UnityPlayerNativeActivity;

final class ChargeRanksSelfCallback implements TinyArmyChargeRanksSelfDo {
    final GameServerClient platform;

    ChargeRanksSelfCallback( GameServerClient mainPlatform ) {
        platform = mainPlatform;
    }

    @Override
    public final void tinyArmyChargeRanksSelf( int request_type, String s_mac, int s_rankNum, int s_moneyAmount, String s_name ) {
        // The payload is rank&name&amount; for example, rank 5, name "abc" and amount 300 give
        // "5&abc&300". Type 1 sends it to onGetSelfRankDay.
        if ( request_type == 1 ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity
                        .sendMessageToU3d( "AndroidToU3DMsg", "onGetSelfRankDay", String.valueOf( s_rankNum ) + "&" + s_name + "&" + String
                                .valueOf( s_moneyAmount ) );
            }
        } else if ( request_type == 2 ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity
                        .sendMessageToU3d( "AndroidToU3DMsg", "onGetSelfRankAll", String.valueOf( s_rankNum ) + "&" + s_name + "&" + String
                                .valueOf( s_moneyAmount ) );
            }
        }
        System.out.println( "请求类型（1日排行，2总排行）：" + request_type );
        System.out.println( "玩家mac:" + s_mac );
        System.out.println( "玩家排名:" + s_rankNum );
        System.out.println( "玩家金额:" + s_moneyAmount );
        System.out.println( "玩家名字:" + s_name );
    }
}
