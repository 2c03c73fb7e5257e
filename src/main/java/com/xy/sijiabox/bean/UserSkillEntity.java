package com.xy.sijiabox.bean;

/**
 * One skill tag of the user (GET sys/user/getTagList). status 1 marks the tag chosen on screen.
 */
public class UserSkillEntity {

    private int tagId;
    private String tagValue;
    private String dictType;
    private int status;

    public int getTagId() {
        return tagId;
    }

    public String getTagValue() {
        return tagValue;
    }

    public String getDictType() {
        return dictType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
