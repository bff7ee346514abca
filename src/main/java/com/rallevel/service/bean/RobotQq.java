/*
 * Holds a single QQ number for one robot publisher account.
 */
package com.rallevel.service.bean;

public class RobotQq {
    private long qq;    //发布员qq号

    public long getQq() {
        return qq;
    }
}
