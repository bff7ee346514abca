/*
 * Data holder for an agent's profile, payout account and earnings, serialised to JSON through
 * GsonManager. Most fields are only read. payAccountStatus can also be set, and it drives the tip
 * and button texts, which both switch on the four STATUS_ codes. canWithdraw compares the balance
 * with the minimum withdrawal amount.
 */
package com.rallevel.service.bean;

import com.rallevel.service.utils.GsonManager;

public class Agent {

    /**
     * Status codes for payAccountStatus, matched by getPayAccountTipText and getPayAccountBtnText.
     */
    public static final int STATUS_NOT_CHECK = 0;       //未审核
    public static final int STATUS_CHECK_ING = 1;       //审核中
    public static final int STATUS_CHECK_SUCCESS = 2;   //审核通过
    public static final int STATUS_CHECK_FAILED = 3;    //审核失败

    private int userId;                 //用户id
    private String name;                //真实姓名
    private String phone;               //手机号
    private String pid;                 //支付宝的支付平台ID
    private int payType;                //支付类型
    private String payName;             //业务系统的支付类型描述
    private String qunJoinStr;          //加群提示语
    private String qq;                  //QQ号
    private int id;                     //用户ID
    private String payAccount;          //提现账号
    private QqGroup[] quns;             //发布员QQ群列表

    private double balanceAmount;       //提现账号余额
    private double incomeEstimate;      //本月预计收入
    private int paidOrderCount;         //成功的订单量
    private int payAccountStatus;       //提现账号的验证状态：0:未提交；1:待验证；2:通过；3:不通过
    private String withdrawHint;        //提现文案
    private double minWithdrawAmount;   //最低提现金额

    // 获取用户id
    public int getUserId() {
        return userId;
    }

    public String getQunJoinStr() {
        return qunJoinStr;
    }

    public String getPid() {
        return pid;
    }

    public int getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPayName() {
        return payName;
    }

    public int getId() {
        return id;
    }

    public String getQq() {
        return qq;
    }

    public String getName() {
        return name;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public QqGroup[] getQuns() {
        return quns;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public double getIncomeEstimate() {
        return incomeEstimate;
    }

    public int getPaidOrderCount() {
        return paidOrderCount;
    }

    public int getPayAccountStatus() {
        return payAccountStatus;
    }

    public String getWithdrawHint() {
        return withdrawHint;
    }

    public double getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    /**
     * 设置提现账号的验证状态
     *
     * @param payAccountStatus 状态
     */
    public void setPayAccountStatus(int payAccountStatus) {
        this.payAccountStatus = payAccountStatus;
    }

    /**
     * True when the balance reaches the minimum, equality included: a balance of 50.0 against a
     * minimum of 100.0 gives false, and 100.0 against 100.0 gives true. With both fields left at
     * their default 0.0 it returns true.
     */
    public boolean canWithdraw() {
        return balanceAmount >= minWithdrawAmount;
    }

    public String getPayAccountTipText() {
        // Starts empty, so a status outside the four codes, for example 4, yields an empty tip.
        String tip = "";
        // 0:未提交；1:待验证；2:通过；3:不通过
        switch (payAccountStatus) {
            case Agent.STATUS_NOT_CHECK:
                tip = "设置提现账户，资金更安全";
                break;

            case Agent.STATUS_CHECK_ING:
                tip = "熊猫正在验证，预计共需3小时";
                break;

            case Agent.STATUS_CHECK_SUCCESS:
                tip = "已通过验证，资金安全有保障";
                break;

            case Agent.STATUS_CHECK_FAILED:
                tip = "账户验证失败";
                break;
        }
        return tip;
    }

    public String getPayAccountBtnText() {
        String accountBtn = "";
        switch (payAccountStatus) {
            case Agent.STATUS_NOT_CHECK:
                accountBtn = "去设置账户";
                break;

            // Pending and passed fall through to one shared button text. Only not-submitted and
            // failed get their own text, and any other code leaves the text empty.
            case Agent.STATUS_CHECK_ING:
            case Agent.STATUS_CHECK_SUCCESS:
                accountBtn = "已提交认证";
                break;

            case Agent.STATUS_CHECK_FAILED:
                accountBtn = "再次设置";
                break;
        }
        return accountBtn;
    }

    /**
     * Serialises this object with the Gson instance that GsonManager provides, so the output
     * follows however that instance is configured.
     */
    public String toJsonString() {
        return GsonManager.instance().toJson(this);
    }
}
