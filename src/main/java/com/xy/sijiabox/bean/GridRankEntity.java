package com.xy.sijiabox.bean;

/**
 * One courier of the ranking around the user (GET sys/user/getAroundSales).
 */
public class GridRankEntity {

    private String levelName;
    private String nickName;
    private String serviceDay;
    private String userCount;

    public String getLevelName() {
        return levelName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getServiceDay() {
        return serviceDay;
    }

    public String getUserCount() {
        return userCount;
    }
}
