/*
 * Carries the user's identity and profile in one class: the login answer supplies the token and
 * ids, and the info request supplies the profile. Because both answers map here, any field a given
 * answer lacks stays at its default: null for objects and 0 for sex.
 */
package com.xy.sijiabox.bean;

import java.util.List;

/**
 * The user as the EasyHttp requests read it: the login answer (token, ids) and GET sys/user/info.
 * sex is 1 for male, 2 for female; sfIdFlag is the real-name state ("0" pending, "1" passed, "2"/"3" failed).
 */
public class NewUserBeanEntity {

    /**
     * The ids are boxed Long, so a missing id reads null, not 0, and unboxing it into a long then
     * throws a NullPointerException.
     */
    private Long accountId;
    private Long id;
    private String userSystemId;
    private String userLoginAccount;
    private String token;
    private String mobile;
    private String nickName;
    private String realname;
    private String avatarUrl;
    private String mailbox;
    /**
     * sex is a primitive int, so a missing value reads 0, which is neither 1 nor 2 and needs its
     * own branch.
     */
    private int sex;
    /**
     * sfIdFlag is text, so test it with "1".equals(sfIdFlag), which also copes with null.
     */
    private String sfIdFlag;
    private String openId;
    private String createTime;
    /**
     * score is text, not a number, so callers must parse it before any arithmetic.
     */
    private String score;
    /**
     * Both id lists are returned as stored, not copied, and either may be null.
     */
    private List<Integer> enterpriseIds;
    private List<Integer> gridCustomerIds;

    public Long getAccountId() {
        return accountId;
    }

    public Long getId() {
        return id;
    }

    public String getUserSystemId() {
        return userSystemId;
    }

    public String getUserLoginAccount() {
        return userLoginAccount;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRealname() {
        return realname;
    }

    public String getMailbox() {
        return mailbox;
    }

    public int getSex() {
        return sex;
    }

    public String getSfIdFlag() {
        return sfIdFlag;
    }

    public String getOpenId() {
        return openId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getScore() {
        return score;
    }

    public List<Integer> getEnterpriseIds() {
        return enterpriseIds;
    }

    public List<Integer> getGridCustomerIds() {
        return gridCustomerIds;
    }
}
