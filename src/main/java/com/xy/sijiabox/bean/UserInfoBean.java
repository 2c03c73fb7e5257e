package com.xy.sijiabox.bean;

/**
 * The signed-in user as GET api/sys/user/info returns it (read through ApiImpl.getUserInfo and kept by
 * PostApplication). stationIds holds the ids of the user's stations; most parcel requests send the first.
 */
public class UserInfoBean {

    private Long accountId;
    private String userSystemId;
    private String mobile;
    private String telephone;
    private String nickName;
    private String realname;
    private String avatarUrl;
    private String mailbox;
    private String sex;
    private String sfIdFlag;
    private String[] stationIds;

    public Long getAccountId() {
        return accountId;
    }

    public String getUserSystemId() {
        return userSystemId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMailbox() {
        return mailbox;
    }

    public String getSex() {
        return sex;
    }

    public String getSfIdFlag() {
        return sfIdFlag;
    }

    /**
     * Never null: a user without stations gets an empty array, so callers may test length.
     */
    public String[] getStationIds() {
        return stationIds == null ? new String[0] : stationIds;
    }

    /**
     * The first station id, or null when the user has none.
     */
    public String getStationIdFist() {
        return getStationIds().length > 0 ? stationIds[0] : null;
    }
}
