/*
 * Holds a tab title and whether it is checked; the flag starts as false.
 */
package com.xy.sijiabox.bean;

public class WorkFromTopTabEntity {
    private String title;
    private boolean isCheck;

    public String getTitle() {
        return title;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsCheck() {
        return isCheck;
    }
}
