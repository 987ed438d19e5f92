package com.pxiaoao.doAction.tinyArmy;

/** Stand-in for the game-server client's handler of a player's own rank (1 day, 2 total). */
public interface TinyArmyChargeRanksSelfDo {
    void tinyArmyChargeRanksSelf( int request_type, String s_mac, int s_rankNum, int s_moneyAmount, String s_name );
}
