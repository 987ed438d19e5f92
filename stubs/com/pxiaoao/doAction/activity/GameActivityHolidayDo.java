package com.pxiaoao.doAction.activity;

import java.util.List;

/** Stand-in for the game-server client's handler of the activity list. */
public interface GameActivityHolidayDo {
    void doGameActities( List list );
}
