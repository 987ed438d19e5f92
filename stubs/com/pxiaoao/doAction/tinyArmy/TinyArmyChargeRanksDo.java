package com.pxiaoao.doAction.tinyArmy;

/** Stand-in for the game-server client's handler of a top-ten recharge ranking (1 day, 2 total). */
public interface TinyArmyChargeRanksDo {
    void tinyArmyChargeRanks( int request_type, String rank_list_parm );
}
