package com.pxiaoao.pojo.activity;

import java.util.Date;

/** Stand-in for the game-server client's activity: its type, its time and five values. */
public class GameActivity {
    private final int type;
    private final Date startDate, endDate;
    private final String g1, g2, g3, g4, g5;

    public GameActivity( int type, Date startDate, Date endDate, String g1, String g2, String g3, String g4, String g5 ) {
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.g1 = g1;
        this.g2 = g2;
        this.g3 = g3;
        this.g4 = g4;
        this.g5 = g5;
    }

    public int getType() {
        return type;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getG1() {
        return g1;
    }

    public String getG2() {
        return g2;
    }

    public String getG3() {
        return g3;
    }

    public String getG4() {
        return g4;
    }

    public String getG5() {
        return g5;
    }

    @Override
    public String toString() {
        return "GameActivity[" + type + "," + startDate + "," + endDate + "," + g1 + "," + g2 + "," + g3 + "," + g4 + "," + g5 + "]";
    }
}
