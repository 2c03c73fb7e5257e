package com.xy.sijiabox.bean.reservation;

/**
 * One pickup reservation of a customer and the parcel id (bussId) it is for. select marks the rows chosen on
 * screen.
 */
public class ReservationBean {

    private Long id;
    private String bussId;
    private String takeNum;
    private String createTime;
    private String content;
    private String time;
    private boolean select;

    public Long getId() {
        return id;
    }

    public String getBussId() {
        return bussId;
    }

    public String getTakeNum() {
        return takeNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
