/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * AlibcTradeResult: the result of a trade; the stand-in never makes one.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
