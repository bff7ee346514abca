/*
 * Data holder for one publishing QQ group, with its robot QQ accounts and a configuration status.
 */
package com.rallevel.service.bean;

public class QqGroup {
    /**
     * 状态：0未配置 1配置中 2已配置
     */

    public static final int STATUS_NOT_CONFIG = 0;
    public static final int STATUS_CONFIGING = 1;
    public static final int STATUS_CONFIGED = 2;

    private long id;                //ID 发布群-ID
    private long qunId;             //QQ群ID
    private String qunName;         //QQ群名
    private int qunMembers;         //群人数
    private RobotQq[] robotQQs;     //发布员QQ列表
    private int status;             //状态：0未配置 1配置中 2已配置

    public long getId() {
        return id;
    }

    public long getQunId() {
        return qunId;
    }

    public String getQunName() {
        return qunName;
    }

    public int getQunMembers() {
        return qunMembers;
    }

    public RobotQq[] getRobotQQs() {
        return robotQQs;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns a text for each of the three known codes and an empty string for any other value,
     * such as 3 or -1.
     */
    public String getStatusText() {
        switch (status) {
            case STATUS_NOT_CONFIG:
                return "发布员QQ号未配置";

            case STATUS_CONFIGING:
                return "发布员QQ号配置中";

            case STATUS_CONFIGED:
                return "发布员QQ号已配置";
        }
        return "";
    }

    /**
     * This is the only setter on the class. It accepts any int, and codes outside 0 to 2 make
     * getStatusText return empty.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
