/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * OpenType: open a page as a web page or in the Taobao app.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5,
    Native
}
