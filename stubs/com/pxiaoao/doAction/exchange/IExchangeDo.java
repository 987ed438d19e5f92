package com.pxiaoao.doAction.exchange;

import com.pxiaoao.pojo.exchange.ExchangeCode;

/** Stand-in for the game-server client's handler of an exchange code's answer (0 redeemed). */
public interface IExchangeDo {
    void doExchange( int result_code, String result_message, ExchangeCode exchangeCode );
}
