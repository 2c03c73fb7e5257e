package com.xy.sijiabox.bean;

/**
 * One job title the user can pick on the add-experience screen; isCheck marks the picked one.
 */
public class AddUserDistanceEntity {

    private String title;
    private boolean isCheck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
