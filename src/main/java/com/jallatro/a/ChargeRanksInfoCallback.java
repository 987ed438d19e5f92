/*
 * Forwards the player's per-day ranking string from the game server to Unity's onGetSelf15Rank
 * handler. The player mac is only logged and is never sent on.
 */
package com.jallatro.a;

import com.pxiaoao.doAction.tinyArmy.TinyArmyChargeRanksInfoDo;
import com.jallatro.tinytroopers2.baidu.UnityPlayerNativeActivity;

final class ChargeRanksInfoCallback implements TinyArmyChargeRanksInfoDo {
    final GameServerClient platform;

    ChargeRanksInfoCallback( GameServerClient mainPlatform ) {
        platform = mainPlatform;
    }

    @Override
    public final void tinyArmyChargeRanksInfo( String s_mac, String sevendays_parm ) {
        // Without a live activity the data is dropped, but both values are still logged.
        if ( UnityPlayerNativeActivity.s_Activity != null ) {
            UnityPlayerNativeActivity.s_Activity.sendMessageToU3d( "AndroidToU3DMsg", "onGetSelf15Rank", sevendays_parm );
        }
        System.out.println( "玩家mac:" + s_mac );
        System.out.println( "玩家每天排名信息:" + sevendays_parm );
    }
}
