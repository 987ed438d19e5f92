package com.pxiaoao.doAction.tinyArmy;

/** Stand-in for the game-server client's handler of a player's daily ranks. */
public interface TinyArmyChargeRanksInfoDo {
    void tinyArmyChargeRanksInfo( String s_mac, String sevendays_parm );
}
