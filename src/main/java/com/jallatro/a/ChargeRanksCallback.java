/*
 * Receives a top-ten ranking string from the game server and passes it unchanged to Unity through
 * the static activity. The Unity handler is chosen by request type. The stored client reference is
 * not read here.
 */
package com.jallatro.a;

import com.pxiaoao.doAction.tinyArmy.TinyArmyChargeRanksDo;
import com.jallatro.tinytroopers2.baidu.UnityPlayerNativeActivity;

final class ChargeRanksCallback implements TinyArmyChargeRanksDo {
    final GameServerClient platform;

    ChargeRanksCallback( GameServerClient mainPlatform ) {
        platform = mainPlatform;
    }

    @Override
    public final void tinyArmyChargeRanks( int request_type, String rank_list_parm ) {
        // Type 1 goes to onGetTopTenDay and type 2 to onGetTopTenAll. Any other type, or a missing
        // activity, sends nothing, and the call is still logged.
        if ( request_type == 1 ) {
            if ( UnityPlayerNativeActivity.s_Activity != null ) {
                UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "onGetTopTenDay", rank_list_parm );
            }
        } else if ( request_type == 2 && UnityPlayerNativeActivity.s_Activity != null ) {
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "onGetTopTenAll", rank_list_parm );
        }
        System.out.println( "请求类型（1日排行，2总排行）：" + request_type );
        System.out.println( "排行榜字符串:" + rank_list_parm );
    }
}
