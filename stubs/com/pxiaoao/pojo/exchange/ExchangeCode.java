package com.pxiaoao.pojo.exchange;

/** Stand-in for the game-server client's exchange code: the rewards it brings ("" for none). */
public class ExchangeCode {
    private final String rewardList;

    public ExchangeCode( String rewardList ) {
        this.rewardList = rewardList;
    }

    public String getRewardList() {
        return rewardList;
    }
}
