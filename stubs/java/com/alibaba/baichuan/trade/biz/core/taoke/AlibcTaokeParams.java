/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * AlibcTaokeParams: the affiliate (taoke) parameters of a page; keeps the pid.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    private String pid;

    public AlibcTaokeParams() {
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
