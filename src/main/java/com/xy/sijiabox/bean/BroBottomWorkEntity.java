package com.xy.sijiabox.bean;

/**
 * One entry of a dictionary list (GET sys/dict/list): its value, shown as the tab or tile title, and its image.
 * isCheck marks the selected tab on screen.
 */
public class BroBottomWorkEntity {

    private String dictValue;
    private String imgUrl;
    private boolean isCheck;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
